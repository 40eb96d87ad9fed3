/*
 * Shows a subscription offer with a pay button and an ads button, and handles the result of the
 * purchase it starts. One BillingManager is built in onCreate and released in onDestroy; purchase
 * outcomes arrive in onPurchasesUpdated. A completed purchase stores a "purchased" flag and opens
 * OptionActivity. The back key, the close icon, the ads button and any unfinished purchase all
 * open bottomDilog instead. Closing that sheet plays a rewarded ad, and then the app moves on to
 * OptionActivity whatever the ad's outcome.
 */
package focus.camera.focuscamera.startup;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.marcoscg.dialogsheet.DialogSheet;

import focus.camera.focuscamera.AdsUtils.Reward;
import focus.camera.focuscamera.AdsUtils.RewardListner;
import focus.camera.focuscamera.R;
import focus.camera.focuscamera.billing.BillingManager;
import focus.camera.focuscamera.billing.FacebookHelper;
import focus.camera.focuscamera.util.TinyDB;

import java.util.List;

/**
 * Implements PurchasesUpdatedListener so that this activity receives the results of its own
 * billing flow.
 */
public class PayActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    private Button btnAds;
    private Button btnPay;
    private TextView tvDetails;
    ImageView ic_close;
    private LinearLayout layBottom;
    TinyDB tinyDB;
    Reward reward;
    BillingManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay);
        tinyDB = new TinyDB(this);
        reward = new Reward(this);
        // The activity is passed both as the context and as the PurchasesUpdatedListener it
        // implements.
        billingManager = new BillingManager(this, this);
        initView();
    }

    /**
     * The sheet's only button just dismisses it. The real step is in the dismiss listener, so
     * closing the sheet by the button or by any other means leads to the same rewarded ad.
     */
    private void bottomDilog() {
        View view = View.inflate(this, R.layout.dilog_bottom, null);
        DialogSheet dialogSheet = new DialogSheet(this)
                .setView(view)
                .setCancelable(true)
                .setBackgroundColor(Color.TRANSPARENT);
        dialogSheet.show();
        Button btn_start = view.findViewById(R.id.btn_start);
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSheet.dismiss();
            }
        });
        dialogSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // onAdClosed does not check its reward argument, so the user reaches
                // OptionActivity whether or not the ad played to the end.
                reward.show(new RewardListner() {
                    @Override
                    public void onAdClosed(boolean reward) {
                        startActivity(new Intent(PayActivity.this, OptionActivity.class));
                        finish();
                    }

                    @Override
                    public void onAdopened() {

                    }

                    @Override
                    public void onAdFailed() {
                        // On a failed ad the navigation still happens, so the user is never stuck
                        // on this screen.
                        startActivity(new Intent(PayActivity.this, OptionActivity.class));
                        finish();
                        Toast.makeText(PayActivity.this, "Ad load failed. Please Try After sometimes", Toast.LENGTH_SHORT).show();

                    }
                });
            }
        });

    }

    private void initView() {
        ic_close = findViewById(R.id.ic_close);
        layBottom = findViewById(R.id.lay_bottom);
        tvDetails = findViewById(R.id.tv_description);
        // Lets the description scroll inside its own bounds instead of growing the layout.
        tvDetails.setMovementMethod(new ScrollingMovementMethod());
        btnAds = findViewById(R.id.btn_ads);
        btnPay = findViewById(R.id.btn_pay);

        // This reuses onBackPressed, which is overridden to open the sheet rather than close the
        // activity.
        btnAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only starts the flow; the outcome comes back later through onPurchasesUpdated.
                billingManager.startPurchaseFlow("kiwi.yearly.com");
            }
        });

        ic_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * super is not called, so the back key never closes this activity directly.
     */
    @Override
    public void onBackPressed() {
        bottomDilog();
    }

    @Override
    protected void onDestroy() {
        // The billing manager is released before super so that it is gone before the activity is
        // torn down.
        billingManager.destroy();
        super.onDestroy();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only the first purchase is examined. The response-code, null and empty checks come
        // first, so get(0) cannot throw.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null && !purchases.isEmpty()
                && purchases.get(0).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            // The flag is written before acknowledging, so it is stored even if a later step in
            // this branch fails.
            tinyDB.putBoolean("purchased", true);
            billingManager.acknowledgement(billingResult, purchases);
            // Looks up the SKU details for the purchased SKU in the manager's map and passes them
            // with the purchase to the event logger.
            FacebookHelper.logStartTrialEvent(purchases.get(0), billingManager.skusWithSkuDetails.getValue().get(purchases.get(0).getSku()));
            Toast.makeText(getApplicationContext(), "You are successfully Subscribed", Toast.LENGTH_SHORT).show();
            Intent main = new Intent(this, OptionActivity.class);
            startActivity(main);
            finish();

        } else {
            // Any result other than a completed purchase counts as a cancelled payment.
            Toast.makeText(getApplicationContext(), "Payment Cancelled", Toast.LENGTH_SHORT).show();
            // Sends the user back through the sheet and the rewarded ad.
            bottomDilog();

        }

    }


}
