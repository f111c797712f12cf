package com.raltalor.purple.android.app.purple.connect.composer;

import java.text.DateFormat;

import org.simpleframework.xml.transform.Transform;

/**
 * {@link DateFormatTransform} is a {@link Transform} implementation which reads and writes values
 * with the given {@link DateFormat}.
 */
class DateFormatTransform implements Transform {
    final ComposerConnectActivityModule module;
    final DateFormat format;

    DateFormatTransform(final ComposerConnectActivityModule module, final DateFormat format) {
        this.module = module;
        this.format = format;
    }

    @Override
    public Object read(final String value) throws Exception {
        // Text that does not match the format makes parse throw ParseException, which propagates
        // to the serializer.
        return format.parse(value);
    }

    @Override
    public String write(final Object value) throws Exception {
        // The value must be a type DateFormat can format, such as Date or Number; otherwise
        // IllegalArgumentException is thrown.
        return format.format(value);
    }
}
