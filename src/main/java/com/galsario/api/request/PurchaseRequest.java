/*
 * Builds an authenticated POST that reports a completed store purchase. It sends the SKU, price,
 * currency, timestamp, transaction id, receipt data, account password and device UUID as form
 * fields.
 */
package com.galsario.api.request;

import android.os.Build;
import android.text.TextUtils;

import com.galsario.api.client.BaseRequest;
import com.galsario.api.http.HttpMethod;

public class PurchaseRequest extends ApiRequest
{
    public PurchaseRequest(BaseRequest base, String featureId, String price, String currency, String purchasedTime, String purchaseId, String purchaseData, String oem, String packageName, String build)
    {
        super(base);
        this.setRequestCode(11);
        this.setMethod(HttpMethod.POST);
        this.setPath("purchase");
        this.setAuthRequired(true);
        this.addFormParam("sku", featureId);
        this.addFormParam("price", price);
        this.addFormParam("currency", currency);
        this.addFormParam("timestamp", purchasedTime);
        this.addFormParam("transaction", purchaseId);
        this.addFormParam("receipt", purchaseData);
        // The oem field is sent only when the value is neither null nor empty.
        if (!TextUtils.isEmpty(oem))
        {
            this.addFormParam("oem", oem);
        }
        this.addFormParam("password", base.getPassword());
        this.addFormParam("os", "2");
        this.addFormParam("dev_uuid", base.getUuid());
        // The info field packs store, device, OS code and SDK level into one comma-separated
        // string, for example store=pkg,device=b1,os=2,osver=30.
        String info = "store=" + packageName;
        info = info + ",device=" + build;
        info = info + ",os=2";
        info = info + ",osver=" + Build.VERSION.SDK_INT;
        this.addFormParam("info", info);
    }
}
