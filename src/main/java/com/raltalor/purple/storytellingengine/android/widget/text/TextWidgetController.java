/*
 * Turns a text widget's HTML into a TextView and ties its scroll position to marker events and
 * progress signals. loadContent runs the pipeline in order: it substitutes variables, styles the
 * text from the stylesheet rule of the first element, renders the HTML while recording each marker
 * as a character offset, then sizes the text by the stage scale. onLayout turns those offsets into
 * pixel line centers and applies any restored scroll position. onScrolled is driven by the view's
 * scroll callback and by start; it compares the previous and current trigger line with each center
 * to run actions and publish progress. fontSize, markerOffsets and lastTriggerPosition carry state
 * between these steps, so markers fire only after rendering and layout.
 */
package com.raltalor.purple.storytellingengine.android.widget.text;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.StorytellingState;
import com.raltalor.purple.storytellingengine.android.provider.StylesheetLoader;
import com.raltalor.purple.storytellingengine.android.provider.TypefaceProvider;
import com.raltalor.purple.storytellingengine.android.util.ColorParser;
import com.raltalor.purple.storytellingengine.android.widget.AbstractWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.ContentLoader;
import com.raltalor.purple.storytellingengine.android.widget.STAbstractWidget;
import com.raltalor.purple.storytellingengine.android.widget.WidgetManager;
import com.raltalor.purple.storytellingengine.android.widget.action.STOpenAction;
import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;
import com.raltalor.purple.storytellingengine.android.widget.stage.ScrollingOptions;
import com.raltalor.purple.storytellingengine.android.widget.style.STStyle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.css.CSSStyleDeclaration;

/**
 * Controller of a text frame: renders the widget's HTML text with the page stylesheet's
 * paragraph style at the stage scale, fills in {{variables}} from the config, scrolls it when the
 * scrolling options allow, fires marker events when a marker passes the trigger line while
 * scrolling and publishes the scroll progress of its scrolling outputs.
 */
public class TextWidgetController extends AbstractWidgetController<STTextWidget, TextView> {

    private static final Logger logger = LoggerFactory.getLogger(TextWidgetController.class);

    /**
     * Matches {{ name }} with optional spaces; group 1 holds letters, digits, underscores, dots or
     * hyphens, e.g. "{{ user.first-name }}" yields "user.first-name".
     */
    private static final Pattern VARIABLE_PATTERN = Pattern.compile("\\{\\{\\s*([\\w.-]+)\\s*\\}\\}");

    /**
     * Matches only when the text starts, after whitespace, with an element that has a
     * double-quoted class attribute, e.g. <h2 class="lead"> gives "h2" and "lead".
     */
    private static final Pattern FIRST_CLASS_PATTERN = Pattern.compile("^\\s*<(\\w+)[^>]*\\sclass=\"([^\"]*)\"");

    /**
     * A number with an optional px, pt or em unit; only the first match counts, so "1.5em 2px"
     * reads as 1.5em.
     */
    private static final Pattern SIZE_PATTERN = Pattern.compile("([0-9.]+)\\s*(px|pt|em)?");

    /**
     * Delimiters placed around a marker's name in the HTML before rendering; render deletes them
     * together with the name, so they never reach the view.
     */
    private static final char MARKER_START = '\uE000';

    private static final char MARKER_END = '\uE001';

    /**
     * Key of the scroll position inside this widget's own saved state, stored in unscaled stage
     * units.
     */
    private static final String STATE_SCROLL_Y = "scrollY";

    /**
     * Character offset of every marker found in the rendered text.
     */
    private final Map<String, Integer> markerOffsets = new HashMap<>();

    /**
     * Font size in stage units, 16 until a stylesheet rule sets it; it is also the base for em
     * sizes and for px line heights.
     */
    private float fontSize = 16f;

    /**
     * Unscaled scroll position waiting for the next layout; -1 means there is nothing to restore.
     */
    private float restoredScrollY = -1f;

    /**
     * Trigger position from the previous onScrolled call; MIN_VALUE means there is none, so the
     * next call only records a position and publishes progress.
     */
    private int lastTriggerPosition = Integer.MIN_VALUE;

    public TextWidgetController(StorytellingEngine engine, STTextWidget widget,
                                @Nullable AbstractWidgetController<? extends STAbstractWidget, ? extends View> parentController) {
        super(engine, widget, parentController);
    }

    @Override
    protected TextView createView(ViewGroup parent) {
        TextFrameView view = new TextFrameView(parent.getContext(), this);
        view.setIncludeFontPadding(false);
        view.setGravity(Gravity.TOP | Gravity.START);
        ScrollingOptions options = widget.getScrollingOptions();
        if (options != null && options.getDirection() != ScrollingOptions.ScrollingDirection.NONE) {
            view.setMovementMethod(LinkMovementMethod.getInstance());
            view.setVerticalScrollBarEnabled(!options.isHideY());
            // Only the X direction turns off line wrapping; every other direction keeps the text
            // wrapped and scrolls vertically.
            view.setHorizontallyScrolling(options.getDirection() == ScrollingOptions.ScrollingDirection.X);
        } else {
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
        if (widget.isFadeOut()) {
            view.setVerticalFadingEdgeEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= 23) {
            // Hyphenation frequency exists only from API 23, so older devices keep their default.
            view.setHyphenationFrequency(widget.isHyphenationEnabled() ? Layout.HYPHENATION_FREQUENCY_NORMAL
                    : Layout.HYPHENATION_FREQUENCY_NONE);
        }
        return view;
    }

    @Override
    protected void loadContent(@Nullable StorytellingState state, ContentLoader loader) {
        // Only the sub-state under this widget's id is read; a missing value leaves -1, which
        // means no restore.
        StorytellingState ownState = state != null ? state.getState(widget.getId()) : null;
        if (ownState != null) {
            restoredScrollY = ownState.getFloat(STATE_SCROLL_Y, -1f);
        }
        TextView view = getWidgetView();
        if (view != null) {
            // Null text counts as empty. Variables are replaced first, so the style lookup and
            // marker anchors see the final HTML.
            String html = replaceVariables(widget.getText() != null ? widget.getText() : "");
            // Runs before applyScale, because it may change fontSize, which applyScale reads.
            applyParagraphStyle(view, html);
            view.setText(render(html));
            applyScale();
        }
        // The loader is told the content is loaded even when no view exists yet.
        loader.onContentLoaded();
    }

    /**
     * Replaces {{name}} with the config variable of that name; unknown names stay as they are.
     */
    private String replaceVariables(String text) {
        Map<String, String> variables = engine.getConfig().getVariables();
        // Without variables, or without any '{' in the text, the text is returned unchanged.
        if (variables == null || variables.isEmpty() || text.indexOf('{') < 0) {
            return text;
        }
        Matcher matcher = VARIABLE_PATTERN.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String value = variables.get(matcher.group(1));
            // Values are HTML-escaped so they show as text rather than markup, and
            // quoteReplacement keeps $ and \ literal; an unknown name puts back the whole match.
            matcher.appendReplacement(result, Matcher.quoteReplacement(value != null ? TextUtils.htmlEncode(value) : matcher.group()));
        }
        matcher.appendTail(result);
        return result.toString();
    }

    /**
     * Turns the HTML into styled text. Markers are found where an element carries the marker's
     * name as id, name or data-marker attribute; their offsets are remembered for scrolling.
     */
    private CharSequence render(String html) {
        String marked = html;
        // Each marker's delimited name goes right after the first opening tag carrying that name;
        // a marker without such a tag gets no offset and never fires.
        for (STMarker marker : widget.getMarkers()) {
            String name = marker.getName();
            if (TextUtils.isEmpty(name)) {
                continue;
            }
            // The name is quoted, so regex characters in marker names match literally.
            Pattern anchor = Pattern.compile("(<[^>]*\\s(?:id|name|data-marker)=\"" + Pattern.quote(name) + "\"[^>]*>)");
            marked = anchor.matcher(marked).replaceFirst("$1" + Matcher.quoteReplacement(MARKER_START + name + MARKER_END));
        }
        Spanned spanned;
        if (Build.VERSION.SDK_INT >= 24) {
            spanned = Html.fromHtml(marked, Html.FROM_HTML_MODE_LEGACY);
        } else {
            //noinspection deprecation
            spanned = Html.fromHtml(marked);
        }
        SpannableStringBuilder text = new SpannableStringBuilder(spanned);
        // Offsets are rebuilt on every render, so markers from an earlier text do not remain.
        markerOffsets.clear();
        int start;
        // Each name is recorded at the spot where its start delimiter stood, and then the
        // delimiters and name are deleted; deleting shifts later text left, so later offsets come
        // out in final coordinates, e.g. "Ab" + start + "m1" + end + "cd" records m1 at 2 and
        // leaves "Abcd".
        while ((start = TextUtils.indexOf(text, MARKER_START)) >= 0) {
            int end = TextUtils.indexOf(text, MARKER_END, start);
            if (end < 0) {
                // An unclosed start delimiter ends the scan.
                break;
            }
            markerOffsets.put(text.subSequence(start + 1, end).toString(), start);
            text.delete(start, end + 1);
        }
        // Trailing line breaks from closing paragraphs would leave an empty last line.
        while (text.length() > 0 && text.charAt(text.length() - 1) == '\n') {
            // Only the end of the text is cut, so recorded offsets keep their meaning; offsets
            // past the new end are clamped in updateMarkers.
            text.delete(text.length() - 1, text.length());
        }
        return text;
    }

    /**
     * Applies font size, color, family, alignment and line height of the stylesheet rule for the
     * first element of the text (tag and class), or for "p".
     */
    private void applyParagraphStyle(TextView view, String html) {
        // Without the stylesheet service, the view keeps its defaults and fontSize stays as it is.
        StylesheetLoader stylesheet = engine.getWidget("stylesheetRuleService");
        if (stylesheet == null) {
            return;
        }
        String tag = "p";
        String clazz = null;
        Matcher matcher = FIRST_CLASS_PATTERN.matcher(html);
        // Without a class on the first element, the "p" rule is used even if that element has
        // another tag.
        if (matcher.find()) {
            tag = matcher.group(1);
            clazz = matcher.group(2);
        }
        CSSStyleDeclaration style = stylesheet.findStyle(tag, clazz);
        if (style == null && clazz != null) {
            // A tag-and-class rule falls back to the rule for the tag alone.
            style = stylesheet.findStyle(tag, null);
        }
        if (style == null) {
            return;
        }
        // Read first, so em values and the line height below use the new size.
        Float size = parseSize(style.getPropertyValue("font-size"));
        if (size != null) {
            fontSize = size;
        }
        String color = style.getPropertyValue("color");
        if (!TextUtils.isEmpty(color)) {
            view.setTextColor(ColorParser.parseColor(color));
        }
        String family = style.getPropertyValue("font-family");
        if (!TextUtils.isEmpty(family)) {
            TypefaceProvider typefaces = engine.getWidget("resourceProvider");
            // Only the first family in the list is used, with quotes removed, e.g. "Open Sans",
            // serif becomes Open Sans.
            String name = family.split(",")[0].trim().replace("\"", "").replace("'", "");
            Typeface typeface = typefaces != null ? typefaces.getTypeface(name) : null;
            if (typeface != null) {
                view.setTypeface(typeface);
            }
        }
        String align = style.getPropertyValue("text-align");
        // Any other alignment, and justify before API 26, leaves the gravity as it was.
        if ("center".equals(align)) {
            view.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        } else if ("right".equals(align)) {
            view.setGravity(Gravity.TOP | Gravity.END);
        } else if ("justify".equals(align) && Build.VERSION.SDK_INT >= 26) {
            view.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
        Float lineHeight = parseSize(style.getPropertyValue("line-height"));
        if (lineHeight != null && lineHeight > 0) {
            // Unitless values are factors of the font size.
            String raw = style.getPropertyValue("line-height").trim();
            // A unitless value is used as the multiplier, e.g. "1.5" gives 1.5; "24px" at font
            // size 16 gives 24 / 16 = 1.5, and "1.5em" parses to 24 and also ends at 1.5.
            boolean factor = raw.matches("[0-9.]+");
            view.setLineSpacing(0f, factor ? lineHeight : lineHeight / fontSize);
        }
    }

    @Nullable
    private Float parseSize(@Nullable String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        Matcher matcher = SIZE_PATTERN.matcher(value.trim());
        if (!matcher.find()) {
            return null;
        }
        float size = Float.parseFloat(matcher.group(1));
        if ("pt".equals(matcher.group(2))) {
            // Points convert at 4/3, e.g. 12pt gives 16; em multiplies by the current fontSize,
            // e.g. 1.5em at 16 gives 24; px or no unit passes through unchanged.
            size = size * 4f / 3f;
        } else if ("em".equals(matcher.group(2))) {
            size = size * fontSize;
        }
        return size;
    }

    @Override
    public void setScale(float scale) {
        // The parent stores the new scale first, because applyScale reads it.
        super.setScale(scale);
        applyScale();
    }

    /**
     * Font size and padding are in stage units and follow the scale.
     */
    private void applyScale() {
        TextView view = getWidgetView();
        // Nothing is applied before the view exists or while the scale is not positive.
        if (view == null || scale <= 0) {
            return;
        }
        // E.g. font size 16 at scale 1.5 gives 24 px.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize * scale);
        STStyle style = widget.getStyle();
        if (style != null) {
            // Padding from the widget style is in stage units and is rounded to whole pixels.
            view.setPadding(Math.round(style.getPaddingLeft() * scale), Math.round(style.getPaddingTop() * scale),
                    Math.round(style.getPaddingRight() * scale), Math.round(style.getPaddingBottom() * scale));
        }
    }

    @Override
    public void onLayout(int left, int top, int right, int bottom) {
        // Marker positions are recomputed on every layout, because line breaks depend on width and
        // text size.
        updateMarkers();
        TextView view = getWidgetView();
        if (view != null && restoredScrollY >= 0 && scale > 0) {
            // Applied once, e.g. a saved 200 at scale 2 scrolls to 400 px; clearing it afterwards
            // keeps later layouts from undoing the user's scrolling.
            view.scrollTo(0, Math.round(restoredScrollY * scale));
            restoredScrollY = -1f;
        }
    }

    @Override
    public void start() {
        super.start();
        TextView view = getWidgetView();
        if (view != null) {
            // Reset so the first onScrolled after start only records the position, and markers
            // already above the trigger line do not fire.
            lastTriggerPosition = Integer.MIN_VALUE;
            onScrolled(view.getScrollY());
        }
    }

    /**
     * Positions every marker at the vertical extent of the line its anchor is on.
     */
    private void updateMarkers() {
        TextView view = getWidgetView();
        Layout layout = view != null ? view.getLayout() : null;
        if (layout == null) {
            return;
        }
        for (STMarker marker : widget.getMarkers()) {
            Integer offset = markerOffsets.get(marker.getName());
            if (offset == null) {
                continue;
            }
            // Offsets past the end of the text are clamped, so a marker at the very end maps to
            // the last line.
            int line = layout.getLineForOffset(Math.min(offset, layout.getText().length()));
            marker.reset();
            // The extent is measured from the top of the view including padding, the same frame as
            // the trigger computed in onScrolled.
            marker.extendStart(layout.getLineTop(line) + view.getTotalPaddingTop());
            marker.extendEnd(layout.getLineBottom(line) + view.getTotalPaddingTop());
            marker.computeCenter();
            marker.setPosition(offset);
        }
    }

    /**
     * Called for every scroll of the text: markers whose center the trigger line passed fire
     * their scroll_down or scroll_up event, and the scrolling outputs publish their progress.
     */
    void onScrolled(int scrollY) {
        // Scrolls outside RUNNING are ignored and leave lastTriggerPosition untouched.
        if (getState() != WidgetState.RUNNING) {
            return;
        }
        // The marker trigger offset is unscaled, from the top of the frame.
        int trigger = scrollY + Math.round(widget.getMarkerTriggerOffset() * scale);
        int previous = lastTriggerPosition;
        lastTriggerPosition = trigger;
        if (previous != Integer.MIN_VALUE && previous != trigger) {
            for (STMarker marker : widget.getMarkers()) {
                if (!markerOffsets.containsKey(marker.getName())) {
                    continue;
                }
                int center = marker.getCenter();
                STMarkerEvent event = null;
                // Half-open tests make each crossing fire once: with center 100, moving from 90 to
                // 120 fires SCROLL_DOWN, and moving from 120 to 90 fires SCROLL_UP; a trigger
                // resting exactly on the center counts as passed downward.
                if (previous < center && center <= trigger) {
                    event = marker.findEvent(STMarkerEvent.MarkerEventType.SCROLL_DOWN);
                } else if (trigger < center && center <= previous) {
                    event = marker.findEvent(STMarkerEvent.MarkerEventType.SCROLL_UP);
                }
                if (event != null) {
                    for (StorytellingAction action : event.getActions()) {
                        // All actions of the event run in their listed order.
                        runAction(action);
                    }
                }
            }
        }
        // Progress is published on every scroll while running, including the first one after
        // start.
        publishProgress(trigger);
    }

    private void publishProgress(int trigger) {
        WidgetManager widgetManager = engine.getWidgetManager();
        List<STTextScrollingOutput> outputs = widget.getScrollingOutputs();
        if (widgetManager == null || outputs.isEmpty()) {
            return;
        }
        for (STTextScrollingOutput output : outputs) {
            // "startMarker" is kept in the source text, "endMarker" in the target text.
            STMarker start = widget.findMarker(output.getSourceText());
            STMarker end = widget.findMarker(output.getTargetText());
            if (start == null || end == null || !markerOffsets.containsKey(start.getName())
                    || !markerOffsets.containsKey(end.getName())) {
                continue;
            }
            int from = start.getCenter();
            int to = end.getCenter();
            // E.g. centers 100 and 500 with trigger 300 give 0.5, and trigger 50 gives -0.125,
            // which is clamped to 0; equal centers give a step from 0 to 1 at that center.
            float progress = to == from ? (trigger >= to ? 1f : 0f) : (trigger - from) / (float) (to - from);
            widgetManager.publishSignal(output.getId(), Math.max(0f, Math.min(1f, progress)));
        }
    }

    /**
     * Links in the text open through an open action, like an open action of the page.
     */
    void onLinkClicked(String url) {
        STOpenAction action = new STOpenAction();
        action.setUrl(url);
        runAction(action);
    }

    @Override
    public void onSaveState(StorytellingState state) {
        TextView view = getWidgetView();
        // Saved only when scrolled; the value is unscaled so it can be restored at another scale,
        // e.g. 300 px at scale 1.5 is saved as 200.
        if (view != null && scale > 0 && view.getScrollY() > 0) {
            state.putFloat(STATE_SCROLL_Y, view.getScrollY() / scale);
        }
    }

    @Override
    protected void releaseResources() {
        TextView view = getWidgetView();
        if (view != null) {
            view.setText(null);
        }
        // With no offsets left, later scroll events fire no markers and publish no progress until
        // the text is rendered again.
        markerOffsets.clear();
    }

    /**
     * Text view that reports scrolling and link taps to its controller.
     */
    private static final class TextFrameView extends TextView {

        private final TextWidgetController controller;

        TextFrameView(Context context, TextWidgetController controller) {
            super(context);
            this.controller = controller;
        }

        @Override
        protected void onScrollChanged(int horiz, int vert, int oldHoriz, int oldVert) {
            super.onScrollChanged(horiz, vert, oldHoriz, oldVert);
            // Every scroll reaches the controller, including the programmatic restore in onLayout,
            // which also updates the trigger line.
            controller.onScrolled(vert);
        }

        @Override
        public void setText(CharSequence text, BufferType type) {
            // Every setText goes through wrapLinks, including the rendered text and the null set
            // in releaseResources.
            super.setText(wrapLinks(text), type);
        }

        /**
         * Replaces URL spans with spans that hand the URL to the controller.
         */
        private CharSequence wrapLinks(@Nullable CharSequence text) {
            // Plain strings, null, and calls made before the controller field is assigned pass
            // through unchanged.
            if (!(text instanceof Spanned) || controller == null) {
                return text;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            for (URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
                int start = builder.getSpanStart(span);
                int end = builder.getSpanEnd(span);
                int flags = builder.getSpanFlags(span);
                builder.removeSpan(span);
                // The new span takes the old span's range and flags, so link styling stays the
                // same.
                builder.setSpan(new ControllerUrlSpan(span.getURL(), controller), start, end, flags);
            }
            return builder;
        }
    }

    /**
     * URL span whose click goes to the controller instead of an intent.
     */
    private static final class ControllerUrlSpan extends URLSpan {

        private final TextWidgetController controller;

        ControllerUrlSpan(String url, TextWidgetController controller) {
            super(url);
            this.controller = controller;
        }

        @Override
        public void onClick(View widget) {
            // Taps run an open action through the controller instead of the default URL handling.
            controller.onLinkClicked(getURL());
        }
    }
}
