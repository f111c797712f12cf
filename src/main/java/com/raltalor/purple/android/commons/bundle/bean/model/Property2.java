package com.raltalor.purple.android.commons.bundle.bean.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Root;

/**
 * XML-mapped property of a bean definition.
 */
@Root(strict = false)
public class Property2 implements Serializable {

    /**
     * The only required attribute in the model; a property element without a name fails to parse.
     */
    @Attribute(name = "name")
    private String name;

    @Attribute(name = "type", required = false)
    private String type;

    @Attribute(name = "value", required = false)
    private String value;

    @Attribute(name = "ref", required = false)
    private String ref;

    /**
     * A property may hold a value, a ref, an inline bean, an array or a map; nothing here enforces
     * that only one is set.
     */
    @Element(name = "bean", required = false)
    private BeanDefinition bean;

    @ElementList(entry = "bean", inline = false, name = "array", required = false)
    private List<BeanDefinition> arrayBeans = new ArrayList<BeanDefinition>();

    /**
     * Each entry is keyed by its "key" attribute, and its value is parsed as a nested bean
     * definition.
     */
    @ElementMap(attribute = true, entry = "entry", key = "key", name = "map", required = false, valueType = BeanDefinition.class)
    private Map<String, BeanDefinition> map = new HashMap<String, BeanDefinition>();

    public Property2() {
    }

    /**
     * Shortcut for a plain string property; type is fixed to "string".
     */
    public Property2(final String name, final String value) {
        this.name = name;
        this.value = value;
        type = "string";
    }

    @Override
    public String toString() {
        // @formatter:off
        return new org.apache.commons.lang3.builder.ToStringBuilder(this)
            .append("mName", name)
            .append("mType", type)
            .append("mValue", value)
            .append("mRef", ref)
            .append("mArray", arrayBeans)
            .append("mBean", bean)
            .append("mMap", map)
            .toString();
        // @formatter:on
    }

    /**
     * Gets the value of the name property.
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the value of the type property.
     */
    public String getType() {
        return type;
    }

    /**
     * Gets the value of the value property.
     */
    public String getValue() {
        return value;
    }

    /**
     * Gets the value of the arrayBean property.
     */
    public List<BeanDefinition> getArrayBeans() {
        return Collections.unmodifiableList(arrayBeans);
    }

    /**
     * Gets the value of the ref property.
     */
    public String getRef() {
        return ref;
    }

    /**
     * Gets the value of the bean property.
     */
    public BeanDefinition getBean() {
        return bean;
    }

    /**
     * Gets the value of the map property.
     */
    public Map<String, BeanDefinition> getMap() {
        // Read-only view over the parsed map; duplicate keys in the XML leave one entry per key.
        return Collections.unmodifiableMap(map);
    }

}
