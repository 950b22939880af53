/*
 * Runnable that delivers a details list to a SkuManager's listener.
 */
package com.galsario.airplay.billing.shop;

import java.util.List;

class SkuNotifyTask implements Runnable {

    final SkuManager owner;
    final List skuDetails;

    SkuNotifyTask(SkuManager owner, List skuDetails) {
        this.owner = owner;
        this.skuDetails = skuDetails;
    }

    @Override
    public void run() {
        // Reads owner.listener and owner.skuList when the task runs, not when it is built.
        owner.listener.onSkuListResult(owner.skuList, skuDetails);
    }
}
