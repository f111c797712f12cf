/*
 * Runs Bonjour (mDNS) discovery for composer services inside an Android service and passes each
 * result to registered callbacks. Starting (onStartCommand, then startDiscovery) and stopping
 * (stopDiscovery, also called from onDestroy) only change the volatile state and post an
 * InitializeTask or ShutdownTask to one background HandlerThread. That thread therefore acquires
 * the Wi-Fi multicast lock, creates JmDNS and tears both down in posting order, off the main
 * thread. JmDNS then calls serviceAdded, serviceResolved and serviceRemoved, and resolved services
 * go into the services map and to every listener. Clients bind to get a BonjourBinder, whose
 * BonjourDiscovery lets them start discovery and add or remove callbacks; a newly added callback
 * is first given every service already resolved.
 */
package com.raltalor.purple.android.app.purple.connect.composer.bonjour;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Process;

import com.raltalor.purple.android.app.purple.connect.composer.ComposerConnectApplicationModule;

import de.psdev.stabbedandroid.StabbedService;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BonjourAndroidServiceImpl extends StabbedService implements BonjourDiscovery, ServiceListener {

    public enum State {
        /**
         * Initial state of a {@link BonjourAndroidServiceImpl}.
         */
        UNDEFINED,

        /**
         * The {@link BonjourAndroidServiceImpl} is in the process of initializing Bonjour.
         */
        INITIALIZING,

        /**
         * The {@link BonjourAndroidServiceImpl} is initialized and started discovering services.
         */
        INITIALIZED,

        /**
         * The {@link BonjourAndroidServiceImpl} is in the process of stopping discovery.
         */
        STOPPING,

        /**
         * The {@link BonjourAndroidServiceImpl} has stopped discovering services.
         */
        STOPPED
    }

    protected static final Logger logger = LoggerFactory.getLogger(BonjourAndroidServiceImpl.class);

    protected static final String className = BonjourAndroidServiceImpl.class.getName();

    /**
     * Explicit intent for starting or binding this service; starting it reaches onStartCommand and
     * so startDiscovery.
     */
    public static Intent createIntent(final Context context) {
        return new Intent(context, BonjourAndroidServiceImpl.class);
    }

    /**
     * Moves UNDEFINED or STOPPED to INITIALIZING to INITIALIZED, then to STOPPING and STOPPED.
     * Those tasks run on the handler thread, so this field is read and written from two threads.
     */
    protected volatile State state;

    /**
     * Created and acquired on the handler thread by acquireMulticastLock. Android drops incoming
     * multicast packets on Wi-Fi unless such a lock is held, so mDNS replies would not arrive
     * without it.
     */
    protected WifiManager.MulticastLock multicastLock;

    /**
     * Null until createJmDNS succeeds, and null again after destroyJmDNS; it stays null if
     * creation threw an IOException.
     */
    protected JmDNS jmDNS;

    /**
     * Posts to the background HandlerThread made in initialize. Its FIFO queue keeps initialize,
     * shutdown and quit tasks in the order they were posted.
     */
    protected Handler handler;

    /**
     * Created in initialize and handed out unchanged by onBind to every client.
     */
    protected IBinder binder = null;

    /**
     * Mapping from Bonjour service key to discovered services.
     */
    protected final Map<String, ServiceInfo> services = new ConcurrentHashMap<>();

    /**
     * All registered listeners that get notified upon discovered services.
     */
    protected final Collection<BonjourServiceCallback> listeners = new HashSet<>(1);

    /**
     * Well-known Bonjour service types.
     */
    protected static final List<String> knownServiceTypes = Arrays.asList("_http._tcp.local.",
                                                                          "_ftp._tcp.local.",
                                                                          "_tftp._tcp.local.",
                                                                          "_ssh._tcp.local.",
                                                                          "_smb._tcp.local.",
                                                                          "_printer._tcp.local.",
                                                                          "_airport._tcp.local.",
                                                                          "_afpovertcp._tcp.local.",
                                                                          "_ichat._tcp.local.",
                                                                          "_eppc._tcp.local.",
                                                                          "_presence._tcp.local.",
                                                                          "_rfb._tcp.local.",
                                                                          "_daap._tcp.local.",
                                                                          "_touchcs._tcp.local."
                                                                          );

    /**
     * The only types listened for, since getServiceTypes returns this list. Each entry is a full
     * DNS-SD type ending in .local., the form JmDNS expects.
     */
    protected static final List<String> composerServiceTypes = Arrays.asList("_purple-composer._tcp.local.");

    /**
     * Called once from onCreate. It builds the binder and the worker thread before onStartCommand
     * or onBind can use them, and sets UNDEFINED so that startDiscovery accepts the first start.
     */
    protected void initialize() {
        binder = new BonjourBinder(this);

        // The looper of this thread is quit in onDestroy, after the initialize or shutdown tasks
        // queued by then have run.
        final HandlerThread thread = new HandlerThread("BONJOUR_SERVICE_THREAD", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        handler = new Handler(thread.getLooper());

        state = State.UNDEFINED;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        logger.debug("onCreate");

        initialize();
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        super.onStartCommand(intent, flags, startId);
        logger.debug("onStartCommand");

        // start discovering Bonjour services
        startDiscovery();

        // START_STICKY asks Android to recreate the service after it is killed. That calls
        // onStartCommand again and so restarts discovery.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        logger.debug("onBind");

        return binder;
    }

    @Override
    public void onRebind(final Intent intent) {
        super.onRebind(intent);
        logger.debug("onRebind");
    }

    @Override
    public boolean onUnbind(final Intent intent) {
        super.onUnbind(intent);
        logger.debug("onUnbind");

        // Returning true makes Android call onRebind, not onBind, when clients bind again later.
        return true;
    }

    @Override
    public void onDestroy() {
        logger.debug("onDestroy");
        // Stop discovery when service is destroyed.
        stopDiscovery();

        // Queued after any ShutdownTask that stopDiscovery has just posted, so the looper quits
        // only once shutdown has run; quitting directly would drop that task.
        handler.post(handler.getLooper()::quit);

        super.onDestroy();
    }

    @Override
    protected List<Object> getModules() {
        return Arrays.asList((Object) new ComposerConnectApplicationModule());
    }

    protected void scheduleInitialize() {
        // Only reached from startDiscovery after state has become INITIALIZING; the task calls
        // initializeServices on the handler thread.
        handler.post(InitializeTask.create(this));
    }

    /**
     * Runs on the handler thread. The state becomes INITIALIZED even when createJmDNS only logged
     * an IOException, so a later stop still reaches shutdownServices, which accepts a null jmDNS.
     */
    void initializeServices() {
        acquireMulticastLock();
        createJmDNS();

        state = State.INITIALIZED;
    }

    @Override
    public void startDiscovery() {
        // Check if state is suitable for start discovery.
        if (state == State.INITIALIZING || state == State.INITIALIZED || state == State.STOPPING) {
            return;
        }

        // Set before posting, so a second call that arrives before the task runs is ignored. For
        // example, UNDEFINED becomes INITIALIZING here and INITIALIZED when InitializeTask
        // finishes; a start from STOPPED follows the same path.
        state = State.INITIALIZING;
        logger.debug("Start discovering Bonjour services...");
        scheduleInitialize();
    }

    public void stopDiscovery() {
        // A stop during initialization queues the shutdown after the initialize task.
        if (state == State.INITIALIZED || state == State.INITIALIZING) {
            state = State.STOPPING;
            logger.debug("Stop discovering Bonjour services...");

            handler.post(ShutdownTask.create(this));
        }
    }

    /**
     * Undoes initializeServices in reverse order: JmDNS first, then the multicast lock.
     */
    void shutdownServices() {
        destroyJmDNS();
        releaseMulticastLock();
        state = State.STOPPED;
    }

    @Override
    public void addListener(final BonjourServiceCallback callback) {
        // Null and repeated callbacks are ignored, so one callback is never replayed twice by
        // repeated adds.
        if (callback == null || listeners.contains(callback)) {
            return;
        }

        listeners.add(callback);

        // Replays the services already resolved, on the caller's thread, so a late listener still
        // sees services found before it registered.
        notifyListener(callback);
    }

    @Override
    public void removeListener(final BonjourServiceCallback callback) {
        if (callback == null) {
            return;
        }

        listeners.remove(callback);
    }

    /**
     * A service of a listened type appeared; its details are requested without waiting (1 ms),
     * and serviceResolved reports them.
     */
    @Override
    public void serviceAdded(final ServiceEvent event) {
        logger.debug("serviceAdded[type={}, name={}]", event.getType(), event.getName());
        event.getDNS().requestServiceInfo(event.getType(), event.getName(), 1);
    }

    /**
     * A service went away; it is dropped from the known services, so later listeners are not told
     * about it.
     */
    @Override
    public void serviceRemoved(final ServiceEvent event) {
        logger.debug("serviceRemoved[type={}, name={}]", event.getType(), event.getName());
        final ServiceInfo info = event.getInfo();
        if (info != null) {
            services.remove(info.getKey());
        }
    }

    /**
     * A service's address, port and TXT record are known; it is stored under its key and passed
     * to every registered listener, on the JmDNS thread.
     */
    @Override
    public void serviceResolved(final ServiceEvent event) {
        final ServiceInfo info = event.getInfo();
        logger.debug("serviceResolved[info={}]", info);
        if (info == null) {
            return;
        }
        services.put(info.getKey(), info);
        // Iterates over a copy, so a callback may add or remove listeners during notification
        // without breaking this loop.
        for (final BonjourServiceCallback callback : new ArrayList<>(listeners)) {
            callback.onServiceInfo(info);
        }
    }

    private void notifyListener(final BonjourServiceCallback callback) {
        // Reads the concurrent map while JmDNS may still be changing it, so entries resolved or
        // removed meanwhile may or may not appear.
        for (final ServiceInfo serviceInfo : services.values()) {
            callback.onServiceInfo(serviceInfo);
        }
    }

    protected void acquireMulticastLock() {
        logger.debug("Acquiring multi-cast lock...");
        final WifiManager manager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        multicastLock = manager.createMulticastLock(className);
        // Reference counted, so the single release in releaseMulticastLock balances this single
        // acquire.
        multicastLock.setReferenceCounted(true);
        multicastLock.acquire();
        logger.debug("Acquired multi-cast lock successfully.");
    }

    protected void createJmDNS() {
        logger.debug("Initializing JmDNS...");

        InetAddress inetAddress;
        try {
            inetAddress = getLocalAddress();
            // Binding JmDNS to the Wi-Fi address from getLocalAddress makes it work on that
            // interface.
            jmDNS = JmDNS.create(inetAddress);
            // Listeners are registered only once JmDNS exists; on an IOException none are
            // registered.
            registerServiceListeners();
            logger.debug("Initialized JmDNS successfully.");
        } catch (final IOException e) {
            logger.error("Error initializing JmDNS.", e);
        }
    }

    private void destroyJmDNS() {
        logger.debug("Stopping JmDNS...");
        if (jmDNS != null) {
            // Listeners are removed before closing so no further callbacks reach this service
            // during teardown.
            unregisterServiceListeners();
            jmDNS.unregisterAllServices();
            try {
                jmDNS.close();
                logger.debug("Stopped JmDNS successfully.");
            } catch (final IOException e) {
                logger.error("Error stopping JmDNS service.", e);
            }
            // Cleared so that a second shutdown skips this block and a restart creates a fresh
            // instance.
            jmDNS = null;
        }
    }

    private void releaseMulticastLock() {
        logger.debug("Releasing multi-cast lock...");
        if (multicastLock != null) {
            multicastLock.release();
            logger.debug("Released multi-cast lock successfully.");
        }
    }

    private void registerServiceListeners() {
        for (final String serviceType : getServiceTypes()) {
            jmDNS.addServiceListener(serviceType, this);
            logger.debug("Registered as service listener for {}", serviceType);
        }
    }

    private void unregisterServiceListeners() {
        for (final String serviceType : getServiceTypes()) {
            jmDNS.removeServiceListener(serviceType, this);
            logger.debug("Unregistered as service listener for {}", serviceType);
        }
    }

    private List<String> getServiceTypes() {
        return composerServiceTypes;
    }

    /**
     * WifiManager reports the IPv4 address as an int with the first octet in its lowest byte, so
     * the bytes are taken from low to high. For example, 0x0A01A8C0 gives C0 A8 01 0A, which is
     * 192.168.1.10.
     */
    public InetAddress getLocalAddress() throws UnknownHostException {
        final WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        final int ipAddress = wifiManager.getConnectionInfo().getIpAddress();
        final byte[] bytes = new byte[] { (byte) (ipAddress & 0xff),
                                          (byte) ((ipAddress >> 8) & 0xff),
                                          (byte) ((ipAddress >> 16) & 0xff),
                                          (byte) ((ipAddress >> 24) & 0xff) };
        return InetAddress.getByAddress(bytes);
    }
}
