/*
 * Holds the ordered list of Content entries of a bundle and looks entries up by uuid, alias, page
 * index or URL. findContentByUrl first resolves the URL, then dispatches on whether it matches the
 * navigate-by-alias or navigate-by-index action pattern, and otherwise compares target URLs. Every
 * lookup returns the first matching entry in list order, or null.
 */
package com.raltalor.purple.android.commons.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import com.raltalor.purple.android.app.ActionUrlHandler;
import com.raltalor.purple.android.commons.UriRedirector;
import com.raltalor.purple.android.commons.util.UriUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;

import javax.annotation.Nullable;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Index implements Parcelable {

    public static final Parcelable.Creator<Index> CREATOR = new IndexCreator();

    @ElementList(entry = "content", inline = true, required = false)
    private List<Content> contents = new ArrayList<Content>();

    public Index() {
    }

    /**
     * The contents list already exists from its field initializer, so readTypedList fills it in
     * writeToParcel's order.
     */
    Index(Parcel in) {
        in.readTypedList(contents, Content.CREATOR);
    }

    public List<Content> getContents() {
        return Collections.unmodifiableList(contents);
    }

    public void setContents(List<Content> contents) {
        this.contents = new ArrayList<Content>(contents);
    }

    /**
     * A null uuid throws NullPointerException; equals passes over entries whose uuid is null.
     */
    @Nullable
    public Content findContentByUuid(String uuid) {
        for (Content content : contents) {
            if (uuid.equals(content.getUuid())) {
                return content;
            }
        }
        return null;
    }

    /**
     * @param alias
     *            of the content which should be retrieved from bundle
     * @return returns content which matches <code>alias</code> or <code>null</code> if none of the contents in
     *         contentBundle holds <code>alias</code>
     */
    @Nullable
    public Content findContentByAlias(String alias) {
        for (Content content : contents) {
            if (alias.equals(content.getAlias())) {
                return content;
            }
        }
        return null;
    }

    @Nullable
    public Content findContentByUrl(@Nullable String url) {
        if (url == null) {
            return null;
        }
        // Both patterns are tried against the resolved URL, and the alias pattern wins when both
        // match.
        String resolvedUrl = UriRedirector.resolve(UriUtils.fixPkappScheme(url));
        Matcher aliasMatcher = ActionUrlHandler.PATTERN_NAVIGATE_BY_ALIAS.matcher(resolvedUrl);
        Matcher indexMatcher = ActionUrlHandler.PATTERN_NAVIGATE_BY_INDEX.matcher(resolvedUrl);
        if (aliasMatcher.matches()) {
            String alias = aliasMatcher.group(1);
            return findContentByAlias(alias);
        }
        else if (indexMatcher.matches()) {
            String indexString = indexMatcher.group(1);
            // Group 1 is parsed as a decimal int, so non-numeric text would throw
            // NumberFormatException; e.g. a captured "3" looks up pageIndex 3.
            int index = Integer.valueOf(indexString);
            return findContentByPageIndex(index);
        }
        else {
            // plain target URLs are compared as given, not in resolved form
            for (Content content : contents) {
                if (url.equals(content.getTargetUrl())) {
                    return content;
                }
            }
            return null;
        }
    }

    @Nullable
    public Content findContentByPageIndex(int pageIndex) {
        // A negative index returns null without scanning, so -1 matches no entry even if one
        // carries pageIndex -1.
        if (pageIndex >= 0) {
            for (Content content : contents) {
                if (pageIndex == content.getPageIndex()) {
                    return content;
                }
            }
        }
        return null;
    }

    public boolean allExcludedFromPaging() {
        // An empty index has no entry to fail the check, so the result is true.
        for (Content content : getContents()) {
            if (!content.isExcludeFromPaging()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(contents);
    }
}
