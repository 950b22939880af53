package com.galsario.airplay.billing.shop;

import android.text.TextUtils;

import com.galsario.airplay.billing.SignatureVerifier;
import com.galsario.log.Logger;

public class PurchaseVerifier extends SignatureVerifier {

    private static final Logger log = Logger.create("ST-FeatureShop", 3);

    /**
     * The public key that purchase signatures are checked against, as the caller gives it. The app
     * holds no usable key here (BillingConstants.ENCODED_VALUE stays encoded), so no signature check
     * passes.
     */
    public static String getKey(String key) {
        return key;
    }

    /**
     * Returns false and logs if the data, key or signature is null or empty. Otherwise it checks
     * against the decoded key.
     */
    public static boolean verify(String publicKey, String data, String signature) {
        boolean result;

        if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(publicKey)
            && !TextUtils.isEmpty(signature)) {
            result = verify(decodePublicKey(publicKey), data, signature);
        } else {
            if (log.isErrorEnabled()) {
                log.error("Purchase verification failed: missing data.");
            }
            result = false;
        }
        return result;
    }
}
