/*
 * Holds the bean definitions read from XML and looks them up by id. Each successful lookup is
 * remembered in a map, so later lookups of the same id skip the list scan. getLastBean returns the
 * final definition in document order.
 */
package com.raltalor.purple.android.commons.bundle.bean.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * XML-mapped list of bean definitions with a lookup by id.
 */
@Root(strict = false)
public class BeanRegistry {

    @ElementList(entry = "bean", inline = true, required = false)
    private List<BeanDefinition> beans;

    private final Map<String, BeanDefinition> cache = new HashMap<String, BeanDefinition>();

    public BeanDefinition findById(final String id) {
        // A null id or an unset list skips the scan and returns null. A miss is not cached, so an
        // unknown id is scanned again on every call. When ids repeat, the first match wins.
        if (null != id && !cache.containsKey(id) && beans != null) {
            for (final BeanDefinition beanDefinition : beans) {
                if (id.equals(beanDefinition.getId())) {
                    cache.put(id, beanDefinition);
                    break;
                }
            }
        }
        return cache.get(id);
    }

    public BeanDefinition getLastBean() {
        if (beans != null && !beans.isEmpty()) {
            return beans.get(beans.size() - 1);
        }
        return null;
    }
}
