/*
 * A Simple XML Transform that converts between date text and Date objects with the injected
 * DateFormat. It parses on read and formats on write.
 */
package com.raltalor.purple.android.kiosk.purple;

import java.text.DateFormat;

import org.simpleframework.xml.transform.Transform;

class DateTransform implements Transform {

    final KioskBaseModule kioskModule;
    final DateFormat dateFormat;

    DateTransform(KioskBaseModule kioskModule, DateFormat dateFormat) {
        this.kioskModule = kioskModule;
        this.dateFormat = dateFormat;
    }

    @Override
    public Object read(String value) throws Exception {
        // Text that does not match the format throws ParseException, and read passes it on to the
        // serializer.
        return dateFormat.parse(value);
    }

    @Override
    public String write(Object value) throws Exception {
        return dateFormat.format(value);
    }
}
