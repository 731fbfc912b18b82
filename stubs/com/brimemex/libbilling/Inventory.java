// Stand-in for the in-app billing helper (no billing service here): the purchases a query found.
package com.brimemex.libbilling;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> purchases = new HashMap<>();

    Inventory() {
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
