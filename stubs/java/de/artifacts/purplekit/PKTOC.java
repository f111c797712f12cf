// Replacement written for this project (not the original PurpleKit library): only what the app uses.
package de.artifacts.purplekit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The table of contents of one toc.xml: its entries in order, and the tool that made the content.
 */
public class PKTOC {

    private final List<PKTOCEntry> entries;

    private PKContentCreator contentCreator;

    /**
     * @param entries the entries, in order
     */
    public PKTOC(final PKTOCEntry[] entries) {
        this.entries = new ArrayList<PKTOCEntry>(Arrays.asList(entries));
    }

    /**
     * @return the tool that made the content, or null if the toc does not name one
     */
    public PKContentCreator getContentCreator() {
        return contentCreator;
    }

    public void setContentCreator(final PKContentCreator contentCreator) {
        this.contentCreator = contentCreator;
    }

    public int getCount() {
        return entries.size();
    }

    /**
     * @param index position of the entry, from 0 to {@link #getCount()} - 1
     *
     * @return the entry at that position
     */
    public PKTOCEntry getEntry(final int index) {
        return entries.get(index);
    }

    /**
     * @return the entries, in order; the list cannot be changed, its entries can
     */
    public List<PKTOCEntry> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    /**
     * @param alias alias of the entry
     *
     * @return the first entry with that alias, or null if there is none or alias is null
     */
    public PKTOCEntry findEntryByAlias(final String alias) {
        if (alias == null) {
            return null;
        }
        for (final PKTOCEntry entry : entries) {
            if (alias.equals(entry.getAlias())) {
                return entry;
            }
        }
        return null;
    }
}
