// Replacement written for this project (not the original PurpleKit library): only what the app uses.
package de.artifacts.purplekit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The pages of one pages.xml, in order.
 */
public class PKPages {

    private final List<PKPage> pages;

    /**
     * @param pages the pages, in order
     */
    public PKPages(final PKPage[] pages) {
        this.pages = new ArrayList<PKPage>(Arrays.asList(pages));
    }

    /**
     * @return the pages, in order; the list cannot be changed, its pages can
     */
    public List<PKPage> getPages() {
        return Collections.unmodifiableList(pages);
    }

    public int getCount() {
        return pages.size();
    }

    /**
     * @param alias alias of the page
     *
     * @return the first page with that alias, or null if there is none or alias is null
     */
    public PKPage findPageByAlias(final String alias) {
        if (alias == null) {
            return null;
        }
        for (final PKPage page : pages) {
            if (alias.equals(page.getAlias())) {
                return page;
            }
        }
        return null;
    }
}
