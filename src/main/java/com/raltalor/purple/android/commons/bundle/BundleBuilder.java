/*
 * Turns one parsed pages list and one table of contents into a ContentBundle. Each PKPage becomes
 * a Content in page order inside a single Index. Each TOC entry becomes a NavigationNode inside a
 * single Navigation of type "toc". Text fields are stored as one-entry maps under the null key,
 * which is the last fallback that BundleLoader.pickLocalized reads.
 */
package com.raltalor.purple.android.commons.bundle;

import android.support.v4.util.Pair;

import com.raltalor.purple.android.commons.util.AppUtils;

import de.artifacts.purplekit.PKContentCreator;
import de.artifacts.purplekit.PKPage;
import de.artifacts.purplekit.PKPages;
import de.artifacts.purplekit.PKTOC;
import de.artifacts.purplekit.PKTOCEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BundleBuilder {

    public ContentBundle build(final Pair<PKPages, PKTOC> in) {
        final PKPages pages = in.first;
        final PKTOC toc = in.second;

        final ContentBundle result = new ContentBundle();
        // The bundle is marked modified on every build. Only the complete flag below depends on
        // the input.
        result.setModified(true);
        final PKContentCreator creator = toc.getContentCreator();
        // Complete is set when the TOC has no content creator, or when the creator is named
        // "Composer" with a version below 100. For example, version 99 sets it and version 100
        // does not. Otherwise setComplete is never called here.
        if (creator == null
                || ("Composer".equals(creator.getName()) && creator.getVersion() < 100)) {
            result.setComplete(true);
        }

        final Index index = new Index();
        final List<Content> contents = new ArrayList<Content>();
        final List<NavigationNode> nodes = new ArrayList<NavigationNode>();

        for (final PKPage p : pages.getPages()) {
            final Content content = new Content();
            content.setUuid(p.getId());
            content.setAlias(p.getAlias());
            // Target, thumbnail, sharing and icon URLs all pass through the same fromHtmlSafe and
            // toStringOrNull conversion.
            content.setTargetUrl(AppUtils.toStringOrNull(AppUtils.fromHtmlSafe(p.getURL())));
            // Both values are unboxed with intValue, so a page with no index or number throws
            // NullPointerException and the whole build fails.
            content.setPageIndex(p.getPageIndex().intValue());
            content.setPageNumber(p.getPageNumber().intValue());
            content.setPageLabel(p.getPageLabel());
            content.setPreviewContent(p.isShowPurchaseSuggestion());
            // Sections and titles are single-entry maps keyed by null, so a locale lookup finds
            // them only through its null-key fallback. Descriptions reuse the short title.
            content.setSections(AppUtils.singletonMapOrEmpty(null,
                    AppUtils.firstNonNull(new String[]{p.getShortTitle()})));
            content.setTitles(AppUtils.singletonMapOrEmpty(null,
                    AppUtils.firstNonNull(new String[]{p.getTitle()})));
            content.setDescriptions(AppUtils.singletonMapOrEmpty(null, p.getShortTitle()));
            content.setTargetUti(p.getUTI());
            content.setThumbnailUrl(AppUtils.toStringOrNull(AppUtils.fromHtmlSafe(p.getThumbnailURL())));
            content.setContentsFitStrategy(p.getContentsFitStrategy());
            content.setPlaceholder(p.isPlaceholder());
            content.setExcludeFromPaging(p.isExcludeFromPaging());
            // A SharingProperties object is attached only when sharing is enabled. Otherwise
            // setSharing is not called.
            if (p.isSharingEnabled()) {
                final SharingProperties sharing = new SharingProperties();
                sharing.setExternalUrl(AppUtils.toStringOrNull(AppUtils.fromHtmlSafe(p.getSharingURL())));
                sharing.setText(p.getSharingText());
                content.setSharing(sharing);
            }
            contents.add(content);
        }

        // Entries are read by position, so the nodes keep TOC order.
        for (int i = 0, count = toc.getCount(); i < count; i++) {
            final PKTOCEntry entry = toc.getEntry(i);
            final PKPage page = entry.getPage();

            final NavigationNode node = new NavigationNode();
            // An entry with no linked page still produces a node, but that node has no target URL
            // or identifier.
            if (page != null) {
                node.setTargetUrl(AppUtils.pageNavigationUrl(page));
                node.setIdentifier(page.getPageLabel());
            }
            node.setIconUrl(AppUtils.toStringOrNull(AppUtils.fromHtmlSafe(entry.getThumbnailURL())));
            // The section is passed before the short title, so the short title serves as the node
            // name only as its fallback.
            node.setLocalizedNames(AppUtils.singletonMapOrEmpty(null,
                    AppUtils.firstNonNull(new String[]{entry.getSection(), entry.getShortTitle()})));
            node.setTitles(AppUtils.singletonMapOrEmpty(null, entry.getTitle()));
            node.setLocalizedHints(AppUtils.singletonMapOrEmpty(null, entry.getTeaser()));
            node.setEnabled(true);

            nodes.add(node);
        }

        index.setContents(contents);
        result.setIndex(index);

        // The only navigation in the bundle is this "toc" one, which is the type
        // BundleLoader.findNavigation looks for first.
        final Navigation toc1 = new Navigation();
        toc1.setType("toc");
        toc1.setNodes(nodes);

        final List<Navigation> navigation = Collections.singletonList(toc1);

        result.setNavigations(navigation);
        return result;
    }

}
