/*
 * Unpacks the .pkar archives listed in a content package into the target directory, then merges
 * text-*.css files into text.css. For each pkar it opens the archive and renames the archive file
 * if it holds an entry with its own name. It then checks that the summed entry sizes fit the
 * usable space, extracts everything, gives the extracted index files content-specific names and
 * deletes the archive. Any failure while handling a pkar is logged and rethrown as
 * ContentProcessingException, which skips the remaining contents and the CSS merge. Index-file
 * detection is shared with IndexFileFilter, and entry logging with XarEntryLogListener.
 */
package com.raltalor.purple.android.kiosk.purple;

import com.google.common.io.FileWriteMode;
import com.raltalor.purple.android.content.ContentFileProcessor;
import com.raltalor.purple.android.content.ContentPackage;
import com.raltalor.purple.android.content.ContentProcessingException;
import com.raltalor.purple.android.content.InsufficientSpaceException;
import com.raltalor.purple.android.content.PackageContent;
import com.raltalor.xar.XarEntry;
import com.raltalor.xar.XarEntry.OnEntryExtractedListener;
import com.raltalor.xar.XarFile;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class XarPackageExtractor implements ContentFileProcessor {

    /**
     * Shared with XarEntryLogListener, which logs each extracted entry through it.
     */
    static final Logger logger = LoggerFactory.getLogger(XarPackageExtractor.class);

    @Override
    public void processFile(final ContentPackage cpackage, final File directory) throws ContentProcessingException {
        // When the directory does not exist, the method returns without error and without merging
        // CSS.
        if (directory.exists()) {
            final OnEntryExtractedListener listener = XarEntryLogListener.getInstance();
            String pkarName = null;
            File pkarFile = null;
            final PackageContent[] packageContents = cpackage.getContents();
            for (final PackageContent packageContent : packageContents) {
                final String content = packageContent.getFileName();
                // The extension check ignores case, so issue.PKAR qualifies and other contents are
                // skipped. pkarName and pkarFile track the current archive so the catch block can
                // name it.
                if ("pkar".equalsIgnoreCase(org.apache.commons.io.FilenameUtils.getExtension(content))) {
                    pkarName = content;
                    pkarFile = new File(directory, pkarName);
                    try {
                        final XarFile preCheckArchive = new XarFile(pkarFile);
                        // Looks for an entry named exactly like the archive, since extracting it
                        // would write to the archive's own path. In that case the archive is moved
                        // aside first; for example, issue.pkar in a content with identifier 42
                        // becomes issue-42.pkar.
                        final XarEntry entry = preCheckArchive.getEntry(pkarName);
                        if (entry != null) {
                            logger.warn("Pkar has entry with same name as itself, renaming pkar to prevent issues");
                            final String uniquePkarName = String.format("%s-%s.%s", org.apache.commons.io.FilenameUtils.getBaseName(pkarName), packageContent.getIdentifier(), org.apache.commons.io.FilenameUtils.getExtension(pkarName));
                            final File renamedPkarFile = new File(directory, uniquePkarName);
                            // renameTo signals failure only by returning false, so this converts
                            // that into an IOException for the catch below to wrap.
                            if (!pkarFile.renameTo(renamedPkarFile)) {
                                throw new IOException("Could not rename pkarfile");
                            }
                            pkarFile = renamedPkarFile;
                        }
                        // Reopens the archive from its possibly renamed path.
                        final XarFile archive = new XarFile(pkarFile);
                        long extractionSize = 0;
                        final List<XarEntry> entries = archive.getEntries();
                        // Sums the declared entry sizes. For example, entries of 10 MB and 5 MB
                        // need 15 MB, so with 12 MB usable InsufficientSpaceException is thrown
                        // before this archive is extracted.
                        for (final XarEntry xarEntry : entries) {
                            extractionSize += xarEntry.getSize();
                        }
                        final long usableSpace = directory.getUsableSpace();
                        if (extractionSize > usableSpace) {
                            throw new InsufficientSpaceException(extractionSize, usableSpace);
                        }
                        archive.extractAll(directory, true, listener);
                        // Every index file now in the directory gets the content identifier
                        // inserted into its name; for example, toc.xml with identifier 42 becomes
                        // toc-42.xml. As a result, a later archive's toc.xml no longer shares a
                        // name with it. A failed rename is only logged.
                        final File[] indexFiles = directory.listFiles(IndexFileFilter.getInstance());
                        for (final File indexFile : indexFiles) {
                            // toString yields the full path, and getBaseName and getExtension
                            // strip it back to the bare name parts.
                            final String indexFileName = indexFile.toString();
                            final String indexFileBaseName = org.apache.commons.io.FilenameUtils.getBaseName(indexFileName);
                            final String indexFileType = org.apache.commons.io.FilenameUtils.getExtension(indexFileName);
                            final String uniqueIndexFileName = String.format("%s-%s.%s", indexFileBaseName, packageContent.getIdentifier(), indexFileType);
                            final File uniqueIndexFile = new File(directory, uniqueIndexFileName);
                            if (!indexFile.renameTo(uniqueIndexFile)) {
                                logger.warn("Could not rename file {} to {}", indexFile, uniqueIndexFile);
                            }
                        }
                        // The archive is deleted only after a successful extraction, and the
                        // result of delete is ignored.
                        pkarFile.delete();
                    } catch (final Exception e) {
                        // Catches every exception, including InsufficientSpaceException and the
                        // rename IOException, and rethrows it wrapped with the archive path.
                        logger.warn("Error during extraction of xar file {}: {}", pkarFile, e.getMessage(), e);
                        throw new ContentProcessingException(String.format("Error during extraction of xar file %s: %s", pkarFile, e.getMessage()), e);
                    }
                }
            }

            // finally append all text-*.css files to text.css
            final File[] textCssFiles = directory.listFiles((FileFilter) new org.apache.commons.io.filefilter.RegexFileFilter("text-.*.css", org.apache.commons.io.IOCase.INSENSITIVE));
            // Each text.css renamed above matches this pattern. For example, text-42.css and
            // text-43.css are both appended to text.css, which is created if absent. listFiles
            // guarantees no order, so the append order is unspecified, and a null result from an
            // I/O error skips the merge.
            if (textCssFiles != null) {
                final File organizedTextCss = new File(directory, "text.css");
                for (final File textCssFile : textCssFiles) {
                    try {
                        // Appends as UTF-8 and leaves the text-*.css files in place. A failed
                        // append is logged and the loop continues with the next file, so text.css
                        // may be incomplete.
                        com.google.common.io.Files.asCharSource(textCssFile, com.google.common.base.Charsets.UTF_8).copyTo(com.google.common.io.Files.asCharSink(organizedTextCss, com.google.common.base.Charsets.UTF_8, FileWriteMode.APPEND));
                    } catch (final IOException e) {
                        logger.error("Error while appending text.css");
                    }
                }
            }
        }
    }

    /**
     * Exact, case-insensitive name match: PAGES.XML counts as an index file, but pages-42.xml does
     * not.
     */
    static boolean isIndexFile(final String name) {
        return "pages.xml".equalsIgnoreCase(name) || "toc.xml".equalsIgnoreCase(name) || "text.css".equalsIgnoreCase(name)
                || "bundle.xml".equalsIgnoreCase(name);
    }
}
