package com.raltalor.purple.storytellingengine.android;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.raltalor.purple.storytellingengine.android.StorytellingLog.LogMessage;
import com.raltalor.purple.storytellingengine.android.widget.LayoutMode;
import com.raltalor.purple.storytellingengine.android.widget.STAbstractWidget;
import com.raltalor.purple.storytellingengine.android.widget.STClickableWidget;
import com.raltalor.purple.storytellingengine.android.widget.STEvent;
import com.raltalor.purple.storytellingengine.android.widget.STSignalInput;
import com.raltalor.purple.storytellingengine.android.widget.STWidget;
import com.raltalor.purple.storytellingengine.android.widget.STWidget.TangibilityType;
import com.raltalor.purple.storytellingengine.android.widget.action.STJumpToPageAction;
import com.raltalor.purple.storytellingengine.android.widget.action.STOpenAction;
import com.raltalor.purple.storytellingengine.android.widget.action.STScriptAction;
import com.raltalor.purple.storytellingengine.android.widget.action.StorytellingAction;
import com.raltalor.purple.storytellingengine.android.widget.animation.STKeyFrame;
import com.raltalor.purple.storytellingengine.android.widget.animation.STKeyFrameAnimation;
import com.raltalor.purple.storytellingengine.android.widget.animation.STTransformation;
import com.raltalor.purple.storytellingengine.android.widget.image.STImage;
import com.raltalor.purple.storytellingengine.android.widget.media.STMedia;
import com.raltalor.purple.storytellingengine.android.widget.media.audio.STAudio;
import com.raltalor.purple.storytellingengine.android.widget.media.audio.STAudioAction;
import com.raltalor.purple.storytellingengine.android.widget.media.video.STVideo;
import com.raltalor.purple.storytellingengine.android.widget.media.video.StartBehavior;
import com.raltalor.purple.storytellingengine.android.widget.media.video.StopBehavior;
import com.raltalor.purple.storytellingengine.android.widget.pdf.STPdfWidget;
import com.raltalor.purple.storytellingengine.android.widget.popup.FullscreenMode;
import com.raltalor.purple.storytellingengine.android.widget.popup.STCloseAllPopupsAction;
import com.raltalor.purple.storytellingengine.android.widget.popup.STPopup;
import com.raltalor.purple.storytellingengine.android.widget.popup.STTogglePopupAction;
import com.raltalor.purple.storytellingengine.android.widget.rectangle.STRectangle;
import com.raltalor.purple.storytellingengine.android.widget.scene.STScene;
import com.raltalor.purple.storytellingengine.android.widget.stage.STStage;
import com.raltalor.purple.storytellingengine.android.widget.stage.ScrollingOptions;
import com.raltalor.purple.storytellingengine.android.widget.stage.actions.STJumpToNextSceneAction;
import com.raltalor.purple.storytellingengine.android.widget.stage.actions.STJumpToPreviousSceneAction;
import com.raltalor.purple.storytellingengine.android.widget.stage.actions.STJumpToSceneAction;
import com.raltalor.purple.storytellingengine.android.widget.stage.transition.STAbstractTransition;
import com.raltalor.purple.storytellingengine.android.widget.stage.transition.STCrossFadeTransition;
import com.raltalor.purple.storytellingengine.android.widget.stage.transition.STFadeThroughColorTransition;
import com.raltalor.purple.storytellingengine.android.widget.stage.transition.STParallaxTransition;
import com.raltalor.purple.storytellingengine.android.widget.stage.transition.STSwitchTransition;
import com.raltalor.purple.storytellingengine.android.widget.style.STStyle;
import com.raltalor.purple.storytellingengine.android.widget.text.STMarker;
import com.raltalor.purple.storytellingengine.android.widget.text.STMarkerEvent;
import com.raltalor.purple.storytellingengine.android.widget.text.STMarkerEvent.MarkerEventType;
import com.raltalor.purple.storytellingengine.android.widget.text.STTextScrollingOutput;
import com.raltalor.purple.storytellingengine.android.widget.text.STTextWidget;
import com.raltalor.purple.storytellingengine.android.widget.webview.STWebView;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * This parser creates the stage model from an XML input stream
 */
public final class StageXmlParser {
    
    private static final Logger logger = LoggerFactory.getLogger(StageXmlParser.class);
    
    /**
     * @param engine           The engine to build the stage for
     * @param stream           The input data as an XML stream
     * @param widgetFactory    The custom widget factory
     * @return The stage model
     * @throws StorytellingException
     */
    public static STStage parse(@NonNull final StorytellingEngine engine, @NonNull final InputStream stream, final CustomWidgetParser widgetFactory) throws StorytellingException {
        // Each call builds a fresh parser for one document. The instance never leaves this method,
        // so getStage is only reached after buildStage has set the stage.
        final StageXmlParser parser = new StageXmlParser(engine, stream, widgetFactory);
        parser.buildStage();
        return parser.getStage();
    }
    
    /**
     * @return the engine's log
     */
    @NonNull
    private final StorytellingLog log;
    
    /**
     * @return the custom widget factory
     */
    private final CustomWidgetParser widgetFactory;
    
    /**
     * @return the internal DOM representation of the input
     */
    @NonNull
    private final Document document;
    
    /**
     * @return resulting model
     */
    private STStage stage;
    
    /**
     * @param engine           The engine to build the stage for
     * @param stream           The input data as an XML stream
     * @param widgetFactory    The custom widget factory
     * @throws StorytellingException
     */
    private StageXmlParser(@NonNull final StorytellingEngine engine, @NonNull final InputStream stream, final CustomWidgetParser widgetFactory) throws StorytellingException {
        log = engine.getLog();
        this.widgetFactory = widgetFactory;
        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        final DocumentBuilder builder;
        try {
            builder = factory.newDocumentBuilder();
            // The default factory is not namespace-aware. getNodeName therefore returns names with
            // any prefix as written, and every name check in this class compares against those raw
            // names.
            document = builder.parse(stream);
        } catch (ParserConfigurationException | SAXException | IOException e) {
            // Setup, read and syntax failures all leave here wrapped in StorytellingException, so
            // no stage is built from a document that failed to parse.
            throw new StorytellingException(e);
        }
    }
    
    /**
     * builds the model (stage) from the document.
     */
    private void buildStage() {
        final Node root = document.getDocumentElement();
        // The root element is parsed as a stage whatever its name.
        stage = parseStage(root);
    }
    
    /**
     * This method parses a single {@link STStage} for the requested DOM node
     *
     * @param node The node to parse the (sub) stage for
     * @return The resulting (sub) stage instance
     */
    @NonNull
    private STStage parseStage(@NonNull final Node node) {
        final STStage stage = new STStage();
        parseStageAttributes(stage, node);
        final NodeList childNodes = node.getChildNodes();
        final int numberOfChildren = childNodes.getLength();
        for (int i = 0; i < numberOfChildren; i++) {
            final Node childNode = childNodes.item(i);
            // Text, comment and other non-element nodes between the elements are skipped.
            if (Node.ELEMENT_NODE == childNode.getNodeType()) {
                final String name = childNode.getNodeName();
                // Every element child passes through parseWidgetChild first, so event and style
                // children of the stage are taken before the name checks. The names scene, meta
                // and the transition names never match event or style, so those children only
                // reach their own branch.
                parseWidgetChild(stage, childNode);
                if ("scene".equals(name)) {
                    final STScene scene = parseScene(childNode);
                    scene.setParent(stage);
                    stage.addScene(scene);
                } else if (name.contains("Transition")) {
                    stage.addTransition(parseTransition(childNode));
                } else if ("meta".equals(name)) {
                    parseMetaAttributes(stage, childNode);
                }
            }
        }
        return stage;
    }
    
    /**
     * This method parses a single {@link STStage}'s attributes for the requested DOM node
     *
     * @param stage   The subject instance
     * @param element The stage element node to parse
     */
    private void parseStageAttributes(@NonNull final STStage stage, @NonNull final Node element) {
        final NamedNodeMap attributes = element.getAttributes();
        final int attributeCount = attributes.getLength();
        for (int i = 0; i < attributeCount; i++) {
            final Node attribute = attributes.item(i);
            final String key = attribute.getNodeName();
            final String value = attribute.getNodeValue();
            if (!applyWidgetAttribute(stage, key, value)) {
                // Stage-only keys are looked at only when applyWidgetAttribute did not take the
                // key.
                if ("scrollingOptions".equals(key)) {
                    stage.setScrollingOptions(ScrollingOptions.parse(value));
                } else if ("allowsMagnification".equals(key)) {
                    stage.setMagnificationAllowed(toBoolean(value));
                } else if ("minZoomFactor".equals(key)) {
                    stage.setMinZoomFactor(toFloat(value));
                } else if ("maxZoomFactor".equals(key)) {
                    stage.setMaxZoomFactor(toFloat(value));
                } else if ("contentsPositionX".equals(key)) {
                    stage.setContentsPositionX(toInt(value));
                } else if ("contentsPositionY".equals(key)) {
                    stage.setContentsPositionY(toInt(value));
                } else if ("loopScenes".equals(key)) {
                    stage.setLoopScenes(toBoolean(value));
                }
            }
        }
    }
    
    /**
     * This method parses a single {@link STStage}'s meta data attributes for the requested DOM node
     *
     * @param stage   The subject instance
     * @param element The stage element node to parse
     */
    private void parseMetaAttributes(@NonNull final STStage stage, @NonNull final Node element) {
        final NamedNodeMap attributes = element.getAttributes();
        final int attributeCount = attributes.getLength();
        for (int i = 0; i < attributeCount; i++) {
            final Node attribute = attributes.item(i);
            final String key = attribute.getNodeName();
            final String value = attribute.getNodeValue();
            if ("version".equals(key)) {
                stage.getMetaInfo().setVersion(value);
            } else if ("creator".equals(key)) {
                stage.getMetaInfo().setCreator(value);
            }
        }
    }
    
    /**
     * This method parses a single {@link STScene} for the requested DOM node
     *
     * @param node The node to parse the scene for
     * @return The resulting scene instance
     */
    @NonNull
    private STScene parseScene(@NonNull final Node node) {
        final STScene scene = new STScene();
        parseSceneAttributes(scene, node);
        parseWidgetChildren(scene, node);
        // Events and style come first. The scene's widgets then go into its own child list with
        // the scene as their parent.
        parseWidgets(node, scene, scene.getChildren());
        final NodeList childNodes = node.getChildNodes();
        final int numberOfChildren = childNodes.getLength();
        for (int i = 0; i < numberOfChildren; i++) {
            final Node childNode = childNodes.item(i);
            // signalInput is matched by name only. parseWidgets has no case for it, so the same
            // child is never also turned into a widget.
            if ("signalInput".equals(childNode.getNodeName())) {
                final STSignalInput input = parseSignalInput(childNode);
                // Incomplete inputs are dropped and reported to both slf4j and the engine log, and
                // parsing continues with the next child.
                if (input.isComplete()) {
                    scene.addSignalInput(input);
                } else {
                    logger.warn("Invalid signal input: {}", input);
                    log.addMessage(LogMessage.createBuilder("Parser")
                            .setFormattedMessage("Invalid signal input: %s", input)
                            .setLevel(LogMessage.LogLevel.WARN).build());
                }
            }
        }
        return scene;
    }
    
    /**
     * parses the signal input
     *
     * @param node The node to parse
     * @return the resulting instance
     */
    @NonNull
    private STSignalInput parseSignalInput(@NonNull final Node node) {
        final STSignalInput input = new STSignalInput();
        parseSignalInputAttributes(input, node);
        return input;
    }
    
    /**
     * Parses the attributes of a STSignalInput element
     *
     * @param input The subject instance
     * @param node The node to parse
     */
    private void parseSignalInputAttributes(@NonNull final STSignalInput input, @NonNull final Node node) {
        final NamedNodeMap attributes = node.getAttributes();
        final int attributeCount = attributes.getLength();
        for (int i = 0; i < attributeCount; i++) {
            final Node attribute = attributes.item(i);
            final String key = attribute.getNodeName();
            final String value = attribute.getNodeValue();
            // Separate ifs rather than else-if. The keys are distinct, so at most one matches each
            // attribute.
            if ("outputRef".equals(key)) {
                input.setOutputRef(value);
            }
            if ("property".equals(key)) {
                input.setProperty(value);
            }
            // An empty formula attribute is ignored just like a missing one, leaving the input's
            // formula and variables unset.
            if ("formula".equals(key) && !TextUtils.isEmpty(value)) {
                parseFormula(input, value);
            }
        }
    }
    
    /**
     * @param input The subject instance
     * @param formula the formula string
     */
    private void parseFormula(@NonNull final STSignalInput input, @NonNull final String formula) {
        // Strips only the braces and keeps the names in place. For example, "{{speed}} * 2" is
        // stored as "speed * 2", and the variable set below holds speed.
        input.setFormula(formula.replace("{{", "").replace("}}", ""));
        // The reluctant .*? stops at the first closing pair. So "{{a}} + {{b}}" yields the names a
        // and b, where a greedy match would take "a}} + {{b" as one name.
        final Pattern p = Pattern.compile("\\{\\{(.*?)\\}\\}");
        final Matcher m = p.matcher(formula);
        // A set, so a variable used twice in the formula is recorded once and insertion order is
        // not kept. "{{}}" adds an empty name.
        final Set<String> variables = new HashSet<>();
        while (m.find()) {
            variables.add(m.group(1));
        }
        input.setVariables(variables);
    }
    
    /**
     * This method parses a list of {@link STWidget}s for the requested DOM node
     *
     * @param node the parent node to parse the widget's for
     * @param parent the element's root (stage or scene)
     * @param widgets the list to put the result in
     */
    private void parseWidgets(@NonNull final Node node, @NonNull final STAbstractWidget parent, @NonNull final List<STWidget> widgets) {
        final NodeList childNodes = node.getChildNodes();
        final int numberOfChildren = childNodes.getLength();
        for (int j = 0; j < numberOfChildren; j++) {
            final Node childNode = childNodes.item(j);
            final String nodeName = childNode.getNodeName();
            STWidget widget = null;
            // A nested stage brings its own scenes, transitions and stage attributes from
            // parseStage and becomes a single widget in this list.
            if ("stage".equals(nodeName)) {
                widget = parseStage(childNode);
            } else if ("image".equals(nodeName)) {
                widget = parseImage(childNode);
            } else if ("rect".equals(nodeName)) {
                widget = parseRectangle(childNode);
            } else if ("textFrame".equals(nodeName)) {
                widget = parseTextWidget(childNode);
            } else if ("video".equals(nodeName)) {
                widget = parseVideo(childNode);
            } else if ("audio".equals(nodeName)) {
                widget = parseAudio(childNode);
            } else if ("webView".equals(nodeName)) {
                widget = parseWebView(childNode);
            } else if ("popup".equals(nodeName)) {
                widget = parsePopup(childNode);
            } else if ("pdf".equals(nodeName)) {
                widget = parsePdfWidget(childNode);
            } else if ("custom".equals(nodeName)) {
                // A custom element needs a non-null widgetFactory, and the parameter carries no
                // @NonNull. A widget it returns goes through the same attribute, child and action
                // steps as the built-in types.
                widget = widgetFactory.createWidget(childNode);
            }
            // Text nodes, comments and unknown element names leave the widget null and are
            // skipped.
            if (widget != null) {
                // Runs after the type-specific parser. For keys both handle, such as x, z or id,
                // the value set here is the one kept. This is how a popup's z attribute replaces
                // its built-in default.
                parseWidgetAttributes(widget, childNode);
                // The stage and text widget parsers already pass each child through
                // parseWidgetChild in their own loops. Running parseWidgetChildren again would add
                // every event twice.
                if (!(widget instanceof STTextWidget) && !(widget instanceof STStage)) {
                    parseWidgetChildren(widget, childNode);
                }
                if (widget instanceof STClickableWidget) {
                    parseClickableActions((STClickableWidget) widget, childNode);
                }
                widget.setParent(parent);
                widgets.add(widget);
            }
        }
    }
    
    /**
     * This method parses a single {@link STVideo} for the requested DOM node
     *
     * @param node The node to parse the video for
     * @return The resulting video instance
     */
    @NonNull
    private STVideo parseVideo(@NonNull final Node node) {
        final STVideo video = new STVideo();
        parseMediaAttributes(video, node);
        // Media and widget keys are applied first, then signal inputs, then the video-only keys.
        // The video keys share no name with the media keys, so their order does not change the
        // result.
        parseMediaSignalInputs(video, node);
        parseVideoAttributes(video, node);
        return video;
    }
    
    /**
     * This method parses a single {@link STAudio} for the requested DOM node
     *
     * @param node The node to parse the audio for
     * @return The resulting audio instance
     */
    @NonNull
    private STAudio parseAudio(@NonNull final Node node) {
        final STAudio audio = new STAudio();
        parseMediaAttributes(audio, node);
        parseMediaSignalInputs(audio, node);
        return audio;
    }
    
    /**
     * parses media attributes
     *
     * @param media the subject instance
     * @param node  the node to parse
     */
    private void parseMediaAttributes(@NonNull final STMedia media, @NonNull final Node node) {
        final NamedNodeMap attributes = node.getAttributes();
        final int attributeCount = attributes.getLength();
        for (int i = 0; i < attributeCount; i++) {
            final Node attribute = attributes.item(i);
            final String key = attribute.getNodeName();
            final String value = attribute.getNodeValue();
            // Common keys are tried first, then transform keys. Only a key neither of them handles
            // reaches the media checks below.
            if (!applyWidgetAttribute(media, key, value) && !applyWidgetTransformAttribute(media, key, value)) {
                if ("contentURL".equals(key)) {
                    media.setUrl(value);
                } else if ("showControls".equals(key)) {
                    media.setShowControls(toBoolean(value));
                } else if ("loop".equals(key)) {
                    media.setLoop(toBoolean(value));
                } else if ("startDelay".equals(key)) {
                    media.setStartDelay(toFloat(value));
                } else if ("autoplay".equals(key)) {
                    media.setAutoplay(toBoolean(value));
                }
            }
        }
    }
    
    /**
     * parses media signal inputs
     *
     * @param media the subject instance
     * @param node the node to parse
     */
    private void parseMediaSignalInputs(@NonNull final STMedia media, @NonNull final Node node) {
        final NodeList childNodes = node.getChildNodes();
        final int numberOfChildren = childNodes.getLength();
        for (int i = 0; i < numberOfChildren; i++) {
            final Node childNode = childNodes.item(i);
            if ("signalInput".equals(childNode.getNodeName())) {
                final STSignalInput input = parseSignalInput(childNode);
                if (input.isComplete()) {
                    media.addSignalInput(input);
                } else {
                    logger.warn("Invalid signal input: {}", input);
                    log.addMessage(LogMessage.createBuilder("Parser")
                            .setFormattedMessage("Invalid signal input: %s", input)
                            .setLevel(LogMessage.LogLevel.WARN).build());
                }
            }
        }
    }
    
    /**
     * This method parses a single {@link STVideo}'s attributes for the requested DOM node
     *
     * @param video The subject instance
     * @param node   The video element node to parse
     */
    private void parseVideoAttributes(@NonNull final STVideo video, @NonNull final Node node) {
        final NamedNodeMap attributes = node.getAttributes();
        final int attributeCount = attributes.getLength();
        for (int i = 0; i < attributeCount; i++) {
            final Node attribute = attributes.item(i);
            final String key = attribute.getNodeName();
            final String value = attribute.getNodeValue();
            if ("startBehavior".equals(key)) {
                video.setStartBehavior(StartBehavior.fromValue(value));
            }
            if ("stopBehavior".equals(key)) {
                video.setStopBehavior(StopBehavior.fromValue(value));
            }
            if ("allowWindowModeToggle".equals(key)) {
                video.setAllowWindowModeToggle(toBoolean(value));
            }
        }
    }
    
    /**
     * This method parses a single {@link STWebView} for the requested DOM node
     *
     * @param node The node to parse the webview for
     * @return The resulting webview instance
     */
    @NonNull
    private STWebView parseWebView(@NonNull final Node node) {
        final STWebView webView = new STWebView();
        parseWebViewAttributes(webView, node);
        return webView;
    }
    
    /**
     * This method parses a single {@link STWebView}'s attributes for the requested DOM node
     *
     * @param webView The subject instance
     * @param node    The webview element node to parse
     */
    private void parseWebViewAttributes(@NonNull final STWebView webView, @NonNull final Node node) {
        final NamedNodeMap attributes = node.getAttributes();
        final int attributeCount = attributes.getLength();
        for (int i = 0; i < attributeCount; i++) {
            final Node attribute = attributes.item(i);
            final String key = attribute.getNodeName();
            final String value = attribute.getNodeValue();
            if (!applyWidgetAttribute(webView, key, value) && !applyWidgetTransformAttribute(webView, key, value)) {
                applyWebViewAttribute(webView, key, value);
            }
        }
    }
    
    /**
     * Applies an attribute of a webview
     *
     * @param webView the subject instance
     * @param key the attribute key
     * @param value  the attribute value
     * @return true if the attribute was applied, false otherwise (signals not handled)
     */
    private boolean applyWebViewAttribute(@NonNull final STWebView webView, @NonNull final String key, @NonNull final String value) {
        if ("contentURL".equals(key)) {
            webView.setContentUrl(value);
        } else if ("scaleContentToFit".equals(key)) {
            webView.setScaleContentToFit(toBoolean(value));
        } else if ("responsiveContent".equals(key)) {
            webView.setResponsiveContent(toBoolean(value));
        } else if ("preloadingEnabled".equals(key)) {
            webView.setPreloadingEnabled(toBoolean(value));
        } else {
            return false;
        }
        return true;
    }
    
    /**
     * This method parses a single {@link STScene}'s attributes for the requested DOM node
     *
     * @param scene The subject instance
     * @param node The scene element node to parse
     */
    private void parseSceneAttributes(@NonNull final STScene scene, @NonNull final Node node) {
        final NamedNodeMap attributes = node.getAttributes();
        final int attributeCount = attributes.getLength();
        for (int i = 0; i < attributeCount; i++) {
            final Node attribute = attributes.item(i);
            final String key = attribute.getNodeName();
            final String value = attribute.getNodeValue();
            if (!applyWidgetAttribute(scene, key, value)) {
                if ("duration".equals(key)) {
                    scene.setDuration(toFloat(value));
                }
            }
        }
    }
    
    /**
     * This method parses a single {@link STImage} for the requested DOM node
     *
     * @param node The node to parse the image for
     * @return The resulting image instance
     */
    @NonNull
    private STImage parseImage(@NonNull final Node node) {
        final STImage image = new STImage();
        parseImageAttributes(image, node);
        return image;
    }
    
    /**
     * This method parses a single {@link STImage}'s attributes for the requested DOM node
     *
     * @param image The subject instance
     * @param node The image element node to parse
     */
    private void parseImageAttributes(@NonNull final STImage image, @NonNull final Node node) {
        final NamedNodeMap attributes = node.getAttributes();
        final int attributeCount = attributes.getLength();
        for (int i = 0; i < attributeCount; i++) {
            final Node attribute = attributes.item(i);
            final String key = attribute.getNodeName();
            final String value = attribute.getNodeValue();
            if (!applyWidgetAttribute(image, key, value) && !applyWidgetTransformAttribute(image, key, value)) {
                if ("imageURL".equals(key)) {
                    image.setImageUrl(value);
                }
            }
        }
    }
    
    /**
     * This method parses a single {@link STClickableWidget}'s activate and deactivate actions for
     * the requested DOM node
     *
     * @param widget The subject instance
     * @param widgetNode The element node to parse from
     * @see #parseClickableAction(STClickableWidget, Node)
     */
    private void parseClickableActions(@NonNull final STClickableWidget widget, @NonNull final Node widgetNode) {
        final NodeList childNodes = widgetNode.getChildNodes();
        final int childCount = childNodes.getLength();
        for (int i = 0; i < childCount; i++) {
            final Node childNode = childNodes.item(i);
            parseClickableAction(widget, childNode);
        }
    }
    
    /**
     * This method parses a single {@link STClickableWidget}'s activate and deactivate actions for
     * the requested DOM node
     *
     * @param widget The subject instance
     * @param node The element node to parse from
     */
    private void parseClickableAction(@NonNull final STClickableWidget widget, @NonNull final Node node) {
        final String nodeName = node.getNodeName();
        // A second activate or deactivate element replaces the list set by the first; lists are
        // not merged.
        if ("activate".equals(nodeName)) {
            final List<StorytellingAction> primaryActions = parseActions(node.getChildNodes());
            widget.setPrimaryActions(primaryActions);
        } else if ("deactivate".equals(nodeName)) {
            final List<StorytellingAction> secondaryActions = parseActions(node.getChildNodes());
            widget.setSecondaryActions(secondaryActions);
        }
    }
    
    /**
     * This method parses {@link StorytellingAction}s from the child nodes of a parent node
     *
     * @param children The children to parse the actions from
     * @return The actions that were parsed from the child nodes
     */
    @NonNull
    private List<StorytellingAction> parseActions(@NonNull final NodeList children) {
        final List<StorytellingAction> actions = new ArrayList<>();
        for (int i = 0, l = children.getLength(); i < l; i++) {
            final Node item = children.item(i);
            // Text nodes are skipped up front. Comments and unknown elements still reach
            // parseAction and are dropped when it returns null. Actions keep document order.
            if (item.getNodeType() != Node.TEXT_NODE) {
                final StorytellingAction action = parseAction(item);
                if (action != null) {
                    actions.add(action);
                }
            }
        }
        return actions;
    }
    
    /**
     * This method parses a single {@link STRectangle} for the requested DOM node
     *
     * @param node The node to parse the rectangle for
     * @return The resulting rectangle instance
     */
    @NonNull
    private STRectangle parseRectangle(@NonNull final Node node) {
        // The node is not read here; parseWidgets applies the rectangle's attributes, children and
        // actions afterwards.
        return new STRectangle();
    }
    
    /**
     * This method parses a single {@link STPopup} for the requested DOM node
     *
     * @param node The node to parse the popup for
     * @return The resulting popup instance
     */
    @NonNull
    private STPopup parsePopup(@NonNull final Node node) {
        final STPopup popup = new STPopup();
        final NamedNodeMap attributes = node.getAttributes();
        final int attributeCount = attributes.getLength();
        for (int i = 0; i < attributeCount; i++) {
            final Node attribute = attributes.item(i);
            final String key = attribute.getNodeName();
            final String value = attribute.getNodeValue();
            if ("fadeInDuration".equals(key)) {
                popup.setFadeInDuration(toFloat(value));
            }
            if ("fadeOutDuration".equals(key)) {
                popup.setFadeOutDuration(toFloat(value));
            }
            if ("backgroundColor".equals(key)) {
                popup.setBackgroundColor(value);
            }
            if ("enableStageInteraction".equals(key)) {
                popup.setStageInteractionEnabled(toBoolean(value));
            }
            if ("fullscreenMode".equals(key)) {
                popup.setFullscreenMode(FullscreenMode.parse(value));
            }
        }
        
        // same setter as the "z" and "viewPosition" widget attributes
        popup.setZ(1000);
        
        // parseWidgets runs parseWidgetAttributes on this popup after it is returned. A z or
        // viewPosition attribute therefore replaces the default of 1000 set above, and without one
        // the popup keeps 1000. Child widgets get the popup as parent and go into its own child
        // list.
        parseWidgets(node, popup, popup.getChildren());
        return popup;
    }
    
    /**
     * This method parses a single {@link STTextWidget} for the requested DOM node
     *
     * @param node The node to parse the text widget for
     * @return The resulting text widget instance
     */
    @NonNull
    private STTextWidget parseTextWidget(@NonNull final Node node) {
        final STTextWidget widget = new STTextWidget();
        parseTextWidgetAttributes(widget, node);
        final NodeList childNodes = node.getChildNodes();
        final int numberOfChildren = childNodes.getLength();
        for (int j = 0; j < numberOfChildren; j++) {
            final Node childNode = childNodes.item(j);
            final String nodeName = childNode.getNodeName();
            parseWidgetChild(widget, childNode);
            if ("p".equals(nodeName) ||
                    "span".equals(nodeName) ||
                    nodeName.contains("textContent")) {
                // Serializes the element's children rather than the element, so inline markup
                // inside p or span stays in the text. With several such children the last one
                // wins. trim drops the whitespace that indenting and document layout leave around
                // the content.
                widget.setText(serializeNodeContent(childNode).trim());
            } else if ("marker".equals(nodeName)) {
                widget.addMarker(parseMarker(childNode));
            } else if ("textScrollingOutput".equals(nodeName)) {
                widget.addScrollingOutput(parseTextScrollingOutput(childNode));
            }
        }
        return widget;
    }
    
    /**
     * This method parses a single {@link STTextWidget}'s attributes for the requested DOM node
     *
     * @param widget The subject instance
     * @param node The text widget element node to parse
     */
    private void parseTextWidgetAttributes(@NonNull final STTextWidget widget, @NonNull final Node node) {
        final NamedNodeMap attributes = node.getAttributes();
        final int attributeCount = attributes.getLength();
        for (int i = 0; i < attributeCount; i++) {
            final Node attribute = attributes.item(i);
            final String key = attribute.getNodeName();
            final String value = attribute.getNodeValue();
            if (!applyWidgetAttribute(widget, key, value)) {
                if ("scrollingOptions".equals(key)) {
                    widget.setScrollingOptions(ScrollingOptions.parse(value));
                }
            }
            // Checked whatever applyWidgetAttribute returned above. These keys do not overlap the
            // common widget keys, so no attribute is applied twice.
            if ("hyphenationEnabled".equals(key)) {
                widget.setHyphenationEnabled(toBoolean(value));
            } else if ("fadeOut".equals(key)) {
                widget.setFadeOut(toBoolean(value));
            } else if ("markerTriggerOffset".equals(key)) {
                widget.setMarkerTriggerOffset(toFloat(value));
            }
        }
    }
    
    /**
     * This method parses a single {@link STMarker} for the requested DOM node
     *
     * @param node The node to parse the marker for
     * @return The resulting marker instance
     */
    @NonNull
    private STMarker parseMarker(@NonNull final Node node) {
        final STMarker marker = new STMarker();
        parseMarkerAttributes(marker, node);
        final NodeList children = node.getChildNodes();
        final int numberOfChildren = children.getLength();
        for (int i = 0; i < numberOfChildren; i++) {
            final Node childNode = children.item(i);
            final String nodeName = childNode.getNodeName();
            if ("event".equals(nodeName)) {
                marker.addEvent(parseMarkerEvent(childNode));
            }
        }
        return marker;
    }
    
    /**
     * This method parses a single {@link STMarker}'s attributes for the requested DOM node
     *
     * @param marker The subject instance
     * @param node The marker element node to parse
     */
    private void parseMarkerAttributes(@NonNull final STMarker marker, @NonNull final Node node) {
        final NamedNodeMap attributes = node.getAttributes();
        final int attributeCount = attributes.getLength();
        for (int i = 0; i < attributeCount; i++) {
            final Node attribute = attributes.item(i);
            final String key = attribute.getNodeName();
            final String value = attribute.getNodeValue();
            if ("name".equals(key)) {
                marker.setName(value);
            }
        }
    }
    
    /**
     * This method parses a single {@link STMarkerEvent} for the requested DOM node
     *
     * @param node The node to parse the marker event for
     * @return The resulting marker event instance
     */
    @NonNull
    private STMarkerEvent parseMarkerEvent(@NonNull final Node node) {
        final STMarkerEvent event = new STMarkerEvent();
        parseMarkerEventAttributes(event, node);
        event.setActions(parseActions(node.getChildNodes()));
        return event;
    }
    
    /**
     * This method parses a single {@link STMarkerEvent}'s attributes for the requested DOM node
     *
     * @param event The subject instance
     * @param node The marker event element node to parse
     */
    private void parseMarkerEventAttributes(@NonNull final STMarkerEvent event, @NonNull final Node node) {
        final NamedNodeMap attributes = node.getAttributes();
        final int attributeCount = attributes.getLength();
        for (int i = 0; i < attributeCount; i++) {
            final Node attribute = attributes.item(i);
            final String key = attribute.getNodeName();
            final String value = attribute.getNodeValue();
            if ("name".equals(key)) {
                // The name attribute is mapped to the event type through
                // MarkerEventType.fromValue.
                event.setType(MarkerEventType.fromValue(value));
            }
        }
    }
    
    /**
     * This method parses a single {@link STTextScrollingOutput} for the requested DOM node
     *
     * @param node The node to parse the scrolling output for
     * @return The resulting scrolling output instance
     */
    @NonNull
    private STTextScrollingOutput parseTextScrollingOutput(@NonNull final Node node) {
        final STTextScrollingOutput scrollingOutput = new STTextScrollingOutput();
        parseTextScrollingOutputAttributes(scrollingOutput, node);
        return scrollingOutput;
    }
    
    /**
     * This method parses a single {@link STTextScrollingOutput}'s attributes for the requested DOM node
     *
     * @param scrollingOutput The subject instance
     * @param node The scrolling output element node to parse
     */
    private void parseTextScrollingOutputAttributes(@NonNull final STTextScrollingOutput scrollingOutput, @NonNull final Node node) {
        final NamedNodeMap attributes = node.getAttributes();
        final int attributeCount = attributes.getLength();
        for (int i = 0; i < attributeCount; i++) {
            final Node attribute = attributes.item(i);
            final String key = attribute.getNodeName();
            final String value = attribute.getNodeValue();
            if ("id".equals(key)) {
                scrollingOutput.setId(value);
            } else if ("startMarker".equals(key)) {
                // startMarker is stored as the source text and endMarker as the target text.
                scrollingOutput.setSourceText(value);
            } else if ("endMarker".equals(key)) {
                scrollingOutput.setTargetText(value);
            }
        }
    }
    
    /**
     * This method parses a single {@link STPdfWidget} for the requested DOM node
     *
     * @param node The node to parse the pdf widget for
     * @return The resulting pdf widget instance
     */
    @NonNull
    private STPdfWidget parsePdfWidget(@NonNull final Node node) {
        final STPdfWidget widget = new STPdfWidget();
        parsePdfWidgetAttributes(widget, node);
        return widget;
    }
    
    /**
     * This method parses a single {@link STPdfWidget}'s attributes for the requested DOM node
     *
     * @param widget The subject instance
     * @param node The pdf widget element node to parse
     */
    private void parsePdfWidgetAttributes(@NonNull final STPdfWidget widget, @NonNull final Node node) {
        final NamedNodeMap attributes = node.getAttributes();
        final int attributeCount = attributes.getLength();
        for (int i = 0; i < attributeCount; i++) {
            final Node attribute = attributes.item(i);
            final String key = attribute.getNodeName();
            final String value = attribute.getNodeValue();
            if (!applyWidgetAttribute(widget, key, value) && !applyWidgetTransformAttribute(widget, key, value)) {
                if ("contentURL".equals(key)) {
                    widget.setContentUrl(toContentUrl(value));
                }
            }
        }
    }
    
    /**
     * @return the node's contents as a String
     */
    @NonNull
    private String serializeNodeContent(@NonNull final Node node) {
        final StringWriter writer = new StringWriter();
        try {
            final Transformer transformer = createTransformer();
            final NodeList list = node.getChildNodes();
            for (int i = 0; i < list.getLength(); i++) {
                final Node child = list.item(i);
                transformer.transform(new DOMSource(child), new StreamResult(writer));
            }
        } catch (final TransformerException e) {
            logger.error(e.getMessage(), e);
        }
        // The transformer escapes markup characters in text. unescapeXml turns entities such as
        // "&lt;" and "&amp;" back into "<" and "&", so the text reads as written in the source.
        // After a TransformerException, whatever children were written before the failure are
        // still returned.
        return org.apache.commons.lang3.StringEscapeUtils.unescapeXml(writer.toString());
    }
    
    /**
     * Creates the transformer to be used in {@link #serializeNodeContent(Node)}
     *
     * @return the transformer
     * @throws TransformerConfigurationException
     */
    @NonNull
    private Transformer createTransformer() throws TransformerConfigurationException {
        final Transformer transformer = TransformerFactory.newInstance().newTransformer();
        // Each child is transformed on its own. Without this setting, every fragment would begin
        // with its own XML declaration in the middle of the text.
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        // The html method writes empty elements such as br in HTML form rather than the XML
        // self-closing form.
        transformer.setOutputProperty(OutputKeys.METHOD, "html");
        transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        return transformer;
    }
    
    /**
     * This method parses a single stage transition based on the requested Node
     *
     * @param node The node to parse the transition for
     * @return The resulting transition instance
     */
    @Nullable
    private STAbstractTransition parseTransition(@NonNull final Node node) {
        // Returns null for any name other than the four below.
        STAbstractTransition transition = null;
        
        final String nodeName = node.getNodeName();
        if ("switchTransition".equals(nodeName)) {
            transition = new STSwitchTransition();
        } else if ("fadeThroughColorTransition".equals(nodeName)) {
            final STFadeThroughColorTransition fadeThroughTransition = new STFadeThroughColorTransition();
            transition = fadeThroughTransition;
            // These attributes are required. getNamedItem returns null for a missing one, and the
            // chained getNodeValue then throws NullPointerException, which leaves parse unwrapped.
            fadeThroughTransition.setFadeInDuration(toFloat(node.getAttributes().getNamedItem("fadeInTime").getNodeValue()));
            fadeThroughTransition.setFadeOutDuration(toFloat(node.getAttributes().getNamedItem("fadeOutTime").getNodeValue()));
            fadeThroughTransition.setColor(node.getAttributes().getNamedItem("color").getNodeValue());
        } else if ("crossFadeTransition".equals(nodeName)) {
            final STCrossFadeTransition crossFadeTransition = new STCrossFadeTransition();
            transition = crossFadeTransition;
            crossFadeTransition.setDuration(toFloat(node.getAttributes().getNamedItem("duration").getNodeValue()));
            crossFadeTransition.setDelay(toFloat(node.getAttributes().getNamedItem("offset").getNodeValue()));
        } else if ("parallaxTransition".equals(nodeName)) {
            final STParallaxTransition parallaxTransition = new STParallaxTransition();
            transition = parallaxTransition;
            parallaxTransition.setDuration(toFloat(node.getAttributes().getNamedItem("duration").getNodeValue()));
        }
        
        if (transition != null) {
            // Every recognised transition needs a trigger attribute; this is only reached when the
            // name matched.
            transition.setType(node.getAttributes().getNamedItem("trigger").getNodeValue());
        }
        
        return transition;
    }
    
    /**
     * parses the children of a widget
     *
     * @param widget the subject instance
     * @param node the node to parse
     */
    private void parseWidgetChildren(@NonNull final STAbstractWidget widget, @NonNull final Node node) {
        final NodeList childNodes = node.getChildNodes();
        final int numberOfChildren = childNodes.getLength();
        for (int i = 0; i < numberOfChildren; i++) {
            parseWidgetChild(widget, childNodes.item(i));
        }
    }
    
    /**
     * Parses a child of a widget
     *
     * @param widget the subject instance
     * @param node the node to parse
     */
    private void parseWidgetChild(@NonNull final STAbstractWidget widget, @NonNull final Node node) {
        final String nodeName = node.getNodeName();
        if ("event".equals(nodeName)) {
            widget.getEvents().add(parseEvent(node));
        } else if ("style".equals(nodeName)) {
            // A later style child replaces an earlier one, while events accumulate in document
            // order.
            widget.setStyle(parseStyle(node));
        }
    }
    
    
    /**
     * This method parses a {@link STStyle} from the requested DOM node
     *
     * @param node the node to parse
     * @return a STStyle
     */
    @NonNull
    private STStyle parseStyle(@NonNull final Node node) {
        final STStyle style = new STStyle();
        parseStyleAttributes(style, node);
        return style;
    }
    
    /**
     * This method parses a {@link STStyle}'s attributes from the requested DOM node
     *
     * @param style the subject instance
     * @param node the node to parse
     */
    private void parseStyleAttributes(@NonNull final STStyle style, @NonNull final Node node) {
        final NamedNodeMap attributes = node.getAttributes();
        final int attributeCount = attributes.getLength();
        for (int i = 0; i < attributeCount; i++) {
            final Node attribute = attributes.item(i);
            final String key = attribute.getNodeName();
            final String value = attribute.getNodeValue();
            
            if ("backgroundColor".equals(key)) {
                style.setBackgroundColor(value);
            } else if ("borderColor".equals(key)) {
                style.setBorderColor(value);
            } else if ("borderRadius".equals(key)) {
                // Border and padding sizes are truncated through toInt, so "1.5" gives 1.
                style.setBorderRadius(toInt(value));
            } else if ("borderWidth".equals(key)) {
                style.setBorderWidth(toInt(value));
            } else if ("padding".equals(key)) {
                style.setPadding(toInt(value));
            } else if ("paddingTop".equals(key)) {
                style.setPaddingTop(toInt(value));
            } else if ("paddingRight".equals(key)) {
                style.setPaddingRight(toInt(value));
            } else if ("paddingBottom".equals(key)) {
                style.setPaddingBottom(toInt(value));
            } else if ("paddingLeft".equals(key)) {
                style.setPaddingLeft(toInt(value));
            }
        }

        final NodeList childNodes = node.getChildNodes();
        final int length = childNodes.getLength();
        for (int i = 0; i  < length; i++) {
            final Node item = childNodes.item(i);
            // Only element children can be shadow entries; whitespace text between them is
            // skipped.
            if (item.getNodeType() == Node.ELEMENT_NODE) {
                final String name = item.getNodeName();
                // Each shadow element sets only the keys it carries. With several shadow elements,
                // later values overwrite earlier ones, and omitted keys keep the style's current
                // values.
                if ("shadow".equals(name)) {
                    final NamedNodeMap shadowAttributes = item.getAttributes();
                    final int shadowAttributeCount = shadowAttributes.getLength();
                    for (int j = 0; j < shadowAttributeCount; j++) {
                        final Node attribute = shadowAttributes.item(j);
                        final String key = attribute.getNodeName();
                        final String value = attribute.getNodeValue();
                        if ("shadowEnabled".equals(key)) {
                            style.setShadowEnabled(toBoolean(value));
                        } else if ("shadowColor".equals(key)) {
                            style.setShadowColor(value);
                        } else if ("shadowOffsetX".equals(key)) {
                            style.setShadowOffsetX(toFloat(value));
                        } else if ("shadowOffsetY".equals(key)) {
                            style.setShadowOffsetY(toFloat(value));
                        } else if ("shadowOpacity".equals(key)) {
                            style.setShadowOpacity(toFloat(value));
                        } else if ("shadowRadius".equals(key)) {
                            style.setShadowRadius(toFloat(value));
                        }
                    }
                }
            }
        }
    }

    /**
     * This method parses a {@link STEvent} from the requested DOM node
     *
     * @param node the node to parse the event for
     * @return an STEvent
     */
    @NonNull
    private STEvent parseEvent(@NonNull final Node node) {
        final STEvent event = new STEvent();
        parseEventAttributes(event, node);
        
        final NodeList childNodes = node.getChildNodes();
        final int childNodeCount = childNodes.getLength();
        for (int i = 0; i < childNodeCount; i++) {
            final Node childNode = childNodes.item(i);
            
            // No node type filter here. Text nodes carry the name "#text", for which parseAction
            // returns null, so they add nothing.
            final StorytellingAction action = parseAction(childNode);
            if (action != null) {
                event.getActions().add(action);
            }
        }
        return event;
    }
    
    /**
     * This method parses a {@link STEvent}'s attributes from the requested DOM node
     *
     * @param event the subject instance
     * @param node the node to parse
     */
    private void parseEventAttributes(@NonNull final STEvent event, @NonNull final Node node) {
        final NamedNodeMap attributes = node.getAttributes();
        final int attributeCount = attributes.getLength();
        for (int i = 0; i < attributeCount; i++) {
            final Node attribute = attributes.item(i);
            final String key = attribute.getNodeName();
            final String value = attribute.getNodeValue();
            // The type attribute becomes the event's name; other attributes are ignored.
            if (key.equals("type")) {
                event.setName(value);
            }
        }
    }
    
    /**
     * This method parses a {@link StorytellingAction} from the requested DOM node
     *
     * @param node the node to parse the action for
     * @return the action, or null if the node is no known action
     */
    @Nullable
    private StorytellingAction parseAction(@NonNull final Node node) {
        // These are independent ifs, but the node names are distinct, so at most one branch sets
        // the action. Unknown names, including "#text" and "#comment", return null and every
        // caller drops null.
        StorytellingAction action = null;
        final String nodeName = node.getNodeName();
        
        if ("keyFrameAnimation".equals(nodeName)) {
            action = parseKeyFrameAnimation(node);
        }
        
        if ("open".equals(nodeName)) {
            action = parseOpenAction(node);
        }
        
        if ("jumpToScene".equals(nodeName)) {
            action = parseJumpToSceneAction(node);
        }
        
        if ("jumpToNextScene".equals(nodeName)) {
            action = parseJumpToNextSceneAction(node);
        }
        
        if ("jumpToPreviousScene".equals(nodeName)) {
            action = parseJumpToPreviousSceneAction(node);
        }
        
        if ("jumpToPage".equals(nodeName)) {
            action = parseJumpToPageAction(node);
        }
        
        if ("togglePopup".equals(nodeName)) {
            action = parseTogglePopupAction(node);
        }
        
        if ("closeAllPopups".equals(nodeName)) {
            action = parseCloseAllPopupsAction(node);
        }
        
        if ("playAudio".equals(nodeName)) {
            // The command codes follow the parseAudioAction parameter: 1 play, 2 stop, 3 pause, 4
            // rewind.
            action = parseAudioAction(node, 1);
        }
        
        if ("stopAudio".equals(nodeName)) {
            action = parseAudioAction(node, 2);
        }
        
        if ("pauseAudio".equals(nodeName)) {
            action = parseAudioAction(node, 3);
        }
        
        if ("rewindAudio".equals(nodeName)) {
            action = parseAudioAction(node, 4);
        }
        
        if ("scriptAction".equals(nodeName)) {
            action = parseScriptAction(node);
        }
        
        return action;
    }
    
    /**
     * parses a keyframe animation
     *
     * @param node the node to parse
     * @return the result
     */
    @NonNull
    private STKeyFrameAnimation parseKeyFrameAnimation(@NonNull final Node node) {
        final STKeyFrameAnimation animation = new STKeyFrameAnimation();
        
        parseKeyFrameAnimationAttributes(animation, node);
        
        final NodeList keyFrames = node.getChildNodes();
        animation.setKeyFrames(parseKeyFrames(keyFrames));
        
        return animation;
    }
    
    /**
     * parses a keyframe animations attributes
     *
     * @param animation the subject instance
     * @param node the node to parse
     */
    private void parseKeyFrameAnimationAttributes(@NonNull final STKeyFrameAnimation animation, @NonNull final Node node) {
        final NamedNodeMap attributes = node.getAttributes();
        final int l = attributes.getLength();
        for (int i = 0; i < l; i++) {
            final Node attribute = attributes.item(i);
            final String key = attribute.getNodeName();
            final String value = attribute.getNodeValue();
            if (key.equals("duration")) {
                animation.setDuration(toFloat(value));
            } else if (key.equals("timingFunction")) {
                animation.setTimingFunction(value);
            } else if (key.equals("loop")) {
                // The animation's loop is kept as the raw string, unlike the media loop attribute,
                // which goes through toBoolean.
                animation.setLoop(value);
            }
        }
    }
    
    /**
     * parses the keyframe animation KeyFrames
     *
     * @param keyFrames the nodes to parse
     * @return the list
     */
    @NonNull
    private List<STKeyFrame> parseKeyFrames(@NonNull final NodeList keyFrames) {
        final int l = keyFrames.getLength();
        final List<STKeyFrame> l2 = new ArrayList<>(l);
        for (int i = 0; i < l; i++) {
            final Node item = keyFrames.item(i);
            // Only plain text nodes are skipped. Every other child, comments included, becomes a
            // keyframe, and frames keep document order.
            if (item.getNodeType() != Node.TEXT_NODE) {
                final STKeyFrame frame = new STKeyFrame();
                parseKeyFrameAttributes(frame, keyFrames.item(i));
                parseKeyFrameChildren(frame, item.getChildNodes());
                l2.add(frame);
            }
        }
        return l2;
    }
    
    /**
     * parses a keyframes attributes
     *
     * @param frame the subject instance
     * @param node the node to parse
     */
    private void parseKeyFrameAttributes(@NonNull final STKeyFrame frame, @NonNull final Node node) {
        final NamedNodeMap attributes = node.getAttributes();
        // parseKeyFrames skips only text nodes, so comment and processing-instruction nodes also
        // arrive here. DOM returns null attributes for any non-element node, and without this
        // check such a node would throw.
        if (attributes != null) {
            for (int j = 0; j < attributes.getLength(); j++) {
                final Node attribute = attributes.item(j);
                applyKeyFrameAttribute(frame, attribute.getNodeName(), attribute.getNodeValue());
            }
        }
    }
    
    /**
     * applies a keyframe attribute.
     *
     * @param frame the subject instance
     * @param key the attribute key
     * @param value the attribute value
     * @return true if key and value were handled (false otherwise)
     */
    private boolean applyKeyFrameAttribute(@NonNull final STKeyFrame frame, @NonNull final String key, @NonNull final String value) {
        if ("keyTime".equals(key)) {
            // keyTime is stored as the frame offset and keeps its fraction.
            frame.setOffset(toFloat(value));
        } else if ("timingFunction".equals(key)) {
            frame.setInterpolator(value);
        } else {
            return false;
        }
        return true;
    }
    
    /**
     * parses keyframe children
     *
     * @param frame the subject instance
     * @param nodes the nodes to parse
     */
    private void parseKeyFrameChildren(@NonNull final STKeyFrame frame, @NonNull final NodeList nodes) {
        final int l = nodes.getLength();
        for (int i = 0; i < l; i++) {
            final Node item = nodes.item(i);
            final String name = item.getNodeName();
            if ("alpha".equals(name)) {
                frame.setAlpha(parseAlpha(item));
            } else if ("transform".equals(name)) {
                frame.setTransformation(parseTransformation(item));
            } else if ("anchorPoint".equals(name) || "rotationCenter".equals(name)) {
                // anchorPoint and rotationCenter set the same pivot. If both appear in one
                // keyframe, the later element wins.
                final Pair<Float, Float> anchorPoint = parseAnchorPoint(item);
                frame.setPivotX(anchorPoint.first);
                frame.setPivotY(anchorPoint.second);
            } else if ("style".equals(name)) {
                frame.setStyle(parseStyle(item));
            }
        }
    }
    
    /**
     * parses alpha
     *
     * @param node the node to parse
     * @return the result
     */
    private float parseAlpha(@NonNull final Node node) {
        // The value attribute is required; without it the chained call throws
        // NullPointerException.
        return toFloat(node.getAttributes().getNamedItem("value").getNodeValue());
    }
    
    /**
     * parses a transformation
     *
     * @param node to parse
     * @return the result
     */
    @NonNull
    private STTransformation parseTransformation(@NonNull final Node node) {
        final STTransformation transformation = new STTransformation();
        final NamedNodeMap attributes = node.getAttributes();
        // All seven attributes are required. A missing one makes getNamedItem return null, and
        // getNodeValue then throws NullPointerException.
        transformation.setRotateX(toFloat(attributes.getNamedItem("rotateX").getNodeValue()));
        transformation.setRotateY(toFloat(attributes.getNamedItem("rotateY").getNodeValue()));
        transformation.setRotateZ(toFloat(attributes.getNamedItem("rotateZ").getNodeValue()));
        transformation.setScaleX(toFloat(attributes.getNamedItem("scaleX").getNodeValue()));
        transformation.setScaleY(toFloat(attributes.getNamedItem("scaleY").getNodeValue()));
        // Translations go through toInt and are truncated, so "10.6" gives 10. Rotations and
        // scales keep their fractions.
        transformation.setTranslateX(toInt(attributes.getNamedItem("translateX").getNodeValue()));
        transformation.setTranslateY(toInt(attributes.getNamedItem("translateY").getNodeValue()));
        return transformation;
    }
    
    /**
     * parses an anchor point
     *
     * @param node to parse
     * @return the result (float x float) pair
     */
    @NonNull
    private Pair<Float, Float> parseAnchorPoint(@NonNull final Node node) {
        final float x;
        final float y;
        // Both x and y are required; a missing one throws NullPointerException.
        x = toFloat(node.getAttributes().getNamedItem("x").getNodeValue());
        y = toFloat(node.getAttributes().getNamedItem("y").getNodeValue());
        return new Pair<>(x, y);
    }
    
    /**
     * Parses the action to open an external or internal URL
     *
     * @param node The node to parse the open action for
     * @return The resulting open action instance
     */
    @NonNull
    private STOpenAction parseOpenAction(final @NonNull Node node) {
        final STOpenAction action = new STOpenAction();
        final NamedNodeMap attributes = node.getAttributes();
        final int attributeCount = attributes.getLength();
        for (int i = 0; i < attributeCount; i++) {
            final Node attribute = attributes.item(i);
            final String key = attribute.getNodeName();
            final String value = attribute.getNodeValue();
            if ("URL".equals(key)) {
                action.setUrl(value);
            }
            if ("openExternally".equals(key)) {
                action.setOpensExternally(toBoolean(value));
            }
            if ("immersiveMode".equals(key)) {
                // immersiveMode sets the in-place flag with the parsed boolean as is.
                action.setInPlace(toBoolean(value));
            }
        }
        return action;
    }
    
    /**
     * Parses the action to jump to another scene of the stage
     *
     * @param node The node to parse the jump-to-scene action for
     * @return The resulting jump-to-scene action instance
     */
    @NonNull
    private STJumpToSceneAction parseJumpToSceneAction(final @NonNull Node node) {
        final STJumpToSceneAction action = new STJumpToSceneAction();
        // sceneID is required and is stored through setStageId.
        action.setStageId(node.getAttributes().getNamedItem("sceneID").getNodeValue());
        return action;
    }
    
    /**
     * Parses the action to jump to the next scene on the stage
     *
     * @param node The node to parse the jump-to-next-scene action for
     * @return The resulting jump-to-next-scene action instance
     */
    @NonNull
    private STJumpToNextSceneAction parseJumpToNextSceneAction(final @NonNull Node node) {
        final STJumpToNextSceneAction action = new STJumpToNextSceneAction();
        final NamedNodeMap attributes = node.getAttributes();
        final int attributeCount = attributes.getLength();
        for (int i = 0; i < attributeCount; i++) {
            final Node attribute = attributes.item(i);
            final String key = attribute.getNodeName();
            if ("stageID".equals(key)) {
                action.setStageId(attribute.getNodeValue());
            }
            if ("loop".equals(key)) {
                action.setLoop(toBoolean(attribute.getNodeValue()));
            }
        }
        return action;
    }
    
    /**
     * Parses the action to jump to the previous scene on the stage
     *
     * @param node The node to parse the jump-to-previous-scene action for
     * @return The resulting jump-to-previous-scene action instance
     */
    @NonNull
    private STJumpToPreviousSceneAction parseJumpToPreviousSceneAction(final @NonNull Node node) {
        final STJumpToPreviousSceneAction action = new STJumpToPreviousSceneAction();
        final NamedNodeMap attributes = node.getAttributes();
        final int attributeCount = attributes.getLength();
        for (int i = 0; i < attributeCount; i++) {
            final Node attribute = attributes.item(i);
            final String key = attribute.getNodeName();
            if ("stageID".equals(key)) {
                action.setStageId(attribute.getNodeValue());
            }
            if ("loop".equals(key)) {
                action.setLoop(toBoolean(attribute.getNodeValue()));
            }
        }
        return action;
    }
    
    /**
     * Parses the action to jump to a specific page of the publication
     *
     * @param node The node to parse the jump-to-page action for
     * @return The resulting jump-to-page action instance
     */
    @NonNull
    private StorytellingAction parseJumpToPageAction(final @NonNull Node node) {
        final STJumpToPageAction action = new STJumpToPageAction();
        // pageID is required; a missing attribute throws NullPointerException.
        action.setPageId(node.getAttributes().getNamedItem("pageID").getNodeValue());
        return action;
    }
    
    /**
     * Parses the action to toggle a popup
     *
     * @param node The node to parse the toggle-popup action for
     * @return The resulting toggle-popup action instance
     */
    @NonNull
    private STTogglePopupAction parseTogglePopupAction(final @NonNull Node node) {
        final STTogglePopupAction action = new STTogglePopupAction();
        // popupID is required; a missing attribute throws NullPointerException.
        action.setPopupId(node.getAttributes().getNamedItem("popupID").getNodeValue());
        return action;
    }
    
    /**
     * Parses the action to close all opened popups
     *
     * @param node The node to parse the close-all-popups action for
     * @return The resulting close-all-popups action instance
     */
    @NonNull
    private STCloseAllPopupsAction parseCloseAllPopupsAction(final @NonNull Node node) {
        return new STCloseAllPopupsAction();
    }
    
    /**
     * Parses an action to interact with audio/video instances
     *
     * @param node The node to parse the audio action for
     * @param actionCommand the command of the audio action to create (1 play, 2 stop, 3 pause, 4 rewind)
     * @return The resulting audio action instance
     */
    @Nullable
    private StorytellingAction parseAudioAction(@NonNull final Node node, final int actionCommand) {
        final STAudioAction action = new STAudioAction();
        action.setCommand(actionCommand);
        // audioID is required; a missing attribute throws NullPointerException.
        action.setSource(node.getAttributes().getNamedItem("audioID").getNodeValue());
        return action;
    }
    
    /**
     * Parses the action that calls a script function
     *
     * @param node The node to parse the script action for
     * @return The resulting script action instance
     */
    @NonNull
    private STScriptAction parseScriptAction(@NonNull final Node node) {
        final STScriptAction action = new STScriptAction();
        // jsFunction is required; a missing attribute throws NullPointerException.
        action.setScript(node.getAttributes().getNamedItem("jsFunction").getNodeValue());
        return action;
    }
    
    //## helpers ##//
    
    /**
     * This method parses a single {@link STWidget}'s attributes for the requested DOM node
     *
     * @param widget The subject instance
     * @param node The widget element node to parse
     */
    private void parseWidgetAttributes(@NonNull final STAbstractWidget widget, @NonNull final Node node) {
        final NamedNodeMap attributes = node.getAttributes();
        final int attributeCount = attributes.getLength();
        for (int i = 0; i < attributeCount; i++) {
            final Node attribute = attributes.item(i);
            final String key = attribute.getNodeName();
            final String value = attribute.getNodeValue();
            // Transform keys only apply to STWidget instances. Any other STAbstractWidget takes
            // just the common keys.
            if (!applyWidgetAttribute(widget, key, value) && widget instanceof STWidget) {
                applyWidgetTransformAttribute((STWidget) widget, key, value);
            }
        }
    }
    
    /**
     * applies an {@link STAbstractWidget} attribute
     *
     * @param widget the subject instance
     * @param key the attribute key
     * @param value the attribute value
     * @return true if the key and value were handled (applied) else false
     */
    private boolean applyWidgetAttribute(@NonNull final STAbstractWidget widget, @NonNull final String key, @NonNull final String value) {
        if ("id".equals(key)) {
            widget.setId(value);
        } else if ("x".equals(key)) {
            widget.setX(toInt(value));
        } else if ("y".equals(key)) {
            widget.setY(toInt(value));
        } else if ("z".equals(key) || "viewPosition".equals(key)) {
            // viewPosition is handled as an alias of z; whichever attribute comes later in the map
            // wins.
            widget.setZ(toInt(value));
        } else if ("name".equals(key)) {
            widget.setName(value);
        } else if ("height".equals(key)) {
            widget.setHeight(toInt(value));
        } else if ("width".equals(key)) {
            widget.setWidth(toInt(value));
        } else if ("contentsHeight".equals(key)) {
            widget.setContentsHeight(toInt(value));
        } else if ("contentsWidth".equals(key)) {
            widget.setContentsWidth(toInt(value));
        } else if ("layoutMode".equals(key)) {
            widget.setLayoutMode(LayoutMode.parse(value));
        } else {
            return false;
        }
        return true;
    }
    
    /**
     * applies an {@link STWidget} transformation attribute
     *
     * @param widget the subject instance
     * @param key the attribute key
     * @param value the attribute value
     * @return true if the key and value were handled (applied) else false; alpha is applied but reported as not handled
     */
    private boolean applyWidgetTransformAttribute(@NonNull final STWidget widget, @NonNull final String key, @NonNull final String value) {
        if ("rotationX".equals(key)) {
            widget.setRotationX(toFloat(value));
        } else if ("rotationY".equals(key)) {
            widget.setRotationY(toFloat(value));
        } else if ("rotationZ".equals(key)) {
            widget.setRotationZ(toFloat(value));
        } else if ("rotationCenterX".equals(key)) {
            widget.setRotationCenterX(toFloat(value));
        } else if ("rotationCenterY".equals(key)) {
            widget.setRotationCenterY(toFloat(value));
        } else if ("tangibilityOptions".equals(key)) {
            widget.setTangibilityOptions(TangibilityType.fromValue(value));
        } else {
            // Alpha is set yet reported as unhandled, so the calling parser still checks it
            // against its own keys. None of the type-specific key lists shown here include alpha.
            if ("alpha".equals(key)) {
                widget.setAlpha(toFloat(value));
            }
            return false;
        }
        return true;
    }
    
    /**
     * converts a String to an int
     *
     * @param attributeValue the string value
     * @return the int
     */
    private int toInt(@NonNull final String attributeValue) {
        // Parses as a float first so decimal text such as "12.7" is accepted. The cast truncates
        // toward zero, so "12.7" gives 12 and "-3.9" gives -3. Exponents work as well: "1e3" gives
        // 1000. Values beyond the int range clamp to Integer.MAX_VALUE or Integer.MIN_VALUE, and
        // "NaN" gives 0. Text that is no number throws NumberFormatException, which is unchecked
        // and leaves parse without being wrapped in StorytellingException.
        return (int) Float.parseFloat(attributeValue);
    }
    
    /**
     * converts a String to a float
     *
     * @param attributeValue the string value
     * @return the float
     */
    private float toFloat(@NonNull final String attributeValue) {
        // Accepts surrounding whitespace, "NaN" and "Infinity". Any other non-numeric text throws
        // NumberFormatException.
        return Float.parseFloat(attributeValue);
    }
    
    /**
     * converts a String to a boolean
     *
     * @param attributeValue the string value
     * @return the boolean
     */
    private boolean toBoolean(@NonNull final String attributeValue) {
        // Only "true" in any letter case gives true. "1", "yes" or an empty value all give false.
        return Boolean.parseBoolean(attributeValue);
    }
    
    /**
     * returns the content url value unchanged.
     *
     * @param attributeValue the string value
     * @return the content url string
     */
    private String toContentUrl(String attributeValue) {
        return attributeValue;
    }
    
    /**
     * @return this parser's result
     */
    @NonNull
    public STStage getStage() {
        // Null only before buildStage has run, which parse always calls first.
        return stage;
    }
}
