// Stand-in for the in-app billing helper (no billing service here): every call answers unpaid.
package com.brimemex.libbilling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private boolean disposed;

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        if (!disposed && listener != null) {
            // The listener is called at once, before startSetup returns, with a
            // billing-unavailable result, where the real helper answers only after binding to the
            // billing service.
            listener.onIabSetupFinished(unavailable());
        }
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) throws IabAsyncInProgressException {
        if (!disposed && listener != null) {
            listener.onQueryInventoryFinished(unavailable(), null);
        }
    }

    public void launchPurchaseFlow(Activity act, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener) throws IabAsyncInProgressException {
        if (!disposed && listener != null) {
            listener.onIabPurchaseFinished(unavailable(), null);
        }
    }

    // No purchase screen is ever started, so no activity result is this helper's to handle.
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void disposeWhenFinished() {
        disposed = true;
    }

    private static IabResult unavailable() {
        return new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "billing unavailable");
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public static class IabAsyncInProgressException extends Exception {
    }
}
