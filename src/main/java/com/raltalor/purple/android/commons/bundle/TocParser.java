/*
 * Reads one TOC XML file into a PKTOC. The stream is parsed into a bean registry. The bean with id
 * "PKCONTENTCREATOR" becomes the content creator, and the last bean becomes the array of entries.
 * The creator is attached to the result, where BundleBuilder checks its name and version to set
 * the complete flag.
 */
package com.raltalor.purple.android.commons.bundle;

import com.raltalor.purple.android.commons.bundle.bean.PKBeanFactory;
import com.raltalor.purple.android.commons.bundle.bean.model.BeanRegistry;
import com.raltalor.purple.android.content.ContentProvider;

import de.artifacts.purplekit.PKArray;
import de.artifacts.purplekit.PKContentCreator;
import de.artifacts.purplekit.PKTOC;
import de.artifacts.purplekit.PKTOCEntry;

import java.io.InputStream;

public class TocParser extends BaseParser<PKTOC> {

    public TocParser(final ContentProvider provider, final PKBeanFactory beanFactory) {
        super(provider, beanFactory);
    }

    public PKTOC parseToc(final String file) throws Exception {
        InputStream input = null;
        try {
            input = provider.open(file);
            final BeanRegistry registry = beanFactory.readDocument(input);
            // The creator is instantiated from the registry by id before the entry array. The cast
            // requires that bean to be a PKContentCreator.
            final PKContentCreator creator = (PKContentCreator) beanFactory
                    .getBeanInstance(registry.findById("PKCONTENTCREATOR"));

            // As in PagesParser, the file name is stored on the last bean before that bean is
            // built.
            registry.getLastBean().setSource(file);
            final PKArray array = (PKArray) beanFactory
                    .getBeanInstance(registry.getLastBean());

            // Every element of the array must be a PKTOCEntry, and the target array is sized by
            // getCount.
            final PKTOC pktoc = new PKTOC(array.getData().toArray(new PKTOCEntry[array.getCount()]));
            pktoc.setContentCreator(creator);
            return pktoc;
        } finally {
            // The stream is closed even when parsing throws, and a null stream is ignored.
            org.apache.commons.io.IOUtils.closeQuietly(input);
        }
    }

}
