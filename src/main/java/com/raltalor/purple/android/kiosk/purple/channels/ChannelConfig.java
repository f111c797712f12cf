/*
 * Holds layout settings for a channel's teaser grid, with separate thumbnail kind, gradient, and
 * title and headline font, size and line-limit values for ordinary teasers and for the top teaser.
 * The device constructor picks defaults from tablet or phone and orientation. parseConfigs builds
 * a portrait and a landscape config that way, then overlays whatever keys a JSON settings string
 * gives for that device kind. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must be edited together.
 */
package com.raltalor.purple.android.kiosk.purple.channels;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Pair;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChannelConfig implements Parcelable {

    private static final Logger log = LoggerFactory.getLogger(ChannelConfig.class);

    public static final Parcelable.Creator<ChannelConfig> CREATOR = new ChannelConfigCreator();

    /**
     * The device constructor sets this true for tablets and phone landscape, and false only for
     * phone portrait.
     */
    public boolean multiColumn = false;

    /**
     * The device constructor leaves the 256 by 144 defaults alone; only the JSON keys teaserWidth
     * and teaserHeight or a parcel change them.
     */
    public int teaserWidth = 256;

    public int teaserHeight = 144;

    public boolean pageArrowsEnabled = false;

    public boolean pageIndicatorsEnabled = true;

    /**
     * Any string from JSON is taken as is; nothing here checks it against a fixed set of values.
     */
    public String pageIndicatorAlignment = "center";

    /**
     * The device constructor builds thumbnail kinds as device, orientation and role, e.g. a tablet
     * in landscape gets "tablet_landscape_normal" here and "tablet_landscape_top" for the top
     * teaser.
     */
    public String teaserThumbnailKind = "phone_portrait_normal";

    /**
     * Gradient values come from JSON doubles narrowed to float; the defaults run from height 0.6
     * with alpha 1.0 at the start to 0.0 at the end.
     */
    public float teaserGradientHeight = 0.6f;
    public float teaserGradientAlphaStart = 1.0f;
    public float teaserGradientAlphaEnd = 0.0f;

    public String teaserTitleFont = "Roboto-Bold";
    public int teaserTitleFontSize = 17;
    public int teaserTitleMaxLines = 3;

    public String teaserHeadlineFont = "Roboto-Regular";
    public int teaserHeadlineFontSize = 14;
    public int teaserHeadlineMaxLines = 1;

    /**
     * The device constructor only reassigns these to their default values (1.5, and spans of 2),
     * so in practice JSON alone changes them.
     */
    public float topTeaserFactorY = 1.5f;
    public int topTeaserSpanX = 2;
    public int topTeaserSpanY = 2;

    public String topThumbnailKind = "phone_portrait_top";

    public float topGradientHeight = 0.6f;
    public float topGradientAlphaStart = 1.0f;
    public float topGradientAlphaEnd = 0.0f;

    public String topTitleFont = "Roboto-Bold";
    public int topTitleFontSize = 28;
    public int topTitleMaxLines = 3;

    public String topHeadlineFont = "Roboto-Regular";
    public int topHeadlineFontSize = 23;
    public int topHeadlineMaxLines = 1;

    /**
     * Keeps the field initializers, which equal what the device constructor produces for a phone
     * in portrait: single column, arrows off, indicators on, phone_portrait kinds.
     */
    protected ChannelConfig() {
    }

    /**
     * Example: tablet=false, landscape=true gives multiColumn true, kinds phone_landscape_normal
     * and phone_landscape_top, arrows off and indicators on; tablet=true gives multi-column,
     * arrows on and indicators off in either orientation.
     */
    public ChannelConfig(final boolean tablet, final boolean landscape) {
        if (tablet) {
            multiColumn = true;
            topTeaserSpanX = 2;
            topTeaserSpanY = 2;
            if (landscape) {
                teaserThumbnailKind = "tablet_landscape_normal";
                topThumbnailKind = "tablet_landscape_top";
            } else {
                teaserThumbnailKind = "tablet_portrait_normal";
                topThumbnailKind = "tablet_portrait_top";
            }
        } else {
            if (landscape) {
                multiColumn = true;
                topTeaserSpanX = 2;
                topTeaserSpanY = 2;
                teaserThumbnailKind = "phone_landscape_normal";
                topThumbnailKind = "phone_landscape_top";
            } else {
                multiColumn = false;
                topTeaserFactorY = 1.5f;
                teaserThumbnailKind = "phone_portrait_normal";
                topThumbnailKind = "phone_portrait_top";
            }
        }
        // Arrows and indicators depend only on the device kind, never on orientation, and one is
        // always the negation of the other until JSON overrides them.
        pageArrowsEnabled = tablet;
        pageIndicatorsEnabled = !tablet;
    }

    /**
     * Returns portrait first and landscape second. Malformed JSON logs a warning and returns both
     * device defaults untouched, and a missing device or orientation object leaves that config at
     * its defaults. Example: {"phone":{"landscape":{"teaserWidth":300}}} with tablet=false yields
     * default portrait and a landscape config with teaserWidth 300.
     */
    public static Pair<ChannelConfig, ChannelConfig> parseConfigs(final String settings, final boolean tablet) {
        final ChannelConfig portraitConfig = new ChannelConfig(tablet, false);
        final ChannelConfig landscapeConfig = new ChannelConfig(tablet, true);
        try {
            // This parse is where a JSONException comes from; the later opt lookups do not throw.
            final JSONObject root = new JSONObject(settings);
            // Only the object for the current device kind is read; the other one is ignored.
            final JSONObject deviceObject = root.optJSONObject(tablet ? "tablet" : "phone");
            if (deviceObject != null) {
                final JSONObject portraitObject = deviceObject.optJSONObject("portrait");
                if (portraitObject != null) {
                    portraitConfig.applyJson(portraitObject);
                }
                final JSONObject landscapeObject = deviceObject.optJSONObject("landscape");
                if (landscapeObject != null) {
                    landscapeConfig.applyJson(landscapeObject);
                }
            }
        } catch (final JSONException e) {
            log.warn("Error reading the channel configuration, using default values.", e);
        }
        return new Pair<>(portraitConfig, landscapeConfig);
    }

    /**
     * Every lookup passes the current value as the fallback, so a key that is absent or cannot be
     * converted to the wanted type leaves that field unchanged. Calling this after the device
     * constructor therefore layers JSON on top of the device defaults.
     */
    private void applyJson(final JSONObject configObject) {
        multiColumn = configObject.optBoolean("multiColumn", multiColumn);
        // teaserWidth and teaserHeight are top-level keys of the orientation object, not part of
        // the teaser type object below.
        teaserWidth = configObject.optInt("teaserWidth", teaserWidth);
        teaserHeight = configObject.optInt("teaserHeight", teaserHeight);
        pageArrowsEnabled = configObject.optBoolean("pageArrowsEnabled", pageArrowsEnabled);
        pageIndicatorsEnabled = configObject.optBoolean("pageIndicatorsEnabled", pageIndicatorsEnabled);
        pageIndicatorAlignment = configObject.optString("pageIndicatorAlignment", pageIndicatorAlignment);
        // Expected shape is types.topTeaser with factorY, spanX, spanY, thumbnailKind and nested
        // gradient, title and headline objects, and types.teaser with the same except the factor
        // and spans.
        final JSONObject typesObject = configObject.optJSONObject("types");
        if (typesObject != null) {
            final JSONObject topTeaserObject = typesObject.optJSONObject("topTeaser");
            if (topTeaserObject != null) {
                // optDouble yields a double, so the cast narrows it to the float field.
                topTeaserFactorY = (float) topTeaserObject.optDouble("factorY", topTeaserFactorY);
                topTeaserSpanX = topTeaserObject.optInt("spanX", topTeaserSpanX);
                topTeaserSpanY = topTeaserObject.optInt("spanY", topTeaserSpanY);
                topThumbnailKind = topTeaserObject.optString("thumbnailKind", topThumbnailKind);
                final JSONObject gradientObject = topTeaserObject.optJSONObject("gradient");
                if (gradientObject != null) {
                    topGradientHeight = (float) gradientObject.optDouble("height", topGradientHeight);
                    topGradientAlphaStart = (float) gradientObject.optDouble("alphaStart", topGradientAlphaStart);
                    topGradientAlphaEnd = (float) gradientObject.optDouble("alphaEnd", topGradientAlphaEnd);
                }
                final JSONObject titleObject = topTeaserObject.optJSONObject("title");
                if (titleObject != null) {
                    topTitleFont = titleObject.optString("font", topTitleFont);
                    topTitleFontSize = titleObject.optInt("fontSize", topTitleFontSize);
                    topTitleMaxLines = titleObject.optInt("maxLines", topTitleMaxLines);
                }
                final JSONObject headlineObject = topTeaserObject.optJSONObject("headline");
                if (headlineObject != null) {
                    topHeadlineFont = headlineObject.optString("font", topHeadlineFont);
                    topHeadlineFontSize = headlineObject.optInt("fontSize", topHeadlineFontSize);
                    topHeadlineMaxLines = headlineObject.optInt("maxLines", topHeadlineMaxLines);
                }
            }
            final JSONObject teaserObject = typesObject.optJSONObject("teaser");
            if (teaserObject != null) {
                teaserThumbnailKind = teaserObject.optString("thumbnailKind", teaserThumbnailKind);
                final JSONObject gradientObject = teaserObject.optJSONObject("gradient");
                if (gradientObject != null) {
                    teaserGradientHeight = (float) gradientObject.optDouble("height", teaserGradientHeight);
                    teaserGradientAlphaStart = (float) gradientObject.optDouble("alphaStart", teaserGradientAlphaStart);
                    teaserGradientAlphaEnd = (float) gradientObject.optDouble("alphaEnd", teaserGradientAlphaEnd);
                }
                final JSONObject titleObject = teaserObject.optJSONObject("title");
                if (titleObject != null) {
                    teaserTitleFont = titleObject.optString("font", teaserTitleFont);
                    teaserTitleFontSize = titleObject.optInt("fontSize", teaserTitleFontSize);
                    teaserTitleMaxLines = titleObject.optInt("maxLines", teaserTitleMaxLines);
                }
                final JSONObject headlineObject = teaserObject.optJSONObject("headline");
                if (headlineObject != null) {
                    teaserHeadlineFont = headlineObject.optString("font", teaserHeadlineFont);
                    teaserHeadlineFontSize = headlineObject.optInt("fontSize", teaserHeadlineFontSize);
                    teaserHeadlineMaxLines = headlineObject.optInt("maxLines", teaserHeadlineMaxLines);
                }
            }
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    protected ChannelConfig(final Parcel parcel) {
        // Booleans come back from single bytes, with any non-zero byte read as true.
        multiColumn = parcel.readByte() != 0;
        teaserWidth = parcel.readInt();
        teaserHeight = parcel.readInt();
        pageArrowsEnabled = parcel.readByte() != 0;
        pageIndicatorsEnabled = parcel.readByte() != 0;
        pageIndicatorAlignment = parcel.readString();
        topTeaserFactorY = parcel.readFloat();
        topTeaserSpanX = parcel.readInt();
        topTeaserSpanY = parcel.readInt();
        topThumbnailKind = parcel.readString();
        topGradientHeight = parcel.readFloat();
        topGradientAlphaStart = parcel.readFloat();
        topGradientAlphaEnd = parcel.readFloat();
        topTitleFont = parcel.readString();
        topTitleFontSize = parcel.readInt();
        topTitleMaxLines = parcel.readInt();
        topHeadlineFont = parcel.readString();
        topHeadlineFontSize = parcel.readInt();
        topHeadlineMaxLines = parcel.readInt();
        teaserThumbnailKind = parcel.readString();
        teaserGradientHeight = parcel.readFloat();
        teaserGradientAlphaStart = parcel.readFloat();
        teaserGradientAlphaEnd = parcel.readFloat();
        teaserTitleFont = parcel.readString();
        teaserTitleFontSize = parcel.readInt();
        teaserTitleMaxLines = parcel.readInt();
        teaserHeadlineFont = parcel.readString();
        teaserHeadlineFontSize = parcel.readInt();
        teaserHeadlineMaxLines = parcel.readInt();
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Writes the top-teaser block before the teaser block, unlike the field declarations, and
        // the parcel constructor follows this same order.
        dest.writeByte((byte) (multiColumn ? 1 : 0));
        dest.writeInt(teaserWidth);
        dest.writeInt(teaserHeight);
        dest.writeByte((byte) (pageArrowsEnabled ? 1 : 0));
        dest.writeByte((byte) (pageIndicatorsEnabled ? 1 : 0));
        dest.writeString(pageIndicatorAlignment);
        dest.writeFloat(topTeaserFactorY);
        dest.writeInt(topTeaserSpanX);
        dest.writeInt(topTeaserSpanY);
        dest.writeString(topThumbnailKind);
        dest.writeFloat(topGradientHeight);
        dest.writeFloat(topGradientAlphaStart);
        dest.writeFloat(topGradientAlphaEnd);
        dest.writeString(topTitleFont);
        dest.writeInt(topTitleFontSize);
        dest.writeInt(topTitleMaxLines);
        dest.writeString(topHeadlineFont);
        dest.writeInt(topHeadlineFontSize);
        dest.writeInt(topHeadlineMaxLines);
        dest.writeString(teaserThumbnailKind);
        dest.writeFloat(teaserGradientHeight);
        dest.writeFloat(teaserGradientAlphaStart);
        dest.writeFloat(teaserGradientAlphaEnd);
        dest.writeString(teaserTitleFont);
        dest.writeInt(teaserTitleFontSize);
        dest.writeInt(teaserTitleMaxLines);
        dest.writeString(teaserHeadlineFont);
        dest.writeInt(teaserHeadlineFontSize);
        dest.writeInt(teaserHeadlineMaxLines);
    }
}
