/*
 * Reacts to billing setup by recording the outcome in the owner's billingAvailable flag. On
 * success it continues by querying inventory with the owner's inventory listener.
 */
package com.galsario.airplay.billing.shop;

import android.os.Message;

class SetupListenerImpl implements ConsumeCallback {

	final MirrorShop owner;

	SetupListenerImpl(MirrorShop owner) {
		this.owner = owner;
	}

	@Override
	public void onSetupResult(BillingResult result) {

        if (MirrorShop.LOG.isDebugEnabled()) MirrorShop.LOG.debug("Setup finished.");

        if (!result.isSuccess()) {
			// Oh noes, there was a problem.
			owner.billingAvailable = false;
            if (MirrorShop.LOG.isWarnEnabled()) MirrorShop.LOG.warn("Problem setting up in-app billing: " + result);
			if (owner.setupMessage != null) {
				// Message.obtain copies the template, so the stored setupMessage can be sent again
				// on a later failed setup.
				Message.obtain(owner.setupMessage).sendToTarget();
			}
			return;
		} else {
			owner.billingAvailable = true;
		}

		if (MirrorShop.LOG.isDebugEnabled()) MirrorShop.LOG.debug("Setup successful. Querying inventory.");
		owner.helper.queryInventory(false, owner.inventoryListener);
	}
}
