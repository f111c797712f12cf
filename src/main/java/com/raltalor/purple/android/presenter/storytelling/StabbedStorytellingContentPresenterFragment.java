/*
 * Base fragment for storytelling presenter screens that gives each fragment its own injection
 * graph, built on the content presenter's graph. It forwards its lifecycle to a PresenterHelper
 * that owns the presenter. The hosting activity must be a PresenterHost: it is captured in
 * onAttach, used to create the presenter in onCreate and used to release it in onDestroy. The
 * injector is set up before the presenter is created and reset before the presenter is released.
 */
package com.raltalor.purple.android.presenter.storytelling;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.raltalor.purple.android.commons.DefaultAndroidActivityModule;
import com.raltalor.purple.android.commons.DefaultAndroidApplicationModule;
import com.raltalor.purple.android.commons.inject.InjectorHolder;
import com.raltalor.purple.android.commons.mvp.MvpPresenter;
import com.raltalor.purple.android.commons.mvp.PresenterFactory;
import com.raltalor.purple.android.commons.mvp.PresenterHelper;
import com.raltalor.purple.android.commons.mvp.PresenterHost;
import com.raltalor.purple.android.kiosk.purple.HasPresenter;
import com.raltalor.purple.android.presenter.BasePresenterFragment;

import dagger.ObjectGraph;

import de.psdev.stabbedandroid.Injector;

import java.util.Arrays;
import java.util.List;

public abstract class StabbedStorytellingContentPresenterFragment<V, T extends MvpPresenter<V>>
        extends BasePresenterFragment implements HasPresenter<V, T>, Injector {

    private final InjectorHolder injectionHelper = new InjectorHolder();

    private final PresenterHelper<V, T> presenterHelper = new PresenterHelper<>();

    private final PresenterFactory<T> presenterFactory = StabbedPresenterProvider.of(this);

    private PresenterHost activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach time, because onCreate and onDestroy hand this host to the
        // presenter helper.
        if (!(context instanceof PresenterHost)) {
            throw new IllegalStateException(String.format("%s must be attached to an Activity that implements %s",
                    this.getClass().getSimpleName(), PresenterHost.class.getSimpleName()));
        }
        activity = (PresenterHost) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the content presenter to implement Injector, otherwise the cast throws
        // ClassCastException; the graph is built from getModules before the presenter is created.
        injectionHelper.init((Injector) getPresenterContext().getContentPresenter(), getModules(), this);
        presenterHelper.onCreate(activity, savedInstanceState, presenterFactory);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady(view, savedInstanceState);
        presenterHelper.onViewCreated(getPresenterView());
    }

    /**
     * Hook for subclasses to bind their views before the presenter is given this fragment as its
     * view.
     */
    protected void onViewReady(View view, @Nullable Bundle savedInstanceState) {
        // do nothing by default
    }

    @Override
    public void onResume() {
        super.onResume();
        presenterHelper.onResume();
    }

    @Override
    public void onPause() {
        presenterHelper.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        presenterHelper.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        presenterHelper.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        injectionHelper.reset();
        presenterHelper.onDestroy(activity);
        super.onDestroy();
    }

    @Override
    public void inject(Object obj) {
        injectionHelper.inject(obj);
    }

    @Nullable
    @Override
    public ObjectGraph getObjectGraph() {
        return injectionHelper.getGraph();
    }

    /**
     * Calls getActivity, so it is valid only while the fragment is attached, as it is during
     * onCreate.
     */
    protected List<Object> getModules() {
        return Arrays.asList(
                new DefaultAndroidApplicationModule(getActivity().getApplication()),
                new DefaultAndroidActivityModule(getActivity()),
                new MultiIssueContentPresenterModule(getActivity(), getPresenterActivity())
        );
    }

    /**
     * The cast is unchecked, so subclasses must implement V themselves.
     */
    public V getPresenterView() {
        return (V) this;
    }
}
