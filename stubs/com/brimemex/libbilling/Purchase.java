// Stand-in for the in-app billing helper (no billing service here): one purchase.
package com.brimemex.libbilling;

public class Purchase {
    private final String sku;

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
