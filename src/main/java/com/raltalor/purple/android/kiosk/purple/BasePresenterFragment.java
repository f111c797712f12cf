package com.raltalor.purple.android.kiosk.purple;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.raltalor.purple.android.commons.StabbedBaseFragment;
import com.raltalor.purple.android.commons.mvp.MvpPresenter;
import com.raltalor.purple.android.commons.mvp.PresenterHelper;
import com.raltalor.purple.android.commons.mvp.PresenterHost;

/**
 * A kiosk fragment driven by a presenter: the presenter is kept by the hosting
 * {@link PresenterHost} activity across configuration changes, gets this fragment as its view once
 * the view is ready and follows the fragment's resume, pause and destruction.
 *
 * @param <V> the view interface this fragment implements for its presenter
 * @param <T> the presenter
 */
public abstract class BasePresenterFragment<V, T extends MvpPresenter<V>> extends StabbedBaseFragment {

    private final PresenterHelper<V, T> presenterHelper = new PresenterHelper<>();

    /**
     * The presenter of this fragment; asked once, when the fragment is created without a retained
     * presenter.
     */
    public abstract T getPresenter();

    /**
     * The presenter this fragment is attached to, the retained one after a re-creation; null
     * before onCreate.
     */
    @Nullable
    public T getCurrentPresenter() {
        return presenterHelper.getPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity must exist and implement PresenterHost here, or getPresenterHost throws.
        // The helper either takes the retained presenter or builds a new one through the factory.
        presenterHelper.onCreate(getPresenterHost(), savedInstanceState, FragmentPresenterFactory.create(this));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady(view, savedInstanceState);
        // Attached only after the views are looked up, so the presenter can use them at once.
        presenterHelper.onViewCreated((V) this);
    }

    /**
     * The view exists: subclasses look up their views here.
     */
    protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        presenterHelper.onResume();
    }

    @Override
    public void onPause() {
        // Teardown mirrors setup: the presenter pauses before the fragment, just as it resumes
        // after it.
        presenterHelper.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter's state goes into the same bundle, after the fragment's own state.
        presenterHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        // The presenter lets go of this view before super drops the views, so it never works on
        // views being destroyed.
        presenterHelper.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The host is passed again because the presenter was registered with it in onCreate.
        presenterHelper.onDestroy(getPresenterHost());
        super.onDestroy();
    }

    private PresenterHost getPresenterHost() {
        // This is also true once the fragment is detached, when getActivity returns null.
        if (!(getActivity() instanceof PresenterHost)) {
            throw new IllegalStateException(getClass().getSimpleName() + " needs an activity that implements PresenterHost");
        }
        return (PresenterHost) getActivity();
    }
}
