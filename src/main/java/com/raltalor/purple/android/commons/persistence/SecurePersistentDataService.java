/*
 * Encrypts string values with AES in CBC mode before storing them in the wrapped
 * PersistentDataService, and decrypts them on reading. The key is derived from the app's package
 * name and a device id, so setDeviceId must be given the same id before reading values that were
 * written under it. Each stored value is the Base64 text of a random 16-byte IV followed by the
 * ciphertext.
 */
package com.raltalor.purple.android.commons.persistence;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps values encrypted in a {@link PersistentDataService}, with a key bound to this app and
 * device. A value that can't be decrypted (e.g. after the device id changed) reads as missing.
 */
public class SecurePersistentDataService {

    private static final Logger log = LoggerFactory.getLogger(SecurePersistentDataService.class);

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private static final int IV_LENGTH = 16;

    private final String packageName;

    private final PersistentDataService dataService;

    private SecretKeySpec key;

    public SecurePersistentDataService(final Context context, final PersistentDataService dataService) {
        this.packageName = context.getPackageName();
        this.dataService = dataService;
        // Gives the service a key from the start, so reads and writes work before any device id is
        // set.
        setDeviceId("");
    }

    public void setDeviceId(final String deviceId) {
        try {
            final byte[] digest = MessageDigest.getInstance("SHA-256").digest((this.packageName + ':' + deviceId).getBytes(UTF_8));
            // The SHA-256 digest has 32 bytes; its first 16 form an AES-128 key.
            this.key = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        } catch (final GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getString(final String key, final String defaultValue) {
        final String stored = this.dataService.getString(key, null);
        if (stored == null) {
            return defaultValue;
        }
        try {
            final byte[] data = Base64.decode(stored, Base64.NO_WRAP);
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The first IV_LENGTH bytes are the IV that putString stored; text written under
            // another key or damaged text fails here or in doFinal, and the catch below turns that
            // into defaultValue.
            cipher.init(Cipher.DECRYPT_MODE, this.key, new IvParameterSpec(data, 0, IV_LENGTH));
            return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), UTF_8);
        } catch (final GeneralSecurityException | IllegalArgumentException e) {
            log.warn("Could not read the secure value {}", key, e);
            return defaultValue;
        }
    }

    public void putString(final String key, final String value) {
        if (value == null) {
            this.dataService.remove(key);
            return;
        }
        try {
            final byte[] iv = new byte[IV_LENGTH];
            // A fresh IV for each write makes the same value store as different text each time.
            new SecureRandom().nextBytes(iv);
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, this.key, new IvParameterSpec(iv));
            final byte[] encrypted = cipher.doFinal(value.getBytes(UTF_8));
            // Example: a 5-byte UTF-8 value pads to one 16-byte block, so data holds 32 bytes and
            // is stored as 44 Base64 characters.
            final byte[] data = Arrays.copyOf(iv, IV_LENGTH + encrypted.length);
            System.arraycopy(encrypted, 0, data, IV_LENGTH, encrypted.length);
            this.dataService.putString(key, Base64.encodeToString(data, Base64.NO_WRAP));
        } catch (final GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
