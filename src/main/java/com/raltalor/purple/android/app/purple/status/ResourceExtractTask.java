/*
 * Base background task for replacing the app's resources directory. A subclass supplies the source
 * stream, which is copied to filesDir/resources.zip. The archive is then checked, unpacked into
 * resources_temp and renamed to resources. call runs the whole sequence and success goes straight
 * to the listener. Subclasses may override onError to choose a fallback instead of reporting the
 * error. Any IOException along the way surfaces as an Exception with the message "Resources update
 * failed".
 */
package com.raltalor.purple.android.app.purple.status;

import android.content.Context;

import com.raltalor.purple.android.commons.SafeAsyncTask;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.annotation.Nullable;

/**
 * {@link SafeAsyncTask} that copies app resources from a source into a zip file and extracts them to their final directory.
 */
abstract class ResourceExtractTask extends SafeAsyncTask<Void> {

    protected final ResourcesUpdateListener listener;

    protected final Context context;

    @Nullable
    @Override
    public Void call() throws Exception {
        return extractResources();
    }

    ResourceExtractTask(Context context, ResourcesUpdateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Nullable
    public final Void extractResources() throws Exception {
        try {
            File filesDir = context.getFilesDir();
            File zipFile = new File(filesDir, "resources.zip");
            File resourcesTmpDir = new File(filesDir, "resources_temp");
            BufferedOutputStream outputStream = null;
            InputStream inputStream = null;
            try {
                // open streams
                inputStream = openSource();
                outputStream = new BufferedOutputStream(new FileOutputStream(zipFile));
                org.apache.commons.io.IOUtils.copy(inputStream, outputStream);
            } catch (IOException e) {
                throw new IOException(e);
            } finally {
                // outputStream is still null if openSource or the FileOutputStream failed. In that
                // case only the input is closed; otherwise the zip is flushed and closed before it
                // is read below.
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
                org.apache.commons.io.IOUtils.closeQuietly(inputStream);
            }

            // Leftovers from an interrupted earlier run are removed first, because mkdirs returns
            // false for a directory that already exists and would fail the update.
            if (resourcesTmpDir.exists()) {
                org.apache.commons.io.FileUtils.deleteDirectory(resourcesTmpDir);
            }

            // create the temporary resources dir
            if (!resourcesTmpDir.mkdirs()) {
                throw new IOException("Could not create temp resourcesDir");
            }
            // Every entry is checked before extraction begins, so an archive with an escaping
            // entry leaves nothing extracted.
            verifyEntriesInside(zipFile, resourcesTmpDir);
            net.lingala.zip4j.core.ZipFile zipFileObj = new net.lingala.zip4j.core.ZipFile(zipFile);
            zipFileObj.extractAll(resourcesTmpDir.getAbsolutePath());
            // The old directory is deleted before the rename because File.renameTo is not
            // guaranteed to replace an existing directory. Between these steps there is no
            // resources directory, so getFile finds nothing.
            File finalResourcesDir = new File(filesDir, "resources");
            if (finalResourcesDir.exists()) {
                org.apache.commons.io.FileUtils.deleteDirectory(finalResourcesDir);
            }
            if (!resourcesTmpDir.renameTo(finalResourcesDir)) {
                throw new IOException("Could not move new reosurces to final destination");
            }
            return null;
        } catch (IOException exception) {
            throw new Exception("Resources update failed", exception);
        }
    }

    /**
     * Final, so every subclass reports success to the listener unchanged.
     */
    @Override
    protected final void onSuccess(Void aVoid) throws Exception {
        listener.onSuccess();
    }

    @Override
    protected void onError(Exception e) throws RuntimeException {
        listener.onError(e);
    }

    protected abstract InputStream openSource() throws IOException;

    /**
     * Resolves each entry name against the target and compares canonical paths, so ".." segments
     * and symlinks are collapsed first. With target /data/files/resources_temp, img/a.png resolves
     * inside and passes, while ../x resolves to /data/files/x and throws. The trailing separator
     * in the prefix stops a sibling such as resources_temp2 from matching.
     */
    private static void verifyEntriesInside(File zipFile, File targetDir) throws IOException {
        String targetPath = targetDir.getCanonicalPath();
        String targetPrefix = targetPath + File.separator;
        ZipFile archive = new ZipFile(zipFile);
        try {
            Enumeration<? extends ZipEntry> entries = archive.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryPath = new File(targetDir, entry.getName()).getCanonicalPath();
                if (!entryPath.equals(targetPath) && !entryPath.startsWith(targetPrefix)) {
                    throw new IOException("Zip entry outside of target directory: " + entry.getName());
                }
            }
        } finally {
            archive.close();
        }
    }

}
