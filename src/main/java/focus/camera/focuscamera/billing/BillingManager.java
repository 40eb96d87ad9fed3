package focus.camera.focuscamera.billing;

import android.app.Activity;
import android.util.Log;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * The Play store for one screen: connects with the screen's purchase listener, looks up the
 * subscriptions' details, starts purchases and acknowledges them.
 */
public class BillingManager {
    private static final String TAG = "BillingManager";

    private final Activity activity;
    private final PurchasesUpdatedListener listener;
    private final BillingClient billingClient;
    // Requests made before the store has connected wait here.
    private final List<Runnable> pending = new ArrayList<>();
    private boolean connected;

    /** sku to its details, for every subscription the store has described so far. */
    public final MutableLiveData<Map<String, SkuDetails>> skusWithSkuDetails =
            new MutableLiveData<Map<String, SkuDetails>>(new HashMap<String, SkuDetails>());

    public BillingManager(Activity activity, PurchasesUpdatedListener listener) {
        this.activity = activity;
        this.listener = listener;
        billingClient = BillingClient.newBuilder(activity).setListener(listener).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    Log.w(TAG, "setup failed: " + billingResult.getDebugMessage());
                    return;
                }
                connected = true;
                for (Runnable r : pending) {
                    r.run();
                }
                pending.clear();
            }

            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
            }
        });
    }

    private void whenConnected(Runnable request) {
        if (connected) {
            request.run();
        } else {
            pending.add(request);
        }
    }

    private void querySku(final String sku, final SkuDetailsResponseListener response) {
        whenConnected(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams params = SkuDetailsParams.newBuilder()
                        .setSkusList(Collections.singletonList(sku))
                        .setType(BillingClient.SkuType.SUBS).build();
                billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                            Map<String, SkuDetails> map = new HashMap<>(skusWithSkuDetails.getValue());
                            for (SkuDetails d : list) {
                                map.put(d.getSku(), d);
                            }
                            skusWithSkuDetails.setValue(map);
                        }
                        response.onSkuDetailsResponse(billingResult, list);
                    }
                });
            }
        });
    }

    /**
     * Shows {@code text} in {@code textView} with its price (the first "$n.nn" in it) replaced by
     * the store's price of {@code sku}; the text stays as it is when the store has no price.
     */
    public void setprice(final String sku, final TextView textView, final String text) {
        querySku(sku, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                SkuDetails details = skusWithSkuDetails.getValue().get(sku);
                if (details != null) {
                    textView.setText(text.replaceFirst("\\$\\d+(\\.\\d+)?", Matcher.quoteReplacement(details.getPrice())));
                }
            }
        });
    }

    /** Opens the store's purchase screen for {@code sku}; the result goes to the listener. */
    public void startPurchaseFlow(final String sku) {
        querySku(sku, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                SkuDetails details = skusWithSkuDetails.getValue().get(sku);
                if (details != null) {
                    billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details).build());
                } else {
                    // The store does not sell it: the purchase ends here, not bought.
                    listener.onPurchasesUpdated(BillingResult.newBuilder()
                            .setResponseCode(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE)
                            .setDebugMessage("no details for " + sku).build(), null);
                }
            }
        });
    }

    /** Acknowledges the bought purchases that are not acknowledged yet. */
    public void acknowledgement(BillingResult billingResult, List<Purchase> purchases) {
        for (final Purchase purchase : purchases) {
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged()) {
                continue;
            }
            whenConnected(new Runnable() {
                @Override
                public void run() {
                    billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build(), new AcknowledgePurchaseResponseListener() {
                        @Override
                        public void onAcknowledgePurchaseResponse(BillingResult result) {
                            Log.i(TAG, "acknowledge " + purchase.getSku() + ": " + result.getResponseCode() + " " + result.getDebugMessage());
                        }
                    });
                }
            });
        }
    }

    public void destroy() {
        billingClient.endConnection();
    }
}
