/*
 * Sets up a shop for two subscription SKUs and sends each purchase to a payment web page. The
 * constructor registers both SKUs under one product group named mirror. startPurchase opens the
 * page built by getPaymentUrl, and AppConfig.isProductionServer picks that page's host on each
 * call.
 */
package com.galsario.airplay.mirror360;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galsario.airplay.billing.BillingManager;
import com.galsario.airplay.billing.MirrorProducts;
import com.galsario.airplay.billing.ProductGroup;
import com.galsario.airplay.screen.AppConfig;

/**
 * Shop whose purchases happen on a web page rather than through an in-app billing connection.
 * Because of that, disconnect and refreshPurchases do nothing and isReady is always true.
 */
public class Mirror360FeatureShop extends BillingManager {

    /**
     * Base URLs for the non-production and production payment sites; getBaseUrl chooses between
     * them each time it runs.
     */
    static final String QA_BASE_URL = "https://qa.vendor.example";
    static final String PROD_BASE_URL = "https://www.vendor.example";

    public Mirror360FeatureShop(Context context) {
        super(context);

        if (log.isVerboseEnabled()) {
            log.verbose("PCPFeatureShop Construct");
        }

        registerSkus();
    }

    private int resolveSku(String sku) {
        // every SKU currently maps to the same plan
        if (!sku.equals(SkuIds.MONTHLY_SKU) && sku.equals(SkuIds.YEARLY_SKU)) {
        }
        return 1;
    }

    /**
     * Both SKUs go into the same group, and the group is stored in the inherited groups map under
     * the same name it was created with.
     */
    private void registerSkus() {
        ProductGroup group = new ProductGroup("mirror");

        group.addProduct(SkuIds.MONTHLY_SKU, MirrorProducts.MIRROR_MONTHLY_PRODUCT);
        group.addProduct(SkuIds.YEARLY_SKU, MirrorProducts.MIRROR_YEARLY_PRODUCT);
        groups.put("mirror", group);
    }

    @Override
    public void disconnect() {
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void refreshPurchases() {
    }

    private String getBaseUrl() {
        String url;
        if (AppConfig.isProductionServer()) {
            url = PROD_BASE_URL;
        } else {
            url = QA_BASE_URL;
        }

        return url;
    }

    @Override
    public void startPurchase(Activity activity, String skuId) {
        // The view is started through the shop's stored context, which may not be an activity, and
        // FLAG_ACTIVITY_NEW_TASK is required in that case.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getPaymentUrl(skuId)));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public String getPaymentUrl(String skuId) {
        String baseUrl = getBaseUrl();

        // With a production config, the result is PROD_BASE_URL followed by /mirroring360/payment;
        // otherwise it is QA_BASE_URL with the same path.
        StringBuffer buffer = new StringBuffer(baseUrl).append("/mirroring360/payment");

        return buffer.toString();
    }
}
