package com.raltalor.xar;

/**
 * One file or directory listed in the table of contents of a {@link XarFile}: its path (the names
 * of its parents and its own joined with '/'), its type and where its data lies in the heap.
 */
public class XarEntry {

    /**
     * Values of the entry type in the table of contents.
     */
    static final String TYPE_FILE = "file";

    static final String TYPE_DIRECTORY = "directory";

    private final String name;

    private final String type;

    /**
     * False for entries with no data in the heap, such as directories.
     */
    private final boolean hasData;

    /**
     * Where the archived data starts in the heap, in bytes.
     */
    private final long offset;

    /**
     * Archived bytes in the heap, which can differ from the extracted size when the data is
     * encoded, e.g. 120 archived bytes extracting to 400.
     */
    private final long length;

    private final long size;

    /**
     * How the heap data is encoded; the archived checksum is over those bytes, the extracted
     * checksum over the decoded ones.
     */
    private final String encoding;

    private final String archivedChecksumStyle;

    private final String archivedChecksum;

    private final String extractedChecksumStyle;

    private final String extractedChecksum;

    /**
     * All fields are final; the archive builds each entry once from its table of contents.
     */
    XarEntry(final String name, final String type, final boolean hasData, final long offset, final long length, final long size,
            final String encoding, final String archivedChecksumStyle, final String archivedChecksum, final String extractedChecksumStyle,
            final String extractedChecksum) {
        this.name = name;
        this.type = type;
        this.hasData = hasData;
        this.offset = offset;
        this.length = length;
        this.size = size;
        this.encoding = encoding;
        this.archivedChecksumStyle = archivedChecksumStyle;
        this.archivedChecksum = archivedChecksum;
        this.extractedChecksumStyle = extractedChecksumStyle;
        this.extractedChecksum = extractedChecksum;
    }

    /**
     * @return The size of the entry once extracted, in bytes (0 for directories and empty files).
     */
    public long getSize() {
        return this.size;
    }

    /**
     * @return The path inside the archive, e.g. "sub/page1.xml".
     */
    String getName() {
        return this.name;
    }

    String getType() {
        return this.type;
    }

    boolean isDirectory() {
        // Compares the exact type string; any other type makes both this and isFile false.
        return TYPE_DIRECTORY.equals(this.type);
    }

    boolean isFile() {
        return TYPE_FILE.equals(this.type);
    }

    boolean hasData() {
        return this.hasData;
    }

    long getOffset() {
        return this.offset;
    }

    long getLength() {
        return this.length;
    }

    String getEncoding() {
        return this.encoding;
    }

    String getArchivedChecksumStyle() {
        return this.archivedChecksumStyle;
    }

    String getArchivedChecksum() {
        return this.archivedChecksum;
    }

    String getExtractedChecksumStyle() {
        return this.extractedChecksumStyle;
    }

    String getExtractedChecksum() {
        return this.extractedChecksum;
    }

    @Override
    public String toString() {
        return this.name;
    }

    /**
     * Told about each file entry once {@link XarFile#extractAll(java.io.File, boolean, OnEntryExtractedListener)}
     * has written it.
     */
    public interface OnEntryExtractedListener {

        void onEntryExtracted(XarEntry entry);
    }
}
