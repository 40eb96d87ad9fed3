/*
 * Runs an intro paywall with several moving parts: a three-page image pager that advances every
 * three seconds, a strip of feature tiles that scrolls by itself and ignores touch, a pulsing
 * image, a 60-second countdown and a trial button. That button starts the purchase flow for the
 * yearly product. The Handler rotation drives both the pager and the strip, and onDestroy clears
 * it along with the timer and billing. Purchase results reach onPurchasesUpdated. A completed
 * purchase opens OptionActivity. Otherwise the flag bc decides between reopening the offer dialog
 * and leaving for OptionActivity. The back key and the close icon open that dialog, and cancelling
 * the dialog also leaves for OptionActivity.
 */
package focus.camera.focuscamera.startup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PointF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.marcoscg.dialogsheet.DialogSheet;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import focus.camera.focuscamera.AdsUtils.Reward;
import focus.camera.focuscamera.BuildConfig;
import focus.camera.focuscamera.R;
import focus.camera.focuscamera.billing.BillingManager;
import focus.camera.focuscamera.billing.FacebookHelper;
import focus.camera.focuscamera.util.TinyDB;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for its own BillingManager, so purchases started from the screen, the
 * dialog or the sheet all report to one method.
 */
public class PayIntroActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    private LinearLayout btnStart;
    private ViewPager pager;
    private DotsIndicator dotsIndicator;
    private ImageView topImage;
    private TextView description;
    private TextView case5, tvPayintro;
    private LinearLayout case3;
    ImageView iv_close, iv_stoke;
    /**
     * Cancelled in onDestroy so that ticks stop writing to tvTimer after the activity is gone.
     */
    CountDownTimer countDownTimer;
    private RecyclerView recyler;
    Reward reward;
    BillingManager billingManager;
    private TextView tvFreetrial;
    TinyDB tinyDB;
    private TextView tvTimer;
    /**
     * One Handler shared by the pager rotation and autoScroll, so a single
     * removeCallbacksAndMessages(null) stops both.
     */
    Handler rotation;
    private FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pay_intro);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The build's testads flag is passed as Unity's test-mode argument.
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", BuildConfig.testads);
        tinyDB = new TinyDB(this);
        reward = new Reward(this);
        billingManager = new BillingManager(this, this);
        // Must be created before initView, because initView posts the pager rotation and the strip
        // scrolling to this Handler.
        rotation = new Handler();
        initView();

        // The timer runs 60,900 ms and ticks every 200 ms. The first tick computes 60900 / 1000 =
        // 60, so the label starts at "60 Left" and steps down to "0 Left" before onFinish hides
        // it.
        countDownTimer = new CountDownTimer(60900, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates; for example, 45,300 ms remaining shows as "45 Left".
                tvTimer.setText(millisUntilFinished / 1000 + " Left");
            }

            @Override
            public void onFinish() {
                tvTimer.setVisibility(View.GONE);
            }
        }.start();

    }


    private void initView() {
        iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        iv_stoke = findViewById(R.id.iv_stoke);
        Animation aniSlide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom);
        aniSlide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Restarting the same Animation from its own end callback loops the zoom with no
                // end until the view is gone.
                iv_stoke.startAnimation(aniSlide);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        iv_stoke.startAnimation(aniSlide);

        pager = findViewById(R.id.pager);
        pager.setAdapter(new ImageAdapter(this));


        dotsIndicator = findViewById(R.id.dots_indicator);
        dotsIndicator.setViewPager(pager);

        // Advances one page every 3 s and wraps after the last page. From page 2, 2 + 1 < 3 is
        // false, so it goes to page 0. The bound 3 matches the three images in ImageAdapter, and
        // the runnable reposts itself until rotation is cleared.
        rotation.postDelayed(new Runnable() {
            @Override
            public void run() {
                pager.setCurrentItem(pager.getCurrentItem() + 1 < 3 ? pager.getCurrentItem() + 1 : 0);
                rotation.postDelayed(this, 3000);
            }
        }, 3000);
        btnStart = findViewById(R.id.btntrial);
        dotsIndicator = findViewById(R.id.dots_indicator);
        dotsIndicator.setViewPager(pager);
        description = findViewById(R.id.description);
        topImage = findViewById(R.id.top_image);
        recyler = findViewById(R.id.recyler);
        tvTimer = findViewById(R.id.tv_timer);

        // calculateSpeedPerPixel returns milliseconds per pixel. 2000 / densityDpi at 400 dpi
        // gives 5 ms per pixel, so a 1000-pixel move takes about 5 seconds, a slow drift.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(PayIntroActivity.this) {
                    private static final float SPEED = 2000f;

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return SPEED / displayMetrics.densityDpi;
                    }
                };

                smoothScroller.setTargetPosition(position);
                startSmoothScroll(smoothScroller);
            }
        };

        recyler.setLayoutManager(layoutManager);
        recyler.setAdapter(new ReAdapter());
        // Returning true intercepts every touch, so the user cannot drag or fling the strip; it
        // moves only through autoScroll.
        recyler.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return true;
            }
        });

        // Called only after the layout manager and adapter are set, because autoScroll reads the
        // adapter's item count.
        autoScroll();
        description.setMovementMethod(new ScrollingMovementMethod());
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Firebase event is logged before the purchase flow starts, so every tap is
                // counted whatever the outcome.
                Bundle bundle = new Bundle();
                bundle.putString("type", "threedaysfreetrial_button");
                mFirebaseAnalytics.logEvent("threedaysfreetrial_button", bundle);

                billingManager.startPurchaseFlow("kiwi.yearly.com");

            }
        });

        tvFreetrial = findViewById(R.id.tv_freetrial);
        // The gradient is vertical, running from y = 0 to the text size. CLAMP keeps the end
        // colour past that height, and setting the shader on the paint colours the glyphs
        // themselves.
        Shader myShader = new LinearGradient(0, 0, 0, tvFreetrial.getTextSize(), Color.parseColor("#FCDB00"), Color.parseColor("#F7B500"), Shader.TileMode.CLAMP);
        tvFreetrial.getPaint().setShader(myShader);


        tvPayintro = findViewById(R.id.tv_payintro);
        // The view's layout text is read here and passed alongside the view.
        billingManager.setprice("kiwi.yearly.com", tvPayintro, tvPayintro.getText().toString());


    }

    public void autoScroll() {
        // rotation's callbacks are removed in onDestroy.
        final Handler handler = rotation;
        handler.postDelayed(new Runnable() {
            int count = 0;
            @Override
            public void run() {
                // Once count reaches the item count (800), it wraps to 0 and the strip is sent
                // back to the first tile.
                if (count == recyler.getAdapter().getItemCount()) count = 0;
                if (count < recyler.getAdapter().getItemCount()) {
                    recyler.smoothScrollToPosition(count++);
                    // With a delay of 0, a new target is requested on each pass of the message
                    // queue, and count keeps climbing toward the end of the list.
                    handler.postDelayed(this, 0);
                }
            }
        }, 0);
    }

    @Override
    public void onBackPressed() {
        opendialog();

    }

    private void opendialog() {
        // Full-screen themed dialog. Its window background is made transparent so that only the
        // custom layout shows.
        final Dialog dialog = new Dialog(this, R.style.AppTheme_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.item_dilog_pay);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvPayintro = dialog.findViewById(R.id.tv_payintro);
        billingManager.setprice("kiwi.yearly.com", tvPayintro, tvPayintro.getText().toString());
        TextView description = dialog.findViewById(R.id.description);
        LinearLayout btntrial = dialog.findViewById(R.id.btntrial);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        final TextView tv_decrease = dialog.findViewById(R.id.tv_decrease);
        final TextView tv_increase = dialog.findViewById(R.id.tv_increase);
        final Handler handler = new Handler();
        // Every 2 s one counter drops by 1 and the other rises by 1, starting from whatever
        // integers the layout's text holds; non-numeric text would make parseInt throw. The lower
        // counter floors at 1: from 1, a becomes 0 and "1" is shown again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int a = Integer.parseInt(tv_decrease.getText().toString());
                a--;
                tv_decrease.setText(a > 0 ? a + "" : "1");
                int b = Integer.parseInt(tv_increase.getText().toString());
                b++;
                tv_increase.setText(b + "");
                handler.postDelayed(this, 2000);
            }
        }, 2000);
        final ImageView iv_stoke = dialog.findViewById(R.id.iv_stoke);
        Animation aniSlide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom);
        aniSlide.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iv_stoke.startAnimation(aniSlide);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        iv_stoke.startAnimation(aniSlide);
        description.setMovementMethod(new ScrollingMovementMethod());
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel rather than dismiss, so that the cancel listener below runs and leaves
                // the screen.
                dialog.cancel();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Stops the counter updates, because the dialog's Handler is local and nothing
                // else clears it.
                handler.removeCallbacksAndMessages(null);
                Intent i = new Intent(PayIntroActivity.this, OptionActivity.class);
                // finishAffinity also finishes the activities below this one in the task that
                // share its affinity.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finishAffinity();

            }
        });
        btntrial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before the purchase starts, so that the failure branch of
                // onPurchasesUpdated goes to OptionActivity.
                bc = false;
                // dismiss rather than cancel, so the cancel listener does not navigate away before
                // the purchase flow opens.
                dialog.dismiss();
                billingManager.startPurchaseFlow("kiwi.yearly.com");
            }
        });

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every close, including a cancel, so the repeating counter runnable never
                // outlives the dialog.
                handler.removeCallbacksAndMessages(null);
            }
        });
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        // Timer, billing and Handler are all released before super, so no further callbacks reach
        // this activity's views.
        countDownTimer.cancel();
        billingManager.destroy();
        rotation.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Only the first purchase is examined. The code, null and empty checks come first, so
        // get(0) cannot throw.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && purchases != null && !purchases.isEmpty()
                && purchases.get(0).getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            tinyDB.putBoolean("purchased", true);
            billingManager.acknowledgement(billingResult, purchases);
            Toast.makeText(getApplicationContext(), "You are successfully Subscribed", Toast.LENGTH_SHORT).show();
            // Finds the SKU details for the bought SKU in the manager's map and passes them to the
            // trial-start event.
            FacebookHelper.logStartTrialEvent(purchases.get(0), billingManager.skusWithSkuDetails.getValue().get(purchases.get(0).getSku()));
            Intent main = new Intent(this, OptionActivity.class);
            startActivity(main);
            finishAffinity();

        } else if (bc) {
            // Purchase not completed: offer the dialog again until the user has tried it once.
            opendialog();

        } else {
            // Reached when bc is false, meaning a purchase was already attempted from the dialog
            // or the sheet. The user then moves on instead of seeing the offer again.
            Intent i = new Intent(PayIntroActivity.this, OptionActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finishAffinity();
        }
    }

    private void unitylistner() {

        // The listener removes itself when an ad finishes, before navigating, so a later ad
        // finishing does not repeat the navigation.
        UnityAds.setListener(new IUnityAdsExtendedListener() {
            @Override
            public void onUnityAdsReady(String s) {

            }

            @Override
            public void onUnityAdsStart(String s) {

            }

            @Override
            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                UnityAds.removeListener(this);
                Intent i = new Intent(PayIntroActivity.this, OptionActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finishAffinity();
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

            }

            @Override
            public void onUnityAdsClick(String s) {

            }

            @Override
            public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

            }
        });
    }

    /**
     * This sheet is not cancelable, so it closes only through one of its two buttons. Both buttons
     * buy the same product; they differ only in the analytics event they log.
     */
    private void bottomDilog() {
        View view = View.inflate(this, R.layout.dilog_bottom_n, null);
        DialogSheet dialogSheet = new DialogSheet(this)
                .setView(view)
                .setCancelable(false)
                .setBackgroundColor(Color.TRANSPARENT);
        dialogSheet.show();
        // Cleared as soon as the sheet shows, so a failed purchase from here moves on rather than
        // reopening the dialog.
        bc = false;
        LinearLayout btn_trail = view.findViewById(R.id.btn_trail);
        LinearLayout btn_pay_now = view.findViewById(R.id.btn_pay_now);
        TextView description = view.findViewById(R.id.description);
        TextView case_7 = view.findViewById(R.id.case_7);
        TextView case_9 = view.findViewById(R.id.case_9);

        btn_trail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before the purchase flow opens, so it is not left behind
                // the billing screen.
                dialogSheet.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("type", "threedaysfree_button");
                mFirebaseAnalytics.logEvent("threedaysfree_button", bundle);
                billingManager.startPurchaseFlow("kiwi.yearly.com");

            }
        });
        btn_pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogSheet.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("type", "paynow_button");

                mFirebaseAnalytics.logEvent("paynow_button", bundle);
                billingManager.startPurchaseFlow("kiwi.yearly.com");
            }
        });
        dialogSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });

    }

    /**
     * Starts true and is set false once a purchase is tried from the dialog or the sheet;
     * onPurchasesUpdated reads it on failure.
     */
    boolean bc = true;

    private void payDialog() {
    }

    /**
     * The smooth scroller moves at 200 ms per inch. 200 / densityDpi at 400 dpi gives 0.5 ms per
     * pixel. The scroll direction is delegated back to the layout manager for the target position.
     */
    class CustomLinearLayoutManager extends LinearLayoutManager {

        public CustomLinearLayoutManager(Context context) {
            super(context);
        }

        public CustomLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public CustomLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                           int position) {
            LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                private static final float MILLISECONDS_PER_INCH = 200f;

                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    return CustomLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                }

                @Override
                protected float calculateSpeedPerPixel
                        (DisplayMetrics displayMetrics) {
                    return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                }

            };

            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }
    }

    /**
     * Builds 800 entries by repeating four image and label pairs 200 times. The two lists stay in
     * step, so entry i uses pair i % 4; for example, position 5 gives intro_pager_2 with
     * "Fillter".
     */
    class ReAdapter extends RecyclerView.Adapter<ReAdapter.Holder> {

        List<Integer> images = new ArrayList<>();
        List<String> labels = new ArrayList<>();

        public ReAdapter() {

            for (int i = 0; i < 200; i++) {
                images.add(R.mipmap.intro_pager_1);
                images.add(R.mipmap.intro_pager_2);
                images.add(R.mipmap.intro_pager_3);
                images.add(R.mipmap.intro_pager_4);
                labels.add("Sticker");
                labels.add("Fillter");
                labels.add("Beauty");
                labels.add("Effects");

            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_intro_pager, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.imageView.setImageResource(images.get(position));
            holder.tv_text.setText(labels.get(position));
        }

        @Override
        public int getItemCount() {
            // The item count is based on images; labels has the same size, so binding never reads
            // past either list.
            return images.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            TextView tv_text;
            ImageView imageView;

            public Holder(@NonNull View itemView) {
                super(itemView);

                tv_text = itemView.findViewById(R.id.tv_text);
                imageView = itemView.findViewById(R.id.iv_image);
            }
        }
    }

    /**
     * A fixed three-image pager. instantiateItem returns the page view itself, which is why
     * isViewFromObject can compare by identity.
     */
    public class ImageAdapter extends PagerAdapter {
        Context context;
        private int[] GalImages = new int[]{
                R.mipmap.pager_n_1,
                R.mipmap.pager_n_2,
                R.mipmap.pager_n_3
        };
        LayoutInflater mLayoutInflater;

        ImageAdapter(Context context) {
            this.context = context;
            mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return GalImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View itemView = mLayoutInflater.inflate(R.layout.pager_image, container, false);
            ImageView imageView = itemView.findViewById(R.id.iv_pager);
            imageView.setImageResource(GalImages[position]);
            // The page must be added to the container here; the pager does not add it for the
            // adapter.
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, so pages the pager drops do not stay
            // attached.
            container.removeView((View) object);
        }

    }
}
