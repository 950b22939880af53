package com.galsario.airplay.billing.shop;

import android.text.TextUtils;

import com.galsario.airplay.billing.SignatureVerifier;
import com.galsario.log.Logger;

public class PurchaseVerifier extends SignatureVerifier {

    private static final Logger log = Logger.create("ST-FeatureShop", 3);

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
