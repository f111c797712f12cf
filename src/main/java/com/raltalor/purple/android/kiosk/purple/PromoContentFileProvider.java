/*
 * Serves files for one promo content item from the location the content manager gives for that
 * item.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.raltalor.purple.android.kiosk.IssueContentManager;
import com.raltalor.purple.android.kiosk.purple.model.database.PromoContent;
import com.raltalor.purple.storytellingengine.android.provider.FileContentProvider;

import java.io.File;

public class PromoContentFileProvider extends FileContentProvider {
    private final IssueContentManager contentManager;
    private final PromoContent promoContent;

    public PromoContentFileProvider(IssueContentManager contentManager, PromoContent promoContent) {
        // The superclass gets null. The location comes from getRoot instead, which asks the
        // content manager each time it is called, so the provider stores no path of its own.
        super(null);
        this.contentManager = contentManager;
        this.promoContent = promoContent;
    }

    @Override
    protected File getRoot() {
        return contentManager.getIssueFile(promoContent);
    }
}
