// Stand-in server written for this project: the search of the app's backend over stubs/data.
package com.raltalor.purple.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Answers {@code GET search?phrase=&fuzzy=&sortPages=&findAll=} from the issues of kiosk.xml (title
 * and description) and the texts of their pages (the text frames of each page file that pages.xml
 * of the issue's content folder lists). A word of the phrase matches a word of the text that starts
 * with it; with {@code fuzzy=true} also one that differs from it by one letter (words of four
 * letters or more). With {@code findAll=true} a page or issue must hold every word of the phrase,
 * else one of them is enough. With {@code sortPages=true} an issue's pages come with the most hits
 * first, else in page order. The answer is JSON: {@code {"issues":[{"issueId", "pages":[{pageIndex,
 * pageNumber, pageLabel, pageTitle, excerpt}]}]}}, the excerpt being the text frame with the hits in
 * {@code <b>}.
 */
class Search implements HttpHandler {

    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}]+");

    private final File data;

    Search(final File data) {
        this.data = data;
    }

    @Override
    public void handle(final HttpExchange exchange) throws IOException {
        final Map<String, String> query = StandInServer.query(exchange);
        final List<String> words = words(query.get("phrase"));
        if (words.isEmpty()) {
            StandInServer.send(exchange, 400, "text/plain", "No phrase".getBytes(StandardCharsets.UTF_8));
            return;
        }
        final boolean fuzzy = "true".equals(query.get("fuzzy"));
        final boolean findAll = "true".equals(query.get("findAll"));
        final boolean sortPages = "true".equals(query.get("sortPages"));
        final JsonArray issues = new JsonArray();
        try {
            final Document kiosk = parse(new File(data, "kiosk.xml"));
            final NodeList issueElements = kiosk.getElementsByTagName("issue");
            for (int i = 0; i < issueElements.getLength(); i++) {
                final Element issue = (Element) issueElements.item(i);
                final List<Page> pages = new ArrayList<>();
                final NodeList bundles = issue.getElementsByTagName("contentBundle");
                for (int b = 0; b < bundles.getLength(); b++) {
                    for (final Page page : pages(((Element) bundles.item(b)).getAttribute("content"))) {
                        page.hits = hits(words, page.texts, fuzzy, findAll);
                        if (page.hits > 0) {
                            pages.add(page);
                        }
                    }
                }
                final Element displayData = (Element) issue.getElementsByTagName("displayData").item(0);
                final List<String> issueTexts = Arrays.asList(displayData.getAttribute("displayName"), displayData.getAttribute("displayDescription"));
                if (pages.isEmpty() && hits(words, issueTexts, fuzzy, findAll) == 0) {
                    continue;
                }
                if (sortPages) {
                    pages.sort((left, right) -> left.hits != right.hits ? Integer.compare(right.hits, left.hits) : Integer.compare(left.index, right.index));
                } else {
                    pages.sort((left, right) -> Integer.compare(left.index, right.index));
                }
                final JsonObject result = new JsonObject();
                result.addProperty("issueId", issue.getAttribute("issueId"));
                final JsonArray pageResults = new JsonArray();
                for (final Page page : pages) {
                    final JsonObject pageResult = new JsonObject();
                    pageResult.addProperty("pageIndex", page.index);
                    pageResult.addProperty("pageNumber", page.number);
                    pageResult.addProperty("pageLabel", page.label);
                    pageResult.addProperty("pageTitle", page.title);
                    pageResult.addProperty("excerpt", excerpt(words, page.texts, fuzzy));
                    pageResults.add(pageResult);
                }
                result.add("pages", pageResults);
                issues.add(result);
            }
        } catch (final javax.xml.parsers.ParserConfigurationException | org.xml.sax.SAXException e) {
            throw new IOException(e);
        }
        final JsonObject answer = new JsonObject();
        answer.add("issues", issues);
        StandInServer.send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The pages that pages.xml of a content folder lists, with the texts of their page files. */
    private List<Page> pages(final String content) throws IOException, javax.xml.parsers.ParserConfigurationException, org.xml.sax.SAXException {
        final List<Page> pages = new ArrayList<>();
        final File folder = new File(new File(data, "content"), content);
        if (content.isEmpty() || !new File(folder, "pages.xml").isFile()) {
            return pages;
        }
        final NodeList beans = parse(new File(folder, "pages.xml")).getElementsByTagName("bean");
        for (int i = 0; i < beans.getLength(); i++) {
            final Element bean = (Element) beans.item(i);
            if (!"PKPage".equals(bean.getAttribute("class"))) {
                continue;
            }
            final Page page = new Page();
            final NodeList properties = bean.getElementsByTagName("property");
            String url = null;
            for (int p = 0; p < properties.getLength(); p++) {
                final Element property = (Element) properties.item(p);
                final String value = property.getAttribute("value");
                switch (property.getAttribute("name")) {
                    case "URL":
                        url = value.replaceFirst("^\\w+://", "");
                        break;
                    case "pageIndex":
                        page.index = Integer.parseInt(value);
                        break;
                    case "pageNumber":
                        page.number = Integer.parseInt(value);
                        break;
                    case "pageLabel":
                        page.label = value;
                        break;
                    case "title":
                        page.title = value;
                        break;
                    default:
                        break;
                }
            }
            if (url != null && new File(folder, url).isFile()) {
                final NodeList frames = parse(new File(folder, url)).getElementsByTagName("textFrame");
                for (int f = 0; f < frames.getLength(); f++) {
                    page.texts.add(frames.item(f).getTextContent().trim().replaceAll("\\s+", " "));
                }
            }
            pages.add(page);
        }
        return pages;
    }

    /** How many words of the texts the phrase's words match; 0 when findAll misses one of them. */
    static int hits(final List<String> words, final List<String> texts, final boolean fuzzy, final boolean findAll) {
        int hits = 0;
        for (final String word : words) {
            int wordHits = 0;
            for (final String text : texts) {
                for (final String token : words(text)) {
                    if (matches(word, token, fuzzy)) {
                        wordHits++;
                    }
                }
            }
            if (wordHits == 0 && findAll) {
                return 0;
            }
            hits += wordHits;
        }
        return hits;
    }

    /** The first text with a hit, the matching words in bold. */
    private static String excerpt(final List<String> words, final List<String> texts, final boolean fuzzy) {
        for (final String text : texts) {
            final StringBuilder excerpt = new StringBuilder();
            final Matcher matcher = WORD.matcher(text);
            int end = 0;
            boolean hit = false;
            while (matcher.find()) {
                excerpt.append(escape(text.substring(end, matcher.start())));
                final String token = matcher.group();
                boolean matched = false;
                for (final String word : words) {
                    matched |= matches(word, token.toLowerCase(Locale.ROOT), fuzzy);
                }
                excerpt.append(matched ? "<b>" + escape(token) + "</b>" : escape(token));
                hit |= matched;
                end = matcher.end();
            }
            excerpt.append(escape(text.substring(end)));
            if (hit) {
                return excerpt.toString();
            }
        }
        return "";
    }

    /** The token starts with the word; fuzzy, also with the word one letter apart. */
    static boolean matches(final String word, final String token, final boolean fuzzy) {
        if (token.startsWith(word)) {
            return true;
        }
        if (!fuzzy || word.length() < 4) {
            return false;
        }
        for (int length = word.length() - 1; length <= Math.min(word.length() + 1, token.length()); length++) {
            if (oneEditApart(word, token.substring(0, length))) {
                return true;
            }
        }
        return false;
    }

    /** The two words differ by at most one letter changed, added or left out. */
    private static boolean oneEditApart(final String left, final String right) {
        if (Math.abs(left.length() - right.length()) > 1) {
            return false;
        }
        int start = 0;
        while (start < left.length() && start < right.length() && left.charAt(start) == right.charAt(start)) {
            start++;
        }
        int leftEnd = left.length();
        int rightEnd = right.length();
        while (leftEnd > start && rightEnd > start && left.charAt(leftEnd - 1) == right.charAt(rightEnd - 1)) {
            leftEnd--;
            rightEnd--;
        }
        return leftEnd - start <= 1 && rightEnd - start <= 1;
    }

    /** The lower-case words of a text. */
    private static List<String> words(final String text) {
        final List<String> words = new ArrayList<>();
        if (text != null) {
            final Matcher matcher = WORD.matcher(text);
            while (matcher.find()) {
                words.add(matcher.group().toLowerCase(Locale.ROOT));
            }
        }
        return words;
    }

    private static String escape(final String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static Document parse(final File file) throws IOException, javax.xml.parsers.ParserConfigurationException, org.xml.sax.SAXException {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file);
    }

    /** A page of an issue and the texts of its text frames. */
    private static final class Page {
        int index;
        int number;
        String label = "";
        String title = "";
        final List<String> texts = new ArrayList<>();
        int hits;
    }
}
