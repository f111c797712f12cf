/*
 * Reads one pages XML file from the provider into a PKPages. The stream is parsed into a bean
 * registry, and the last bean is treated as the array of pages. The stream is closed on every
 * path.
 */
package com.raltalor.purple.android.commons.bundle;

import com.raltalor.purple.android.commons.bundle.bean.PKBeanFactory;
import com.raltalor.purple.android.commons.bundle.bean.model.BeanRegistry;
import com.raltalor.purple.android.content.ContentProvider;

import de.artifacts.purplekit.PKArray;
import de.artifacts.purplekit.PKPage;
import de.artifacts.purplekit.PKPages;

import java.io.InputStream;

public class PagesParser extends BaseParser<PKPages> {

    public PagesParser(final ContentProvider provider, final PKBeanFactory beanFactory) {
        super(provider, beanFactory);
    }

    public PKPages parsePages(final String file) throws Exception {
        InputStream input = null;
        try {
            input = provider.open(file);
            final BeanRegistry registry = beanFactory.readDocument(input);
            // The file name is recorded as the source of the last bean before that bean is
            // instantiated.
            registry.getLastBean().setSource(file);
            // The last bean must build a PKArray. Any other type throws ClassCastException.
            final PKArray array = (PKArray) beanFactory
                    .getBeanInstance(registry.getLastBean());

            // The array is sized from getCount, and each element must be a PKPage or storing it
            // fails.
            return new PKPages(array.getData().toArray(new PKPage[array.getCount()]));
        } finally {
            // closeQuietly ignores a null stream, which covers the case where open itself threw.
            org.apache.commons.io.IOUtils.closeQuietly(input);
        }
    }

}
