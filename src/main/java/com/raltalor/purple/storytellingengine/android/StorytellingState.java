package com.raltalor.purple.storytellingengine.android;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Set;

import javax.annotation.Nullable;

import org.msgpack.core.ExtensionTypeHeader;
import org.msgpack.core.MessageFormat;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessagePacker;
import org.msgpack.core.MessageUnpacker;
import org.msgpack.value.ExtensionValue;
import org.msgpack.value.ValueFactory;
import org.msgpack.value.ValueType;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Key-value state backed by a Bundle, with MessagePack round-tripping; nested states travel as
 * extension type 66, both when packing and when unpacking.
 */
public class StorytellingState implements Parcelable {

    private static final Logger logger = LoggerFactory.getLogger(StorytellingState.class);

    final public static MessagePack messagePack = new MessagePack();

    public static final Parcelable.Creator<StorytellingState> CREATOR = new StorytellingStateCreator();

    private final Bundle bundle;

    public StorytellingState() {
        bundle = new Bundle();
    }

    /**
     * Restores a state object from a MessagePack byte array throwing an {@link IOException} if the bytes could not
     * been unpacked. Values with unknown extension types will be ignored. Supports nested state objects.
     *
     * @param bytes The bytes to restore the object from.
     * @return A state object restored from the byte array.
     * @throws IOException An error occurred during unpacking.
     */
    public static StorytellingState fromBytes(byte[] bytes) throws IOException {
        StorytellingState storytellingState = new StorytellingState();
        MessageUnpacker unpacker = StorytellingState.messagePack.newUnpacker(bytes);
        // The input is a flat sequence of key then value pairs with no surrounding map header, so
        // an empty array yields an empty state.
        while (unpacker.hasNext()) {
            String key = unpacker.unpackString();
            MessageFormat format = unpacker.getNextFormat();
            Bundle b = storytellingState.bundle;
            ValueType valueType = format.getValueType();
            if (valueType == ValueType.BOOLEAN) {
                boolean value = unpacker.unpackBoolean();
                b.putBoolean(key, value);
            } else if (valueType == ValueType.INTEGER) {
                // All integers are widened to long, so only getLong reads them back.
                long value = unpacker.unpackLong();
                b.putLong(key, value);
            } else if (valueType == ValueType.FLOAT) {
                // Float width is kept, so FLOAT32 comes back through getFloat and FLOAT64 only as
                // a double in the bundle.
                if (format == MessageFormat.FLOAT32) {
                    float value = unpacker.unpackFloat();
                    b.putFloat(key, value);
                } else if (format == MessageFormat.FLOAT64) {
                    double value = unpacker.unpackDouble();
                    b.putDouble(key, value);
                }
            } else if (valueType == ValueType.STRING) {
                String value = unpacker.unpackString();
                b.putString(key, value);
            } else if (valueType == ValueType.EXTENSION) {
                ExtensionTypeHeader extensionTypeHeader = unpacker.unpackExtensionTypeHeader();
                byte type = extensionTypeHeader.getType();
                // Type 66 must match the tag written in writeEntries, or nested states are skipped
                // on read.
                if ((byte) 66 == type) {
                    // Fun stuff: Nesting!
                    byte[] serializedObject = unpacker.readPayload(extensionTypeHeader.getLength());
                    b.putParcelable(key, StorytellingState.fromBytes(serializedObject));
                } else {
                    // If we don't recognise the type, we just log it and go on.
                    logger.warn("Unknown extension type: {}", Integer.toHexString(type));
                    unpacker.readPayload(extensionTypeHeader.getLength());
                }
            } else if (valueType == ValueType.NIL) {
                // Nil values written by writeEntries come back as a null entry.
                unpacker.unpackNil();
                b.putString(key, null);
            } else {
                throw new UnsupportedOperationException("We cannot read this type: " + format);
            }
        }

        return storytellingState;
    }

    public boolean hasKey(String key) {
        return bundle.containsKey(key);
    }

    /**
     * Puts a Long integer value with a String key into this Object.
     * @param key A non-null String key
     * @param value A long integer value to be associated with the given key
     */
    public void putLong(String key, long value) {
        bundle.putLong(key, value);
    }

    /**
     * Puts a float value with a String key into this Object.
     * @param key A non-null String key.
     * @param value A float value to be associated with the given key.
     */
    public void putFloat(String key, float value) {
        bundle.putFloat(key, value);
    }

    /**
     * Puts a String value with a String key into this Object.
     * @param key A non-null String key.
     * @param value A String value to be associated with the given key.
     */
    public void putString(String key, @Nullable String value) {
        bundle.putString(key, value);
    }

    /**
     * Puts a boolean value with a String key into this Object.
     * @param key A non-null String key.
     * @param value A boolean value to be associated with the given key.
     */
    public void putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
    }

    /**
     * Puts a nested state with a String key into this Object.
     * @param key A non-null String key.
     * @param value A state to be associated with the given key.
     */
    public void putState(final String key, @Nullable final StorytellingState value) {
        bundle.putParcelable(key, value);
    }

    /**
     * Retrieves a Boolean value with a String key from this Object.
     * @param key A non-null String key.
     * @param defaultValue The value returned if the key is missing.
     * @return boolean a boolean value.
     */
    public boolean getBoolean(final String key, final boolean defaultValue) {
        return bundle.getBoolean(key, defaultValue);
    }

    /**
     * Retrieves a Long value with a String key from this Object.
     * @param key A non-null String key.
     * @param defaultValue The value returned if the key is missing.
     * @return long a long value.
     */
    public long getLong(final String key, final long defaultValue) {
        return bundle.getLong(key, defaultValue);
    }

    /**
     * Retrieves a float value with a String key from this Object.
     * @param key A non-null String key.
     * @param defaultValue The value returned if the key is missing.
     * @return float a float value.
     */
    public float getFloat(final String key, final float defaultValue) {
        return bundle.getFloat(key, defaultValue);
    }

    /**
     * Retrieves a String value with a String key from this Object.
     * @param key A non-null String key.
     * @param defaultValue The value returned if the key is missing.
     * @return String a String value.
     */
    public String getString(final String key, final String defaultValue) {
        return bundle.getString(key, defaultValue);
    }

    @Nullable
    public StorytellingState getState(final String key) {
        // Returns null when the key is missing or when the stored state was null.
        return bundle.getParcelable(key);
    }

    /**
     * Returns {@code true} if the {@code StorytellingState} is empty, otherwise {@code false}
     * @return True if there is no mapping at all, otherwise false.
     */
    public boolean isEmpty() {
        return bundle.isEmpty();
    }

    /**
     * Transforms the object into a MessagePack byte array thowing an {@link IOException} if the bytes could not
     * been packed or and empty array if the object is empty.
     *
     * @return The byte representation of the object.
     * @throws IOException An error occurred during packing.
     */
    public byte[] toBytes() throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        MessagePacker packer = StorytellingState.messagePack.newPacker(outputStream);
        writeEntries(packer);
        packer.flush();
        // Flushing before close makes sure every packed byte reaches the stream before it is
        // copied out.
        packer.close();
        return outputStream.toByteArray();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        StorytellingState that = (StorytellingState) o;

        // A Bundle equals only itself, so the entries are compared one by one; nested states by
        // their own equals.
        if (!bundle.keySet().equals(that.bundle.keySet())) {
            return false;
        }
        for (final String key : bundle.keySet()) {
            final Object value = bundle.get(key);
            if (value != null ? !value.equals(that.bundle.get(key)) : that.bundle.get(key) != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The keys alone, as equal states have the same keys.
        return bundle.keySet().hashCode();
    }

    /**
     * Writes each entry as a key string followed by its value; any value type other than the five
     * scalars, a nested state or null throws.
     */
    protected void writeEntries(final MessagePacker packer) throws IOException {
        Set<String> keySet = bundle.keySet();
        for (String key : keySet) {
            Object o = bundle.get(key);

            packer.packString(key);
            boolean isLong = o instanceof Long;
            boolean isFloat = o instanceof Float;
            boolean isDouble = o instanceof Double;
            boolean isString = o instanceof String;
            boolean isBoolean = o instanceof Boolean;
            if (isLong) {
                packer.packLong((long) o);
            } else if (isFloat) {
                packer.packFloat((float) o);
            } else if (isDouble) {
                packer.packDouble((double) o);
            } else if (isString) {
                packer.packString((String) o);
            } else if (isBoolean) {
                packer.packBoolean((boolean) o);
            } else if (o instanceof StorytellingState) {
                // Nested states are packed on their own first and embedded as a byte payload, so
                // the recursion depth follows the nesting depth.
                byte[] serializedState = ((StorytellingState)o).toBytes();
                ExtensionValue e = ValueFactory.newExtension((byte) 66, serializedState);
                e.writeTo(packer);
            } else {
                if (o != null) throw new UnsupportedOperationException("Cannot write unknown value type: " + o);
                // A null value, for example from putString with null, is written as nil.
                packer.packNil();
            }
        }
    }

    protected StorytellingState(final Parcel in) {
        bundle = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeBundle(bundle);
    }
}
