package com.raltalor.purple.android.commons.bundle.bean.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * XML-mapped bean definition with its properties and constructor arguments.
 */
@Root(strict = false)
public class BeanDefinition implements Serializable {

    /**
     * All attributes are optional, so a definition may carry only an id and class, or only a refid
     * pointing at another bean.
     */
    @Attribute(name = "id", required = false)
    private String id;

    @Attribute(name = "class", required = false)
    private String beanClass;

    @Attribute(name = "refid", required = false)
    private String refId;

    @ElementList(entry = "property", inline = true, required = false)
    private List<Property2> properties = new ArrayList<Property2>();

    @ElementList(entry = "constructor-arg", inline = true, required = false)
    private List<ConstructorArg> constructorArgs = new ArrayList<ConstructorArg>();

    /**
     * The file the definition was read from; not part of the XML.
     */
    private String source;

    public BeanDefinition() {
    }

    /**
     * if bean definition contains a reference id this ctor can be used to create a minimal instance
     */
    public BeanDefinition(String refId) {
        this.refId = refId;
    }

    public BeanDefinition(final String id, final String beanClass) {
        this.id = id;
        this.beanClass = beanClass;
    }

    @Override
    public String toString() {
        return String.format("Bean[id=%s, beanClass=%s, properties=%s, constructorArgs=%s, referencedBeanId=%s]", this.id, this.beanClass, this.properties,
                this.constructorArgs, this.refId);
    }

    public String getId() {
        return id;
    }

    public String getBeanClass() {
        return beanClass;
    }

    /**
     * Read-only view; callers cannot add properties, but later changes to the backing list stay
     * visible through it.
     */
    public List<Property2> getProperties() {
        return Collections.unmodifiableList(properties);
    }

    public List<ConstructorArg> getConstructorArgs() {
        return Collections.unmodifiableList(constructorArgs);
    }

    public String getRefId() {
        return refId;
    }

    /*
     * Adding the setter method to change the value of ID
     */
    public void setId(final String id) {
        this.id = id;
    }

    public void setSource(final String source) {
        this.source = source;
    }
}
