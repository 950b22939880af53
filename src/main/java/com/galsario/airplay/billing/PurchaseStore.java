/*
 * Keeps the latest receipt status for each product type in one shared store and notifies observers
 * each time a status is set.
 */
package com.galsario.airplay.billing;

import android.util.Log;

import com.galsario.log.Logger;

import java.util.HashMap;
import java.util.Observable;

public class PurchaseStore extends Observable {
    /** Log */
    private static final Logger log = Logger.create("ST-FeatureShop", Log.DEBUG);

    protected HashMap states = new HashMap();

    private static PurchaseStore instance;

    /**
     * Created lazily on first call; synchronized so concurrent first calls share one instance.
     */
    public static synchronized PurchaseStore getInstance() {
        if (instance == null) {
            instance = new PurchaseStore();
        }
        return instance;
    }

    public void setState(ProductType type, ReceiptStatus status) {
        states.put(type, status);

        // Observable notifies only when its changed flag is set, so this must come first;
        // observers receive the product type as the argument.
        setChanged();

        notifyObservers(type);
    }

    public boolean hasState(ProductType type, ReceiptStatus status) {
        // A null status, or a type never set, gives false.
        return status != null ? status.equals(states.get(type)) : false;
    }
}
