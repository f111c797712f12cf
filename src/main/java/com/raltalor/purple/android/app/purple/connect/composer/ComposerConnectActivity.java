/*
 * Runs the composer connect screen. It shows either the connect fragment or the no-connection
 * fragment, depending on connectivity. While the activity is started it is bound to the Bonjour
 * service, and while it is resumed it listens for network changes. Once the service connects,
 * discovery starts and the connect fragment, if it is shown, is added as a discovery listener.
 * Fragments get discovery through getBonjourService, which stays null until the service connects
 * and becomes null again after it disconnects.
 */
package com.raltalor.purple.android.app.purple.connect.composer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleBaseActivity;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.connect.composer.bonjour.BonjourAndroidServiceImpl;
import com.raltalor.purple.android.app.purple.connect.composer.bonjour.BonjourBinder;
import com.raltalor.purple.android.app.purple.connect.composer.bonjour.BonjourDiscovery;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.NetworkListener;
import com.raltalor.purple.android.commons.NetworkType;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.content.ContentManager;

import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ComposerConnectActivity extends PurpleBaseActivity implements ServiceConnection, NetworkListener {

    private static final Logger logger = LoggerFactory.getLogger(ComposerConnectActivity.class);

    @Inject
    ConnectivityService connectivityService;
    @Inject
    AppConfigurationManager appConfigurationManager;
    @Inject
    ContentManager contentManager;
    @Nullable
    private BonjourDiscovery bonjourService;
    private boolean bonjourServiceBound;

    /**
     * Builds an explicit intent that targets this activity class.
     */
    public static Intent createIntent(final Context context) {
        return new Intent(context, ComposerConnectActivity.class);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With composer connect disabled in the app configuration, the activity finishes before
        // any layout, fragment or action bar setup.
        if (!appConfigurationManager.isComposerConnectEnabled()) {
            finish();
            return;
        }

        updateLifecycleSkip();

        // When skipLifecycle is set, nothing below runs, and onStart, onStop, onResume and onPause
        // check the same flag, so binding and listener registration stay in pairs.
        if (skipLifecycle) {
            return;
        }

        setContentView(LayoutIds.activity_composer_connect);

        // The first fragment is picked from the current connectivity, but only when
        // needsInitialSetUp returns true for this saved state.
        if (needsInitialSetUp(savedInstanceState)) {
            if (connectivityService.isConnected()) {
                showConnectFragment();
            } else {
                showNoConnectionFragment();
            }
        }
        setActionBarTitle(PurpleResourceIds.composer_connect_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (skipLifecycle) {
            return;
        }
        // Binding here and unbinding in onStop ties the service connection to the started period
        // of the activity.
        bindBonjourService();
    }

    @Override
    protected void onStop() {
        // Uses the same check as onStart, so unbinding is only attempted where a bind was tried.
        if (!skipLifecycle) {
            unbindBonjourService();
        }
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (skipLifecycle) {
            return;
        }
        // Registered only while resumed, so network callbacks arrive only between onResume and
        // onPause.
        connectivityService.addNetworkListener(this);
    }

    @Override
    protected void onPause() {
        if (!skipLifecycle) {
            connectivityService.removeNetworkListener(this);
        }
        super.onPause();
    }

    /**
     * Adds ComposerConnectActivityModule to the base modules, so this activity's graph gets the
     * Kiosk serializer and can inject the listed fragments.
     */
    @Override
    protected List<Object> getModules() {
        return AppUtils.appendAllToList(super.getModules(), new ComposerConnectActivityModule());
    }

    @Override
    public void onServiceConnected(final ComponentName name, final IBinder binder) {
        logger.debug("onServiceConnected[name={}, service={}]", name, binder);
        // Other binder types are ignored and bonjourService stays null. bonjourService is assigned
        // before registerBonjourFragment, which needs it to be non-null.
        if (binder instanceof BonjourBinder) {
            bonjourService = ((BonjourBinder) binder).getDiscovery();
            bonjourService.startDiscovery();
            registerBonjourFragment();
        }
    }

    @Override
    public void onServiceDisconnected(final ComponentName name) {
        logger.debug("onServiceDisconnected[name={}]", name);
        // Afterwards getBonjourService returns null.
        bonjourService = null;
    }

    @Override
    public void onNetworkChanged(final NetworkType type) {
        // Both network events re-run the same fragment choice against the current connectivity
        // state.
        showAppropriateFragment();
    }

    @Override
    public void onNetworkLost() {
        showAppropriateFragment();
    }

    @Nullable
    public BonjourDiscovery getBonjourService() {
        return bonjourService;
    }

    /**
     * When connected, a new connect fragment is shown only if the container does not already hold
     * one, which keeps the existing fragment and its discovery listener. When disconnected, a new
     * no-connection fragment is shown on every call.
     */
    public void showAppropriateFragment() {
        if (connectivityService.isConnected()) {
            if (findConnectFragment() == null) {
                showConnectFragment();
            }
        } else {
            showNoConnectionFragment();
        }
    }

    private void showNoConnectionFragment() {
        showFragment(ComposerNoConnectionFragment.newInstance());
    }

    private void showConnectFragment() {
        showFragment(ComposerConnectFragment.newInstance());
    }

    private void bindBonjourService() {
        final Intent intent = BonjourAndroidServiceImpl.createIntent(this);
        // Binds through the application context. bindService returns false when the service cannot
        // be bound, and the flag records whether an unbind is owed.
        bonjourServiceBound = getApplicationContext().bindService(intent, this, Context.BIND_AUTO_CREATE);
        if (!bonjourServiceBound) {
            Toast.makeText(this, PurpleResourceIds.bonjour_service_bind_error, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * unbindService must be called on the same context that bound, so this also uses the
     * application context.
     */
    private void unbindBonjourService() {
        // Unbinds only after a successful bind.
        if (bonjourServiceBound) {
            bonjourServiceBound = false;
            getApplicationContext().unbindService(this);
        }
    }

    private void registerBonjourFragment() {
        final ComposerConnectFragment fragment = findConnectFragment();
        // Does nothing if the container holds another fragment or discovery is not connected yet.
        // A connect fragment shown later is not registered by this call.
        if (fragment != null && bonjourService != null) {
            bonjourService.addListener(fragment);
        }
    }

    @Nullable
    private ComposerConnectFragment findConnectFragment() {
        // Returns null when the container is empty or holds the no-connection fragment.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds.container);
        return fragment instanceof ComposerConnectFragment ? (ComposerConnectFragment) fragment : null;
    }
}
