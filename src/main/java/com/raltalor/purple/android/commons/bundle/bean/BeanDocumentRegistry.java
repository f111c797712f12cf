/*
 * Holds bean documents keyed by string and exposes only the collection of documents, with no key
 * lookup.
 */
package com.raltalor.purple.android.commons.bundle.bean;

import java.util.Collection;
import java.util.HashMap;

public class BeanDocumentRegistry {

    private final HashMap<String, com.raltalor.purple.android.commons.bundle.bean.model.BeanRegistry> documents;

    public BeanDocumentRegistry() {
        documents = new HashMap<String, com.raltalor.purple.android.commons.bundle.bean.model.BeanRegistry>();
    }

    /**
     * Returns the map's values view, whose iteration order follows the HashMap and not insertion
     * order.
     */
    public Collection<com.raltalor.purple.android.commons.bundle.bean.model.BeanRegistry> getDocuments() {
        return documents.values();
    }
}
