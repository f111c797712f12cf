package com.raltalor.purple.android.commons.bundle.bean;

import android.graphics.Rect;
import android.net.Uri;

import com.raltalor.purple.android.commons.bundle.bean.model.BeanDefinition;
import com.raltalor.purple.android.commons.bundle.bean.model.ConstructorArg;
import com.raltalor.purple.android.commons.bundle.bean.model.InstanceCreator;
import com.raltalor.purple.android.commons.bundle.bean.model.Property2;
import com.raltalor.purple.android.commons.util.ColorUtils2;
import com.raltalor.purple.android.content.ContentProvider;

import de.artifacts.purplekit.PKObject;

import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.strategy.TreeStrategy;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is used for the integration with the PurpleKit widgets
 * you can load their XML bean definitions and create instances of beans with this one
 */
public class PKBeanFactory {

    private static final Logger logger = LoggerFactory.getLogger(PKBeanFactory.class);

    private final PropertyDescriptorCache propertyDescriptorCache;
    private final ClassCache classCache;
    private final InstanceCache instanceCache;
    private final BeanRegistry beanRegistry;
    private final BeanDocumentRegistry beanDocumentRegistry;

    private final ContentProvider contentProvider;
    private final Serializer serializer;

    public PKBeanFactory(final ContentProvider contentProvider) {
        this.contentProvider = contentProvider;
        this.propertyDescriptorCache = new PropertyDescriptorCache();
        this.classCache = new ClassCache();
        this.instanceCache = new InstanceCache();
        this.beanRegistry = new BeanRegistry();
        this.beanDocumentRegistry = new BeanDocumentRegistry();
        // The Simple XML tree strategy reads the concrete class from a "clazz" attribute and array
        // lengths from "len".
        this.serializer = new Persister(new AnnotationStrategy(new TreeStrategy("clazz", "len")));
    }

    /**
     * reads an XML bean file from the given {@link java.io.InputStream} and returns the {@link com.raltalor.purple.android.commons.bundle.bean.model.BeanRegistry} with the bean definitions
     * inside of this file.
     *
     * @param inputStream {@link java.io.InputStream} for the XML file
     *
     * @return {@link com.raltalor.purple.android.commons.bundle.bean.model.BeanRegistry} with {@link com.raltalor.purple.android.commons.bundle.bean.model.BeanDefinition}s, or null if reading failed
     */
    public com.raltalor.purple.android.commons.bundle.bean.model.BeanRegistry readDocument(final InputStream inputStream) {
        com.raltalor.purple.android.commons.bundle.bean.model.BeanRegistry beanRegistry = null;
        try {
            // read XML from inputStream
            beanRegistry = serializer.read(com.raltalor.purple.android.commons.bundle.bean.model.BeanRegistry.class, inputStream);

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
        return beanRegistry;
    }

    /**
     * creates a bean for the given {@link com.raltalor.purple.android.commons.bundle.bean.model.BeanDefinition} and injects the properties.
     * if the definition has an id, the bean is also put into the instance cache under that id.
     *
     * @param beanDefinition bean definition for the bean
     *
     * @return instance of the bean
     */
    @SuppressWarnings("unchecked")
    public <T> T createBean(final BeanDefinition beanDefinition) {
        // Yields null for an unresolvable class or a failing constructor, and then nothing is
        // cached or injected.
        final Object bean = instantiate(beanDefinition);
        if (bean != null) {
            if (beanDefinition.getId() != null) {
                // If the bean class has no id property, this only logs an error and creation goes
                // on.
                BeanPropertySetter.getInstance().setProperty(bean, "id", beanDefinition.getId());
                // The bean is cached before its properties are injected, so a property that refers
                // back to this id gets this same instance.
                instanceCache.register(beanDefinition.getId(), bean);
            }
            injectProperties(beanDefinition, bean);
        }
        return (T) bean;
    }

    /**
     * The factory's own registry wins; after that the first document that knows the id wins, in
     * unspecified order.
     */
    public BeanDefinition findBeanDefinition(final String beanId) {
        BeanDefinition beanDefinition = null;
        if (beanRegistry.contains(beanId)) {
            beanDefinition = beanRegistry.lookup(beanId);
        }
        if (beanDefinition == null) {
            for (com.raltalor.purple.android.commons.bundle.bean.model.BeanRegistry documentWithDefinitions : beanDocumentRegistry.getDocuments()) {
                beanDefinition = documentWithDefinitions.findById(beanId);
                if (beanDefinition != null) {
                    return beanDefinition;
                }
            }
        }
        return beanDefinition;
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(final String beanId) {
        // A cached instance is returned without consulting any definition; an unknown id yields
        // null.
        return instanceCache.contains(beanId) ? (T) instanceCache.lookup(beanId) : getBeanInstance(findBeanDefinition(beanId));
    }

    /**
     * gets you a bean instance
     */
    @SuppressWarnings("unchecked")
    public <T> T getBeanInstance(final BeanDefinition beanDefinition) {
        T instance = null;
        if (beanDefinition == null) {
            logger.warn("getBeanInstance of null bean");
            return instance;
        }
        String idOrRef = beanDefinition.getId();
        String cacheId = beanDefinition.getRefId() == null ? null : beanDefinition.getRefId();
        // The id takes precedence over the refId as the cache key; with neither the bean is
        // created anew on every call.
        cacheId = idOrRef != null ? idOrRef : cacheId;

        if (idOrRef != null) { // gotta register it!
            // The first definition registered for an id is kept; later ones with the same id don't
            // replace it.
            if (!beanRegistry.contains(idOrRef)) {
                beanRegistry.register(idOrRef, beanDefinition);
            }
        }
        if (instanceCache.contains(cacheId)) {
            instance = (T) instanceCache.lookup(cacheId);
        }
        if (instance == null) {
            instance = createBean(beanDefinition);
            if (instance != null) {
                cacheInstance(cacheId, instance);
            }
        }
        return instance;
    }

    /**
     * Anonymous beans (no id) are never cached.
     */
    private void cacheInstance(final String id, final Object instance) {
        if (id != null) {
            instanceCache.register(id, instance);
        }
    }

    /**
     * this is the actual bean creation - finds the class of the bean, resolves the constructor arguments and creates the object
     *
     * @param beanDefinition bean definition
     *
     * @return instance if everything went fine
     */
    @SuppressWarnings("unchecked")
    private Object instantiate(final BeanDefinition beanDefinition) {
        Object instance = null;
        try {
            final Class<?> clazz = resolveClass(beanDefinition.getBeanClass());
            if (clazz != null) {
                try {
                    final List<Object> constructorArgs = getConstructorArgs(beanDefinition);
                    // Also empty when every argument failed to resolve, so the no-arg constructor
                    // is used then.
                    if (constructorArgs.isEmpty()) {
                        instance = clazz.newInstance();
                    } else {
                        // The constructor is picked to match the runtime types of the resolved
                        // arguments.
                        instance = org.apache.commons.lang3.reflect.ConstructorUtils.invokeConstructor(clazz, (Object[]) constructorArgs.toArray(new Object[constructorArgs.size()]));
                    }
                } catch (InstantiationException e) {
                    logger.error("Error creating object for bean {}: ", beanDefinition, e);
                } catch (NoSuchMethodException e) {
                    logger.error("Error creating object for bean {}: ", beanDefinition, e);
                } catch (InvocationTargetException e) {
                    logger.error("Error creating object for bean {}: ", beanDefinition, e);
                } catch (IllegalAccessException e) {
                    logger.error("Error creating object for bean {}: ", beanDefinition, e);
                }
            } else {
                logger.warn("no class for bean {} found", beanDefinition);
            }
        } catch (Exception e) {
            logger.warn("error constructing object for bean {}: {}", beanDefinition, e.getMessage(), e);
        }

        return instance;
    }

    /**
     * resolve the class obj for the given full qualified classname.
     * resolved classes are kept in the class cache.
     */
    private Class<?> resolveClass(final String className) {
        Class<?> clazz;
        // A null name skips resolution and the lookup returns null.
        if (className != null && !classCache.contains(className)) {
            try {
                clazz = Class.forName(className);
            } catch (ClassNotFoundException e) {
                logger.warn("couldn't resolve class {}: {}", className, e.getMessage());
                // Retries with the name prefixed by the package of PKObject, so a bare simple name
                // can stand in the XML.
                clazz = resolveConcatenatedClass(className);
            }
            if (clazz != null) {
                classCache.register(className, clazz);
            }
        }

        return classCache.lookup(className);
    }

    /**
     * A loadable class name wins; otherwise names like "url" or "integer" pick a builtin
     * converter; null yields null.
     */
    public InstanceCreator getTypeConverter(final String canonicalClassName) {
        InstanceCreator instanceCreator = null;
        if (canonicalClassName != null) {
            instanceCreator = findTypeConverterByClassName(canonicalClassName);
            if (instanceCreator == null) {
                instanceCreator = findBuiltinTypeConverter(canonicalClassName);
            }
        }
        return instanceCreator;
    }

    private Class<?> resolveConcatenatedClass(String className) {
        className = String.format("%s.%s", PKObject.class.getPackage().getName(), className);
        Class<?> clazz = null;
        try {
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            logger.warn("couldn't resolve concatenated class {}: {}", className, e.getMessage());
        }
        return clazz;
    }

    /**
     * Resolve the constructor argument for the given beanDefinition by kicking to the resolveArgument methods
     *
     * @param beanDefinition {@link com.raltalor.purple.android.commons.bundle.bean.model.BeanDefinition} which contains the constructor arguments
     *
     * @return list of {@link Object}s which will match the arguments of the target constructor. can be a list of zero-size when there were no args to resolve or the resolving failed
     */
    private List<Object> getConstructorArgs(final BeanDefinition beanDefinition) {
        // Arguments that resolve to null are left out, so the remaining ones are matched against a
        // constructor with fewer parameters.
        List<Object> result = new ArrayList<Object>(5);
        final List<ConstructorArg> constructorArgs = beanDefinition.getConstructorArgs();
        if (constructorArgs == null || constructorArgs.isEmpty()) {
            return result;
        } else {
            // get the resolved values
            for (ConstructorArg arg : constructorArgs) {
                final Object resolvedArg = resolveArgument(arg);
                if (resolvedArg != null) {
                    result.add(resolvedArg);
                }
            }
        }
        return result;
    }

    /**
     * resolve the object for the given {@link ConstructorArg} - depending on the type of constructorArg
     *
     * @param constructorArg {@link ConstructorArg} which should be resolved
     *
     * @return the resolved object
     */
    private Object resolveArgument(final ConstructorArg constructorArg) {
        Object resolvedObject = null;
        final String ref = constructorArg.getRef();
        final List<BeanDefinition> arrayBeans = constructorArg.getArrayBeans();
        final String type = constructorArg.getType();
        final String constructorArgValue = constructorArg.getValue();
        final BeanDefinition bean = constructorArg.getBean();
        // Precedence: ref, then value, then array, then nested bean; the first one set is used and
        // the rest ignored.
        if (ref != null) { // reference to other bean
            resolvedObject = getBean(ref);
        } else if (constructorArgValue != null) { // try to find the builtin type converter for the canonical class name with which we want to create the instance from this Class and feed it with the given value in order to create the object from the value
            resolvedObject = convertValue(type, constructorArgValue);
        } else if (arrayBeans != null && !arrayBeans.isEmpty()) { // array of beans
            resolvedObject = createArray(arrayBeans);
        } else if (bean != null) {
            resolvedObject = getBeanInstance(bean);
        }

        return resolvedObject;
    }

    /**
     * Without a type the value is kept as a String; an unknown type yields null, which drops the
     * argument.
     */
    private Object convertValue(final String type, final String value) {
        InstanceCreator resolvedTypeConverter = null;
        if (type != null) {
            resolvedTypeConverter = getTypeConverter(type);
        } else {
            resolvedTypeConverter = new InstanceCreator(String.class);
        }
        return resolvedTypeConverter != null ? resolvedTypeConverter.instantiate(value) : null;
    }

    /**
     * creates an array with beans from the given {@link java.util.List} of {@link com.raltalor.purple.android.commons.bundle.bean.model.BeanDefinition}s
     *
     * @param arrayBeans {@link java.util.List} of {@link com.raltalor.purple.android.commons.bundle.bean.model.BeanDefinition}s for the array
     *
     * @return {@link Object[]} with beans
     */
    private Object[] createArray(final List<BeanDefinition> arrayBeans) {
        final List<Object> beanList = new ArrayList<Object>();
        for (BeanDefinition arrayBeanDef : arrayBeans) {
            beanList.add(getBeanInstance(arrayBeanDef));
        }
        // we really gotta make sure we don't have mixed class objects in the array!
        Class<?> clazz = null;
        for (Object bean : beanList) {
            Class<?> beanClass = bean.getClass();
            // Classes must match exactly; a subclass counts as a different type.
            if (clazz != null && !clazz.equals(beanClass)) {
                throw new IllegalStateException("array has to have the same types as content");
            } else {
                clazz = beanClass;
            }
        }
        //noinspection unchecked,SuspiciousToArrayCall
        Object[] array = (Object[]) Array.newInstance(beanList.get(0).getClass(), beanList.size());
        return beanList.toArray(array);
    }

    private void injectProperties(final BeanDefinition beanDefinition, final Object bean) {
        if (beanDefinition.getProperties() != null) {
            // Each property is injected on its own; one that throws is skipped and the remaining
            // ones are still set.
            for (Property2 property : beanDefinition.getProperties()) {
                if (property.getName() != null) {
                    try {
                        injectProperty(property, bean);
                    } catch (Exception e) {
                        // properties that can't be injected are skipped
                    }
                } else {
                    logger.warn("encountered property without name - check your xml... [property={}]", property);
                }
            }
        }
    }

    private void injectProperty(final Property2 property, Object bean) throws com.googlecode.openbeans.IntrospectionException, InvocationTargetException, IllegalAccessException {
        String propertyName = property.getName();
        // A dotted name walks getters first: "a.b.c" reads getA() and then getB(), and sets c on
        // that result.
        if (propertyName != null && propertyName.contains(".")) {
            String[] parts = propertyName.split("\\.");
            for (int i = 0; i < parts.length - 1; i++) {
                // resolve the target bean by going through the parts of the path - not the last tho!
                Class<?> beanClass = bean.getClass();
                String part = parts[i];
                com.googlecode.openbeans.PropertyDescriptor descriptor = propertyDescriptorCache.getDescriptor(beanClass, part);
                Method readMethod = descriptor.getReadMethod();
                // A null intermediate value makes the next step throw, which skips the whole
                // property.
                bean = readMethod.invoke(bean);
            }
            propertyName = parts[parts.length - 1];
        }
        com.googlecode.openbeans.PropertyDescriptor descriptor = propertyDescriptorCache.getDescriptor(bean.getClass(), propertyName);
        Method writeMethod = descriptor.getWriteMethod();
        if (writeMethod != null) {
            writeMethod.invoke(bean, resolvePropertyValue(property));
        } else {
            logger.warn("no writeMethod found for property {}", property);
        }

    }

    /**
     * Precedence differs from constructor arguments: value, then array, then ref, then nested
     * bean, then map.
     */
    private Object resolvePropertyValue(final Property2 property) {
        Object resolvedPropValue = null;
        final String value = property.getValue();
        final String refId = property.getRef();
        final Map<String, BeanDefinition> valueMap = property.getMap();
        final BeanDefinition bean = property.getBean();
        final List<BeanDefinition> beans = property.getArrayBeans();
        if (value != null) { // a "typed" value like integer or whatever. gotta parse the value
            resolvedPropValue = parseTypedValue(property);
        } else if (beans != null && !beans.isEmpty()) {
            resolvedPropValue = resolveBeanList(beans);
        } else if (refId != null) {
            resolvedPropValue = getBean(refId);
        } else if (bean != null) {
            resolvedPropValue = getBeanInstance(bean);
        } else if (valueMap != null && !valueMap.isEmpty()) {
            resolvedPropValue = resolveBeanMap(valueMap);
        } else {
            logger.warn("property {} has no value, array, bean, map nor ref", property);
        }
        return resolvedPropValue;
    }

    /**
     * Overridable so subclasses can supply other converters; returns null when the class can't be
     * loaded.
     */
    protected InstanceCreator findTypeConverterByClassName(final String className) {
        InstanceCreator instantiator = null;
        try {
            Class<?> clazz = Class.forName(className);
            instantiator = new InstanceCreator(clazz);
        } catch (ClassNotFoundException e) {
            // class can't be loaded - getTypeConverter falls back to the builtin converters
        }
        return instantiator;
    }

    protected InstanceCreator findBuiltinTypeConverter(final String className) {
        InstanceCreator instanceCreator = null;
        switch (BeanValueType.parse(className)) {
            case URL:
                instanceCreator = new InstanceCreator(Uri.class);
                break;
            case INTEGER:
                instanceCreator = new InstanceCreator(Integer.class);
                break;
            case BEAN:
            // These types keep the value as plain text.
            case STRING:
            case SELECTOR:
                instanceCreator = new InstanceCreator(String.class);
                break;
            // Returns null, so the caller's value converts to null.
            default:
                logger.warn("unknown class {}", className);
                break;
        }
        return instanceCreator;
    }

    /**
     * parses the bean value and returns the corresponding object of the correct type
     * you can use this to put stuff like INTEGER or URL in your XML file.
     *
     * @param property {@link com.raltalor.purple.android.commons.bundle.bean.model.Property2} for the value
     *
     * @return parsed object
     */
    private Object parseTypedValue(final Property2 property) {
        Object result;
        final String typeStr = property.getType();
        PropertyType type = PropertyType.UNKNOWN;
        if (typeStr != null) {
            try {
                // Type names match case-insensitively; an unknown name is logged and the value
                // stays a String.
                type = PropertyType.valueOf(typeStr.toUpperCase());
            } catch (IllegalArgumentException e) {
                logger.warn("encountered unknown property type {} for property {} ({})", typeStr, property, e.getMessage());
            }

        }
        switch (type) {
            case INTEGER:
                // A malformed number throws here and makes injectProperties skip the property.
                result = Integer.valueOf(property.getValue());
                break;
            case BOOLEAN:
                result = Boolean.valueOf(property.getValue());
                break;
            case FLOAT:
                result = Float.valueOf(property.getValue());
                break;
            case URL:
                result = Uri.parse(property.getValue());
                break;
            case PLATFORMCOLOR:
                result = ColorUtils2.parseColor(property.getValue());
                break;
            case RECT:
                result = parseRect(property.getValue());
                break;
            case STRING:
            case UNKNOWN:
            default:
                // excludeFromPaging is always read as a boolean
                if ("excludeFromPaging".equals(property.getName())) {
                    result = Boolean.valueOf(property.getValue());
                } else {
                    result = property.getValue();
                }
                break;
        }
        return result;
    }

    /**
     * Parses "{x, y, width, height}": "{10, 20, 30, 40}" gives left 10, top 20, right 40, bottom
     * 60. Null gives an all-zero Rect.
     */
    private Rect parseRect(final String rectDescriptorString) {
        Rect rect = new Rect();
        if (rectDescriptorString != null) {
            String rectString = StringUtils.replaceChars(rectDescriptorString, "{}", "");
            rectString = rectString.trim();
            final String[] parts = rectString.split("\\s*,\\s*");
            // Fewer than four numbers or a non-number throws, which skips the property.
            int left = Integer.valueOf(parts[0]);
            int top = Integer.valueOf(parts[1]);
            int right = left + Integer.valueOf(parts[2]);
            int bottom = top + Integer.valueOf(parts[3]);
            rect.set(left, top, right, bottom);
        }
        return rect;
    }

    private List<Object> resolveBeanList(final List<BeanDefinition> beans) {
        final List<Object> beanObjects = new ArrayList<Object>(beans.size());
        for (BeanDefinition beanDef : beans) {
            final String id = beanDef.getRefId();
            // A refId is resolved through the definition lookup; an unknown one adds a null
            // element.
            if (id != null) { // resolve bean from cache or create one
                beanObjects.add(getBeanInstance(findBeanDefinition(id)));
            } else {
                beanObjects.add(getBeanInstance(beanDef));
            }
        }
        return beanObjects;
    }

    private Map<String, Object> resolveBeanMap(final Map<String, BeanDefinition> valueMap) {
        final Set<Map.Entry<String, BeanDefinition>> entries = valueMap.entrySet();
        final Map<String, Object> resolvedBeans = new HashMap<String, Object>(valueMap.size());
        if (entries == null || entries.isEmpty()) {
            return resolvedBeans;
        } else {
            for (Map.Entry<String, BeanDefinition> entry : entries) {
                final String key = entry.getKey();
                final BeanDefinition valueBeanDef = entry.getValue();

                Object resolvedValue = null;
                if (valueBeanDef != null) {
                    resolvedValue = getBeanInstance(valueBeanDef);
                }
                // Entries whose definition is null are kept with a null value.
                resolvedBeans.put(key, resolvedValue);
            }
        }

        return resolvedBeans;
    }

    /**
     * Value types for properties, matched against the upper-cased type attribute.
     */
    public enum PropertyType {
        BOOLEAN, FLOAT, URL, STRING, PLATFORMCOLOR, RECT, INTEGER,
        UNKNOWN
    }

}
