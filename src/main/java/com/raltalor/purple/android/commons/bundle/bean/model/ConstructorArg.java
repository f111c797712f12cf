/*
 * Describes one constructor argument of a bean definition, either read from XML or built in code.
 * An argument carries a literal value, a reference, a nested bean or an array of beans. The
 * convenience constructors set type to "string" or "bean" to match what they store, while the list
 * constructor and the no-arg constructor leave type null.
 */
package com.raltalor.purple.android.commons.bundle.bean.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * XML-mapped constructor argument of a bean definition.
 */
@Root(strict = false)
public class ConstructorArg implements Serializable {

    @Attribute(name = "type", required = false)
    private String type;

    @Attribute(name = "value", required = false)
    private String value;

    @Attribute(name = "ref", required = false)
    private String ref;

    /**
     * Array entries sit inside an "array" wrapper element, unlike the inline lists of a bean
     * definition. The field starts as an empty list.
     */
    @ElementList(entry = "bean", inline = false, name = "array", required = false)
    private List<BeanDefinition> arrayBeans = new ArrayList<BeanDefinition>();

    @Element(name = "bean", required = false)
    private BeanDefinition bean;

    public ConstructorArg() {
    }

    public ConstructorArg(final List<BeanDefinition> array) {
        // Copies the given list, so later changes to the caller's list do not reach this argument.
        // A null list makes the ArrayList copy throw NullPointerException.
        this.arrayBeans = new ArrayList<BeanDefinition>(array);
    }

    public ConstructorArg(final String value) {
        this.type = "string";
        this.value = value;
    }

    public ConstructorArg(final BeanDefinition bean) {
        this.type = "bean";
        this.bean = bean;
    }

    @Override
    public String toString() {
        return String.format("ConstructorArg[type=%s, value=%s, ref=%s, array=%s, bean=%s]", this.type, this.value, this.ref, this.arrayBeans, this.bean);
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getRef() {
        return ref;
    }

    public List<BeanDefinition> getArrayBeans() {
        // Read-only view: callers cannot add or remove entries through it.
        return Collections.unmodifiableList(arrayBeans);
    }

    public BeanDefinition getBean() {
        return bean;
    }

}
