/*
 * About screen that shows a diagnostics report of versions and a sorted list of open-source
 * notices. setContentView in onCreate triggers onContentChanged, which looks up the views,
 * attaches the adapter and subscribes to row clicks. onCreate then fills the versions text and
 * starts a background load. That load merges notices from raw XML resources, a fixed Google Play
 * Services entry, every presenter and the kiosk context, and it delivers the result to the adapter
 * on the main thread. A clicked notice has its full license text read on an I/O thread and shown
 * in a dialog, and onDestroy cancels both subscriptions.
 */
package com.raltalor.purple.android.app.purple.about;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.RawRes;
import android.support.v4.util.Pair;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.widget.TextView;

import com.raltalor.purple.android.app.purple.DiagnosticInfo;
import com.raltalor.purple.android.app.purple.GooglePlayServicesLicense;
import com.raltalor.purple.android.app.purple.LayoutIds;
import com.raltalor.purple.android.app.purple.PurpleBaseActivity;
import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.app.purple.RawIds;
import com.raltalor.purple.android.app.purple.ViewIds;
import com.raltalor.purple.android.commons.util.UriUtils;
import com.raltalor.purple.android.commons.view.ViewUtils;
import com.raltalor.purple.android.kiosk.KioskContext;
import com.raltalor.purple.android.presenter.ContentPresenter;
import com.raltalor.purple.android.presenter.PresenterManager;

import de.psdev.licensesdialog.NoticesXmlParser;
import de.psdev.licensesdialog.model.Notice;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;
import javax.inject.Inject;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AppInfoActivity extends PurpleBaseActivity {

    static final Logger LOG = LoggerFactory.getLogger(AppInfoActivity.class);

    public static Intent createIntent(Context context) {
        return new Intent(context, AppInfoActivity.class);
    }

    /**
     * Filled by the generated inject adapter, which assigns this field directly.
     */
    @Inject
    PresenterManager presenterManager;

    @Inject
    KioskContext kioskContext;
    private TextView madeWithPurpleText;

    private TextView versionsText;

    private RecyclerView noticesList;

    private NoticesAdapter adapter;

    @Nullable
    private Subscription noticesSubscription;
    @Nullable
    private Subscription clickSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the base class flags the lifecycle as skipped, onCreate returns before any view,
        // adapter or subscription is set up, and onDestroy's null checks allow for that.
        updateLifecycleSkip();
        if (skipLifecycle) {
            return;
        }

        // The adapter has to exist before setContentView, because onContentChanged, which it
        // triggers, attaches the adapter to the list and subscribes to its clicks.
        adapter = new NoticesAdapter(this);

        setContentView(LayoutIds.activity_app_info);

        List<ContentPresenter> presenters = presenterManager.getPresenters();

        CharSequence versionsReport = DiagnosticInfo.buildDiagnosticsReport(this, kioskContext, presenters);
        // versionsText was found by onContentChanged during setContentView, so it is not null
        // here.
        versionsText.setText(versionsReport);

        // Cancels any earlier load so that at most one result reaches setNotices.
        if (noticesSubscription != null) {
            noticesSubscription.unsubscribe();
            noticesSubscription = null;
        }
        // The notices are collected on the computation scheduler and handed over on the main
        // thread, because the adapter's change notification must run on the UI thread. If the load
        // fails, the error is only logged and the list stays empty.
        noticesSubscription = Observable.fromCallable(this::onActivityCreated)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::setNotices,
                        throwable -> LOG.warn("Error loading notices: {}", throwable.getMessage(), throwable)
                );
    }

    List onActivityCreated() throws Exception {
        return collectNotices(getResources());
    }

    /**
     * Raw List from the background load, passed unchecked to the adapter, which expects Notice
     * elements.
     */
    void setNotices(List notices) {
        adapter.setNotices(notices);
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        madeWithPurpleText = ViewUtils.findView(this, ViewIds.txt_made_with_purple);
        // The cast requires the layout's text to be a SpannableString, so its links can be turned
        // into click spans in place. Any other text type throws ClassCastException.
        UriUtils.wrapLinksWithClickSpans(this, (SpannableString) madeWithPurpleText.getText());

        versionsText = ViewUtils.findView(this, ViewIds.txt_versions);

        noticesList = ViewUtils.findView(this, ViewIds.recycler_notices);
        // The list's size does not depend on its contents, so adapter changes skip a full
        // re-layout of the RecyclerView itself.
        noticesList.setHasFixedSize(true);
        noticesList.setLayoutManager(new LinearLayoutManager(this));
        noticesList.setScrollbarFadingEnabled(true);
        noticesList.setAdapter(adapter);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            setActionBarTitle(PurpleResourceIds.app_info);
        }

        // Loads the license text of a clicked notice off the main thread, then shows it in a dialog.
        clickSubscription = adapter.observeNoticeClicks()
                .observeOn(Schedulers.io())
                .flatMap(notice -> noticeToPair((Notice) notice))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> showLicenseDialog((Pair<Notice, String>) pair));
    }

    /**
     * Reads the full license text synchronously, on the I/O thread chosen upstream. Wrapping the
     * result in just makes flatMap emit exactly one notice/text pair per click.
     */
    Observable noticeToPair(Notice notice) {
        return Observable.just(Pair.create(notice, notice.getLicense().readFullTextFromResources(this)));
    }

    void showLicenseDialog(Pair<Notice, String> pair) {
        Notice notice = pair.first;
        String text = pair.second;
        // The dialog title is the notice name, the message is the license text, and the OK button
        // only dismisses it.
        new AlertDialog.Builder(this).setTitle(notice.getName()).setMessage(text).setPositiveButton(PurpleResourceIds.ok, (dialog, id) -> dialog.dismiss()).show();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a late notice load or license text from reaching a destroyed
        // activity.
        if (clickSubscription != null) {
            clickSubscription.unsubscribe();
            clickSubscription = null;
        }
        if (noticesSubscription != null) {
            noticesSubscription.unsubscribe();
            noticesSubscription = null;
        }
        super.onDestroy();
    }

    @Nullable
    private List<Notice> collectNotices(Resources resources) {
        // Keyed by notice name, so a later source replaces an earlier notice with the same name.
        // The order below sets precedence: base, purple app, commons, content manager, Play
        // Services, presenters, then kiosk. For example, if both licenses_app_base and a presenter
        // list "OkHttp", the presenter's notice is kept.
        Map<String, Notice> noticesMap = new HashMap<>();

        for (Notice notice : readNoticesFromRaw(resources, RawIds.licenses_app_base)) {
            noticesMap.put(notice.getName(), notice);
        }

        for (Notice notice : readNoticesFromRaw(resources, RawIds.licenses_app_purple)) {
            noticesMap.put(notice.getName(), notice);
        }

        for (Notice notice : readNoticesFromRaw(resources, RawIds.licenses_purple_commons)) {
            noticesMap.put(notice.getName(), notice);
        }

        for (Notice notice : readNoticesFromRaw(resources, RawIds.licenses_content_manager)) {
            noticesMap.put(notice.getName(), notice);
        }

        String psName = "Google Play Services";
        String psUrl = "http://google.com";
        String psCopyright = "";
        // Built in code with a GooglePlayServicesLicense, because this notice does not come from
        // any raw XML file.
        Notice gplayNotice = new Notice(psName, psUrl, psCopyright, new GooglePlayServicesLicense());
        noticesMap.put(gplayNotice.getName(), gplayNotice);

        for (ContentPresenter presenter : presenterManager.getPresenters()) {
            for (Notice notice : presenter.getNotices()) {
                noticesMap.put(notice.getName(), notice);
            }
        }

        for (Notice notice : kioskContext.getLicenseNotices()) {
            noticesMap.put(notice.getName(), notice);
        }

        ArrayList<Notice> notices = new ArrayList<>(noticesMap.values());
        // The names are compared case-insensitively, so "apache" sorts before "Butter", whereas a
        // plain compareTo would put "Butter" first.
        Collections.sort(notices, (first, second) -> first.getName().compareToIgnoreCase(second.getName()));
        return notices;
    }

    /**
     * Any failure, such as a missing resource or malformed XML, is logged and yields an empty
     * list, so one bad file does not drop the notices from the other sources. closeQuietly accepts
     * the null stream left when openRawResource throws.
     */
    private static Collection<Notice> readNoticesFromRaw(Resources resources, @RawRes int res) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(res);
            return NoticesXmlParser.parse(inputStream).getNotices();
        } catch (Exception e) {
            LOG.error("Error loading notices: {}", e, e);
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
        return Collections.emptyList();
    }
}
