/*
 * Builds the description text for the issue shown in a KioskIssueInfoView as an Rx source. When
 * subscribed, it fills a Mustache template with publication and issue values and emits the
 * rendered HTML as one CharSequence, then completes. The compiled template is cached in the view's
 * imageRequest field, so only a load that finds that field null reads and compiles the template
 * resource. Any exception during rendering goes to the subscriber's onError and is not thrown.
 */
package com.raltalor.purple.android.kiosk.purple;

import android.text.Html;

import com.raltalor.purple.android.app.purple.PurpleResourceIds;
import com.raltalor.purple.android.commons.util.AppUtils;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Property;
import com.raltalor.purple.android.kiosk.purple.model.database.Publication;

import java.text.DateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Renders the issue description template and emits the result as HTML text.
 */
class IssueDescriptionLoader implements rx.Observable.OnSubscribe {
    final KioskIssueInfoView issueInfoView;

    IssueDescriptionLoader(KioskIssueInfoView issueInfoView) {
        this.issueInfoView = issueInfoView;
    }

    @Override
    public void call(Object o) {
        //noinspection unchecked
        loadDescription((rx.Subscriber<? super CharSequence>) o);
    }

    public void loadDescription(rx.Subscriber<? super CharSequence> subscriber) {
        try {
            // Newlines in the template resource are turned into <br> before compiling, because
            // HTML parsing would otherwise collapse them.
            if (issueInfoView.imageRequest == null) {
                final String descriptionTemplate = AppUtils.replaceNewlinesWithBr(issueInfoView.getString(PurpleResourceIds.kiosk_issue_description_template));
                // Null and missing keys render as empty text. Each inserted value goes through
                // KioskStringTranslator, which converts newlines to <br> and does no HTML
                // escaping.
                issueInfoView.imageRequest = com.samskivert.mustache.Mustache.compiler().withEscaper(new KioskStringTranslator()).nullValue("").defaultValue("").compile(descriptionTemplate);
            }

            final Map<String, Object> map = new HashMap<String, Object>();
            final Publication publication = issueInfoView.issue.getPublication();
            map.put("publication_id", publication.getId());
            map.put("publication_name", publication.getDisplayName());
            // Publication properties are added after the fixed publication keys, so a property
            // with the name publication_id or publication_name overwrites that key.
            for (final Property property : publication.getProperties()) {
                map.put(property.getName(), property.getValue());
            }

            map.put("issue_id", issueInfoView.issue.getIssueId());
            map.put("issue_name", issueInfoView.issue.getDisplayName());
            // Issue properties are added after the publication properties, so an issue property
            // with the same name wins. The fixed issue keys below are written last and override
            // both.
            for (final Property property : issueInfoView.issue.getProperties()) {
                map.put(property.getName(), property.getValue());
            }

            map.put("issue_content_length", IssueUtils.formatIssueMetadata((BaseIssue) issueInfoView.issue));
            map.put("issue_number_of_pages", IssueUtils.getPagesText(issueInfoView.getContext(), issueInfoView.issue));
            final String pubDateString = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(issueInfoView.issue.getPublicationDate());
            map.put("issue_pub_date", pubDateString);
            map.put("issue_description", issueInfoView.issue.getDisplayDescription());

            // The template output is parsed as HTML into styled text. onNext is called once, just
            // before onCompleted.
            subscriber.onNext(Html.fromHtml(issueInfoView.imageRequest.execute(map)));
            subscriber.onCompleted();
        } catch (Exception e) {
            // Failures from the publication lookup, the template or the date formatting all reach
            // the subscriber here as onError.
            subscriber.onError(e);
        }
    }
}
