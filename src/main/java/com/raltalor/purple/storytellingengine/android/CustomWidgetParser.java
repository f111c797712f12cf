/*
 * Turns a 'custom' XML element into a widget. The element's type-identifier attribute selects a
 * handler, the handler creates the widget, and each element child of every 'custom-configuration'
 * child is passed to the handler's configure in document order. The result is null when the node
 * is not named 'custom', the attribute or a matching handler is absent, or the handler yields
 * null.
 */
package com.raltalor.purple.storytellingengine.android;

import com.raltalor.purple.storytellingengine.android.widget.STWidget;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CustomWidgetParser {

    private static final Logger logger = LoggerFactory.getLogger(CustomWidgetParser.class);

    /**
     * Keyed by the exact type-identifier string; a value with no entry here leaves the result
     * null.
     */
    private final Map<String, CustomWidgetHandler> customWidgetHandlers = new HashMap<>();

    @Nullable
    public STWidget createWidget(final Node customNode) {
        String nodeName = customNode.getNodeName();
        STWidget customWidget = null;

        if ("custom".equals(nodeName)) {
            // A missing attribute gives null here, and the method then returns null without
            // logging.
            Node typeIdentifierNode = customNode.getAttributes().getNamedItem("type-identifier");
            if (typeIdentifierNode != null) {
                String typeIdentifier = typeIdentifierNode.getNodeValue();
                CustomWidgetHandler customWidgetHandler = customWidgetHandlers.get(typeIdentifier);
                if (customWidgetHandler != null) {
                    customWidget = customWidgetHandler.createWidget();
                    // Configuration runs only on a created widget; a null from the handler is
                    // returned as it is.
                    if (customWidget != null) {
                        NodeList childNodes = customNode.getChildNodes();
                        int length = childNodes.getLength();
                        for (int i = 0; i < length; ++i) {
                            Node childNode = childNodes.item(i);
                            // Every child named custom-configuration is handled in document order,
                            // not just the first one.
                            if ("custom-configuration".equals(childNode.getNodeName())) {

                                NodeList customWidgetConfigurations = childNode.getChildNodes();
                                int configurationNodeCount = customWidgetConfigurations.getLength();
                                for (int k = 0; k < configurationNodeCount; ++k) {
                                    Node configurationNode = customWidgetConfigurations.item(k);
                                    // Text, comment and whitespace nodes between configuration
                                    // elements are skipped, so only elements reach configure.
                                    if (configurationNode.getNodeType() == Node.ELEMENT_NODE) {
                                        customWidgetHandler.configure(customWidget, configurationNode);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Only a wrong element name is logged; the other null outcomes are silent.
            logger.warn("Cannot handle elements other than 'custom': {}", nodeName);
        }

        return customWidget;
    }

}
