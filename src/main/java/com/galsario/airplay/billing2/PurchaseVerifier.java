/*
 * Issues random nonces, remembers them in a static set and checks signed purchase data against
 * them. verify first checks the signature, then that the nonce is in the set, then parses each
 * order into a VerifiedPurchase. A nonce leaves the set when its data verifies or its request
 * fails to send, so a reply carrying an already used nonce is refused.
 */
package com.galsario.airplay.billing2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * Checks the signed purchase data of the Market billing service: the signature under the app's key
 * and a nonce that this app issued and has not used yet.
 */
class PurchaseVerifier {
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * Shared by all requests and guarded by the class lock through the synchronized methods.
     */
    private static final HashSet<Long> knownNonces = new HashSet<Long>();

    static synchronized long generateNonce() {
        long nonce = RANDOM.nextLong();
        knownNonces.add(nonce);
        return nonce;
    }

    static synchronized void removeNonce(long nonce) {
        knownNonces.remove(nonce);
    }

    private static synchronized boolean isNonceKnown(long nonce) {
        return knownNonces.contains(nonce);
    }

    /**
     * The orders of the signed data, or null when the signature fails, the data is malformed or its
     * nonce is unknown. The nonce is used up by a successful check.
     */
    static ArrayList<VerifiedPurchase> verify(String signedData, String signature) {
        String key = com.galsario.airplay.billing.shop.PurchaseVerifier.getKey("");
        if (!com.galsario.airplay.billing.shop.PurchaseVerifier.verify(key, signedData, signature)) {
            return null;
        }
        ArrayList<VerifiedPurchase> purchases = new ArrayList<VerifiedPurchase>();
        long nonce;
        try {
            JSONObject data = new JSONObject(signedData);
            // optLong gives 0 when the field is missing, and 0 passes only if it was issued.
            nonce = data.optLong("nonce");
            if (!isNonceKnown(nonce)) {
                return null;
            }
            JSONArray orders = data.optJSONArray("orders");
            // Without an orders array the result is an empty list, and the nonce is still used up.
            for (int i = 0; orders != null && i < orders.length(); i++) {
                JSONObject order = orders.getJSONObject(i);
                // A missing purchaseState, productId or purchaseTime throws, and the whole data is
                // refused. A missing notificationId or developerPayload becomes null, and a
                // missing orderId becomes "".
                purchases.add(new VerifiedPurchase(PurchaseState.fromOrdinal(order.getInt("purchaseState")),
                        order.optString("notificationId", null), order.getString("productId"),
                        order.optString("orderId", ""), order.getLong("purchaseTime"),
                        order.optString("developerPayload", null)));
            }
        } catch (JSONException e) {
            // The nonce is kept on a parse error, so only fully parsed data uses it up.
            return null;
        }
        removeNonce(nonce);
        return purchases;
    }
}
