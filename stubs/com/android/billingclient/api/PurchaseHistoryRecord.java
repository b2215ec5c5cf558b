// Stand-in for the billing library's PurchaseHistoryRecord: read from the record's JSON.
package com.android.billingclient.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseHistoryRecord {
    private final JsonObject json;

    /**
     * The signature is ignored here, unlike the billing library, which keeps it for getSignature.
     */
    public PurchaseHistoryRecord(String originalJson, String signature) {
        json = JsonParser.parseString(originalJson).getAsJsonObject();
    }

    public List<String> a() {
        List<String> products = new ArrayList<>();
        if (json.has("productIds")) {
            JsonArray ids = json.getAsJsonArray("productIds");
            ids.forEach(id -> products.add(id.getAsString()));
        } else if (json.has("productId")) {
            products.add(json.get("productId").getAsString());
        }
        return products;
    }
}
