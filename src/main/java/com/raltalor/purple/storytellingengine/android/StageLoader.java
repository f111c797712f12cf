/*
 * Loads a stage by opening the named file through the engine config's content provider and parsing
 * the stream with StageXmlParser, passing the engine and the custom widget parser along.
 */
package com.raltalor.purple.storytellingengine.android;

import com.raltalor.purple.storytellingengine.android.widget.stage.STStage;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

class StageLoader {

    private final StorytellingEngine engine;
    private final StorytellingConfig config;

    StageLoader(final StorytellingEngine engine) {
        this.engine = engine;
        // Read once at construction; the content provider is fetched from it on each load.
        config = engine.getConfig();
    }

    public STStage loadStage(final String stFile, final CustomWidgetParser customWidgetParser) {
        InputStream inputStream = null;
        try {
            inputStream = config.getContentProvider().openStream(stFile);
            return StageXmlParser.parse(engine, inputStream, customWidgetParser);
        } catch (StorytellingException | IOException e) {
            // Checked parse and I/O failures are rethrown unchecked, with the original exception
            // as the cause.
            throw new RuntimeException(e);
        } finally {
            // Runs after parsing has produced the return value, and closeQuietly accepts the null
            // left when openStream threw.
            IOUtils.closeQuietly(inputStream);
        }
    }
}
