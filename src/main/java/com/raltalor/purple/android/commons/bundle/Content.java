/*
 * Models one content entry of a bundle index, read from XML by the Simple framework and passed
 * between Android components as a Parcelable. XML attributes and elements map onto the fields. The
 * Parcel constructor and writeToParcel move the same fields in one fixed order, so the two must be
 * changed together. Both constructors create the three locale-keyed maps empty, the getters hand
 * them out read-only and the setters copy them.
 */
package com.raltalor.purple.android.commons.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Root;

/**
 * strict = false lets parsing ignore XML attributes and elements that have no matching field here.
 */
@Root(strict = false)
public class Content implements Parcelable {

    /**
     * Android uses this when unparceling; it delegates to the Parcel constructor below.
     */
    public static final Parcelable.Creator<Content> CREATOR = new ContentCreator();

    @Attribute(name = "uuid", required = true)
    private String uuid;

    @Attribute(name = "alias", required = false)
    private String alias;

    @Attribute(name = "targetURL", required = true)
    private String targetUrl;

    @Attribute(name = "targetUTI", required = true)
    private String targetUti;

    @Attribute(name = "pageIndex", required = true)
    private int pageIndex;

    @Attribute(name = "pageNumber", required = true)
    private int pageNumber;

    /**
     * Boxed so an absent attribute stays null; the Parcel carries it with writeValue/readValue,
     * which can hold null, rather than writeInt.
     */
    @Attribute(name = "pageCount", required = false)
    private Integer pageCount;

    @Attribute(name = "pageLabel", required = false)
    private String pageLabel;

    @Attribute(name = "isPreviewContent", required = false)
    private boolean previewContent;

    @Attribute(name = "placeholder", required = false)
    private boolean placeholder;

    @Attribute(name = "excludeFromPaging", required = false)
    private boolean excludeFromPaging;

    /**
     * Inline map: each section element becomes one entry keyed by its locale attribute, with the
     * element text as the value; titles and descriptions follow the same pattern, e.g. a title
     * element with locale "en" and text "Intro" gives titles {en=Intro}.
     */
    @ElementMap(inline = true, attribute = true, entry = "section", key = "locale", required = false)
    private Map<String, String> sections;

    @ElementMap(inline = true, attribute = true, entry = "title", key = "locale", required = false)
    private Map<String, String> titles;

    @ElementMap(inline = true, attribute = true, entry = "description", key = "locale", required = false)
    private Map<String, String> descriptions;

    @Element(name = "thumbnailURL", required = false)
    private String thumbnailUrl;

    @Element(name = "posterURL", required = false)
    private String posterUrl;

    @Element(name = "contentsFitStrategy", required = false)
    private String contentsFitStrategy;

    @Element(name = "sharing", required = false)
    private SharingProperties sharing;

    /**
     * Creates the maps up front so the getters' unmodifiableMap wrappers always receive a non-null
     * map, which they require.
     */
    public Content() {
        sections = new HashMap<String, String>();
        titles = new HashMap<String, String>();
        descriptions = new HashMap<String, String>();
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value. The maps are created first because readMap adds into an existing map
     * rather than returning a new one.
     */
    Content(Parcel in) {
        sections = new HashMap<String, String>();
        titles = new HashMap<String, String>();
        descriptions = new HashMap<String, String>();
        uuid = in.readString();
        alias = in.readString();
        targetUrl = in.readString();
        targetUti = in.readString();
        pageIndex = in.readInt();
        pageNumber = in.readInt();
        pageCount = (Integer) in.readValue(Integer.class.getClassLoader());
        pageLabel = in.readString();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        previewContent = in.readByte() != 0;
        placeholder = in.readByte() != 0;
        excludeFromPaging = in.readByte() != 0;
        in.readMap(sections, String.class.getClassLoader());
        in.readMap(titles, String.class.getClassLoader());
        in.readMap(descriptions, String.class.getClassLoader());
        thumbnailUrl = in.readString();
        posterUrl = in.readString();
        contentsFitStrategy = in.readString();
        // The class loader of SharingProperties lets readParcelable find the creator named in the
        // Parcel; a sharing value written as null reads back as null.
        sharing = in.readParcelable(SharingProperties.class.getClassLoader());
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTargetUti(String targetUti) {
        this.targetUti = targetUti;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public String getPageLabel() {
        return pageLabel;
    }

    public void setPageLabel(String pageLabel) {
        this.pageLabel = pageLabel;
    }

    public boolean isPreviewContent() {
        return previewContent;
    }

    public void setPreviewContent(boolean previewContent) {
        this.previewContent = previewContent;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }

    public boolean isExcludeFromPaging() {
        return excludeFromPaging;
    }

    public void setExcludeFromPaging(boolean excludeFromPaging) {
        this.excludeFromPaging = excludeFromPaging;
    }

    /**
     * Returns a read-only view, not a copy; setSections replaces the backing map, so a view taken
     * earlier keeps showing the old map.
     */
    public Map<String, String> getSections() {
        return Collections.unmodifiableMap(sections);
    }

    /**
     * Copies the argument so later changes by the caller do not reach this object; a null argument
     * throws NullPointerException from the HashMap copy constructor.
     */
    public void setSections(Map<String, String> sections) {
        this.sections = new HashMap<String, String>(sections);
    }

    public Map<String, String> getTitles() {
        return Collections.unmodifiableMap(titles);
    }

    public void setTitles(Map<String, String> titles) {
        this.titles = new HashMap<String, String>(titles);
    }

    public void setDescriptions(Map<String, String> descriptions) {
        this.descriptions = new HashMap<String, String>(descriptions);
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getContentsFitStrategy() {
        return contentsFitStrategy;
    }

    public void setContentsFitStrategy(String contentsFitStrategy) {
        this.contentsFitStrategy = contentsFitStrategy;
    }

    public SharingProperties getSharing() {
        return sharing;
    }

    public void setSharing(SharingProperties sharing) {
        this.sharing = sharing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeString(alias);
        dest.writeString(targetUrl);
        dest.writeString(targetUti);
        dest.writeInt(pageIndex);
        dest.writeInt(pageNumber);
        // pageCount may be null, so writeValue stores it with a type tag instead of a bare int.
        dest.writeValue(pageCount);
        dest.writeString(pageLabel);
        dest.writeByte((byte) (previewContent ? 1 : 0));
        dest.writeByte((byte) (placeholder ? 1 : 0));
        dest.writeByte((byte) (excludeFromPaging ? 1 : 0));
        dest.writeMap(sections);
        dest.writeMap(titles);
        dest.writeMap(descriptions);
        dest.writeString(thumbnailUrl);
        dest.writeString(posterUrl);
        dest.writeString(contentsFitStrategy);
        // flags are passed on to the nested SharingProperties, whose writeToParcel writes its two
        // strings regardless of them.
        dest.writeParcelable(sharing, flags);
    }
}
