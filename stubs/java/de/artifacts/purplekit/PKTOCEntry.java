// Replacement written for this project (not the original PurpleKit library): only what the app uses.
package de.artifacts.purplekit;

/**
 * One entry of the table of contents in toc.xml: the page it leads to, its titles, section,
 * teaser and thumbnail. A placeholder entry only reserves its place (by {@code alias}) until
 * another toc file of the same content fills it in.
 */
public class PKTOCEntry extends PKObject {

    private String alias;

    private PKPage page;

    private String title;

    private String shortTitle;

    private String section;

    private String teaser;

    private String thumbnailURL;

    private boolean placeholder;

    public String getAlias() {
        return alias;
    }

    public void setAlias(final String alias) {
        this.alias = alias;
    }

    public PKPage getPage() {
        return page;
    }

    public void setPage(final PKPage page) {
        this.page = page;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(final String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getSection() {
        return section;
    }

    public void setSection(final String section) {
        this.section = section;
    }

    public String getTeaser() {
        return teaser;
    }

    public void setTeaser(final String teaser) {
        this.teaser = teaser;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(final String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(final boolean placeholder) {
        this.placeholder = placeholder;
    }

    @Override
    public String toString() {
        return "PKTOCEntry[id=" + getId() + ", alias=" + alias + ", title=" + title + "]";
    }
}
