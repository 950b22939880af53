package com.galsario.airplay.billing.shop;

import java.util.List;

/**
 * Runnable that hands the owner's SKU id list and the given details list to the owner's listener,
 * so the report can run on another thread.
 */
class SkuNotifyTask implements Runnable {

    final SkuManager owner;
    final List skus;

    SkuNotifyTask(SkuManager owner, List skus) {
        this.owner = owner;
        this.skus = skus;
    }

    @Override
    public void run() {
        // owner.listener must be non-null when this runs; it is read at run time, not at
        // construction.
        owner.listener.onSkuListResult(owner.skuList, skus);
    }
}
