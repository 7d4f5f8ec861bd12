// Part of the Play Billing stand-in (com.android.billingclient is not served here): the purchases
// the account owns, kept in the app's preferences ("billing_store"), one JSON object per purchase
// token, as the store keeps them for the account.
package com.android.billingclient.api;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * In Play, purchases belong to the account and survive a reinstall. Here they live in the app's
 * own preferences and go with its data. A stored subscription never expires or renews.
 */
final class OwnedPurchases {
    private static final String PREFS = "billing_store";

    private OwnedPurchases() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Records a paid purchase of the product and returns it. */
    static Purchase add(Context context, ProductDetails product) {
        String token = UUID.randomUUID().toString();
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", "GPA.standin-" + token.substring(0, 8));
            json.put("packageName", context.getPackageName());
            json.put("productId", product.getProductId());
            json.put("productType", product.getProductType());
            json.put("purchaseTime", System.currentTimeMillis());
            json.put("purchaseState", 0);
            json.put("purchaseToken", token);
            json.put("acknowledged", false);
            prefs(context).edit().putString(token, json.toString()).apply();
            return new Purchase(json.toString(), "");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<Purchase> ofType(Context context, String productType) {
        List<Purchase> result = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
            try {
                JSONObject json = new JSONObject((String) entry.getValue());
                if (productType.equals(json.optString("productType"))) {
                    result.add(new Purchase(json.toString(), ""));
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return result;
    }

    static boolean acknowledge(Context context, String purchaseToken) {
        String stored = purchaseToken == null ? null : prefs(context).getString(purchaseToken, null);
        if (stored == null) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(stored);
            json.put("acknowledged", true);
            prefs(context).edit().putString(purchaseToken, json.toString()).apply();
            return true;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean remove(Context context, String purchaseToken) {
        if (purchaseToken == null || !prefs(context).contains(purchaseToken)) {
            return false;
        }
        prefs(context).edit().remove(purchaseToken).apply();
        return true;
    }
}
