/*
 * Base for the XML parsers: keeps the content provider that subclasses open files through and the
 * bean factory that turns each opened stream into beans, both fixed at construction.
 */
package com.raltalor.purple.android.commons.bundle;

import com.raltalor.purple.android.commons.bundle.bean.PKBeanFactory;
import com.raltalor.purple.android.content.ContentProvider;

public abstract class BaseParser<R> {

    protected final PKBeanFactory beanFactory;

    protected final ContentProvider provider;

    protected BaseParser(final ContentProvider provider, final PKBeanFactory beanFactory) {
        this.beanFactory = beanFactory;
        this.provider = provider;
    }

}
