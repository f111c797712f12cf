/*
 * Merges several parsed pages lists and TOCs into one pair. The largest of each, by count, becomes
 * the master. Every placeholder in a master whose alias also occurs in another list is overwritten
 * field by field from that entry. The masters are changed in place and returned. Entries whose
 * alias the master lacks are dropped.
 */
package com.raltalor.purple.android.commons.bundle;

import android.support.v4.util.Pair;

import de.artifacts.purplekit.PKPage;
import de.artifacts.purplekit.PKPages;
import de.artifacts.purplekit.PKTOC;
import de.artifacts.purplekit.PKTOCEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BundleMerger {

	public Pair<PKPages, PKTOC> merge(Pair<List<PKPages>, List<PKTOC>> in)
			throws Exception {
		// Works on a copy, so removing the master does not change the caller's list.
		List<PKPages> allPages = new ArrayList<PKPages>(in.first);
		// Collections.max throws NoSuchElementException on an empty list. BundleCallable passes at
		// least two.
		PKPages masterPages = Collections.max(allPages,
				new PagesCountComparator());
		allPages.remove(masterPages);

		// Fill placeholder pages of the master pages from all other pages
		for (PKPages currentPages : allPages) {
			for (PKPage pageEntry : currentPages.getPages()) {
				PKPage existingPage = masterPages.findPageByAlias(pageEntry
						.getAlias());
				// Only master pages that match by alias and are still placeholders are filled.
				// Non-placeholder pages keep their own data.
				if (existingPage != null) {
					if (existingPage.isPlaceholder()) {
						existingPage.setContentsFitStrategy(pageEntry
								.getContentsFitStrategy());
						existingPage.setTitle(pageEntry.getTitle());
						existingPage.setShortTitle(pageEntry.getShortTitle());
						existingPage.setId(pageEntry.getId());
						existingPage.setExcludeFromPaging(pageEntry
								.isExcludeFromPaging());
						// Copies the donor's placeholder flag. Once a real page fills a slot, the
						// slot stops being a placeholder and later lists with the same alias leave
						// it alone.
						existingPage.setPlaceholder(pageEntry.isPlaceholder());
						existingPage
								.setThumbnailURL(pageEntry.getThumbnailURL());
						existingPage
								.setShowPurchaseSuggestion(pageEntry
										.isShowPurchaseSuggestion());
						existingPage.setURL(pageEntry.getURL());
						existingPage
								.setSharingEnabled(pageEntry.isSharingEnabled());
						existingPage.setSharingText(pageEntry.getSharingText());
						existingPage.setSharingURL(pageEntry.getSharingURL());
						// The master's page index is copied onto the donor page, not the other way
						// round.
						pageEntry.setPageIndex(existingPage.getPageIndex());
					}
				}

			}
		}

		List<PKTOC> allToc = new ArrayList<PKTOC>(in.second);
		// The TOC with the most entries becomes the master, chosen the same way as for pages.
		PKTOC masterToc = Collections.max(allToc, new TocCountComparator());
		allToc.remove(masterToc);

		// Now merge all other toc into master toc
		for (PKTOC currentToc : allToc) {
			for (PKTOCEntry tocEntry : currentToc.getEntries()) {
				PKTOCEntry existingTocEntry = masterToc
						.findEntryByAlias(tocEntry.getAlias());
				// A placeholder entry receives the donor's id, section, titles, teaser, thumbnail
				// and placeholder flag. The entry's linked page is not copied.
				if (existingTocEntry != null
						&& existingTocEntry.isPlaceholder()) {
					// Fill placeholder entry in master toc from the one
					// in currentToc
					existingTocEntry.setId(tocEntry.getId());
					existingTocEntry.setSection(tocEntry.getSection());
					existingTocEntry.setShortTitle(tocEntry.getShortTitle());
					existingTocEntry.setTitle(tocEntry.getTitle());
					existingTocEntry.setTeaser(tocEntry.getTeaser());
					existingTocEntry.setThumbnailURL(tocEntry.getThumbnailURL());
					existingTocEntry.setPlaceholder(tocEntry.isPlaceholder());
				}
			}

		}

		return new Pair<PKPages, PKTOC>(masterPages, masterToc);
	}

}
