/*
 * Shows the purchase screen for one issue: an info view, and a child KioskPaymentOptionsFragment
 * that holds the payment options. newInstance stores the issue ID and a flag in the arguments.
 * onActivityCreated resolves that ID against the kiosk from PurpleKioskManager, so the injected
 * fields must be set before it runs. Between onStart and onStop a PrintAboStatusSubscriber is
 * registered on the event bus, and onPrintAboStatusChanged redraws the info view. Views found in
 * onViewCreated are dropped in onReleaseViews, and the layout animator is detached in
 * onDestroyView.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raltalor.purple.android.app.ContentNavigator;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.kiosk.KioskTrackingService;
import com.raltalor.purple.android.kiosk.database.KioskRepository;
import com.raltalor.purple.android.kiosk.purple.analytics.screen.IssuePurchaseStartEvent;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KioskPurchaseIssueFragment extends PurpleKioskBaseFragment {

    private static final Logger logger = LoggerFactory.getLogger(KioskPurchaseIssueFragment.class);

    @Inject
    PurpleKioskManager purpleKioskManager;
    @Inject
    KioskRepository kioskRepository;
    @Inject
    KioskContext kioskContext;
    /**
     * Set in onViewCreated; released and nulled in onReleaseViews.
     */
    protected KioskIssueInfoView issueInfoView;

    private NestedScrollView scrollView;

    private Issue issue;

    private IssueInfoLayoutAnimator infoPresenter;

    private View placeholder;

    /**
     * When true, updateIssueInfo uses PURCHASE_SUBSCRIPTION instead of PURCHASE as the display
     * mode.
     */
    private boolean hidePurchaseButton;

    /**
     * Created once per fragment instance, so the object registered in onStart is the same one
     * unregistered in onStop.
     */
    private final PrintAboStatusSubscriber eventListener = new PrintAboStatusSubscriber(this);

    /**
     * The keys "issue_id" and "hidePurchaseButton" must match those read in onActivityCreated.
     * Fragment arguments survive recreation, which is why saveState stores nothing.
     */
    public static KioskPurchaseIssueFragment newInstance(final String issueId, final boolean hidePurchaseButton) {
        KioskPurchaseIssueFragment f = new KioskPurchaseIssueFragment();
        final Bundle b = new Bundle();
        b.putString("issue_id", issueId);
        b.putBoolean("hidePurchaseButton", hidePurchaseButton);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false: the container supplies only layout parameters, and the framework
        // adds the returned view itself.
        View v = inflater.inflate(LayoutIds.fragment_kiosk_purchase_issue, container, false);
        return v;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        scrollView = ViewUtils.findView(view, ViewIds.scroller_purchase_options);

        //init info view
        issueInfoView = ViewUtils.findView(view, ViewIds.kiosk_issue_info);
        initIssueInfoView(issueInfoView);

        placeholder = ViewUtils.findView(view, ViewIds.preview_issue_info_placeholder);
        // The animator needs the info view, the placeholder and the scroll view, so it is created
        // only after all three are found above.
        infoPresenter = new IssueInfoLayoutAnimator(getActivity(), issueInfoView, placeholder, scrollView);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Bundle args = getArguments();
        String issueId = args.getString("issue_id");

        // A null result or a BaseIssue that is not an Issue both fail the instanceof test and
        // throw IllegalStateException, so issue is never null after this block.
        BaseIssue baseIssue = IssueUtils.findAnyIssue(purpleKioskManager.getKiosk(), issueId);
        if (baseIssue instanceof Issue) {
            issue = (Issue) baseIssue;
        } else {
            throw new IllegalStateException(String.format("Cannot purchase issue: %s", baseIssue));
        }
        hidePurchaseButton = args.getBoolean("hidePurchaseButton");

        // After recreation the child fragment manager restores the payment fragment on its own, so
        // it is added only on first creation; the findFragmentById check also prevents adding a
        // duplicate.
        if (savedInstanceState == null) {
            final FragmentManager fragmentManager = getChildFragmentManager();
            final Fragment fragment = fragmentManager.findFragmentById(ViewIds.container_payment_options);
            if (fragment == null) {
                fragmentManager
                        .beginTransaction()
                        .add(ViewIds.container_payment_options, KioskPaymentOptionsFragment.newInstance(issue))
                        .commit();
            }
        }

        // Needs issue and hidePurchaseButton, set just above, and issueInfoView from
        // onViewCreated.
        updateIssueInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        logger.debug("onStart");

        eventBus.register(eventListener);

        final FragmentActivity activity = getActivity();
        // Only a host activity that implements ContentNavigator has its navigation and toolbar
        // visibility changed; other hosts are left as they are.
        if (activity instanceof ContentNavigator) {
            final ContentNavigator contentNavigator = (ContentNavigator) activity;
            contentNavigator.setNavigationVisible(true, false);
            contentNavigator.setToolbarVisible(false);
        }

        KioskTrackingService service = kioskContext.getTrackingService();
        // Tracking is optional; when the context has no tracking service, the purchase-start event
        // is skipped.
        if (service != null) {
            service.trackIssueView(new IssuePurchaseStartEvent(issue));
        }
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop, mirroring registration after super.onStart, so the
        // listener is active only while the fragment is started.
        eventBus.unregister(eventListener);

        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // infoPresenter is null if onViewCreated never ran or the animator was already detached;
        // nulling it afterwards stops a second detach.
        if (infoPresenter != null) {
            infoPresenter.detach();
            infoPresenter = null;
        }
        super.onDestroyView();
    }

    @Override
    protected void saveState(final Bundle outState) {
        // do nothing, issue ID is already saved as argument
    }

    @Override
    protected void onReleaseViews() {
        scrollView = null;
        // release is called before the reference is dropped, and the null check covers views that
        // were never created.
        if (issueInfoView != null) {
            issueInfoView.release();
            issueInfoView = null;
        }
        placeholder = null;
    }

    /**
     * Redraws with the stored issue and mode, so issueInfoView must still be non-null when the
     * event arrives.
     */
    protected void onPrintAboStatusChanged(final KioskEmptyBase event) {
        logger.debug("onPrintAboStatusChanged");
        updateIssueInfo();
    }

    private void updateIssueInfo() {
        // For example, newInstance("id", true) shows the issue in PURCHASE_SUBSCRIPTION mode, and
        // false shows it in PURCHASE mode.
        if (hidePurchaseButton) {
            issueInfoView.displayIssue(issue, KioskIssueInfoView.DisplayMode.PURCHASE_SUBSCRIPTION);
        } else {
            issueInfoView.displayIssue(issue, KioskIssueInfoView.DisplayMode.PURCHASE);
        }
    }
}
