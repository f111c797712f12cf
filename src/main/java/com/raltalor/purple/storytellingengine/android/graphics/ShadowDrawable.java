/*
 * Paints a drop shadow for a styled view, shifted by the style's shadow offsets times the current
 * scale. In FAKE mode the shape is a rounded rect. It is drawn directly when there is no blur,
 * otherwise as a blurred bitmap. In REAL mode the shadow is the blurred alpha of the content
 * drawable, tinted with the shadow color. setBounds and setContent post MSG_GENERATE to a
 * background handler, which builds shadowBitmap off the main thread. The main handler then
 * redraws, and on the first bitmap it fades the alpha from 0 to 255. shadowBitmap is written on
 * the generator thread and read in draw.
 */
package com.raltalor.purple.storytellingengine.android.graphics;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v4.graphics.ColorUtils;
import android.text.TextUtils;

import com.raltalor.purple.storytellingengine.android.ActivityEngineRegistry;
import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.util.ColorParser;
import com.raltalor.purple.storytellingengine.android.util.DimensionUtils;
import com.raltalor.purple.storytellingengine.android.widget.style.STStyle;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShadowDrawable extends Drawable implements Handler.Callback {

    private static final Logger log = LoggerFactory.getLogger(ShadowDrawable.class);

    final private static int MSG_UPDATE_SELF = 1;

    final private static int MSG_GENERATE = 2;

    final private static int MSG_FADE_IN = 3;

    private final STStyle style;

    private final int cornerRadius;

    private final float blurRadius;

    private final float offsetX;

    private final float offsetY;

    private final boolean noBorder;

    private final boolean noBackground;

    private final Paint fillPaint;

    private final Paint bitmapPaint;

    private final Paint strokePaint;

    private final RectF shapeRect;

    /**
     * Display scale applied to offsets, corner radius and the blur margin.
     */
    private float scale = 1.0f;

    /**
     * Current overall shadow alpha, 0 to 255, set through setShadowAlpha.
     */
    int alpha;

    /**
     * Runs MSG_GENERATE on the shared scene thread, so bitmap work stays off the main thread.
     */
    private final Handler generatorHandler;

    /**
     * Delivers MSG_UPDATE_SELF and MSG_FADE_IN on the main thread, where invalidation and
     * animators belong.
     */
    private final Handler mainHandler;

    @Nullable
    private Bitmap shadowBitmap;

    private final Context context;

    @Nullable
    private ObjectAnimator fadeAnimator;

    private Drawable content;

    private ShadowMode mode = ShadowMode.FAKE;

    private boolean suppressed;

    @Nullable
    public static ShadowDrawable create(StorytellingEngine engine, STStyle style) {
        if (style.isShadowEnabled()) {
            return new ShadowDrawable(engine, style);
        } else {
            return null;
        }
    }

    private ShadowDrawable(StorytellingEngine engine, STStyle style) {
        this.context = engine.getEngineCore().getContext();

        this.style = style;
        this.offsetX = this.style.getShadowOffsetX();
        this.offsetY = this.style.getShadowOffsetY();
        this.blurRadius = DimensionUtils.dpToPx(context, this.style.getShadowRadius());
        this.cornerRadius = this.style.getBorderRadius();
        this.noBorder = this.style.getBorderWidth() == 0.0f;
        this.noBackground = TextUtils.isEmpty(this.style.getBackgroundColor());

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);

        String fillColorString = style.getShadowColor();
        // Opacity 0..1 mapped to 0..255; for example, 0.5 gives 127.
        int alpha = (int) (this.style.getShadowOpacity() * 255);

        if (!TextUtils.isEmpty(fillColorString)) {
            int fillColor = ColorParser.parseColor(fillColorString);
            fillColor = ColorUtils.setAlphaComponent(fillColor, alpha);
            fillPaint.setColor(fillColor);
        }

        // Repeated after the color is set so the opacity still applies when no shadow color is
        // given; the paint then keeps its default black.
        fillPaint.setAlpha(alpha);

        bitmapPaint = new Paint();
        bitmapPaint.setFilterBitmap(true);
        bitmapPaint.setAntiAlias(true);

        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.RED);
        strokePaint.setStrokeWidth(2.0f);

        shapeRect = new RectF();

        HandlerThread handlerThread = engine.getSceneManager().getHandlerThread("ShadowGenerationThread");
        generatorHandler = new Handler(handlerThread.getLooper(), this);
        mainHandler = new Handler(Looper.getMainLooper(), this);

        if (blurRadius > 0.0f) {
            // Blurred shadows start invisible and only appear through the fade-in once the first
            // bitmap is ready.
            setShadowAlpha(0);
        }
    }

    @Override
    public void draw(Canvas canvas) {

        if (!style.isShadowEnabled()) {
            return;
        }

        // No border and no background leave nothing to draw.
        if (noBorder && noBackground) {
            return;
        }

        if (suppressed) {
            return;
        }

        float offsetX = this.offsetX * scale;
        float offsetY = this.offsetY * scale;
        loadBounds(shapeRect);

        shapeRect.offset(offsetX, offsetY);

        switch (mode) {
            case FAKE: {
                if (blurRadius > 0.0f) {
                    if (shadowBitmap != null) {
                        // The bitmap was generated with a margin of three blur radii on every
                        // side, so the rect is grown by the same margin to place the shape back
                        // over the bounds. For example, blurRadius 4px at scale 1 turns 100x50
                        // bounds into a 124x74 rect.
                        float extraX = blurRadius * scale * 3;
                        float extraY = blurRadius * scale * 3;
                        shapeRect.inset(-extraX, -extraY);

                        canvas.drawBitmap(shadowBitmap, null, shapeRect, bitmapPaint);
                    }
                } else {
                    float radius = cornerRadius * scale;
                    canvas.drawRoundRect(shapeRect, radius, radius, fillPaint);
                }
                break;
            }
            case REAL: {
                if (shadowBitmap != null) {
                    float w = shapeRect.width();
                    float h = shapeRect.height();
                    float bmpW = shadowBitmap.getWidth();
                    float bmpH = shadowBitmap.getHeight();
                    // Centers the bitmap on the offset bounds, since extracting the blur makes it
                    // larger than the shape. A 120px wide bitmap over 100px bounds starts 10px
                    // left of them.
                    float x = shapeRect.left - (bmpW - w) / 2.0f;
                    float y = shapeRect.top - (bmpH - h) / 2.0f;
                    canvas.drawBitmap(shadowBitmap, x, y, bitmapPaint);
                }
                break;
            }
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Routed through setShadowAlpha so the value lands on whichever paint the current blur
        // setting uses.
        setShadowAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        fillPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);

        // Any bounds change means a new bitmap size, so a regeneration is queued.
        requestShadowRegen();
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean handled = true;
        switch (msg.what) {
            case MSG_UPDATE_SELF: {
                invalidateSelf();
                break;
            }
            case MSG_FADE_IN: {
                fadeAnimator = ObjectAnimator.ofInt(this, new AlphaProperty(), 0, 255);
                fadeAnimator.start();
                break;
            }
            case MSG_GENERATE: {
                generateShadow();
                break;
            }
            default: {
                handled = false;
            }
        }

        return handled;
    }

    public void setContent(Drawable contentDrawable) {
        if (content != contentDrawable) {
            this.content = contentDrawable;
            requestShadowRegen();
        }
    }

    public void setScale(float scale) {
        this.scale = scale;
        // Posts a redraw rather than invalidating directly; it does not request a new shadow
        // bitmap.
        mainHandler.sendEmptyMessage(MSG_UPDATE_SELF);
    }

    public void cancel() {
        // Drops pending messages on both threads and stops a running fade, so no further
        // generation or fade-in starts after this call.
        mainHandler.removeMessages(MSG_FADE_IN);
        mainHandler.removeMessages(MSG_UPDATE_SELF);

        generatorHandler.removeMessages(MSG_GENERATE);

        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
    }

    void setShadowAlpha(int alpha) {
        this.alpha = alpha;

        if (blurRadius > 0.0f) {
            bitmapPaint.setAlpha(alpha);
        } else {
            // Without blur, the animated alpha scales the style opacity. For example, opacity 0.5
            // (127) at alpha 128 gives 127 * 128 / 255 = 63.
            int opacity = (int) (style.getShadowOpacity() * 255);
            opacity = (int) (opacity * (alpha / 255.0f));
            fillPaint.setAlpha(opacity);
        }

        invalidateSelf();
    }

    private void loadBounds(RectF rectF) {
        Rect bounds = getBounds();
        rectF.set(bounds);
    }

    private void requestShadowRegen() {
        // A FAKE shadow without blur is drawn directly as a rounded rect, so it needs no bitmap.
        if (mode == ShadowMode.FAKE && !shouldBlur()) {
            return;
        }

        if (generatorHandler != null) {
            // Removing first collapses several quick requests into one pending generation.
            generatorHandler.removeMessages(MSG_GENERATE);
            generatorHandler.sendEmptyMessage(MSG_GENERATE);
        }
    }

    private void generateShadow() {
        long start = System.currentTimeMillis();
        Bitmap result = null;
        switch (mode) {
            case FAKE: {
                if (!shouldBlur()) {
                    break;
                }

                // draw shape to solid bitmap
                Bitmap shadow = createShadowBitmap();
                drawShadowShape(shadow);

                // scale so that the blur radius becomes 10px on the scaled image
                float scaleFactor = 10.0f / (blurRadius * scale);
                shadow = scaleBitmap(shadow, scaleFactor);

                // scale again to not exceed the maximum texture size
                float maxTextureSize = ActivityEngineRegistry.maxTextureSize;

                int h = shadow.getHeight();
                int w = shadow.getWidth();

                // Capped at 1 so this pass only ever shrinks. With a 2048 limit, a 4096px tall
                // image is halved.
                scaleFactor = Math.min(1.0f, Math.min(maxTextureSize / h, maxTextureSize / w));
                shadow = scaleBitmap(shadow, scaleFactor);

                // use the render script to blur the shadow image
                if (Build.VERSION.SDK_INT >= 17) {
                    shadow = blurRenderScript(shadow, 10.0f);
                } else {
                    shadow = blurSupportRenderScript(shadow, 10.0f);
                }

                result = shadow;
                break;
            }
            case REAL: {
                if (content == null) {
                    break;
                }

                Rect bounds = getBounds();
                int boundsWidth = bounds.width();
                int boundsHeight = bounds.height();

                float maxTextureSize = ActivityEngineRegistry.maxTextureSize;

                // Capped at 1024, and the longer side decides the factor. For example, 2048x1000
                // bounds give 0.5 and a 1024x500 bitmap.
                maxTextureSize = Math.min(1024, maxTextureSize);

                float scaleX, scaleY;
                if (boundsWidth <= boundsHeight) {
                    scaleX = scaleY = Math.min(1.0f, (maxTextureSize / boundsHeight));
                } else {
                    scaleX = scaleY = Math.min(1.0f, (maxTextureSize / boundsWidth));
                }
                int width = (int) (scaleX * boundsWidth);
                int height = (int) (scaleY * boundsHeight);

                if (width <= 0 || height <= 0) {
                    break;
                }

                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.scale(scaleX, scaleY);
                // Shifts the canvas so the top left of the bounds lands on the bitmap origin.
                canvas.translate(-bounds.left, -bounds.top);

                Drawable.ConstantState contentState = content.getConstantState();
                // A fresh copy from the constant state gets its own bounds without touching the
                // shared content drawable. Without a constant state, the content is drawn as is,
                // with its current bounds.
                Drawable sharedContent = contentState != null
                        ? contentState.newDrawable(context.getResources()) : content;
                if (sharedContent != content) {
                    sharedContent.setBounds(bounds);
                }
                sharedContent.draw(canvas);

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setDither(true);

                if (style.getShadowRadius() > 0) {
                    // Uses the style's raw shadow radius, not the dp-converted blurRadius.
                    paint.setMaskFilter(new BlurMaskFilter(style.getShadowRadius(), BlurMaskFilter.Blur.NORMAL));
                }

                int[] offsetXY = new int[2];

                // Produces only the blurred alpha channel, which can be larger than the source
                // bitmap.
                Bitmap shadow = bitmap.extractAlpha(paint, offsetXY);

                bitmap = Bitmap.createBitmap(shadow.getWidth(), shadow.getHeight(), Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                // Draws the alpha image through fillPaint, which colors it with the shadow color
                // and opacity.
                canvas.drawBitmap(shadow, 0, 0, fillPaint);

                shadow = bitmap;
                result = shadow;
            }
        }

        // A null result (no blur needed, no content or empty size) keeps the previous bitmap.
        if (result != null) {
            boolean isFirstResult = shadowBitmap == null;
            shadowBitmap = result;

            // The fade-in runs only once, when the first bitmap appears; later regenerations just
            // redraw.
            if (isFirstResult) {
                startFadeIn();
            }

            mainHandler.sendEmptyMessage(MSG_UPDATE_SELF);
        }

        long end = System.currentTimeMillis();
        log.debug("generateShadow duration: {} ms", (end - start));
    }

    private boolean shouldBlur() {
        return style.isShadowEnabled() && style.getShadowRadius() > 0.0f;
    }

    private Bitmap createShadowBitmap() {
        float extra = blurRadius * scale * 3;
        RectF rect = new RectF();
        loadBounds(rect);

        // The bitmap grows by twice the margin so the shape, inset by that margin in
        // drawShadowShape, has room for the blur on every side.
        rect.right += extra * 2;
        rect.bottom += extra * 2;

        rect.offsetTo(0.0F, 0.0F);

        Bitmap shadow = Bitmap.createBitmap((int) rect.width(), (int) rect.height(),
                Bitmap.Config.ARGB_8888);
        return shadow;
    }

    private void drawShadowShape(Bitmap shadow) {
        float extra = blurRadius * scale * 3;
        Canvas canvas = new Canvas(shadow);
        RectF dstRect = new RectF(0.0f, 0.0f, shadow.getWidth(), shadow.getHeight());
        // Leaves a margin of three blur radii around the shape so the blur is not cut off at the
        // bitmap edge.
        dstRect.inset(extra, extra);
        float radius = cornerRadius * scale;
        canvas.drawRoundRect(dstRect, radius, radius, fillPaint);
    }

    private Bitmap scaleBitmap(Bitmap blackShadow, float scale) {
        int oh = blackShadow.getHeight();
        int ow = blackShadow.getWidth();

        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scale, scale);
        // Filtering keeps the scaled shape smooth.
        return Bitmap.createBitmap(blackShadow, 0, 0, ow, oh, scaleMatrix, true);
    }

    @TargetApi(17)
    private Bitmap blurRenderScript(Bitmap input, float radius) {
        RenderScript rs = null;
        try {
            rs = RenderScript.create(context);
            ScriptIntrinsicBlur blur =
                    ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

            Allocation src = Allocation.createFromBitmap(rs, input);
            blur.setRadius(radius);
            blur.setInput(src);

            Bitmap output = Bitmap.createBitmap(input.getWidth(), input.getHeight(), Bitmap.Config.ARGB_8888);
            Allocation dst = Allocation.createFromBitmap(rs, output);

            blur.forEach(dst);
            dst.copyTo(output);
            // Waits for the script to finish before the context is destroyed in finally.
            rs.finish();

            return output;
        } catch (RSRuntimeException e) {
            log.warn("Error during renderscript blur: {}", e.getMessage());
        } finally {
            if (rs != null) {
                rs.destroy();
            }
        }

        // If the blur fails, the unblurred input is returned, so a sharp shadow is drawn.
        return input;
    }

    private Bitmap blurSupportRenderScript(Bitmap original, float radius) {
        android.renderscript.RenderScript rs = null;
        try {
            rs = android.renderscript.RenderScript.create(context);
            android.renderscript.ScriptIntrinsicBlur blur =
                    android.renderscript.ScriptIntrinsicBlur.create(rs,
                            android.renderscript.Element.U8_4(rs));

            android.renderscript.Allocation src =
                    android.renderscript.Allocation.createFromBitmap(rs, original);
            blur.setRadius(radius);
            blur.setInput(src);

            Bitmap output = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
            android.renderscript.Allocation dst =
                    android.renderscript.Allocation.createFromBitmap(rs, output);

            blur.forEach(dst);
            dst.copyTo(output);
            rs.finish();

            return output;
        } catch (android.renderscript.RSRuntimeException e) {
            log.warn("Error during support renderscript blur: {}", e.getMessage());
        } finally {
            if (rs != null) {
                rs.destroy();
            }
        }

        // Same fallback as above: the original bitmap is returned unblurred.
        return original;
    }

    private void startFadeIn() {
        mainHandler.sendEmptyMessage(MSG_FADE_IN);
    }

    public void setMode(ShadowMode mode) {
        // Does not request a regeneration; the next bounds or content change builds a bitmap for
        // the new mode.
        this.mode = mode;
    }

    public void setSuppressed(boolean suppressed) {
        // Hides the shadow without discarding the generated bitmap, so clearing the flag shows it
        // again at once.
        this.suppressed = suppressed;
        invalidateSelf();
    }

    public enum ShadowMode {REAL, FAKE}

}
