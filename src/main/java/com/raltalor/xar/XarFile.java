/*
 * Opens a XAR archive, validates it and extracts its entries. The constructor reads the fixed
 * header fields, inflates and parses the XML table of contents and checks its checksum against the
 * heap. It then flattens the nested file elements into a list of slash-joined paths and rejects
 * entries whose data runs past the file end, closing the file before it returns. extractAll
 * reopens the file and, for each entry, resolves a target inside the root and streams heap bytes
 * through HeapInputStream, optional digests and an inflater. It then checks the byte count and
 * checksums. Every data offset counts from heapStart.
 */
package com.raltalor.xar;

import com.raltalor.xar.XarEntry.OnEntryExtractedListener;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Reads a XAR archive (a .pkar content package): the big-endian header (magic "xar!", header size,
 * version 1, compressed and uncompressed TOC length, checksum algorithm), the zlib-compressed XML
 * table of contents and the heap behind it that holds each file's data, stored
 * ("application/octet-stream" or no encoding) or zlib-deflated ("application/x-gzip", as bsdtar
 * writes it). Opening checks the header, the TOC checksum and that the heap is long enough for
 * every entry, so a truncated or corrupt archive fails with an {@link IOException}.
 */
public class XarFile {

    private static final Logger logger = LoggerFactory.getLogger(XarFile.class);

    /** "xar!" */
    private static final int MAGIC = 0x78617221;

    /**
     * The fixed header fields take 4 + 2 + 2 + 8 + 8 + 4 = 28 bytes (magic, header size, version,
     * two TOC lengths, checksum code); a larger header size means more bytes follow them.
     */
    private static final int MIN_HEADER_SIZE = 28;

    private static final int VERSION = 1;

    /**
     * Header checksum codes; for any code above CHECKSUM_MD5, the algorithm name comes from the
     * header bytes after the fixed fields.
     */
    private static final int CHECKSUM_NONE = 0;

    private static final int CHECKSUM_SHA1 = 1;

    private static final int CHECKSUM_MD5 = 2;

    private static final String ENCODING_STORED = "application/octet-stream";

    /**
     * Entries with this style are decoded with InflaterInputStream, which reads a zlib stream.
     */
    private static final String ENCODING_ZLIB = "application/x-gzip";

    private static final int BUFFER_SIZE = 8192;

    private final File file;

    /**
     * Absolute file position of the heap; each entry offset and the TOC checksum offset are added
     * to it.
     */
    private final long heapStart;

    /**
     * Unmodifiable, so callers of getEntries cannot change the list that getEntry searches.
     */
    private final List<XarEntry> entries;

    /**
     * Opens the archive and reads its table of contents.
     *
     * @param file The archive.
     * @throws IOException If the file cannot be read, is no XAR archive, or is truncated or corrupt.
     */
    public XarFile(final File file) throws IOException {
        this.file = file;
        // Open only while the constructor runs; the finally block closes it even when a check
        // throws.
        final RandomAccessFile input = new RandomAccessFile(file, "r");
        try {
            final long fileLength = input.length();
            // Checking the length first means a short file fails with this message instead of an
            // EOFException from readInt.
            if (fileLength < MIN_HEADER_SIZE) {
                throw new IOException("Not a xar archive, too short: " + file);
            }
            if (input.readInt() != MAGIC) {
                throw new IOException("Not a xar archive, bad magic: " + file);
            }
            final int headerSize = input.readUnsignedShort();
            final int version = input.readUnsignedShort();
            final long tocCompressedLength = input.readLong();
            final long tocUncompressedLength = input.readLong();
            final int checksumAlgorithm = input.readInt();
            if (headerSize < MIN_HEADER_SIZE || version != VERSION) {
                throw new IOException(String.format(Locale.US, "Unsupported xar header (size %d, version %d): %s", headerSize, version, file));
            }
            // The compressed TOC must fit between the header end and the file end, and the
            // uncompressed length must fit an int because it sizes a byte array. Example: a
            // 1000-byte file with a 28-byte header accepts compressed lengths up to 972 and
            // rejects 973.
            if (tocCompressedLength <= 0 || tocCompressedLength > fileLength - headerSize || tocUncompressedLength <= 0
                    || tocUncompressedLength > Integer.MAX_VALUE) {
                throw new IOException(String.format(Locale.US, "Corrupt or truncated xar archive, table of contents length %d/%d: %s",
                        tocCompressedLength, tocUncompressedLength, file));
            }
            // For any other algorithm the header names it after its fixed fields.
            String checksumName = null;
            // The file pointer is at byte 28 here, so the name is the header's remaining bytes,
            // cut at the first zero byte. Example: a 36-byte header gives an 8-byte buffer.
            if (checksumAlgorithm > CHECKSUM_MD5 && headerSize > MIN_HEADER_SIZE) {
                final byte[] name = new byte[headerSize - MIN_HEADER_SIZE];
                input.readFully(name);
                int end = 0;
                while (end < name.length && name[end] != 0) {
                    end++;
                }
                checksumName = new String(name, 0, end, "US-ASCII");
            }
            // Example: a 28-byte header and a 500-byte compressed TOC put the heap at byte 528.
            this.heapStart = headerSize + tocCompressedLength;

            // The seek is needed because the name bytes are not read when the header is longer
            // than 28 bytes but the algorithm code is 0 to 2.
            input.seek(headerSize);
            final byte[] compressedToc = new byte[(int) tocCompressedLength];
            input.readFully(compressedToc);
            final Element toc = parseToc(inflateToc(compressedToc, (int) tocUncompressedLength));
            // Runs after parsing because the TOC itself says where in the heap the checksum lies;
            // the hash covers the compressed TOC bytes.
            verifyTocChecksum(input, this.heapStart, toc, compressedToc, checksumAlgorithm, checksumName);

            final List<XarEntry> list = new ArrayList<XarEntry>();
            // A null parent path leaves top-level names without a prefix.
            readEntries(toc, null, list);
            for (final XarEntry entry : list) {
                // Data end is measured from the heap start. Example: heapStart 528 in a 2000-byte
                // file leaves 1472 heap bytes, so offset 1400 with length 100 (end 1500) is
                // rejected.
                if (entry.hasData() && entry.getOffset() + entry.getLength() > fileLength - this.heapStart) {
                    throw new IOException(String.format(Locale.US, "Truncated xar archive, data of %s ends at %d, heap has %d bytes: %s", entry,
                            entry.getOffset() + entry.getLength(), fileLength - this.heapStart, file));
                }
            }
            // Assigned last, so a failing check leaves no partly built object.
            this.entries = Collections.unmodifiableList(list);
        } finally {
            input.close();
        }
    }

    /**
     * @return All entries, files and directories, in the order of the table of contents (parents
     *         before their children).
     */
    public List<XarEntry> getEntries() {
        return this.entries;
    }

    /**
     * @param name The path inside the archive, e.g. "page1.xml" or "sub/image.png".
     * @return The entry with that path, or null if there is none.
     */
    public XarEntry getEntry(final String name) {
        // Linear scan; if two entries share a path, the first in TOC order is returned.
        for (final XarEntry entry : this.entries) {
            if (entry.getName().equals(name)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Extracts all files and directories below the given directory, replacing files that exist.
     * Entries of other types (links, devices) are skipped.
     *
     * @param directory The target directory, created if missing.
     * @param verify    Whether to check each file's archived and extracted checksums from the table of
     *                  contents.
     * @param listener  Told about each extracted file; may be null.
     * @throws IOException If an entry's path would leave the directory (absolute or with ".."), its
     *                     data is corrupt or truncated, or a file cannot be written.
     */
    public void extractAll(final File directory, final boolean verify, final OnEntryExtractedListener listener) throws IOException {
        // A canonical root lets resolve compare canonical paths on both sides of its prefix test.
        final File root = directory.getCanonicalFile();
        if (!root.isDirectory() && !root.mkdirs()) {
            throw new IOException("Could not create directory " + root);
        }
        // One RandomAccessFile serves all entries; HeapInputStream seeks before every read, so no
        // entry depends on where the previous one left the pointer.
        final RandomAccessFile input = new RandomAccessFile(this.file, "r");
        try {
            for (final XarEntry entry : this.entries) {
                // Resolved before the type check, so an unsafe path aborts extraction even for an
                // entry type that would be skipped.
                final File target = resolve(root, entry);
                if (entry.isDirectory()) {
                    if (!target.isDirectory() && !target.mkdirs()) {
                        throw new IOException("Could not create directory " + target);
                    }
                } else if (entry.isFile()) {
                    // Never null, since resolve only returns paths strictly below root; creating
                    // the parent covers a file whose directory entry came earlier or is absent.
                    final File parent = target.getParentFile();
                    if (!parent.isDirectory() && !parent.mkdirs()) {
                        throw new IOException("Could not create directory " + parent);
                    }
                    // A failure throws out of the loop; files extracted before it stay on disk.
                    extract(input, entry, target, verify);
                    if (listener != null) {
                        listener.onEntryExtracted(entry);
                    }
                } else {
                    logger.warn("Skipping xar entry {} of type {}", entry, entry.getType());
                }
            }
        } finally {
            input.close();
        }
    }

    @Override
    public String toString() {
        return this.file.toString();
    }

    /**
     * The file an entry is extracted to, refusing paths that are absolute or climb out of the root.
     */
    private static File resolve(final File root, final XarEntry entry) throws IOException {
        final String name = entry.getName();
        if (name.startsWith("/") || name.startsWith("\\") || new File(name).isAbsolute()) {
            throw new IOException("Xar entry has an absolute path: " + name);
        }
        // Splitting on both '/' and '\' catches ".." components written with either separator.
        for (final String part : name.split("[/\\\\]")) {
            if ("..".equals(part)) {
                throw new IOException("Xar entry path leaves the target directory: " + name);
            }
        }
        // The canonical form also follows symbolic links, so a link inside root that points
        // outside is rejected. The appended separator keeps a sibling such as "rootX" from
        // matching "root", and it rejects a name like "." that resolves to root itself.
        final File target = new File(root, name).getCanonicalFile();
        if (!target.getPath().startsWith(root.getPath() + File.separator)) {
            throw new IOException("Xar entry path leaves the target directory: " + name);
        }
        return target;
    }

    private void extract(final RandomAccessFile input, final XarEntry entry, final File target, final boolean verify) throws IOException {
        // Digests exist only when verify is set and the entry has data; an unknown or "none" style
        // yields null, and that check is skipped.
        final MessageDigest archivedDigest = verify && entry.hasData() ? digest(entry.getArchivedChecksumStyle()) : null;
        final MessageDigest extractedDigest = verify && entry.hasData() ? digest(entry.getExtractedChecksumStyle()) : null;
        // An entry without data reads as an empty stream, so the size check expects 0 bytes.
        InputStream raw = entry.hasData() ? new HeapInputStream(input, this.heapStart + entry.getOffset(), entry.getLength())
                : new ByteArrayInputStream(new byte[0]);
        // The archived digest wraps the raw heap bytes and the extracted digest wraps the decoded
        // output, so each hashes the bytes its TOC checksum describes.
        if (archivedDigest != null) {
            raw = new DigestInputStream(raw, archivedDigest);
        }
        final String encoding = entry.getEncoding();
        InputStream data;
        if (encoding == null || ENCODING_STORED.equals(encoding)) {
            data = raw;
        } else if (ENCODING_ZLIB.equals(encoding)) {
            data = new InflaterInputStream(raw);
        } else {
            throw new IOException("Unsupported encoding " + encoding + " of xar entry " + entry);
        }
        if (extractedDigest != null) {
            data = new DigestInputStream(data, extractedDigest);
        }

        // done stays false if copying throws, and the finally block then deletes the partial file.
        long written = 0;
        boolean done = false;
        final OutputStream output = new FileOutputStream(target);
        try {
            final byte[] buffer = new byte[BUFFER_SIZE];
            int count;
            while ((count = data.read(buffer)) != -1) {
                output.write(buffer, 0, count);
                written += count;
            }
            // Reads what the decoder left over, so the archived checksum covers all bytes.
            while (raw.read(buffer) != -1) {
                // skip
            }
            done = true;
        } finally {
            // Closing the chain reaches HeapInputStream, which inherits InputStream's empty close,
            // so the shared RandomAccessFile stays open for later entries.
            data.close();
            output.close();
            if (!done) {
                target.delete();
            }
        }
        try {
            // A byte count different from the TOC size, or a checksum mismatch, deletes the
            // written file before rethrowing.
            if (written != entry.getSize()) {
                throw new IOException(String.format(Locale.US, "Corrupt xar entry %s: %d bytes extracted, %d expected", entry, written,
                        entry.getSize()));
            }
            checkDigest(entry, "archived", archivedDigest, entry.getArchivedChecksum());
            checkDigest(entry, "extracted", extractedDigest, entry.getExtractedChecksum());
        } catch (final IOException e) {
            target.delete();
            throw e;
        }
    }

    private static void checkDigest(final XarEntry entry, final String kind, final MessageDigest digest, final String expected)
            throws IOException {
        // Skipped when no digest was made or the TOC gives no expected value; the comparison
        // ignores case and surrounding whitespace.
        if (digest != null && expected != null) {
            final String actual = toHex(digest.digest());
            if (!actual.equalsIgnoreCase(expected.trim())) {
                throw new IOException(String.format("Corrupt xar entry %s: %s checksum %s, expected %s", entry, kind, actual, expected));
            }
        }
    }

    /**
     * @return The digest named by a XAR checksum style ("sha1", "md5", "sha256", ...), or null for
     *         "none", no style or one this platform does not know.
     */
    private static MessageDigest digest(final String style) {
        if (style == null || "none".equalsIgnoreCase(style)) {
            return null;
        }
        final String lower = style.toLowerCase(Locale.US);
        // Examples: "md5" maps to "MD5", "sha1" to "SHA-1" and "SHA256" to "SHA-256"; any other
        // style is passed on in lower case.
        final String algorithm = lower.equals("md5") ? "MD5" : lower.startsWith("sha") ? "SHA-" + lower.substring(3) : lower;
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (final NoSuchAlgorithmException e) {
            logger.warn("Unknown xar checksum style {}, not checked", style);
            return null;
        }
    }

    private static String toHex(final byte[] bytes) {
        final StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (final byte b : bytes) {
            // Two lowercase hex digits per byte, high nibble first; a byte of 0x0A gives "0a".
            builder.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return builder.toString();
    }

    private static byte[] inflateToc(final byte[] compressed, final int uncompressedLength) throws IOException {
        // The output buffer is exactly the declared length, so inflated data is limited to what
        // the header promised.
        final byte[] toc = new byte[uncompressedLength];
        final Inflater inflater = new Inflater();
        try {
            inflater.setInput(compressed);
            int length = 0;
            while (!inflater.finished()) {
                // A full buffer while the inflater has not finished means the data is longer than
                // the header says.
                if (length == toc.length) {
                    throw new IOException("Corrupt xar table of contents, longer than the header says");
                }
                final int count = inflater.inflate(toc, length, toc.length - length);
                // No progress while input is exhausted means the compressed TOC ended early;
                // without this test the loop would spin forever.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IOException("Truncated xar table of contents");
                }
                length += count;
            }
            // The inflater finished before filling the buffer, so the TOC is shorter than
            // declared.
            if (length != toc.length) {
                throw new IOException(String.format(Locale.US, "Corrupt xar table of contents, %d bytes instead of %d", length, toc.length));
            }
            return toc;
        } catch (final DataFormatException e) {
            throw new IOException("Corrupt xar table of contents: " + e.getMessage(), e);
        } finally {
            // Releases the inflater's native memory on every path.
            inflater.end();
        }
    }

    /**
     * @return The toc element of the xar document.
     */
    private static Element parseToc(final byte[] xml) throws IOException {
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(false);
        // Entity expansion is off, and DOCTYPE declarations are refused where the parser supports
        // that feature; otherwise the setting is ignored.
        factory.setExpandEntityReferences(false);
        try {
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (final ParserConfigurationException e) {
            // not supported by this platform's parser
        }
        final Document document;
        try {
            final DocumentBuilder builder = factory.newDocumentBuilder();
            document = builder.parse(new ByteArrayInputStream(xml));
        } catch (final ParserConfigurationException e) {
            throw new IOException("No XML parser for the xar table of contents", e);
        } catch (final SAXException e) {
            throw new IOException("Corrupt xar table of contents: " + e.getMessage(), e);
        }
        final Element root = document.getDocumentElement();
        // The document element must be <xar> with a direct <toc> child.
        final Element toc = root != null && "xar".equals(root.getTagName()) ? child(root, "toc") : null;
        if (toc == null) {
            throw new IOException("Corrupt xar table of contents, no <xar><toc>");
        }
        return toc;
    }

    /**
     * Checks the heap's copy of the compressed TOC's checksum, if the archive has one.
     */
    private static void verifyTocChecksum(final RandomAccessFile input, final long heapStart, final Element toc, final byte[] compressedToc,
            final int algorithm, final String algorithmName) throws IOException {
        // Header code 0 means the archive carries no TOC checksum.
        if (algorithm == CHECKSUM_NONE) {
            return;
        }
        final Element checksum = child(toc, "checksum");
        if (checksum == null) {
            throw new IOException("Corrupt xar table of contents, no checksum");
        }
        String style = checksum.getAttribute("style");
        // A style attribute wins over the header code; getAttribute returns an empty string when
        // the attribute is absent.
        if (style.length() == 0) {
            style = algorithm == CHECKSUM_SHA1 ? "sha1" : algorithm == CHECKSUM_MD5 ? "md5" : algorithmName;
        }
        final MessageDigest digest = digest(style);
        // An unknown algorithm only logs a warning in digest and leaves the TOC unchecked.
        if (digest == null) {
            return;
        }
        final long offset = longValue(checksum, "offset");
        final long size = longValue(checksum, "size");
        // The stored size must equal the digest length, e.g. 20 bytes for SHA-1 or 16 for MD5,
        // which also makes the int cast below safe.
        if (size != digest.getDigestLength() || heapStart + offset + size > input.length()) {
            throw new IOException("Corrupt or truncated xar archive, bad table of contents checksum");
        }
        final byte[] stored = new byte[(int) size];
        input.seek(heapStart + offset);
        input.readFully(stored);
        if (!MessageDigest.isEqual(stored, digest.digest(compressedToc))) {
            throw new IOException("Corrupt xar archive, table of contents checksum mismatch");
        }
    }

    private static void readEntries(final Element parent, final String parentPath, final List<XarEntry> list) throws IOException {
        // Depth-first: each file is added before its nested file elements, so "sub" precedes
        // "sub/image.png".
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (!(node instanceof Element) || !"file".equals(((Element) node).getTagName())) {
                continue;
            }
            final Element element = (Element) node;
            final String name = text(element, "name");
            if (name == null || name.length() == 0) {
                throw new IOException("Corrupt xar table of contents, file without name");
            }
            final String path = parentPath == null ? name : parentPath + "/" + name;
            final String type = text(element, "type");
            final Element data = child(element, "data");
            final XarEntry entry;
            // Without <data>, as for directories, offset, length and size are 0 and no encoding or
            // checksums are recorded.
            if (data == null) {
                entry = new XarEntry(path, type == null ? XarEntry.TYPE_FILE : type, false, 0, 0, 0, null, null, null, null, null);
            } else {
                final Element encoding = child(data, "encoding");
                final Element archived = child(data, "archived-checksum");
                final Element extracted = child(data, "extracted-checksum");
                entry = new XarEntry(path, type == null ? XarEntry.TYPE_FILE : type, true, longValue(data, "offset"), longValue(data, "length"),
                        longValue(data, "size"), encoding == null ? null : encoding.getAttribute("style"),
                        archived == null ? null : archived.getAttribute("style"), archived == null ? null : archived.getTextContent(),
                        extracted == null ? null : extracted.getAttribute("style"), extracted == null ? null : extracted.getTextContent());
            }
            list.add(entry);
            readEntries(element, path, list);
        }
    }

    /**
     * Only direct children are searched, and the first match wins.
     */
    private static Element child(final Element parent, final String tagName) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && tagName.equals(((Element) node).getTagName())) {
                return (Element) node;
            }
        }
        return null;
    }

    private static String text(final Element parent, final String tagName) {
        final Element element = child(parent, tagName);
        return element == null ? null : element.getTextContent();
    }

    private static long longValue(final Element parent, final String tagName) throws IOException {
        final String text = text(parent, tagName);
        try {
            // A missing element is parsed as an empty string, which throws NumberFormatException;
            // negative values are turned into the same error, so both become an IOException.
            final long value = Long.parseLong(text == null ? "" : text.trim());
            if (value < 0) {
                throw new NumberFormatException();
            }
            return value;
        } catch (final NumberFormatException e) {
            throw new IOException("Corrupt xar table of contents, bad <" + tagName + "> " + text);
        }
    }

    /**
     * Reads one entry's bytes from the heap, failing if the archive ends before them.
     */
    private static final class HeapInputStream extends InputStream {

        private final RandomAccessFile input;

        private long position;

        private long remaining;

        HeapInputStream(final RandomAccessFile input, final long position, final long length) {
            this.input = input;
            // Absolute file position, heapStart plus the entry's offset.
            this.position = position;
            this.remaining = length;
        }

        @Override
        public int read() throws IOException {
            final byte[] one = new byte[1];
            // Masking returns 0 to 255, so a 0xFF byte is not mistaken for end of stream.
            return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
        }

        @Override
        public int read(final byte[] buffer, final int offset, final int length) throws IOException {
            // End of this entry's bytes, even though the file may continue.
            if (this.remaining == 0) {
                return -1;
            }
            if (length == 0) {
                return 0;
            }
            // The shared RandomAccessFile's pointer may have moved since the last read, so every
            // read seeks first.
            this.input.seek(this.position);
            // Never reads past the entry; the result is at most length, so the cast cannot
            // overflow.
            final int count = this.input.read(buffer, offset, (int) Math.min(length, this.remaining));
            // RandomAccessFile.read returns -1 at file end, which here means the archive is
            // shorter than the TOC claims.
            if (count < 0) {
                throw new EOFException("Truncated xar archive");
            }
            this.position += count;
            this.remaining -= count;
            return count;
        }
    }
}
