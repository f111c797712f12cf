/*
 * Reads one CSS stylesheet at construction, using the path and content provider from the engine
 * config, and parses it with the steadystate CSSOMParser. findStyle returns the declaration block
 * of the first style rule whose selector is exactly the tag, or the tag plus one class. Later
 * matching rules are neither merged nor cascaded. If the path is empty or missing, or reading
 * fails, stylesheet stays null and every lookup returns null.
 */
package com.raltalor.purple.storytellingengine.android.provider;

import android.text.TextUtils;

import com.raltalor.purple.storytellingengine.android.StorytellingEngine;
import org.w3c.css.sac.InputSource;
import org.w3c.dom.css.CSSRule;
import org.w3c.dom.css.CSSRuleList;
import org.w3c.dom.css.CSSStyleDeclaration;
import org.w3c.dom.css.CSSStyleRule;
import org.w3c.dom.css.CSSStyleSheet;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import javax.annotation.Nullable;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class StylesheetLoader {
    private static final Logger LOG = LoggerFactory.getLogger(StylesheetLoader.class);
    private CSSStyleSheet stylesheet;

    public StylesheetLoader(StorytellingEngine engine) {
        ContentProvider resources = engine.getConfig().getContentProvider();
        String stylePath = engine.getConfig().getStylesheetPath();
        if (!TextUtils.isEmpty(stylePath) && resources.exists(stylePath)) {
            try {
                // loadStylesheet closes this stream in its finally block, even when parsing fails.
                loadStylesheet(resources.openStream(stylePath));
            } catch (IOException e) {
                LOG.error("Could not set stylesheet: {}", e.getMessage());
            }
        }
    }

    public CSSStyleDeclaration findStyle(String tagType, String clazz) {
        return findRule(this.stylesheet, tagType, clazz);
    }

    private CSSStyleDeclaration findRule(@Nullable CSSStyleSheet sheet, String tagType, String clazz) {
        if (sheet != null) {
            CSSRuleList rules = sheet.getCssRules();
            int rulesLength = rules.getLength();
            for (int i = 0; i < rulesLength; i++) {
                CSSRule rule = rules.item(i);
                // only style rules are considered
                if (rule.getType() == 1) {
                    CSSStyleDeclaration matchedStyle = matchRule(tagType, clazz, (CSSStyleRule) rule);
                    if (matchedStyle != null) {
                        // Rules are scanned in document order, so when two rules share a selector
                        // the earlier one wins.
                        return matchedStyle;
                    }
                }
            }
        }
        return null;
    }

    // Matches selectors of the form "tag" (without class) or "tag.class"
    private CSSStyleDeclaration matchRule(String tagType, String clazz, CSSStyleRule rule) {
        String selectorText = rule.getSelectorText();
        // With tagType "p", the selector "p" matches only when clazz is null or empty. A query for
        // class "note" never falls back to the bare "p" rule.
        if (selectorText.equals(tagType) && TextUtils.isEmpty(clazz)) {
            return rule.getStyle();
        } else if (!selectorText.contains(".")) {
            return null;
        } else {
            // The split is on literal dots. "p.note" gives [p, note]. "p.a.b" gives three parts
            // and matches nothing. ".note" gives an empty tag part, so it matches only an empty
            // tagType.
            String[] selectorSplit = selectorText.split("\\.");
            if (selectorSplit.length != 2) {
                return null;
            }
            if (selectorSplit[0].equals(tagType) && selectorSplit[1].equals(clazz)) {
                return rule.getStyle();
            }
            return null;
        }
    }

    private void loadStylesheet(InputStream inputStream) {
        try {
            // The stream is decoded as UTF-8. An IOException is logged with its stack trace and
            // leaves stylesheet null.
            this.stylesheet = parseStylesheet(new InputStreamReader(inputStream, "UTF-8"));
        } catch (IOException e) {
            LOG.error(e.getMessage(), e);
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
    }

    private CSSStyleSheet parseStylesheet(Reader stylesheet) throws IOException {
        return new com.steadystate.css.parser.CSSOMParser().parseStyleSheet(new InputSource(stylesheet), null, null);
    }
}
