/*
 * Lets Simple XML read and write date fields as text, using the DateFormat it is given for both
 * directions.
 */
package com.raltalor.purple.android.app.purple.connect.manager;

import java.text.DateFormat;

import org.simpleframework.xml.transform.Transform;

class DateTransform implements Transform {

    final PurpleManagerConnectModule module;
    final DateFormat dateFormat;

    DateTransform(final PurpleManagerConnectModule module, final DateFormat dateFormat) {
        this.module = module;
        this.dateFormat = dateFormat;
    }

    @Override
    public Object read(final String value) throws Exception {
        // DateFormat.parse throws ParseException on text it cannot parse, and that exception fails
        // the XML read. A shared DateFormat must not be used by several threads at once.
        return dateFormat.parse(value);
    }

    @Override
    public String write(final Object value) throws Exception {
        return dateFormat.format(value);
    }

}
