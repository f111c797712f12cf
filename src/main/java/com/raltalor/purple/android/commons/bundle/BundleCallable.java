/*
 * Loads a ContentBundle from a content provider. It lists the files matching BundleLoader's pages
 * and TOC filters and parses each one with a parser that shares one bean factory. If both lists
 * hold more than one file, the results are merged and then built. If each holds exactly one, the
 * pair is built directly. Any other combination throws FileNotFoundException.
 */
package com.raltalor.purple.android.commons.bundle;

import com.raltalor.purple.android.commons.bundle.bean.PKBeanFactory;
import com.raltalor.purple.android.content.ContentProvider;

import de.artifacts.purplekit.PKPages;
import de.artifacts.purplekit.PKTOC;

import android.support.v4.util.Pair;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class BundleCallable implements Callable<ContentBundle> {

    private final ContentProvider provider;

    private BundleCallable(final ContentProvider provider) {
        this.provider = provider;
    }

    public static Callable<ContentBundle> ofProvider(final ContentProvider provider) {
        return new BundleCallable(provider);
    }

    @Override
    public ContentBundle call() throws Exception {
        // list is given the case-insensitive prefix and ".xml" suffix filters, so names such as
        // "pages_de.xml" are picked up.
        final String[] pagesXmlFiles = provider.list(BundleLoader.pagesXmlPath);
        final String[] tocXmlFiles = provider.list(BundleLoader.tocXmlPath);
        ContentBundle bundle = null;
        // A single bean factory serves both parsers for the whole call.
        final PKBeanFactory beanFactory = new PKBeanFactory(provider);
        final PagesParser pagesParser = new PagesParser(provider, beanFactory);
        final TocParser tocParser = new TocParser(provider, beanFactory);
        final BundleBuilder bundleBuilder = new BundleBuilder();
        // Merging is chosen only when both kinds of file occur more than once. With two pages
        // files and one TOC file, this test fails.
        if (pagesXmlFiles != null
                && pagesXmlFiles.length > 1
                && tocXmlFiles != null
                && tocXmlFiles.length > 1) {
            // Parse all of them and merge
            final BundleMerger bundleMerger = new BundleMerger();

            final List<PKPages> parsedPages = new ArrayList<PKPages>();
            for (final String currentPagesXml : pagesXmlFiles) {
                // A parse failure is not caught here. It leaves call, which ends the merged load.
                final PKPages pages = pagesParser.parsePages(currentPagesXml);
                parsedPages.add(pages);
            }

            final List<PKTOC> parsedToc = new ArrayList<PKTOC>();
            for (final String currentTocXml : tocXmlFiles) {
                final PKTOC toc = tocParser.parseToc(currentTocXml);
                parsedToc.add(toc);
            }

            final Pair<PKPages, PKTOC> mergedBundle = bundleMerger
                    .merge(new Pair<List<PKPages>, List<PKTOC>>(parsedPages,
                            parsedToc));
            bundle = bundleBuilder.build(mergedBundle);
        } else if (tocXmlFiles == null || tocXmlFiles.length != 1 || pagesXmlFiles == null
                || pagesXmlFiles.length != 1) {
            // Reached when either list is null or has zero files, or when the counts differ. For
            // example, two pages files with one TOC file fail the first test, and the pages count
            // of 2 is not 1, so this branch throws.
            BundleLoader.LOG.warn("No pages.xml / toc.xml or bundle.xml found");
            throw new FileNotFoundException("No pages.xml / toc.xml or bundle.xml found");
        } else {
            // Exactly one pages file and one TOC file are built directly, with no merge step.
            final PKPages pages = pagesParser.parsePages(pagesXmlFiles[0]);
            final PKTOC toc = tocParser.parseToc(tocXmlFiles[0]);
            final Pair<PKPages, PKTOC> oldBundle = new Pair<PKPages, PKTOC>(pages, toc);
            bundle = bundleBuilder.build(oldBundle);
        }

        return bundle;
    }

}
