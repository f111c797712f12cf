/*
 * Ties an MVP presenter to a fragment's lifecycle through a PresenterDelegate. The presenter is
 * attached in onCreate with the hosting MvpHost and the saved state, and the fragment is attached
 * as its view once the view exists. It is then resumed, paused, saved, detached and released in
 * step with the matching callbacks. Subclasses implement providePresenter and the view type V, and
 * do view setup in onViewReady because onViewCreated is final.
 */
package com.raltalor.purple.android.presenter.storytelling;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.raltalor.purple.android.app.IntentHandler;
import com.raltalor.purple.android.commons.StabbedBaseFragment;
import com.raltalor.purple.android.commons.mvp.MvpHost;
import com.raltalor.purple.android.commons.mvp.MvpPresenter;
import com.raltalor.purple.android.commons.mvp.PresenterDelegate;
import com.raltalor.purple.android.commons.mvp.PresenterProvider;
import com.raltalor.purple.android.kiosk.purple.HasPresenter;

import java.util.List;

public abstract class StorytellingPresenterBaseFragment<V, T extends MvpPresenter<V>> extends StabbedBaseFragment implements IntentHandler, HasPresenter<V, T> {

    private final PresenterDelegate<V, T> presenter = new PresenterDelegate<>();

    private final PresenterProvider<T> presenterCallback = StorytellingPresenterProvider.of(this);

    /**
     * Set in onAttach and later passed to attach and release, so onCreate relies on onAttach
     * having run first.
     */
    private MvpHost host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the context is not an MvpHost, naming both classes in the message.
        if (!(context instanceof MvpHost)) {
            String message = String.format("%s must be attached to an Activity that implements %s",
                    getClass().getSimpleName(),
                    MvpHost.class.getSimpleName());
            throw new IllegalStateException(message);
        }
        host = (MvpHost) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.attach(host, savedInstanceState, presenterCallback);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewReady runs before attachView, so subclass views are set up before the presenter
        // receives the view.
        onViewReady(view, savedInstanceState);
        presenter.attachView(getMvpView());
    }

    protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void handleIntent(Intent intent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to every child fragment; the null checks cover a missing list and
        // empty slots within it.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override
    public void onPause() {
        // The presenter is paused before super.onPause, mirroring resume after super.onResume.
        presenter.pause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    @Override
    public void onDestroyView() {
        // The view is detached from the presenter before the base class destroys it.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases through the same host the presenter was attached with.
        presenter.release(host);
        super.onDestroy();
    }

    public T getPresenter() {
        return presenter.getPresenter();
    }

    /**
     * Creates the presenter when the host holds none to reuse for this fragment.
     */
    @NonNull
    public abstract T providePresenter();

    public V getMvpView() {
        // This cast is unchecked: a subclass must implement V itself, or a mismatch surfaces only
        // where the view is used.
        @SuppressWarnings("unchecked")
        V view = (V) this;
        return view;
    }
}
