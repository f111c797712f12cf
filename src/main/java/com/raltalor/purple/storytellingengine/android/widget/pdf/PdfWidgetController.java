/*
 * Opens the PDF named by the widget's content URL, using the absolute path given by the content
 * provider, and keeps the open Document until releaseResources closes it. Loading never holds up
 * the page. An empty URL skips opening without any warning. An open error or a missing file
 * becomes a warning in both the logger and the engine log, and content is still reported as
 * loaded.
 */
package com.raltalor.purple.storytellingengine.android.widget.pdf;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.radaee.pdf.Document;
import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import com.raltalor.purple.storytellingengine.android.StorytellingLog;
import com.raltalor.purple.storytellingengine.android.StorytellingState;
import com.raltalor.purple.storytellingengine.android.widget.AbstractWidgetController;
import com.raltalor.purple.storytellingengine.android.widget.ContentLoader;
import com.raltalor.purple.storytellingengine.android.widget.STAbstractWidget;

import java.io.FileNotFoundException;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controller of a PDF widget: opens the widget's PDF document of the content package with the
 * PDF library. A document the library cannot open or render is reported to the engine log and
 * the widget stays blank (showing only its style).
 */
public class PdfWidgetController extends AbstractWidgetController<STPdfWidget, FrameLayout> {

    private static final Logger logger = LoggerFactory.getLogger(PdfWidgetController.class);

    /**
     * Non-null only after a successful open; releaseResources closes it and sets it back to null.
     */
    @Nullable
    private Document document;

    public PdfWidgetController(StorytellingEngine engine, STPdfWidget widget,
                               @Nullable AbstractWidgetController<? extends STAbstractWidget, ? extends View> parentController) {
        super(engine, widget, parentController);
    }

    @Override
    protected FrameLayout createView(ViewGroup parent) {
        return new FrameLayout(parent.getContext());
    }

    @Override
    protected void loadContent(@Nullable StorytellingState state, ContentLoader loader) {
        String contentUrl = widget.getContentUrl();
        // A null or empty URL leaves the widget without a document and logs nothing.
        if (!TextUtils.isEmpty(contentUrl)) {
            try {
                String path = engine.getConfig().getContentProvider().getAbsolutePath(contentUrl);
                Document pdf = new Document();
                int result = pdf.Open(path, null);
                // Zero from Open marks success; any other result code is passed on unchanged in
                // the warning.
                if (result == 0) {
                    document = pdf;
                    logger.debug("Opened PDF {} with {} pages", contentUrl, pdf.GetPageCount());
                } else {
                    reportUnrenderable(contentUrl, result);
                }
            } catch (FileNotFoundException e) {
                // A missing file is reported with the fixed code -10 in place of a library result.
                reportUnrenderable(contentUrl, -10);
            }
        }
        // Reached on every path, so the page never waits for the PDF.
        loader.onContentLoaded();
    }

    private void reportUnrenderable(String contentUrl, int error) {
        logger.warn("Cannot render PDF {} (error {})", contentUrl, error);
        engine.getLog().addMessage(StorytellingLog.LogMessage.createBuilder("Pdf")
                .setLevel(StorytellingLog.LogMessage.LogLevel.WARN)
                .setFormattedMessage("Cannot render PDF %s (error %d)", contentUrl, error)
                .build());
    }

    @Override
    protected void releaseResources() {
        if (document != null) {
            document.Close();
            // Setting the field to null makes a second release call a no-op.
            document = null;
        }
    }
}
