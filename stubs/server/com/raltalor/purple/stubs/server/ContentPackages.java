// Stand-in server written for this project: builds the content packages it serves.
package com.raltalor.purple.stubs.server;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes a content package (.pkar, a XAR archive) of each folder under stubs/data/content with
 * Debian's bsdtar, once, into the system's temp folder. A package file that lies in the content
 * folder as it is (content/&lt;name&gt;.pkar) is served as it stands instead.
 */
class ContentPackages {

    private final File folders;

    private final File built;

    ContentPackages(final File folders) {
        this.folders = folders;
        // One folder per data folder, so checkouts side by side don't share packages.
        this.built = new File(new File(System.getProperty("java.io.tmpdir"), "purple-stand-in-packages"),
                Integer.toHexString(folders.getAbsolutePath().hashCode()));
    }

    boolean exists(final String content) {
        return content.matches("[\\w-]+") && (new File(folders, content).isDirectory() || prebuilt(content).isFile());
    }

    int pageCount(final String content) {
        final String[] pages = new File(folders, content).list((dir, name) -> name.matches("page\\d+\\.xml"));
        return pages == null ? 0 : pages.length;
    }

    synchronized File archive(final String content) throws IOException {
        if (prebuilt(content).isFile()) {
            return prebuilt(content);
        }
        final File folder = new File(folders, content);
        final File archive = new File(built, content + ".pkar");
        if (archive.isFile() && archive.lastModified() >= newest(folder)) {
            return archive;
        }
        Files.createDirectories(built.toPath());
        final List<String> command = new ArrayList<>();
        command.add("bsdtar");
        command.add("--format");
        command.add("xar");
        command.add("-cf");
        command.add(archive.getAbsolutePath());
        final String[] names = folder.list();
        java.util.Arrays.sort(names);
        java.util.Collections.addAll(command, names);
        final Process process = new ProcessBuilder(command).directory(folder).inheritIO().start();
        try {
            if (process.waitFor() != 0) {
                throw new IOException("bsdtar failed for " + folder);
            }
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        return archive;
    }

    private File prebuilt(final String content) {
        return new File(folders, content + ".pkar");
    }

    private static long newest(final File file) {
        long newest = file.lastModified();
        final File[] children = file.listFiles();
        if (children != null) {
            for (final File child : children) {
                newest = Math.max(newest, newest(child));
            }
        }
        return newest;
    }
}
