/*
 * Drives a navigation drawer with a search field in its header, fixed items, and a dynamic group
 * built from entries published by PurpleAppMenuManager. reloadMenu subscribes to those entries,
 * builds each icon on an io thread, numbers the entries, and refills the dynamic group on the main
 * thread. The entries and menuItems lists are kept index-aligned with item ids equal to position
 * plus one. Taps open an action URL, start settings or app info, or resolve a dynamic entry's key
 * through ActionUrlManager. A CompositeSubscription made per view and the manager listener are
 * both released in onDestroyView.
 */
package com.raltalor.purple.android.app.purple;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.StateSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.raltalor.purple.android.app.ActionUrlManager;
import com.raltalor.purple.android.app.menu.AppMenuEntry;
import com.raltalor.purple.android.app.purple.about.AppInfoActivity;
import com.raltalor.purple.android.app.purple.config.AppConfigurationManager;
import com.raltalor.purple.android.app.purple.kiosk.PurpleKioskActivity;
import com.raltalor.purple.android.app.purple.menu.AppMenuListener;
import com.raltalor.purple.android.app.purple.menu.PurpleAppMenuManager;
import com.raltalor.purple.android.app.purple.settings.SettingsActivity;
import com.raltalor.purple.android.app.purple.status.PurpleAppResourcesManager;
import com.raltalor.purple.android.app.tracking.base.TrackingManager;
import com.raltalor.purple.android.commons.LoadListener;
import com.raltalor.purple.android.commons.util.ActivityUtils;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.commons.util.ColorUtils2;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.kiosk.KioskMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class AppMenuFragment extends PurpleAppBaseFragment implements NavigationView.OnNavigationItemSelectedListener, SearchView.OnQueryTextListener, AppMenuListener {

    static final Logger logger2 = LoggerFactory.getLogger(AppMenuFragment.class);

    private static final int[] pressedState = new int[]{android.R.attr.state_pressed};

    private static final int[] activatedState = new int[]{android.R.attr.state_activated};

    private static final int[] selectedState = new int[]{android.R.attr.state_selected};

    private static final int[] wildCardState = StateSet.WILD_CARD;

    @Inject
    AppConfigurationManager configurationManager;

    @Inject
    PurpleAppResourcesManager resourcesManager;

    @Inject
    ActionUrlManager actionUrlManager;

    @Inject
    PurpleAppMenuManager appMenuManager;

    @Inject
    TrackingManager trackingManager2;

    /**
     * Non-null while a menu load is running; restoreCheckedItem sets it back to null when the
     * entry stream completes, and onExpandedChanged reads it to decide whether it may touch the
     * current-issue group.
     */
    @Nullable
    protected Subscription menuSubscription;

    private SearchView searchView;

    private NavigationView navigationView;

    private EditText searchEditText;

    private CompositeSubscription subscriptions;

    private Menu navigationMenu;

    /**
     * Key of the entry last reported as selected; it survives reloads so restoreCheckedItem can
     * check the matching item once the new entries are in place.
     */
    private String checkedEntryId;

    /**
     * entries and menuItems are appended together in addDynamicEntry, so index i in one matches
     * index i in the other and the menu item with id i + 1.
     */
    private final List<AppMenuEntry> entries = new ArrayList<AppMenuEntry>();

    private final List<MenuItem> menuItems = new ArrayList<MenuItem>();

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_app_menu, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subscriptions = new CompositeSubscription();
        final Context context = getContext();
        // The inflated root is cast to NavigationView, so the layout's root must be one; the
        // search field lives in its first header view.
        searchView = ViewUtils.findView(((NavigationView) view).getHeaderView(0), ViewIds.edit_search_field);
        searchView.setOnQueryTextListener(this);
        searchEditText = ViewUtils.findView(searchView, ViewIds.search_src_text);
        // The search view's inner parts are found by id and recoloured: text and hint colours, one
        // tinted magnifier shared by the search button and hint icon, a transparent plate
        // background and a tinted close button.
        searchEditText.setTextColor(ContextCompat.getColor(context, Color2.app_menu_search_field_text_color));
        searchEditText.setHintTextColor(ContextCompat.getColor(context, Color2.app_menu_search_field_hint_text_color));
        final Drawable magnifier = ColorUtils2.tintDrawable(context, ContextCompat.getDrawable(context, DrawableIds.ic_action_search), Color2.app_menu_search_field_text_color);
        final ImageView searchButton = ViewUtils.findView(searchView, ViewIds.search_button);
        final ImageView icon = ViewUtils.findView(searchView, ViewIds.search_mag_icon);
        searchButton.setImageDrawable(magnifier);
        icon.setImageDrawable(magnifier);
        ViewUtils.setBackgroundCompat(ViewUtils.findView(searchView, ViewIds.search_plate), new ColorDrawable(Color.TRANSPARENT));
        final ImageView closeButton = ViewUtils.findView(searchView, ViewIds.search_close_btn);
        final Drawable close = ColorUtils2.tintDrawable(context, closeButton.getDrawable(), Color2.app_menu_search_field_text_color);
        closeButton.setImageDrawable(close);
        navigationView = ViewUtils.findView(view, ViewIds.navigation_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationMenu = navigationView.getMenu();
    }

    @Override
    public void onFirstActivityCreated(final Bundle savedInstanceState) {
        super.onFirstActivityCreated(savedInstanceState);
        // Loads the menu once for the first activity creation; later changes arrive through
        // onEntriesChanged.
        reloadMenu();
        searchView.setVisibility(appMenuManager.isMenuEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewStateRestored(@Nullable final Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Registered for each created view, after the first reload; onDestroyView removes it so the
        // manager stops calling back into a destroyed view.
        appMenuManager.addListener(this);
        if (savedInstanceState != null) {
            // Both keys written by saveState must be present; otherwise nothing is restored.
            if ((savedInstanceState.containsKey("state_search_text")) && (savedInstanceState.containsKey("state_search_focus"))) {
                final String query = savedInstanceState.getString("state_search_text");
                // Passing false sets the text without submitting it, so restoring does not start a
                // search.
                searchView.setQuery(query, false);
                if (savedInstanceState.getBoolean("state_search_focus")) {
                    searchEditText.postDelayed(searchEditText::requestFocus, 100);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels a running menu load and any pending dynamic-item result so no callback touches
        // released views. An unsubscribed CompositeSubscription rejects later additions, which is
        // why onViewCreated makes a new one.
        subscriptions.unsubscribe();
        appMenuManager.removeListener(this);
        searchView.setOnQueryTextListener(null);
        navigationView.setNavigationItemSelectedListener(null);
        super.onDestroyView();
    }

    @Override
    protected void saveState(final Bundle outState) {
        outState.putString("state_search_text", searchView.getQuery().toString());
        outState.putBoolean("state_search_focus", searchView.hasFocus());
    }

    @Override
    protected void onReleaseViews() {
    }

    @Override
    public boolean onQueryTextSubmit(final String pQuery) {
        // For example "  ab " trims to "ab", which has two characters, so the hint toast is shown
        // instead of a search.
        final String trimmedQuery = pQuery.trim();
        // Queries shorter than three characters are rejected
        if ((TextUtils.isEmpty(trimmedQuery)) || (trimmedQuery.length() < 3)) {
            Toast.makeText(getActivity(), PurpleResourceIds.search_message, Toast.LENGTH_SHORT).show();
        } else {
            final Bundle extras = new Bundle();
            extras.putString("EXTRA_SEARCH_QUERY", trimmedQuery);
            final FragmentActivity activity = getActivity();
            final Intent intent = PurpleKioskActivity.createIntent(activity, KioskMode.SEARCH, extras);
            final String appType = getResources().getString(PurpleResourceIds.app_type);
            // A single_issue app starts the search for a result with request code 1. Otherwise
            // CLEAR_TOP with SINGLE_TOP reuses a kiosk activity already in the task and delivers
            // the intent to it.
            if (appType.equals("single_issue")) {
                activity.startActivityForResult(intent, 1);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            }
            // Tells a LoadListener host that loading has begun once the search activity is
            // started.
            notifyHostDismissed();
        }
        // Returns true in both branches, so SearchView never runs its own default submit handling.
        return true;
    }

    @Override
    public boolean onQueryTextChange(final String pNewText) {
        // Returning false leaves text changes to SearchView's default behaviour; only submission
        // is handled here.
        return false;
    }

    @Override
    public void onEntriesChanged() {
        reloadMenu();
    }

    @Override
    public void onEntrySelected(final AppMenuEntry pAppMenuEntry) {
        // indexOf relies on AppMenuEntry equality. An entry not currently shown still has its key
        // remembered, so a later reload can check it.
        final int entryPosition = entries.indexOf(pAppMenuEntry);
        if (entryPosition != -1) {
            final AppMenuEntry checkedEntry = entries.get(entryPosition);
            checkedEntryId = checkedEntry.getKey();
            // Dynamic menu item ids are the entry position plus one
            navigationView.setCheckedItem(entryPosition + 1);
        } else {
            checkedEntryId = pAppMenuEntry.getKey();
        }
    }

    @Override
    public void onExpandedChanged(final boolean pExpanded) {
        // While a load is running the group is left alone; restoreCheckedItem applies the
        // manager's expanded state when that load completes.
        if (menuSubscription == null) {
            navigationView.getMenu().setGroupVisible(ViewIds.group_current_issue, pExpanded);
        }
    }

    @Override
    public void onMenuOpened() {
        // Each time the drawer opens, the current-issue item is shown as checked.
        navigationView.setCheckedItem(ViewIds.menu_app_menu_current_issue);
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem menuItem) {
        // The return value tells NavigationView whether to show the tapped item as selected; only
        // the current-issue item returns true.
        boolean shouldCloseMenu = false;
        if (menuItem.getItemId() == ViewIds.menu_app_menu_current_issue) {
            actionUrlManager.handleActionUrl("purple://kiosk/issue/current/open");
            notifyHostDismissed();
            shouldCloseMenu = true;
        } else if (menuItem.getGroupId() == ViewIds.group_dynamic) {
            // The tapped item's position in menuItems equals its entry's index, because
            // addDynamicEntry appends to both lists together.
            final int menuPosition = menuItems.indexOf(menuItem);
            final AppMenuEntry entry = entries.get(menuPosition);
            // The callable runs when subscribed, on the calling thread; delay holds its Boolean
            // result back 150 ms before AppMenuSelectionSubscriber receives it on the main thread.
            // Tracking the subscription lets onDestroyView cancel a pending delivery.
            final Observable<Boolean> delayedResolver = Observable.fromCallable(() -> resolveActionUrl(entry)).delay(150, TimeUnit.MILLISECONDS);
            subscriptions.add(
                    delayedResolver
                            .toSingle()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new AppMenuSelectionSubscriber(this))
            );
        } else if (menuItem.getItemId() == ViewIds.menu_app_menu_settings) {
            final Intent settings = SettingsActivity.createIntent(getActivity());
            ActivityUtils.startActivityWithFade(getActivity(), settings);
        } else if (menuItem.getItemId() == ViewIds.menu_app_menu_app_info) {
            final Intent appInfo = AppInfoActivity.createIntent(getActivity());
            ActivityUtils.startActivityWithFade(getActivity(), appInfo);
        }
        return shouldCloseMenu;
    }

    /**
     * Returns whatever handleActionUrl reports for the entry's key; it is the callable behind the
     * delayed dynamic-item selection.
     */
    Boolean resolveActionUrl(final AppMenuEntry menuEntry) throws Exception {
        return actionUrlManager.handleActionUrl(menuEntry.getKey());
    }

    /**
     * The stream reads entry sets on an io thread, flattens each set into single entries, and
     * builds an entry/icon pair for each. It zips that pair with a running index from 0, giving
     * Pair(Pair(entry, drawable), index). On the main thread, the first item clears the old
     * dynamic group, each item is added, errors are logged, and completion re-checks the
     * remembered entry. An empty set therefore leaves the previous items in place.
     */
    private void reloadMenu() {
        // Cancelling the previous load first keeps two streams from both clearing and appending to
        // the dynamic group.
        if (menuSubscription != null) {
            menuSubscription.unsubscribe();
            menuSubscription = null;
        }
        // The dynamic group is cleared on the first new entry, then each entry is added with its position
        menuSubscription = appMenuManager
                .observeEntries()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .flatMap(entrySet -> Observable.from(entrySet))
                .map(this::createEntryPair).zipWith(Observable.range(0, Integer.MAX_VALUE), Pair::create)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(com.github.davidmoten.rx.Transformers.doOnFirst(this::clearDynamicEntries))
                .subscribe(this::addDynamicEntry, throwable -> logger2.error("Error: {}", throwable.getMessage(), throwable), this::restoreCheckedItem);
        subscriptions.add(menuSubscription);
        // Settings shows only when tracking is enabled and app info only when the configuration
        // enables it; both are refreshed on every reload.
        navigationMenu.findItem(ViewIds.menu_app_menu_settings).setVisible(trackingManager2.isTrackingEnabled());
        navigationMenu.findItem(ViewIds.menu_app_menu_app_info).setVisible(configurationManager.isAppMenuStaticAppInfoEnabled());
    }

    Pair createEntryPair(final AppMenuEntry entry) {
        // The normal icon path comes from getIcon and the active one from getUrl. When
        // findScaledFile yields no file for a path, that bitmap stays null, which
        // createIconDrawable handles.
        final String iconPath = entry.getIcon();
        final String activeIconPath = entry.getUrl();
        final Context context = getContext();
        final File iconFile = AppUtils.findScaledFile(context, resourcesManager.getFile(iconPath));
        final File activeIconFile = AppUtils.findScaledFile(context, resourcesManager.getFile(activeIconPath));
        final Bitmap iconBitmap = iconFile != null ? BitmapFactory.decodeFile(iconFile.toString()) : null;
        final Bitmap activeIconBitmap = activeIconFile != null ? BitmapFactory.decodeFile(activeIconFile.toString()) : null;
        final Drawable iconDrawable = createIconDrawable(iconBitmap, activeIconBitmap, getResources());
        return Pair.create(entry, iconDrawable);
    }

    /**
     * The pair is ignored; its arrival only marks the first item of a load.
     */
    void clearDynamicEntries(final Pair pair) {
        navigationMenu.removeGroup(ViewIds.group_dynamic);
        entries.clear();
        menuItems.clear();
    }

    void addDynamicEntry(final Pair pair) {
        final AppMenuEntry entry = (AppMenuEntry) ((Pair) pair.first).first;
        final Drawable iconDrawable = (Drawable) ((Pair) pair.first).second;
        final int counter = (Integer) pair.second;
        // For index 2 the item gets id 3 and order 22, so dynamic items keep arrival order;
        // onEntrySelected and restoreCheckedItem rely on id being index plus one.
        final MenuItem menuItem = navigationMenu.add(ViewIds.group_dynamic, counter + 1, counter + 20, entry.getTitle());
        // Making the item checkable lets setCheckedItem mark it later.
        menuItem.setCheckable(true);
        menuItem.setIcon(iconDrawable);
        menuItems.add(menuItem);
        entries.add(entry);
    }

    void restoreCheckedItem() {
        // A linear scan by key: with entries A, B, C and a remembered key of C, i is 2 and item id
        // 3 is checked; a key no longer present checks nothing.
        if (checkedEntryId != null) {
            int itemToCheck = -1;
            final int size = entries.size();
            for (int i = 0; i < size; i++) {
                if (checkedEntryId.equals(entries.get(i).getKey())) {
                    itemToCheck = i;
                    break;
                }
            }
            if (itemToCheck != -1) {
                navigationView.setCheckedItem(itemToCheck + 1);
            }
        }
        // Completion is where the current-issue group follows the manager, since onExpandedChanged
        // skips it while a load is active.
        navigationView.getMenu().setGroupVisible(ViewIds.group_current_issue, appMenuManager.isExpanded());
        // Clearing the field marks the load as finished.
        menuSubscription = null;
    }

    static void handleError(final Throwable throwable) {
        logger2.error("Error: {}", throwable.getMessage(), throwable);
    }

    final void notifyHostDismissed() {
        // Only hosts implementing LoadListener are told; for any other host this does nothing.
        if (getActivity() instanceof LoadListener) {
            final LoadListener listener = (LoadListener) getActivity();
            listener.onLoadStarted();
        }
    }

    // Uses the active icon for pressed, activated and selected states and the normal icon otherwise
    private static Drawable createIconDrawable(final Bitmap iconBitmap, final Bitmap activeIconBitmap, final Resources resources) {
        final Drawable drawable;
        // With neither bitmap the item gets a transparent colour as its icon.
        if ((iconBitmap == null) && (activeIconBitmap == null)) {
            drawable = new ColorDrawable(Color.TRANSPARENT);
        } else {
            final StateListDrawable stateListDrawable = new StateListDrawable();
            drawable = stateListDrawable;
            BitmapDrawable activeIconBitmapDrawable = null;
            if (activeIconBitmap != null) {
                activeIconBitmapDrawable = new BitmapDrawable(resources, activeIconBitmap);
                activeIconBitmapDrawable.setBounds(0, 0, activeIconBitmap.getWidth(), activeIconBitmap.getHeight());
                stateListDrawable.addState(pressedState, activeIconBitmapDrawable);
                stateListDrawable.addState(activatedState, activeIconBitmapDrawable);
                stateListDrawable.addState(selectedState, activeIconBitmapDrawable);
            }
            if (iconBitmap != null) {
                final BitmapDrawable iconBitmapDrawable = new BitmapDrawable(resources, iconBitmap);
                iconBitmapDrawable.setBounds(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight());
                // The wild-card set matches every state, and a StateListDrawable uses the first
                // matching entry, so this must come after the specific states.
                stateListDrawable.addState(wildCardState, iconBitmapDrawable);
            } else {
                // With only the active bitmap available, it also serves for every other state.
                stateListDrawable.addState(wildCardState, activeIconBitmapDrawable);
            }
        }
        return drawable;
    }
}
