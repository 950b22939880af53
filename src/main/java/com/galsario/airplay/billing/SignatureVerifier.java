/*
 * Checks RSA signatures over text. decodePublicKey turns a Base64 X.509 key string into a
 * PublicKey, and verify uses that key to check a Base64 signature with SHA1withRSA. Decoding
 * failures surface as unchecked exceptions, while verification failures are logged and reported as
 * false. toggleLowBit is a standalone string helper.
 */
package com.galsario.airplay.billing;

import android.util.Log;

import com.galsario.log.Logger;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class SignatureVerifier {
    /** Log */
    private static final Logger log = Logger.create("ST-FeatureShop", Log.DEBUG);

    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    private static final String KEY_ALGORITHM = "RSA";

    public SignatureVerifier() {
    }

    /**
     * Base64Util reports bad input as BillingException, and the key factory rejects bytes that are
     * not an X.509 key. Both are logged and rethrown as IllegalArgumentException, so callers see
     * an unchecked exception.
     */
    public static PublicKey decodePublicKey(String encodedPublicKey) {
        try {
            byte[] decodedKey = Base64Util.decode(encodedPublicKey);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            // "RSA" is guaranteed to be available.
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            log.error("Generate public key failed", e);
            throw new IllegalArgumentException(e);
        } catch (BillingException e) {
            log.error("Base64 decoding failed", e);
            throw new IllegalArgumentException(e);
        }
    }

    public static boolean verify(PublicKey publicKey, String signedData, String signature) {
        boolean verified = false;

        try {
            Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
            sig.initVerify(publicKey);
            // getBytes uses the platform default charset, so the signer must have encoded the same
            // text the same way; a null signedData throws NullPointerException, which is not
            // caught.
            sig.update(signedData.getBytes());
            if (!sig.verify(Base64Util.decode(signature))) {
                log.error("Verify signature failed.");
            } else {
                verified = true;
            }
        } catch (NoSuchAlgorithmException e) {
            log.error("Verify signature failed.", e);
        } catch (InvalidKeyException e) {
            log.error("Verify signature failed.", e);
        } catch (SignatureException e) {
            log.error("Verify signature failed.", e);
        } catch (BillingException e) {
            log.error("Verify signature failed.", e);
        }

        // Stays false unless sig.verify returned true; each caught exception is logged and ends
        // here with false.
        return verified;
    }

    /**
     * Toggles the lowest bit of each character of the text.
     */
    public static String toggleLowBit(String text) {
        // XOR with 1 flips the lowest bit, so "0123" becomes "1032", and applying it twice
        // restores the text.
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            buf.append((char) (c ^ (char) 0x0001));
        }
        return buf.toString();
    }
}
