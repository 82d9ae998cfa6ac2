package com.brimemex.libbilling;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase as the store reported it: the purchase JSON (INAPP_PURCHASE_DATA). Its signature is checked
 * by IabHelper before a Purchase is made.
 */
public class Purchase {
    private final String itemType;
    private final String originalJson;
    private final String sku;
    private final String developerPayload;

    public Purchase(String itemType, String jsonPurchaseInfo) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        JSONObject json = new JSONObject(jsonPurchaseInfo);
        sku = json.getString("productId");
        developerPayload = json.optString("developerPayload");
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "Purchase(type:" + itemType + "): " + originalJson;
    }
}
