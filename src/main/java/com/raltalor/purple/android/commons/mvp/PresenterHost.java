package com.raltalor.purple.android.commons.mvp;

/**
 * Activity side of {@link PresenterHelper}: the presenter registry that presenter fragments
 * attach to. It is an {@link MvpHost}, so its activities also host fragments that use
 * {@link PresenterDelegate}.
 */
public interface PresenterHost extends MvpHost {
}
