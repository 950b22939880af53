/*
 * Billing manager for the mirror subscription products. The constructor registers the "mirror"
 * group and then starts billing setup, whose callbacks run in order: setup, then inventory query,
 * with purchase results arriving later. SetupListenerImpl writes billingAvailable and reads
 * setupMessage, and billingAvailable gates startPurchase through isReady.
 */
package com.galsario.airplay.billing.shop;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import com.galsario.airplay.billing.BillingManager;
import com.galsario.airplay.billing.MirrorProducts;
import com.galsario.airplay.billing.ProductGroup;
import com.galsario.airplay.constants.Analytics;
import com.galsario.log.Logger;

public class MirrorShop extends BillingManager {

	protected final static Logger LOG = Logger.create("ST-FeatureShop", Logger.LEVEL_DEBUG);

	private static final boolean VERBOSE = false;

	BillingHelper helper;

	/**
	 * Starts true, so isReady reports ready before setup finishes; the setup listener overwrites
	 * it with the setup outcome.
	 */
	boolean billingAvailable = true;
	/**
	 * Optional; a copy is sent to its target only when setup fails.
	 */
	Message setupMessage;

	private static final int REQUEST_CODE = 10001;

	private ConsumeCallback setupListener = new SetupListenerImpl(this);
	InventoryCallback inventoryListener = new InventoryListenerImpl(this);
	private PurchaseResultCallback purchaseListener = new PurchaseListenerImpl(this);

	// Gives the purchase listener access to the private verification
	static boolean checkPurchase(MirrorShop owner, Purchase purchase) {
		return owner.verifyPurchase(purchase);
	}

	private boolean verifyPurchase(Purchase purchase) {
		return purchase.verifySignature();
	}

	public MirrorShop(Context context) {
		super(context);
		// Products must be registered before refreshPurchases, because a successful setup queries
		// inventory, which reads the "mirror" group.
		registerProducts();
		refreshPurchases();
	}

	private void registerProducts() {
		final ProductGroup mirrorGroup = new ProductGroup("mirror");
		mirrorGroup.addProduct(ProductIds.MIRROR_MONTHLY, MirrorProducts.MIRROR_MONTHLY_PRODUCT).setTitle("inapp");
		mirrorGroup.addProduct(ProductIds.MIRROR_YEARLY, MirrorProducts.MIRROR_YEARLY_PRODUCT).setTitle("inapp");
		groups.put("mirror", mirrorGroup);
	}

	public void setSetupMessage(Message msg) {
		setupMessage = msg;
	}

	@Override
	public void startPurchase(Activity activity, String productId) {

		if (LOG.isDebugEnabled())
			LOG.debug("Purchase productId:" + productId);

		if (!isReady()) {
			if (LOG.isErrorEnabled())
				LOG.error("Billing doesn't supported");
			return;
		}

		// Launches only for registered aliases; the analytics event below is sent either way.
		if (findProductByAlias(productId) != null) {
			helper.launchPurchaseFlow(activity, productId, "inapp", REQUEST_CODE, purchaseListener, null);
		}
		Analytics.trackEvent("PURCHASE-MIRROR360");
	}

	@Override
	public boolean isReady() {
		return billingAvailable;
	}

	@Override
	public void refreshPurchases() {
		String base64EncodedPublicKey = PurchaseVerifier.getKey("");
		// Each call builds a new helper and restarts setup, so billingAvailable may change again
		// when its callback arrives.
		helper = new BillingHelper(context, base64EncodedPublicKey);
		helper.startSetup(setupListener);

	}

	@Override
	public void disconnect() {
		helper.dispose();
	}
}
