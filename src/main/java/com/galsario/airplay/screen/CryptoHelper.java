/*
 * One process-wide instance derives an AES-128 key from the package name and the device's unique
 * id, encrypts to Base64 text and decrypts that text back. The key is rebuilt the same way each
 * run, so stored text stays readable while both inputs stay the same. Any failure gives "" instead
 * of an exception.
 */
package com.galsario.airplay.screen;

import android.content.Context;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Reversible encryption of stored secrets with a key tied to this device and app. Text that
 * cannot be read back gives "".
 */
public class CryptoHelper {
    private static CryptoHelper instance;
    private final SecretKeySpec key;

    private CryptoHelper(Context context) {
        try {
            // The package name comes first, then the id, as UTF-8 bytes; a change to either gives
            // another key.
            byte[] seed = (context.getPackageName() + DeviceInfo.getUniqueId(context)).getBytes("UTF-8");
            // SHA-256 gives 32 bytes, and the first 16 form the AES key.
            key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(seed), 16), "AES");
        } catch (Exception e) {
            // A key that cannot be made is fatal: getInstance throws instead of returning an
            // instance.
            throw new IllegalStateException(e);
        }
    }

    public static synchronized CryptoHelper getInstance(Context context) {
        if (instance == null) {
            // Uses the application context so the singleton does not hold an activity.
            instance = new CryptoHelper(context.getApplicationContext());
        }
        return instance;
    }

    public String encrypt(String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // NO_WRAP keeps the output on one line. A null text throws inside the try and also
            // gives "".
            return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public String decrypt(String text) {
        // Null or empty means nothing was stored.
        if (text == null || text.length() == 0) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
