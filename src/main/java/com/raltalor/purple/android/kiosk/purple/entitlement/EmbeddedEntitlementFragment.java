/*
 * Fragment for the embedded entitlement screen. It only inflates the shared entitlement layout;
 * view binding and behaviour come from BaseEntitlementFragment. Presenters come from an injected
 * Provider: getPresenter and createPresenter both return presenterProvider.get(), so whether
 * repeated calls share one instance depends on that Provider's binding.
 */
package com.raltalor.purple.android.kiosk.purple.entitlement;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.purple.LayoutIds;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Entitlement (login/register) UI fragment for embedded case.
 */
public class EmbeddedEntitlementFragment extends BaseEntitlementFragment {

    @Inject
    Provider<EmbeddedEntitlementPresenter> presenterProvider;

    public EmbeddedEntitlementFragment() {
        super();
    }

    public static EmbeddedEntitlementFragment newInstance() {
        return new EmbeddedEntitlementFragment();
    }

    @NonNull
    @Override
    public EmbeddedEntitlementPresenter getPresenter() {
        // Each call goes back to the Provider rather than caching a presenter.
        return createPresenter();
    }

    @NonNull
    public EmbeddedEntitlementPresenter createPresenter() {
        return this.presenterProvider.get();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutIds.fragment_kiosk_entitlement, container, false);
    }
}
