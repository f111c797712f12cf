// Replacement written for this project (not the original PurpleKit library): only what the app uses.
package de.artifacts.purplekit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An ordered list of beans, the root bean of pages.xml (a list of {@link PKPage}) and toc.xml (a
 * list of {@link PKTOCEntry}). Filled either through its {@code data} property
 * ({@code <property name="data"><array>...</array></property>}) or through a constructor
 * argument holding an array of beans.
 */
public class PKArray extends PKObject {

    private List<Object> data = new ArrayList<Object>();

    public PKArray() {
    }

    /**
     * @param data the elements, in order
     */
    public PKArray(final Object[] data) {
        this.data = new ArrayList<Object>(Arrays.asList(data));
    }

    /**
     * @return the elements, in order; never null
     */
    public List<Object> getData() {
        return data;
    }

    /**
     * @param data the elements, in order; null empties the array
     */
    public void setData(final List<Object> data) {
        this.data = data != null ? new ArrayList<Object>(data) : new ArrayList<Object>();
    }

    /**
     * @return the number of elements
     */
    public int getCount() {
        return data.size();
    }
}
