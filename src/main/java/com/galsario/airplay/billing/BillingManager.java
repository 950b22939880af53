/*
 * Shared base for billing providers, plus the static code that picks which provider the app uses.
 * initialize builds the providers for the device's market and keeps them in static fields: a
 * primary and a fallback on Google, a single other provider elsewhere. getInstance then hands out
 * one of them, preferring the primary while it reports ready. Subclasses fill the groups map, and
 * the helpers here search it by alias or SKU. saveState and isPurchased keep a per-group purchase
 * flag in default shared preferences, stored under the group's alias.
 */
package com.galsario.airplay.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.galsario.api.client.BaseRequest;
import com.galsario.airplay.AppContext;
import com.galsario.airplay.StoreType;
import com.galsario.airplay.billing.shop.MirrorShop;
import com.galsario.airplay.billing2.MirrorBillingHelper;
import com.galsario.airplay.constants.Analytics;
import com.galsario.airplay.mirror360.Mirror360FeatureShop;
import com.galsario.log.Logger;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class BillingManager {

    /** Handler */
    protected Handler handler;

    /** Product list. */
    protected List items;

    /** Context */
    public Context context;

    /** Product group. */
    protected HashMap groups;

    /** Product store code. */
    protected String storeCode;

    public BillingListener listener;

    /** Log */
    public static final Logger log = Logger.create("ST-FeatureShop", Log.DEBUG);

    /** Product provider for stores other than Google. */
    protected static BillingManager otherBilling;

    /** Primary product provider. */
    private static MirrorShop primaryBilling;

    /** Fallback product provider. */
    private static MirrorBillingHelper fallbackBilling;

    /**
     * new Handler() binds to the Looper of the constructing thread, so build instances on a thread
     * that has one, such as the main thread. The store code is fixed here from the market type.
     */
    public BillingManager(Context context) {
        this.context = context;
        handler = new Handler();
        storeCode = toStoreCode(AppContext.getMarketType(context));
        groups = new HashMap();
    }

    /**
     * AMAZON maps to "aa" and every other market falls through to "gp".
     */
    public static final String toStoreCode(StoreType storeType) {
        String storeCode = "gp";
        switch (storeType) {
        case AMAZON:
            storeCode = "aa";
            break;
        default:
            break;
        }
        return storeCode;
    }

    public abstract void refreshPurchases();

    public abstract void disconnect();

    public static void prepareActivity(Activity activity, String version) {
    }

    public abstract void startPurchase(Activity activity, String alias);

    /**
     * Must run before getInstance, which reads the static providers set here; on Google only
     * primaryBilling and fallbackBilling are created, elsewhere only otherBilling.
     */
    public static void initialize(Context context) {
        Analytics.setContext(context);
        switch (AppContext.getMarketType(context)) {
        case GOOGLE:
            primaryBilling = new MirrorShop(context);
            fallbackBilling = new MirrorBillingHelper(context);
            break;
        default:
            otherBilling = new Mirror360FeatureShop(context);
            break;
        }
    }

    /**
     * The choice is made on every call, so a caller may get the primary on one call and the
     * fallback on the next as readiness changes. For any non-Google market it returns
     * otherBilling, which is still null if initialize has not run.
     */
    public static synchronized BillingManager getInstance(Context context) {
        switch (AppContext.getMarketType(context)) {
        case GOOGLE:
        {
            if (primaryBilling.isReady()) {
                return primaryBilling;
            } else {
                return fallbackBilling;
            }
        }
        default:
            return otherBilling;
        }
    }

    public abstract boolean isReady();

    public Context getContext() {
        return context;
    }

    public ProductGroup findGroup(String key) {
        return (ProductGroup) groups.get(key);
    }

    /**
     * Sets the amount on the product found by alias and returns it; if no group holds that alias
     * it returns null and changes nothing.
     */
    public Product setAmountByAlias(String alias, float amount) {
        Product product = findProductByAlias(alias);
        if (product != null) {
            product.setAmount(amount);
        }
        return product;
    }

    /** Save product state pref. */
    public void saveState(Context context, String productId, boolean state) {
        // productId is matched as a product alias, but the flag is stored under the owning group's
        // alias, so all products of one group share one flag. Nothing is written if no group
        // matches or the group alias is empty; commit writes synchronously.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        ProductGroup group = findGroupByAlias(productId);
        if (group != null) {
            if (!TextUtils.isEmpty(group.getAlias())) {
                preferences.edit().putBoolean(group.getAlias(), state).commit();
            }
        }
    }

    public void setCallback(BaseRequest request) {
        this.callback = request;
    }

    public void setListener(BillingListener listener) {
        this.listener = listener;
    }

    /** The app's API client for purchase reports; shared, so it reaches the fallback too. */
    public static BaseRequest callback;

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public boolean isPurchased(Context context, String productId) {
        boolean isPurchased = false;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Unlike saveState, this looks the group up by its key in the groups map rather than by
        // product alias; the flag is read under the group's alias and defaults to false.
        ProductGroup group = findGroup(productId);
        if (group != null) {
            if (!TextUtils.isEmpty(group.getAlias())) {
                return preferences.getBoolean(group.getAlias(), false);
            }
        }
        return isPurchased;
    }

    public ProductGroup findGroupByAlias(String alias) {
        // HashMap iteration order is unspecified, so if two groups hold the same alias either one
        // may be returned.
        for (Iterator it = groups.values().iterator(); it.hasNext();) {
            ProductGroup group = (ProductGroup) it.next();
            if (group.findByAlias(alias) != null) {
                return group;
            }
        }
        return null;
    }

    public Product setAmountById(String productId, float amount) {
        Product product = findProductById(productId);
        if (product != null) {
            product.setAmount(amount);
        }
        return product;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public Product findProductByAlias(String alias) {
        ProductGroup group = findGroupByAlias(alias);
        return group != null ? group.findByAlias(alias) : null;
    }

    public Set getAliases() {
        // A new set is built on each call, so an alias repeated across groups appears once.
        Set result = new HashSet();
        for (Iterator it = groups.values().iterator(); it.hasNext();) {
            ProductGroup group = (ProductGroup) it.next();
            List products = group.getProducts();
            for (Iterator pit = products.iterator(); pit.hasNext();) {
                Product product = (Product) pit.next();
                result.add(product.alias);
            }
        }
        return result;
    }

    /**
     * Stops at the first group that has the SKU; returns null when none does or the map is empty.
     */
    public Product findProductById(String sku) {
        Product product = null;
        Iterator it = groups.values().iterator();
        while (it.hasNext()) {
            ProductGroup group = (ProductGroup) it.next();
            product = group.findById(sku);
            if (product != null) {
                break;
            }
        }

        return product;
    }

    /**
     * Both return live views of the groups map, so later changes to the map show through them.
     */
    public Set getGroupNames() {
        return groups.keySet();
    }

    public Collection getGroups() {
        return groups.values();
    }

    /**
     * Joins every product SKU with commas: SKUs A and B build "A,B," and the trailing comma is cut
     * to give "A,B". With no products the buffer is empty and substring(0, -1) throws
     * StringIndexOutOfBoundsException.
     */
    public String getSkuList() {
        StringBuffer sb = new StringBuffer();
        for (Iterator it = groups.values().iterator(); it.hasNext();) {
            ProductGroup group = (ProductGroup) it.next();
            List products = group.getProducts();
            for (Iterator pit = products.iterator(); pit.hasNext();) {
                Product product = (Product) pit.next();
                sb.append(product.definition.sku + ",");
            }
        }
        return sb.substring(0, sb.length() - 1);
    }
}
