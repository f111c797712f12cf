/*
 * Shows the purchasable subscriptions for one issue as rows with an icon, title, description and
 * purchase button. If no issue id is given, it shows them for every publication in the kiosk.
 * onActivityCreated loads them off the main thread through an RxJava pipeline, keeps one per
 * product id and sorts them by sort index. It hands the sorted list to SubscriptionsListConsumer,
 * then re-emits each item to SubscriptionSubscriber on the main thread. Each row is tagged with
 * its product id, which updatePurchaseButton uses to find the row's button again when purchase,
 * price or network callbacks arrive. The loaded list goes into the instance state, so a recreated
 * fragment skips the kiosk query.
 */
package com.raltalor.purple.android.kiosk.purple.subscriptions;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.Color2;
import com.raltalor.purple.android.app.purple.DrawableIds;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PluralIds;
import com.raltalor.purple.android.app.purple.PurpleManagerRequestUrlBuilder;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.ConnectivityService;
import com.raltalor.purple.android.commons.NetworkListener;
import com.raltalor.purple.android.commons.NetworkType;
import com.raltalor.purple.android.commons.StabbedBaseFragment;
import com.raltalor.purple.android.commons.util.DisplayOptions;
import com.raltalor.purple.android.commons.util.FragmentUtils;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.kiosk.KioskPurchasesManager;
import com.raltalor.purple.android.kiosk.PurchaseListener;
import com.raltalor.purple.android.kiosk.purple.FragmentCallback;
import com.raltalor.purple.android.kiosk.purple.IssueUtils;
import com.raltalor.purple.android.kiosk.purple.PurpleImageLoader;
import com.raltalor.purple.android.kiosk.purple.CircularProgressDrawable;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskBaseFragment;
import com.raltalor.purple.android.kiosk.purple.PurpleKioskManager;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.Kiosk;
import com.raltalor.purple.android.kiosk.purple.model.database.PurchasableItem;
import com.raltalor.purple.android.kiosk.purple.model.database.Subscription;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;

/**
 * Passes itself as the PurchaseListener to purchaseItem calls. A separate
 * SubscriptionStatusCallback is registered for purchase-state changes from onCreate until
 * onDestroy.
 */
public class KioskSubscriptionsFragment extends PurpleKioskBaseFragment implements NetworkListener, PurchaseListener {

    private static final Logger log = LoggerFactory.getLogger(KioskSubscriptionsFragment.class);

    /**
     * Argument key for the issue id. It is left out when newInstance got null, which selects the
     * all-publications query.
     */
    private static final String ISSUE_ID = "ISSUE_ID";

    /**
     * Bundle key for the loaded subscription list. If it is present, onActivityCreated reuses the
     * list instead of querying the kiosk.
     */
    private static final String STATE_SUBSCRIPTIONS = "STATE_SUBSCRIPTIONS";

    @Inject
    PurpleManagerRequestUrlBuilder urlBuilder;

    @Inject
    KioskPurchasesManager purchasesManager;

    @Inject
    ConnectivityService connectivityService;

    @Inject
    PurpleKioskManager kioskManager;

    /**
     * Read from the arguments in onCreate. Null or empty means subscriptions from every
     * publication are shown.
     */
    @Nullable
    private String issueId;

    /**
     * Null until a list is stored through setSubscriptions. refreshAllButtons, findSubscription
     * and onSaveInstanceState all treat null as nothing loaded yet.
     */
    @Nullable
    List<Subscription> subscriptions;

    /**
     * Set in onViewCreated and cleared in onReleaseViews. updateButtonState checks it for null
     * before touching rows.
     */
    ViewGroup subscriptionsContainer;

    /**
     * The same instance is added to purchasesManager in onCreate and removed in onDestroy, so it
     * must not be replaced in between.
     */
    private final SubscriptionStatusCallback purchaseListener = new SubscriptionStatusCallback(this);

    /**
     * Holds the loading pipeline. onDestroyView clears it, which unsubscribes the load but leaves
     * the container usable for a later onActivityCreated.
     */
    private final rx.subscriptions.CompositeSubscription compositeSubscription = new rx.subscriptions.CompositeSubscription();

    public KioskSubscriptionsFragment() {
        //Default constructor
    }

    /**
     * Only the issue id is stored in the arguments, so the fragment can be recreated from them. A
     * null issue leaves the key out.
     */
    public static KioskSubscriptionsFragment newInstance(@Nullable Issue issue) {
        KioskSubscriptionsFragment fragment = new KioskSubscriptionsFragment();
        Bundle args = new Bundle();
        if (issue != null) {
            args.putString(ISSUE_ID, issue.getIssueId());
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // purchasesManager must already be injected when onCreate runs, since it is used here.
        purchasesManager.addStateListener(purchaseListener);
        // Relies on the arguments Bundle set by newInstance. getString returns null when the key
        // is absent.
        issueId = getArguments().getString(ISSUE_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_kiosk_subscriptions, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subscriptionsContainer = ViewUtils.findView(view, ViewIds.container_subscriptions);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Removes any existing rows so that a repeated load does not duplicate them.
        subscriptionsContainer.removeAllViews();

        Observable<Subscription> subscriptionObservable;
        // A restored list is used as saved, without the hidden filter. A fresh load is deferred,
        // so the kiosk query runs only when the pipeline is subscribed.
        if ((savedInstanceState != null) && savedInstanceState.containsKey(STATE_SUBSCRIPTIONS)) {
            subscriptionObservable = Observable.from(savedInstanceState.<Subscription>getParcelableArrayList(STATE_SUBSCRIPTIONS));
        } else {
            subscriptionObservable = getSubscriptionObservable().filter(InactiveSubscriptionFilter.getInstance());
        }

        // distinct keeps the first subscription seen for each product id. toSortedList waits for
        // completion and sorts by sort index. The list is handed to the consumer, then flattened
        // back to single items. subscribeOn runs the kiosk query on the io scheduler, and
        // observeOn delivers items on the main thread for view work. Example: a(sort 2), b(sort
        // 1), a(sort 0) become [b, a(sort 2)], because the later a is dropped before sorting.
        compositeSubscription.add(subscriptionObservable.distinct(SubscriptionKeyFunc.getInstance())
                .toSortedList(SubscriptionOrderComparator.getInstance())
                .doOnNext(SubscriptionsListConsumer.create(this))
                .flatMap(ListToObservableFunc.getInstance())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new SubscriptionSubscriber(this)));
    }

    /**
     * Copies the list into a new ArrayList, so later changes to the caller's list do not affect
     * button lookups or saved state.
     */
    void setSubscriptions(List list) {
        subscriptions = new ArrayList<>(list);
    }

    @Override
    public void onResume() {
        super.onResume();
        connectivityService.addNetworkListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        // The action-bar home item pops this fragment off the back stack. Every other item goes to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            FragmentUtils.popFragmentBackStack(this);
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onPause() {
        connectivityService.removeNetworkListener(this);
        super.onPause();
    }

    /**
     * Saves nothing; the subscription list is saved in onSaveInstanceState instead.
     */
    @Override
    protected void saveState(Bundle savedInstanceState) {
    }

    @Override
    protected void onReleaseViews() {
        // Drops the container reference when views are released. While it is null,
        // updateButtonState skips its work.
        subscriptionsContainer = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Wrapped in an ArrayList because putParcelableArrayList takes one. Before the list
        // arrives nothing is saved, so a recreated fragment reloads from the kiosk.
        if (subscriptions != null) {
            outState.putParcelableArrayList(STATE_SUBSCRIPTIONS, new ArrayList<>(subscriptions));
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes the load before the view is destroyed, so no row is added to a released
        // container.
        compositeSubscription.clear();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        purchasesManager.removeStateListener(purchaseListener);
        super.onDestroy();
    }

    /**
     * Delegates up-navigation to a StabbedBaseFragment parent. With any other parent, or none, it
     * does nothing.
     */
    @Override
    public void navigateUp() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof StabbedBaseFragment) {
            StabbedBaseFragment stabbedBaseFragment = (StabbedBaseFragment) parentFragment;
            stabbedBaseFragment.navigateUp();
        }
    }

    @Override
    public void onPurchased(PurchasableItem purchasableItem) {
        log.debug("onPriceAvailable[purchasableItem={}]", purchasableItem);
        // Only subscriptions have rows here, so other purchasable items are ignored.
        if (purchasableItem instanceof Subscription) {
            updateButtonState(purchasableItem);
        }
    }

    @Override
    public void onPriceNotFound(PurchasableItem purchasableItem) {
        if (purchasableItem instanceof Subscription) {
            // The callback may arrive when there is no view, and then there is no row to update.
            if (getView() != null) {
                updatePurchaseButton(purchasableItem);
            }
        }
    }

    @Override
    public void onNetworkChanged(NetworkType networkType) {
        // Button enabling depends on connectivity, so every loaded row is refreshed on both change
        // and loss.
        refreshAllButtons();
    }

    @Override
    public void onNetworkLost() {
        refreshAllButtons();
    }

    private Observable<Subscription> getSubscriptionObservable() {
        // defer postpones loadSubscriptions until subscription, so the kiosk is read on the io
        // scheduler chosen in onActivityCreated.
        return Observable.defer(LoadSubscriptionsCallable.create(this));
    }

    Observable loadSubscriptions() {
        Observable<Subscription> observable;
        // With an issue id, the kiosk goes through KioskToSubscriptionsFunc and take(1) keeps at
        // most one result. That result is filtered by IssueMapFunc, cast to Issue and expanded
        // into its publication's subscriptions. Only the subscriptions isForIssue accepts are
        // kept.
        if (!TextUtils.isEmpty(issueId)) {
            observable = Observable.just(kioskManager.getKiosk())
                    .flatMap(KioskToSubscriptionsFunc.create(this))
                    .take(1)
                    .filter(IssueMapFunc.getInstance())
                    .map(BaseIssueToIssue.getInstance())
                    .flatMap(IssueToPublications.getInstance())
                    .filter(SubscriptionForIssueFilter.forFragment(this));
        } else {
            // Without an issue id, every publication's subscriptions are collected. Those without
            // a product id are dropped, and later repeats of a product id are removed.
            observable = Observable.just(kioskManager.getKiosk())
                    .flatMap(KioskToPublications.getInstance())
                    .flatMap(PublicationToIssues.getInstance())
                    .filter(SubscriptionFlagFunc.getInstance())
                    .distinct(SubscriptionIdFunc.getInstance());
        }
        return observable;
    }

    /**
     * Looks up issueId in the given kiosk and emits the result as a single item.
     */
    Observable createKioskObservable(Kiosk kiosk) {
        BaseIssue baseIssue = IssueUtils.findAnyIssue(kiosk, issueId);
        return Observable.just(baseIssue);
    }

    /**
     * Matches if the publication's current issue is this issue, or if the subscription unlocks all
     * content during its period. It needs a non-null issueId, and only the issue-id branch of
     * loadSubscriptions installs the filter that calls it.
     */
    Boolean isForIssue(Subscription subscription) {
        return issueId.equals(subscription.getPublication().getCurrentIssueId()) || subscription.isUnlocksAllContentDuringPeriod();
    }

    /**
     * Touches views, so it must run on the main thread. It reveals the container, tells a
     * FragmentCallback parent that the fragment changed, inflates and adds a row tagged with the
     * product id, then asks purchasesManager for the item with this fragment as listener.
     */
    View addSubscriptionView(Subscription subscription) {
        subscriptionsContainer.setVisibility(View.VISIBLE);
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof FragmentCallback) {
            FragmentCallback callback = (FragmentCallback) parentFragment;
            callback.onFragmentChanged(this, true);
        }

        String displayName = subscription.getDisplayName();
        String description = subscription.getDisplayDescription();
        log.debug("addSubscriptionView for {} / {}", displayName, description);
        View item = LayoutInflater.from(getActivity()).inflate(LayoutIds.inc_kiosk_subscription, subscriptionsContainer, false);
        ImageView icon = ViewUtils.findView(item, ViewIds.img_subscription_icon);
        TextView title = ViewUtils.findView(item, ViewIds.txt_subscription_title);
        TextView desc = ViewUtils.findView(item, ViewIds.txt_subscription_description);
        Button purchaseButton = ViewUtils.findView(item, ViewIds.btn_subscription_purchase);
        purchaseButton.setOnClickListener(SubscriptionClickListener.create(this, subscription));
        // The tag is the lookup key for updatePurchaseButton. findViewWithTag returns only one
        // view, so the distinct step keeps product ids unique among rows.
        item.setTag(subscription.getProductId());

        if (icon != null) {
            String iconUrl = subscription.getThumbnailUrl();
            CircularProgressDrawable iconProgressDrawable = createIconDrawable(subscription);
            // With no thumbnail URL, the period drawable becomes the icon. Otherwise it is the
            // placeholder while loading, on failure and for an empty URI.
            if (TextUtils.isEmpty(iconUrl)) {
                icon.setImageDrawable(iconProgressDrawable);
            } else {
                com.nostra13.universalimageloader.core.DisplayImageOptions iconDisplayOptions = DisplayOptions.defaultDisplayOptions()
                        .showImageForEmptyUri(iconProgressDrawable)
                        .showImageOnFail(iconProgressDrawable)
                        .showImageOnLoading(iconProgressDrawable)
                        .build();

                // The icon URL is passed through the request URL builder before the image loader
                // fetches it.
                String loadingUrl = urlBuilder.buildUrl(iconUrl).build().toString();
                PurpleImageLoader.getInstance().displayImage(loadingUrl, icon, iconDisplayOptions);
            }
        }

        title.setText(displayName);
        if (desc != null) {
            desc.setText(description);
        }

        // Shows a loading label, enabled only when connected, until a callback relabels the button
        // through updatePurchaseButton.
        purchaseButton.setText(PurpleResourceIds.loading);
        purchaseButton.setEnabled(connectivityService.isConnected());

        subscriptionsContainer.addView(item);

        // Requested after the row is added, so a callback can already find the row by its tag.
        purchasesManager.purchaseItem(subscription, this);

        return item;
    }

    void onPurchaseClicked(Subscription subscription, View button) {
        // Starts the purchase flow for the subscription's product id from the host activity.
        purchasesManager.startSubscription(getActivity(), subscription.getProductId());
    }

    private CircularProgressDrawable createIconDrawable(Subscription subscription) {
        Context context = getContext();

        int backgroundColor = ContextCompat.getColor(context, Color2.kiosk_subscription_icon_background_color);
        int foregroundColor = ContextCompat.getColor(context, Color2.kiosk_subscription_icon_foreground_color);
        // The drawable's progress is the subscription period expressed as a fraction of a year.
        float progressOfYear = subscription.getPeriod().getFractionOfYear();

        return new CircularProgressDrawable(backgroundColor, foregroundColor, progressOfYear);
    }

    /**
     * Does nothing before the list is loaded and skips null entries.
     */
    private void refreshAllButtons() {
        if (subscriptions != null) {
            for (Subscription subscription : subscriptions) {
                if (subscription != null) {
                    updatePurchaseButton(subscription);
                }
            }
        }
    }

    void updateButtonState(PurchasableItem purchasableItem) {
        log.debug("updateButtonState[purchasableItem={}]", purchasableItem);
        if (subscriptionsContainer != null) {
            updatePurchaseButton(purchasableItem);
        }
    }

    void updatePurchaseButton(PurchasableItem purchasableItem) {
        // isAdded guards against callbacks after detachment. A product with no visible row is left
        // alone.
        if (isAdded()) {
            String productId = purchasableItem.getProductId();
            View subscriptionView = subscriptionsContainer.findViewWithTag(productId);

            if (subscriptionView != null) {
                Button purchaseButton = (Button) subscriptionView.findViewById(ViewIds.btn_subscription_purchase);
                boolean isSubscribed = purchasesManager.isSubscribed(productId);
                // Enabled only when not yet subscribed and online. For example, an owned
                // subscription stays disabled even when connected, and an unowned one is disabled
                // while offline.
                purchaseButton.setEnabled(!isSubscribed && connectivityService.isConnected());
                if (isSubscribed) {
                    purchaseButton.setText(PurpleResourceIds.subscription_active);
                    purchaseButton.setBackgroundResource(DrawableIds.btn_kiosk_subscriptions_active);
                } else {
                    String buttonLabel;
                    String formattedPrice = purchasableItem.getFormattedPrice();
                    Subscription subscription = findSubscription(productId);
                    // A period-specific label needs both a loaded subscription with this product
                    // id and a formatted price. Otherwise the plain purchase label is shown.
                    if ((subscription != null) && purchasableItem.hasFormattedPrice()) {
                        switch (subscription.getPeriod()) {
                            case ONE_YEAR:
                                buttonLabel = getString(PurpleResourceIds.purchase_subscription_one_year, formattedPrice);
                                break;
                            case SIX_MONTHS:
                                // The month count is passed twice: once to choose the plural form
                                // and once as the first format argument, followed by the price.
                                // For example, a six-month period uses the quantity-6 form filled
                                // with 6 and the price.
                                buttonLabel = getResources().getQuantityString(PluralIds.purchase_subscription_months, 6, 6, formattedPrice);
                                break;
                            case THREE_MONTHS:
                                buttonLabel = getResources().getQuantityString(PluralIds.purchase_subscription_months, 3, 3, formattedPrice);
                                break;
                            case TWO_MONTHS:
                                buttonLabel = getResources().getQuantityString(PluralIds.purchase_subscription_months, 2, 2, formattedPrice);
                                break;
                            case ONE_MONTH:
                                buttonLabel = getResources().getQuantityString(PluralIds.purchase_subscription_months, 1, 1, formattedPrice);
                                break;
                            case SEVEN_DAYS:
                                buttonLabel = getString(PurpleResourceIds.purchase_subscription_one_week, formattedPrice);
                                break;
                            default:
                                buttonLabel = getString(PurpleResourceIds.purchase);
                                break;
                        }
                    } else {
                        buttonLabel = getString(PurpleResourceIds.purchase);
                    }
                    purchaseButton.setText(buttonLabel);
                    purchaseButton.setBackgroundResource(DrawableIds.btn_kiosk);
                }
            }
        }
    }

    /**
     * Linear search by product id. Returns the first match, or null when nothing is loaded or
     * nothing matches.
     */
    private Subscription findSubscription(String productId) {
        Subscription result = null;
        if (subscriptions != null) {
            for (Subscription subscription : subscriptions) {
                if (productId.equals(subscription.getProductId())) {
                    result = subscription;
                    break;
                }
            }
        }
        return result;
    }

}
