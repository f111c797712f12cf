// Replacement written for this project (not the original PurpleKit library): only what the app uses.
package de.artifacts.purplekit;

/**
 * One page of a content package, as pages.xml describes it: the page file ({@code URL}), its
 * position ({@code pageIndex}, counted from 0) and printed number and label, titles, thumbnail,
 * how it fits the screen, and whether it can be shared. A placeholder page only reserves its
 * place (by {@code alias}) until another pages file of the same content fills it in.
 */
public class PKPage extends PKObject {

    private String alias;

    private String url;

    private Integer pageIndex;

    private Integer pageNumber;

    private String pageLabel;

    private String title;

    private String shortTitle;

    private String uti;

    private String thumbnailURL;

    private String contentsFitStrategy;

    private boolean placeholder;

    private boolean excludeFromPaging;

    private boolean showPurchaseSuggestion;

    private boolean sharingEnabled;

    private String sharingURL;

    private String sharingText;

    public String getAlias() {
        return alias;
    }

    public void setAlias(final String alias) {
        this.alias = alias;
    }

    public String getURL() {
        return url;
    }

    public void setURL(final String url) {
        this.url = url;
    }

    public Integer getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(final Integer pageIndex) {
        this.pageIndex = pageIndex;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(final Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getPageLabel() {
        return pageLabel;
    }

    public void setPageLabel(final String pageLabel) {
        this.pageLabel = pageLabel;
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

    public String getUTI() {
        return uti;
    }

    public void setUTI(final String uti) {
        this.uti = uti;
    }

    public String getThumbnailURL() {
        return thumbnailURL;
    }

    public void setThumbnailURL(final String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    public String getContentsFitStrategy() {
        return contentsFitStrategy;
    }

    public void setContentsFitStrategy(final String contentsFitStrategy) {
        this.contentsFitStrategy = contentsFitStrategy;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(final boolean placeholder) {
        this.placeholder = placeholder;
    }

    public boolean isExcludeFromPaging() {
        return excludeFromPaging;
    }

    public void setExcludeFromPaging(final boolean excludeFromPaging) {
        this.excludeFromPaging = excludeFromPaging;
    }

    public boolean isShowPurchaseSuggestion() {
        return showPurchaseSuggestion;
    }

    public void setShowPurchaseSuggestion(final boolean showPurchaseSuggestion) {
        this.showPurchaseSuggestion = showPurchaseSuggestion;
    }

    public boolean isSharingEnabled() {
        return sharingEnabled;
    }

    public void setSharingEnabled(final boolean sharingEnabled) {
        this.sharingEnabled = sharingEnabled;
    }

    public String getSharingURL() {
        return sharingURL;
    }

    public void setSharingURL(final String sharingURL) {
        this.sharingURL = sharingURL;
    }

    public String getSharingText() {
        return sharingText;
    }

    public void setSharingText(final String sharingText) {
        this.sharingText = sharingText;
    }

    @Override
    public String toString() {
        return "PKPage[id=" + getId() + ", alias=" + alias + ", URL=" + url + ", pageIndex=" + pageIndex + "]";
    }
}
