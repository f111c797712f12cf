/*
 * Base for tracking events about one issue. Its constructor names the event, then records the
 * issue's id, display name and product id. When the issue is an Issue, it also records the
 * publication id and name. Last, it adds every issue property under its upper-cased name.
 * Properties are put after the fixed keys, so a property whose upper-cased name equals one of
 * them, such as issue_id, is put under that same key.
 */
package com.raltalor.purple.android.kiosk.purple.b.a.a;

import com.raltalor.purple.android.kiosk.tracking.action.SimpleTrackingEvent;
import com.raltalor.purple.android.kiosk.purple.model.database.BaseIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Issue;
import com.raltalor.purple.android.kiosk.purple.model.database.PreviewIssue;
import com.raltalor.purple.android.kiosk.purple.model.database.Property;

import org.apache.commons.lang3.StringUtils;

import java.util.Collection;
import java.util.Collections;
import java.util.Locale;

public abstract class BaseIssueEvent extends SimpleTrackingEvent {

    protected BaseIssueEvent(String name, BaseIssue issue) {
        super(name);
        putParameter("ISSUE_ID", issue.getId());
        putParameter("ISSUE_NAME", issue.getDisplayName());
        putParameter("PRODUCT_ID", issue.getProductId());
        // Publication parameters are added only for an Issue; any other BaseIssue subtype gets
        // just the id, name and product keys.
        if (issue instanceof Issue) {
            final Issue i = (Issue) issue;
            putParameter("PUBLICATION_ID", getPublicationId(i));
            putParameter("PUBLICATION_NAME", getPublicationName(i));
        }
        for (Property property : getIssueProperties(issue)) {
            // Locale.ENGLISH makes the key independent of the device locale; for example, "title"
            // becomes TITLE even where i would upper-case to a dotted capital.
            putParameter(StringUtils.upperCase(property.getName(), Locale.ENGLISH), property.getValue());
        }
    }

    private Collection<Property> getIssueProperties(BaseIssue issue) {
        // A PreviewIssue reports the properties of the issue it wraps, from getIssue. Any
        // BaseIssue that is neither type adds no property parameters.
        if (issue instanceof PreviewIssue) {
            return ((PreviewIssue) issue).getIssue().getProperties();
        } else if (issue instanceof Issue) {
            return ((Issue) issue).getProperties();
        }
        return Collections.emptyList();
    }

    /**
     * Returns null rather than throwing when the issue or its publication is null; the getter
     * below does the same for the id.
     */
    private static String getPublicationName(Issue issue) {
        return issue != null && issue.getPublication() != null ? issue.getPublication().getDisplayName() : null;
    }

    private static String getPublicationId(Issue issue) {
        return issue != null && issue.getPublication() != null ? issue.getPublication().getId() : null;
    }
}
