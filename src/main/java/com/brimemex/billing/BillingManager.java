/*
 * Wraps the Google Play BillingClient as one shared instance that sells a single one-time
 * ("inapp") product. init builds the client and connects. When setup finishes, it checks owned
 * purchases, reports the result through StatePurchaseListener and loads the product's SkuDetails,
 * which makePurchase needs to launch the purchase flow. Play then calls onPurchasesUpdated, which
 * hands each purchase to handlePurchase for acknowledgement, and both PurchaseFinishListener slots
 * hear the outcome. The client, the cached SkuDetails and the ownership flag live in fields, so
 * calls made before the connection finishes see empty state.
 */
package com.brimemex.billing;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.brimemex.compass.R;

import java.util.ArrayList;
import java.util.List;

public class BillingManager implements PurchasesUpdatedListener {

    private static final String TAG = "mnx293billing";
    private BillingClient mBillingClient;
    /**
     * The only SKU id requested by querySkuDetails; its details are stored in
     * skuDetailsInAppForever.
     */
    private String PRODUCT_ID_INAPP = "0_removeads";

    private SkuDetails skuDetailsInAppForever;
    /**
     * Chosen in makePurchase from typeId and kept between calls; it stays null until a Forever
     * request runs after the SKU details have loaded.
     */
    private SkuDetails skuDetail;
    private static BillingManager singleton;
    private PurchaseFinishListener mPurchaseFinishListener;
    private PurchaseFinishListener mPurchaseFinishListenerMainActivity;
    private StatePurchaseListener mStatePurchaseListener;

    /**
     * Lets onBillingServiceDisconnected retry the connection once; after the first disconnect it
     * stays false.
     */
    boolean isFirstConnect = true;

    /**
     * Ownership flag written by checkPurchaseHistory; only the purchase-history callback ever sets
     * it back to false.
     */
    private Boolean isPurchase = false;

    /**
     * The int typeId passed to makePurchase is compared with value, so Forever is 0 and ForMonth
     * is 1.
     */
    public enum TypeBilling {
        Forever(0),
        ForMonth(1);

        private final int value;

        private TypeBilling(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The third argument carries the purchase token of an acknowledged purchase, or null when
     * nothing was bought. isFinish is true only when a purchased item reached acknowledgement, and
     * isSucess is true only when that acknowledgement returned OK.
     */
    public interface PurchaseFinishListener {
        void onPurchaseFinish(boolean isFinish, boolean isSucess, String productID);
    }

    public interface StatePurchaseListener {
        void statePurchase(Boolean isShowAds);
    }

    /**
     * Creates the shared instance on the first call and returns the same one after that.
     */
    public static BillingManager getInstance() {
        if (singleton == null)
            singleton = new BillingManager();
        return singleton;
    }

    public void initPurchaseFinishListener(PurchaseFinishListener purchaseFinishListener) {
        mPurchaseFinishListener = purchaseFinishListener;
    }

    public void initPurchaseFinishListenerMainActivity(PurchaseFinishListener purchaseFinishListener) {
        mPurchaseFinishListenerMainActivity = purchaseFinishListener;
    }


    /**
     * The first call builds the client with this object as the purchase listener and starts
     * connecting; enablePendingPurchases is required by the library before build. Later calls keep
     * the existing client and only re-run the ownership check, reporting to the listener passed in
     * this call.
     */
    public void init(Context mContext, StatePurchaseListener statePurchaseListener) {
        mStatePurchaseListener = statePurchaseListener;
        if (mBillingClient == null) {
            mBillingClient = BillingClient.newBuilder(mContext).
                    enablePendingPurchases().
                    setListener(this).
                    build();
            startConnection();
        } else checkPurchaseHistory();

    }

    /**
     * Guards every purchase launch: while the client is missing or not ready, it shows a
     * not-connected toast and returns false.
     */
    private boolean checkBillingClientReady(Activity context) {
        if (mBillingClient == null || !mBillingClient.isReady()) {
            Toast.makeText(context, context.getResources().getString(R.string.notify_notconnect), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Kiểm tra xem user đã sở hữu mua item trước đó hay ch.
     */
    private void checkPurchaseHistory() {
        // Synchronous query of the purchases Play already knows about; when this list is null, the
        // else branch asks Play for the purchase history instead.
        List<Purchase> purchases = mBillingClient.queryPurchases("inapp").getPurchasesList();
        if (purchases != null) {
            if (purchases.size() != 0) {
                for (Purchase purchase : purchases) {
                    Log.d(TAG, ":queryPurchases:" + purchase);
                    Log.d(TAG, ":queryPurchases  DONE:" + purchase.getPurchaseState());
                    // State 1 is Purchase.PurchaseState.PURCHASED, so pending purchases do not
                    // count as owned.
                    if (purchase.getPurchaseState() == 1) {
                        isPurchase = true;
                    }
                }
            }
        } else {
            // Any history record marks the item as owned, and an OK result with an empty list
            // clears the flag. This callback runs asynchronously, after this method has already
            // reported to mStatePurchaseListener.
            mBillingClient.queryPurchaseHistoryAsync("inapp", (billingResult, list) -> {
                // Process the result.
                if (billingResult.getResponseCode() == 0 && list != null) {
                    if (list.size() > 0) {
                        for (PurchaseHistoryRecord purchase : list){
                            Log.d(TAG, ":queryPurchaseHistoryAsync DONE:" + purchase);
                            isPurchase = true;
                        }
                    } else {
                        isPurchase = false;
                        Log.d(TAG, ":queryPurchaseHistoryAsync FALSE:");
                    }

                }
            });
        }
        // Sends isPurchase as it stands when this line runs.
        if (mStatePurchaseListener != null) mStatePurchaseListener.statePurchase(isPurchase);
    }

    /**
     * Bat dau ket noi den google store.
     */
    private void startConnection() {
        // Both callbacks re-check ownership, so the listener hears a state even when setup fails
        // or the service drops. SKU details are loaded only on a 0 (OK) setup result.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                checkPurchaseHistory();
                if (billingResult != null && billingResult.getResponseCode() == 0) {
                    // The BillingClient is ready.
                    // Finish connect to Google Play.
                    Log.d(TAG, "onBillingSetupFinished");
                    // Get list of SkuDetails here.
                    querySkuDetails();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                checkPurchaseHistory();
                // Retries exactly once: the flag is cleared before reconnecting, so a second
                // disconnect only re-checks ownership.
                if (isFirstConnect) {
                    isFirstConnect = false;
                    // Retry the connection once.
                    startConnection();
                }

            }
        });
    }


    /**
     * Xử lý cập nhật sau khi thanh toán.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Log.d(TAG, "Purchase is update");
        // Code 0 is OK: each purchase goes to handlePurchase, which notifies the listeners itself,
        // hence the early return. Code 1 (user canceled), any other code, or OK with a null list
        // falls through and reports (false, false, null) to both listeners.
        if (billingResult.getResponseCode() == 0
                && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
            return;
        } else if (billingResult.getResponseCode() == 1) {
            Log.d(TAG, "Purchase is canceled");
        } else {
            Log.d(TAG, "Purchase Error. Please try again");
        }
        if (mPurchaseFinishListener != null)
            mPurchaseFinishListener.onPurchaseFinish(false, false, null);
        if (mPurchaseFinishListenerMainActivity != null)
            mPurchaseFinishListenerMainActivity.onPurchaseFinish(false, false, null);
    }

    /**
     * Hàm mua sản phẩm khi người dùng gọi mua
     */
    public void makePurchase(Activity context, int typeId) {
        if (checkBillingClientReady(context)) {
            // typeId is matched against TypeBilling values; the Forever case uses the SKU details
            // cached by querySkuDetails.
            if (typeId == TypeBilling.Forever.getValue()) {
                skuDetail = skuDetailsInAppForever;
            } else if (typeId == TypeBilling.ForMonth.getValue()) {
            }

            // skuDetail is null until querySkuDetails has succeeded, for example before the
            // connection finishes; in that case the user sees a billing-not-ready toast instead of
            // the flow.
            if (skuDetail != null) {
                BillingFlowParams billingFlowParams = BillingFlowParams
                        .newBuilder()
                        .setSkuDetails(skuDetail)
                        .build();
                // Opens Play's purchase screen; the outcome arrives later in onPurchasesUpdated,
                // not as a return value.
                mBillingClient.launchBillingFlow(context, billingFlowParams);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.notify_notconnectbilling), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Takes the same steps as makePurchase: it picks the Forever SKU details, then launches the
     * flow or shows the toast.
     */
    public void makePurchaseQuick(Activity context, int typeId) {
        if (checkBillingClientReady(context)) {
            if (typeId == TypeBilling.Forever.getValue()) {
                skuDetail = skuDetailsInAppForever;
            } else if (typeId == TypeBilling.ForMonth.getValue()) {
            }

            if (skuDetail != null) {
                BillingFlowParams billingFlowParams = BillingFlowParams
                        .newBuilder()
                        .setSkuDetails(skuDetail)
                        .build();
                mBillingClient.launchBillingFlow(context, billingFlowParams);
            } else {
                Toast.makeText(context, context.getResources().getString(R.string.notify_notconnectbilling), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Get thong tin sku va gia tien
     */
    private void querySkuDetails() {
        //query INAPP

        List<String> skuListInapp = new ArrayList<>();
        // Only this one id is queried, with type "inapp", which is a one-time product.
        skuListInapp.add(PRODUCT_ID_INAPP);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder()
                .setSkusList(skuListInapp)
                .setType("inapp");

        mBillingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            if (billingResult != null && billingResult.getResponseCode() == 0) {
                if (skuDetailsList != null) {
                    // Each entry overwrites the field, so the last returned SkuDetails is kept; a
                    // failed or null result leaves the previous value in place.
                    for (SkuDetails skuDetails : skuDetailsList) {
                        skuDetailsInAppForever = skuDetails;
                    }
                    Log.d(TAG, "query SkuDetals INAPP success." + skuDetailsList);
                }


            }
        });
    }

    /**
     * Returns the store-formatted price once querySkuDetails has filled the cache, and otherwise a
     * fallback string resource, so the UI can show a label before the connection completes.
     */
    public String getPriceSkuDetailINAPP(Activity mContext) {
        if (skuDetailsInAppForever != null)
            return skuDetailsInAppForever.getPrice();
        else return mContext.getResources().getString(R.string.billing_title_price);
    }

    /**
     * Xu ly giao dich mua: xac nhan neu da thanh toan.
     */
    private void handlePurchase(Purchase purchase) {
        // Only purchased (state 1) items are acknowledged; any other state reports (false, false,
        // null). A purchase that is already acknowledged triggers no listener call.
        if (purchase.getPurchaseState() == 1) {
            // Grant entitlement to the user.
            //Acknowledge purchase here
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams
                        = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken())
                        .build();
                // Acknowledgement is asynchronous. Both listeners get isFinish true with the
                // token, and isSucess tells whether Play returned 0 (OK).
                mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> {
                    if (billingResult.getResponseCode() == 0) {
                        if (mPurchaseFinishListener != null)
                            mPurchaseFinishListener.onPurchaseFinish(true, true, purchase.getPurchaseToken());
                        if (mPurchaseFinishListenerMainActivity != null)
                            mPurchaseFinishListenerMainActivity.onPurchaseFinish(true, true, purchase.getPurchaseToken());
                    } else {
                        if (mPurchaseFinishListener != null)
                            mPurchaseFinishListener.onPurchaseFinish(true, false, purchase.getPurchaseToken());
                        if (mPurchaseFinishListenerMainActivity != null)
                            mPurchaseFinishListenerMainActivity.onPurchaseFinish(true, false, purchase.getPurchaseToken());
                    }
                });
            }
        } else {
            if (mPurchaseFinishListener != null)
                mPurchaseFinishListener.onPurchaseFinish(false, false, null);
            if (mPurchaseFinishListenerMainActivity != null)
                mPurchaseFinishListenerMainActivity.onPurchaseFinish(false, false, null);
        }
    }
}
