/*
 * Runs a four-step onboarding sequence that ends on a yearly subscription offer, then moves on to
 * OptionActivity. Each card_next_N tap fades in the next layout and logs a click event through
 * NBranch. On a chain of 1200 ms main-thread delays it then shows that step's images and logs its
 * view event. The last card starts the purchase through BillingManager. Results arrive in
 * onPurchasesUpdated, which stores the purchase in TinyDB, acknowledges it, logs which entry point
 * led to it using state, and then opens OptionActivity and finishes. The finish happens whether or
 * not the purchase went through. state must therefore be set before startPurchaseFlow so the
 * callback credits the right button.
 */
package focus.camera.focuscamera.startup;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import focus.camera.focuscamera.R;
import focus.camera.focuscamera.billing.BillingManager;
import focus.camera.focuscamera.billing.FacebookHelper;
import focus.camera.focuscamera.billing.NBranch;
import focus.camera.focuscamera.util.TinyDB;

import java.util.List;

public class NPay1Activity extends AppCompatActivity implements View.OnClickListener, PurchasesUpdatedListener {

    private ImageView ivPage2;
    private ImageView ivFirstGirl;
    private ImageView ivMuscle1;
    private ImageView ivMuscle2;
    private ImageView ivPage3;
    private ImageView ivStar1;
    private ImageView ivStar2;
    private ImageView ivStar3;
    private ImageView ivStar4;
    private ImageView ivStar5;
    private ImageView ivStar6;
    private ImageView ivStar7;
    private ImageView ivStar8;
    private ImageView ivStar9;
    private ImageView ivStar10;
    private ImageView ivStar11;
    private ImageView ivStar12;
    private ImageView ivStar13;
    private ImageView ivStar14;
    private ImageView ivStar15;
    private ImageView ivStar16;
    private ImageView ivPay3Scan;
    private ImageView ivPay3Counter;
    private TextView tvDescription;
    /**
     * Holds the purchased flag, written only when a purchase succeeds.
     */
    TinyDB tinyDB;
    /**
     * Records which offer started the current purchase: 0 for the last onboarding card, 2 and 3
     * for the two dialog buttons. It is read only in onPurchasesUpdated.
     */
    int state=0;
    private TextView tv_pricea;

    private ImageView iv_pay_4;
    private ImageView iv_pay4_scan;
    private ImageView iv_pay4_box;

    private CardView card_next_1;
    private LinearLayout lay1;
    private CardView card_next_2;
    private LinearLayout lay2;
    private CardView card_next_3;
    private CardView card_next_4;
    private LinearLayout lay3;
    private LinearLayout lay4;
    private ImageView ivClose;
    BillingManager billingManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n_pay1);

        tinyDB = new TinyDB(this);
        billingManager=new BillingManager(this,this);
        initView();
        // The first onboarding page counts as viewed as soon as the screen is created.
        NBranch.Event(this,"lead1_page_view");
    }

    private void initView() {
        lay1 = findViewById(R.id.lay_1);
        card_next_1 = findViewById(R.id.card_next_1);
        lay2 = findViewById(R.id.lay_2);
        card_next_2 = findViewById(R.id.card_next_2);
        lay3 = findViewById(R.id.lay_3);
        card_next_3 = findViewById(R.id.card_next_3);
        lay4 = findViewById(R.id.lay_4);
        ivClose = findViewById(R.id.iv_close);
        card_next_4 = findViewById(R.id.card_next_4);

        card_next_1.setOnClickListener(this);
        card_next_2.setOnClickListener(this);
        card_next_3.setOnClickListener(this);
        card_next_4.setOnClickListener(this);
        // The layouts get the listener too, which makes them clickable so they absorb taps.
        // onClick has no case for their ids, so nothing else happens.
        lay1.setOnClickListener(this);
        lay2.setOnClickListener(this);
        lay3.setOnClickListener(this);
        lay4.setOnClickListener(this);
        ivStar1 = findViewById(R.id.iv_star_1);
        ivStar2 = findViewById(R.id.iv_star_2);
        ivStar3 = findViewById(R.id.iv_star_3);
        ivStar4 = findViewById(R.id.iv_star_4);
        ivStar5 = findViewById(R.id.iv_star_5);
        ivStar6 = findViewById(R.id.iv_star_6);
        ivStar7 = findViewById(R.id.iv_star_7);
        ivStar8 = findViewById(R.id.iv_star_8);
        ivPay3Scan = findViewById(R.id.iv_pay_3_scan);
        ivPay3Counter = findViewById(R.id.iv_pay_3_counter);
        ivStar9 = findViewById(R.id.iv_star_9);
        ivStar10 = findViewById(R.id.iv_star_10);
        ivStar11 = findViewById(R.id.iv_star_11);
        ivStar12 = findViewById(R.id.iv_star_12);
        ivStar13 = findViewById(R.id.iv_star_13);
        ivStar14 = findViewById(R.id.iv_star_14);
        ivStar15 = findViewById(R.id.iv_star_15);
        ivStar16 = findViewById(R.id.iv_star_16);
        tvDescription = findViewById(R.id.tv_description);
        ivFirstGirl = findViewById(R.id.iv_first_girl);
        ivPage2 = findViewById(R.id.iv_page_2);
        ivMuscle1 = findViewById(R.id.iv_muscle_1);
        ivMuscle2 = findViewById(R.id.iv_muscle_2);
        ivPage3 = findViewById(R.id.iv_page_3);

        // Lets the description scroll inside its own TextView.
        tvDescription.setMovementMethod(new ScrollingMovementMethod());
        // Each of the 16 stars gets its own endlessly repeating blink.
        showAnim(ivStar1);
        showAnim(ivStar2);
        showAnim(ivStar3);
        showAnim(ivStar4);
        showAnim(ivStar5);
        showAnim(ivStar6);
        showAnim(ivStar7);
        showAnim(ivStar8);
        showAnim(ivStar9);
        showAnim(ivStar10);
        showAnim(ivStar11);
        showAnim(ivStar12);
        showAnim(ivStar13);
        showAnim(ivStar14);
        showAnim(ivStar15);
        showAnim(ivStar16);

        // The first image fades in 500 ms after setup.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                show(ivFirstGirl);
            }
        }, 500);

        iv_pay_4 = findViewById(R.id.iv_pay_4);
        iv_pay4_scan = findViewById(R.id.iv_pay4_scan);
        iv_pay4_box = findViewById(R.id.iv_pay4_box);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             startActivity(new Intent(NPay1Activity.this, OptionActivity.class));
             finish();
            }
        });

        tv_pricea=findViewById(R.id.tv_pricea);
        // Price text for the yearly SKU is filled in by the billing manager, which also receives
        // the layout's current text.
        billingManager.setprice("kiwi.yearly.com",tv_pricea,tv_pricea.getText().toString());

    }

    /**
     * Blinks star without end by starting the same Animation again each time it finishes. Every
     * star gets a fresh Animation object, so the stars blink independently.
     */
    private void showAnim(final ImageView star) {
        Animation blinkAnim = AnimationUtils.loadAnimation(this, R.anim.blink_anim);
        blinkAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting from onAnimationEnd keeps the blink looping whatever repeat settings
                // the resource has.
                star.startAnimation(blinkAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        star.startAnimation(blinkAnim);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Step 1 to 2: the layout fades in at once, the page image at 1200 ms and both muscle
            // images at 2400 ms. Each fade then lasts 1000 ms.
            case R.id.card_next_1:
                NBranch.Event(this,"lead1_page_click");
                show(lay2);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NBranch.Event(NPay1Activity.this,"lead2_page_view");
                        show(ivPage2);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                show(ivMuscle1);
                                show(ivMuscle2);
                            }
                        }, 1200);
                    }
                }, 1200);
                break;

            // Step 2 to 3 uses the same 0/1200/2400 ms timing, showing the page 3 image and then
            // the scan and counter images.
            case R.id.card_next_2:
                //open lead3
                NBranch.Event(this,"lead2_page_click");
                show(lay3);
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NBranch.Event(NPay1Activity.this,"lead3_page_view");
                        show(ivPage3);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                show(ivPay3Scan);
                                show(ivPay3Counter);
                            }
                        }, 1200);
                    }
                }, 1200);
                break;
            case R.id.card_next_3:
                //open lead 4th
                NBranch.Event(this,"lead3_page_click");
                // On the final step the close button appears 3000 ms later, separately from the
                // image chain, which follows the same 1200 ms timing.
                show(lay4);
                // The no-argument Handler binds to the calling thread's looper. Here that is the
                // main thread, because onClick runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivClose.setVisibility(View.VISIBLE);
                    }
                },3*1000);

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        NBranch.Event(NPay1Activity.this,"first_page_view");
                        show(iv_pay_4);
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                show(iv_pay4_scan);
                                show(iv_pay4_box);
                            }
                        }, 1200);
                    }
                }, 1200);
                break;
            case R.id.card_next_4:
                //start the subscription purchase
                state=0;
                NBranch.Event(this,"first_page_click");
                billingManager.startPurchaseFlow("kiwi.yearly.com");

                break;
        }
    }

    /**
     * Fades v from fully transparent to opaque over 1000 ms on a decelerating curve. The view is
     * set VISIBLE only when the fade ends, and calling this again replays the fade.
     */
    private void show(final View v) {
        AlphaAnimation fadeIn;
        fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setDuration(1000);

        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        v.startAnimation(fadeIn);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Success requires an OK response and a first purchase in the PURCHASED state. Only
        // purchases.get(0) is checked.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null && !purchases.isEmpty()
                && purchases.get(0).getPurchaseState() == Purchase.PurchaseState.PURCHASED)
        {
            // The flag is stored before acknowledgement and event logging.
            tinyDB.putBoolean("purchased",true);
            billingManager.acknowledgement(billingResult,purchases);

            // Looks up the purchased SKU's details in the billing manager's map so the trial start
            // can be logged with them.
            FacebookHelper.logStartTrialEvent(purchases.get(0), billingManager.skusWithSkuDetails.getValue().get
                    (purchases.get(0).getSku()));
            Toast.makeText(getApplicationContext(),"You are successfully Subscribed", Toast.LENGTH_SHORT).show();
            // state chooses the purchase event name: 0 is the onboarding card, 2 the dialog's
            // subscribe button, 3 its free-trial button. Any other value logs no purchase event.
            if (state==0)
            {
                NBranch.Event(this,"first_page_purchase");
            }
            else if (state==2)
            {
                NBranch.Event(this,"redeem1_purchase");
            }
            else if (state==3)
            {
                NBranch.Event(this,"redeem2_purchase");
            }
            startActivity(new Intent(this, OptionActivity.class));
            finish();
        }else{
            startActivity(new Intent(this, OptionActivity.class));
            finish();
        }

    }

    /**
     * Builds a transparent-background offer dialog with its own price label and three blinking
     * stars. It has a close button and two buttons that each dismiss the dialog, set state and
     * start the same yearly purchase.
     */
    private void openDilog() {
        Dialog dialog = new Dialog(this, R.style.AppTheme_NoActionBar);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dilog_pay);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView tv_subscribe = (TextView) dialog.findViewById(R.id.tv_subscribe);

        TextView tv_freetrial = (TextView) dialog.findViewById(R.id.tv_freetrial);
        TextView tv_price = (TextView) dialog.findViewById(R.id.tv_price);
        TextView tv_description = (TextView) dialog.findViewById(R.id.tv_description);
        tv_description.setMovementMethod(new ScrollingMovementMethod());

        NBranch.Event(this,"redeem_view");
        billingManager.setprice("kiwi.yearly.com",tv_price,tv_price.getText().toString());

        ImageView Star1 = (ImageView) dialog.findViewById(R.id.star_1);
        ImageView Star2 = (ImageView) dialog.findViewById(R.id.star_2);
        ImageView Star3 = (ImageView) dialog.findViewById(R.id.star_3);
        showAnim(Star1);
        showAnim(Star2);
        showAnim(Star3);


        ImageView iv_close=(ImageView) dialog.findViewById(R.id.iv_close);

        // The close button appears after 3000 ms, the same delay as on the last onboarding step.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                iv_close.setVisibility(View.VISIBLE);
            }
        },3*1000);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_subscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Values 2 and 3 let onPurchasesUpdated tell the subscribe and free-trial buttons
                // apart, even though both buy the same SKU.
                state=2;
                NBranch.Event(NPay1Activity.this,"redeem1_click");
                billingManager.startPurchaseFlow("kiwi.yearly.com");
            }
        });
        tv_freetrial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                 state=3;
                NBranch.Event(NPay1Activity.this,"redeem2_click");
                billingManager.startPurchaseFlow("kiwi.yearly.com");
            }
        });

        dialog.show();

    }

}
