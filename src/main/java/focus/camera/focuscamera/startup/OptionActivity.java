/*
 * Drives the start screen with four feature tiles: photo editor, collage, camera and portrait
 * retouch. Each tile is gated by a TinyDB boolean that is set once the user watches a rewarded ad.
 * A tap on a locked tile goes through bottomDilog, which tries the Reward ad and falls back to
 * Unity Ads; continueFunction then stores the unlock and opens newpopupDilog, the same popup an
 * unlocked tile opens directly. The popup starts the camera capture, the picker or a feature
 * screen, and onActivityResult routes returned images to EditorActivity or CollageActivity by
 * request code (50, 51, 95, 96). BillingManager reports subscription results to
 * onPurchasesUpdated, where the purchaseStarted flag decides whether a failed purchase closes the
 * app.
 */
package focus.camera.focuscamera.startup;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.marcoscg.dialogsheet.DialogSheet;
import com.obdaza.tusdk.impl.components.view.filter.TuGroupFilterItemView;
import com.obdaza.tusdk.impl.components.view.sticker.TuStickerListGrid;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import focus.camera.focuscamera.AdsUtils.Banner;
import focus.camera.focuscamera.AdsUtils.Native;
import focus.camera.focuscamera.AdsUtils.Reward;
import focus.camera.focuscamera.AdsUtils.RewardListner;
import focus.camera.focuscamera.BuildConfig;
import focus.camera.focuscamera.R;
import focus.camera.focuscamera.billing.BillingManager;
import focus.camera.focuscamera.billing.FacebookHelper;
import focus.camera.focuscamera.camera.CamActivity;
import focus.camera.focuscamera.collage.activity.CollageActivity;
import focus.camera.focuscamera.editor.EditorActivity;
import focus.camera.focuscamera.editor.constants.Glob;
import focus.camera.focuscamera.picker.NikssPicker;
import focus.camera.focuscamera.portrait.PortraitEditDelegate;
import focus.camera.focuscamera.portrait.TuSdkUnlockListener;
import focus.camera.focuscamera.util.TinyDB;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

/**
 * Registers itself as the PurchasesUpdatedListener, so every purchase started through
 * billingManager, from the intro overlay or the back-press dialog, ends up in onPurchasesUpdated.
 */
public class OptionActivity extends AppCompatActivity implements PurchasesUpdatedListener {
    /**
     * Built with this activity as both context and purchase listener; its startPurchaseFlow calls
     * are answered in onPurchasesUpdated.
     */
    BillingManager billingManager;
    Reward reward;
    private LinearLayout photoEditing, collage, camera, portraitRetouch;
    private RelativeLayout adContainer;
    /**
     * Absolute path of the file most recently created for a camera capture; written just before
     * the capture intent starts and read back for request codes 95 and 96, so only the latest
     * capture is remembered.
     */
    String lastPhotoPath;
    private ImageView ivLock1, ivLock2, ivLock3,ivLock4;
    private RelativeLayout layIntroFocus, layShowcase12, layShowcase3;
    private ImageView iv_back, ivShowcase1Check, ivHand1, ivHand2;
    private TextView tvShowcase1, description;
    private Button btnNext2;
    private LinearLayout lay1, btnShowcase3;
    TinyDB tinyDB;
    private ViewPager pager;

    /**
     * Set to true only by the trial button of the back-press dialog and never reset; the intro's
     * purchase call leaves it as it is, so a failed purchase started from the intro alone does not
     * close the app.
     */
    boolean purchaseStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView and every findViewById call, or the lookups return null.
        setContentView(R.layout.activity_option);
        billingManager = new BillingManager(this, this);
        // An empty VM policy allows file:// URIs to be handed to the camera app
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        reward = new Reward(this);
        tinyDB = new TinyDB(this);
        // The third argument sets Unity test mode from the build flag; initialising here lets the
        // fallback in bottomDilog ask UnityAds.isReady later.
        UnityAds.initialize(this, "YOUR_UNITY_GAME_ID", BuildConfig.testads);
        // Has to come before the lock checks below, because the ivLock fields are only assigned
        // inside initView.
        initView();

        TextView tvPayIntro = findViewById(R.id.tv_payintro);
        // Gives BillingManager the price TextView together with its layout text for the same
        // product id used by every purchase call in this class.
        billingManager.setprice("kiwi.yearly.com", tvPayIntro, tvPayIntro.getText().toString());

        // The boolean result is ignored here; if either permission is missing, the request is sent
        // with code 9 and handled in onRequestPermissionsResult.
        PermissionCheker();

        // Hides the lock icon for every feature unlocked in an earlier session; these keys are the
        // ones continueFunction writes.
        if (tinyDB.getBoolean("lay_editor"))
            ivLock1.setVisibility(View.GONE);
        if (tinyDB.getBoolean("lay_collage"))
            ivLock2.setVisibility(View.GONE);
        if (tinyDB.getBoolean("lay_camera"))
            ivLock3.setVisibility(View.GONE);

        if (tinyDB.getBoolean("lay_portrait"))
            ivLock4.setVisibility(View.GONE);

    }

    @Override
    public void onBackPressed() {
        opendialog();
    }

    /**
     * Builds a full-screen, untitled dialog from item_dilog_pay with a transparent window
     * background, so only the layout's own drawing shows.
     */
    private void opendialog() {
        final Dialog dialog = new Dialog(this, R.style.AppTheme_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.item_dilog_pay);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvPayIntro = dialog.findViewById(R.id.tv_payintro);
        billingManager.setprice("kiwi.yearly.com", tvPayIntro, tvPayIntro.getText().toString());
        TextView description = dialog.findViewById(R.id.description);
        LinearLayout btnstart = dialog.findViewById(R.id.btntrial);
        ImageView close = dialog.findViewById(R.id.iv_close);
        description.setMovementMethod(new ScrollingMovementMethod());
        TextView tv_decrease = (TextView) dialog.findViewById(R.id.tv_decrease);
        TextView tv_increase = (TextView) dialog.findViewById(R.id.tv_increase);
        // Every two seconds one counter goes down (not below 1) and the other goes up
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                // Both counters are read back from their own text on each tick, so the layout text
                // must be an integer or parseInt throws. With 3 and 10 the counters read 2 and 11
                // after two seconds, then 1 and 12, and then the first stays at 1 because 0 is
                // clamped while the second keeps rising.
                int i = Integer.parseInt(tv_decrease.getText().toString());
                i = i - 1;
                tv_decrease.setText(i <= 0 ? 1 + "" : i + "");
                int j = Integer.parseInt(tv_increase.getText().toString());
                j = j + 1;
                tv_increase.setText(j + "");
                // Posting itself again keeps the loop running until one of the dismiss or cancel
                // listeners clears the handler.
                handler.postDelayed(this, 2000);
            }
        }, 2000);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Passing null removes every pending callback on this handler, which stops the
                // counter loop once the dialog goes away.
                handler.removeCallbacksAndMessages(null);

            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                handler.removeCallbacksAndMessages(null);

            }
        });
        final ImageView iv_stoke = (ImageView) dialog.findViewById(R.id.iv_stoke);
        // Restarting the zoom in onAnimationEnd makes iv_stoke pulse for as long as the dialog is
        // shown.
        final Animation aniSlide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom);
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


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // finishAffinity closes this task's activities and System.exit then ends the whole
                // process, so closing this dialog quits the app.
                finishAffinity();
                System.exit(0);
            }
        });

        btnstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

                // Set before the purchase starts, so a non-OK response in onPurchasesUpdated exits
                // the app.
                purchaseStarted = true;
                billingManager.startPurchaseFlow("kiwi.yearly.com");

            }
        });


        dialog.show();
    }

    private void initView() {
        pager = findViewById(R.id.pager);
        // The pager shows one page per entry in ImageAdapter's drawable array.
        pager.setAdapter(new ImageAdapter(this));
        photoEditing = findViewById(R.id.photo_editing);
        collage = findViewById(R.id.collage);
        camera = findViewById(R.id.camera);
        portraitRetouch = findViewById(R.id.portrait_retouch);

        adContainer = findViewById(R.id.ad_container);

        // Loads a banner ad into the screen's ad container.
        Banner.Admob(OptionActivity.this, adContainer);

        photoEditing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Option numbers are shared by bottomDilog, continueFunction and newpopupDilog: 1
                // editor, 2 collage, 3 camera, 4 portrait. If PermissionCheker returns false, it
                // has only sent a permission request, so nothing opens and the user must tap
                // again.
                if (tinyDB.getBoolean("lay_editor")) {
                    if (PermissionCheker()) {
                        newpopupDilog(1);
                    }

                } else
                    bottomDilog(1);

            }
        });

        collage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tinyDB.getBoolean("lay_collage")) {
                    if (PermissionCheker()) {
                        newpopupDilog(2);
                    }

                } else
                    bottomDilog(2);

            }
        });

        // Unlike the editor and collage tiles, the camera and portrait tiles open the popup
        // without a permission check.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tinyDB.getBoolean("lay_camera")) {
                    newpopupDilog(3);
                } else
                    bottomDilog(3);
            }
        });

        portraitRetouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tinyDB.getBoolean("lay_portrait")) {
                    newpopupDilog(4);
                } else
                    bottomDilog(4);
            }
        });

        ivLock1 = findViewById(R.id.iv_lock_1);
        ivLock2 = findViewById(R.id.iv_lock_2);
        ivLock3 = findViewById(R.id.iv_lock_3);
        ivLock4 = findViewById(R.id.iv_lock_4);
        layIntroFocus = findViewById(R.id.lay_intro_focus);
        iv_back = findViewById(R.id.iv_back);
        tvShowcase1 = findViewById(R.id.tv_showcase_1);
        layShowcase12 = findViewById(R.id.lay_showcase_1_2);
        btnNext2 = findViewById(R.id.btn_next_2);
        ivHand1 = findViewById(R.id.iv_hand_1);
        ivHand2 = findViewById(R.id.iv_hand_2);

        layShowcase3 = findViewById(R.id.lay_showcase_3);
        btnShowcase3 = findViewById(R.id.btn_showcase_3);
        description = findViewById(R.id.description);
        ivShowcase1Check = findViewById(R.id.iv_showcase_1_check);
        description.setMovementMethod(new ScrollingMovementMethod());


        lay1 = findViewById(R.id.lay_1);


        // The flag defaults to true, so the overlay shows on first launch. Only the final showcase
        // button stores false; iv_back hides the overlay for this session alone, so the intro
        // comes back on the next launch.
        if (tinyDB.getBoolean("is_intro_firsttime", true)) {

            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    layIntroFocus.setVisibility(View.GONE);
                }
            });

            layIntroFocus.setVisibility(View.VISIBLE);

            // First intro step: the check swaps its image, moves the hand hint and reveals the
            // next button. Clearing the listener makes the step fire only once.
            ivShowcase1Check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivShowcase1Check.setImageResource(R.mipmap.checkmark_showcase_2);
                    ivHand1.setVisibility(View.GONE);
                    ivHand2.setVisibility(View.VISIBLE);
                    btnNext2.setVisibility(View.VISIBLE);
                    ivShowcase1Check.setOnClickListener(null);
                }
            });

            // Second step: hides the first showcase and its text and shows the third showcase
            // panel.
            btnNext2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    layShowcase12.setVisibility(View.GONE);
                    tvShowcase1.setVisibility(View.GONE);
                    layShowcase3.setVisibility(View.VISIBLE);
                }
            });


            btnShowcase3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The intro flag is stored before the purchase starts, so the intro is not
                    // shown again whatever the purchase result is.
                    tinyDB.putBoolean("is_intro_firsttime", false);
                    layIntroFocus.setVisibility(View.GONE);
                    billingManager.startPurchaseFlow("kiwi.yearly.com");
                }
            });



            // Swallows clicks so the views behind the intro overlay are not reachable
            layIntroFocus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        } else {
            layIntroFocus.setVisibility(View.GONE);
        }

    }

    /**
     * Shows a cancelable bottom sheet whose start button plays a rewarded ad; the feature is
     * unlocked only through continueFunction once an ad counts as watched.
     */
    private void bottomDilog(final int option) {
        final View view = View.inflate(this, R.layout.dilog_bottom, null);
        final DialogSheet dialogSheet = new DialogSheet(this)
                .setView(view)
                .setCancelable(true)
                .setBackgroundColor(Color.TRANSPARENT);
        dialogSheet.show();
        Button btn_start = (Button) view.findViewById(R.id.btn_start);
        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                dialogSheet.dismiss();


                // The Reward wrapper's listener picks the path: onAdClosed(true) unlocks the
                // feature, and onAdFailed switches to Unity Ads.
                reward.show(new RewardListner() {
                    @Override
                    public void onAdFailed() {

                        // If the default Unity placement is ready, it plays at once and
                        // unitylistner installs the listener whose finish callback unlocks the
                        // option, since playback finishes asynchronously after this call.
                        if (UnityAds.isReady("video")) {
                            UnityAds.show(OptionActivity.this);
                            unitylistner(option);

                        } else {
                            // When no Unity ad is ready, this listener only shows a toast on
                            // error. It plays the "video" placement from its click callback, where
                            // it removes itself and hands over to unitylistner.
                            UnityAds.setListener(new IUnityAdsExtendedListener() {
                                @Override
                                public void onUnityAdsReady(String placementId) {

                                }

                                @Override
                                public void onUnityAdsStart(String placementId) {

                                }

                                @Override
                                public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {

                                }

                                @Override
                                public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                                    Toast.makeText(OptionActivity.this, "" + "Ad load failed. Please Try After sometimes", Toast.LENGTH_SHORT).show();

                                }

                                @Override
                                public void onUnityAdsClick(String placementId) {
                                    if (UnityAds.isReady("video")) {
                                        UnityAds.show(OptionActivity.this, "video");
                                        UnityAds.removeListener(this);
                                        unitylistner(option);
                                    }
                                }

                                @Override
                                public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {

                                }
                            });

                        }
                    }

                    @Override
                    public void onAdopened() {

                    }

                    @Override
                    public void onAdClosed(boolean rewardearn) {
                        // A rewarded ad closed without the reward leaves the tile locked and only
                        // shows a toast.
                        if (rewardearn) {
                            continueFunction(option);
                        } else {
                            Toast.makeText(OptionActivity.this, "You should watch full Ads", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Replaces the Unity listener with one that removes itself on the first finish callback and
     * then unlocks the given option; its finish handler does not look at the FinishState.
     */
    private void unitylistner(int option) {
        UnityAds.setListener(new IUnityAdsExtendedListener() {
            @Override
            public void onUnityAdsReady(String placementId) {

            }

            @Override
            public void onUnityAdsStart(String placementId) {

            }

            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                UnityAds.removeListener(this);
                continueFunction(option);
            }

            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                Toast.makeText(OptionActivity.this, "" + "Ad load failed. Please Try After sometimes", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onUnityAdsClick(String placementId) {

            }

            @Override
            public void onUnityAdsPlacementStateChanged(String placementId, UnityAds.PlacementState oldState, UnityAds.PlacementState newState) {

            }
        });
    }

    /**
     * For options 1 to 4 it stores the unlock key, hides the matching lock icon and opens the
     * feature popup; any other value does nothing.
     */
    private void continueFunction(int option) {
        if (option == 1) {
            tinyDB.putBoolean("lay_editor", true);
            ivLock1.setVisibility(View.GONE);
            newpopupDilog(option);
        } else if (option == 2) {
            tinyDB.putBoolean("lay_collage", true);
            ivLock2.setVisibility(View.GONE);
            newpopupDilog(option);
        } else if (option == 3) {
            tinyDB.putBoolean("lay_camera", true);
            ivLock3.setVisibility(View.GONE);
            newpopupDilog(option);
        } else if (option == 4) {
            tinyDB.putBoolean("lay_portrait", true);
            ivLock4.setVisibility(View.GONE);
            newpopupDilog(option);
        }
    }

    /**
     * Feature popup with two buttons. The album button is relabelled with the feature name, and
     * the camera button is hidden for options 3 and 4, so those two features have a single entry
     * point. A native ad is loaded into the dialog's own ad container.
     */
    private void newpopupDilog(final int option) {
        final Dialog dialog = new Dialog(this, R.style.AppTheme_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_inside_popup);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        RelativeLayout adContainer = dialog.findViewById(R.id.ad_container);

        Native.Admob_mix_300_n(OptionActivity.this,adContainer);

        Button button_camera = (Button) dialog.findViewById(R.id.btn_camera);
        Button button_album = (Button) dialog.findViewById(R.id.btn_album);

        // Option 3 is set apart because the if-else chain below only covers 1, 2 and 4.
        if (option == 3) {
            button_album.setText("Camera");
        }
        if (option == 1) {
            button_album.setText("Editor");
        } else if (option == 2) {
            button_album.setText("Collage");
        } else if (option == 4) {
            button_album.setText("Portrait Retouch");
        }

        if (option == 3 || option == 4) {
            button_camera.setVisibility(View.GONE);
        }

        button_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (option == 1) {
                    String timeStamp = "JPEG_" + System.currentTimeMillis();
                    File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

                    try {
                        File tempImageFile = File.createTempFile(timeStamp, ".jpg", picturesDir);
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImageFile));
                        lastPhotoPath = tempImageFile.getAbsolutePath();
                        startActivityForResult(cameraIntent, 95);

                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(OptionActivity.this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                    }
                } else if (option == 2) {
                    // Same capture steps as the editor branch, but request code 96 sends the photo
                    // to the collage screen.
                    String timeStamp = "JPEG_" + System.currentTimeMillis();
                    File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

                    try {
                        File tempImageFile = File.createTempFile(timeStamp, ".jpg", picturesDir);
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImageFile));
                        lastPhotoPath = tempImageFile.getAbsolutePath();
                        startActivityForResult(cameraIntent, 96);

                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(OptionActivity.this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                    }
                }

                // The popup is dismissed whether or not the capture intent could be started.
                dialog.dismiss();

            }

        });


        button_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (option == 1) {

                    // Request code 51 is answered in onActivityResult, which opens the editor with
                    // the first returned path.
                    NikssPicker.PickImage(OptionActivity.this, 51, 1);

                } else if (option == 2) {
                    // Request code 50 is answered in onActivityResult, which passes every returned
                    // path to the collage screen.
                    NikssPicker.PickImage(OptionActivity.this, 50, 9);
                } else if (option == 3) {

                    // The camera feature opens CamActivity directly; no result comes back to this
                    // activity.
                    startActivity(new Intent(OptionActivity.this, CamActivity.class));

                } else if (option == 4) {

                    // One TuSdkUnlockListener is installed on the static filter and sticker
                    // selection hooks before the album component opens, so it is in place for the
                    // portrait editor that the PortraitEditDelegate drives.
                    TuSdkUnlockListener unlockListener = new TuSdkUnlockListener(OptionActivity.this);
                    TuGroupFilterItemView.setOnFilterItemSelectListener(unlockListener);
                    TuStickerListGrid.setOnStickerListGridSelectListener(unlockListener);
                    TuSdkGeeV1.albumCommponent(OptionActivity.this,
                            new PortraitEditDelegate(OptionActivity.this, new TuSdkHelperComponent(OptionActivity.this), true))
                            .showComponent();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * An OK response records the purchase, acknowledges it and logs a trial-start event. Any other
     * response, including a user cancel, shows a toast and exits the app only if the back-press
     * dialog started the purchase.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            tinyDB.putBoolean("purchased", true);
            billingManager.acknowledgement(billingResult, purchases);
            // Uses the first purchase and looks up its SKU details in the skusWithSkuDetails map,
            // so an OK result is expected to carry at least one purchase whose SKU has loaded
            // details.
            FacebookHelper.logStartTrialEvent(purchases.get(0), billingManager.skusWithSkuDetails.getValue().get(purchases.get(0).getSku()));
            Toast.makeText(getApplicationContext(), "You are successfully Subscribed", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(OptionActivity.this, "You are Cancelled Subscription", Toast.LENGTH_SHORT).show();

            if (purchaseStarted) {
                finishAffinity();
                System.exit(0);
            }

        }
    }

    /**
     * Routes results by request code: 50 and 51 come from the picker, and 95 and 96 from the
     * camera capture started in newpopupDilog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 50) {


            if (resultCode == RESULT_OK) {

                // The picker returns paths as a string ArrayList under "data"; the cast lets the
                // same list be forwarded to CollageActivity under "uris".
                List<String> imgsPath = data.getStringArrayListExtra("data");
                Log.e("onActivityResult", "onActivityResult: " + imgsPath);

                Intent intent = new Intent(this, CollageActivity.class);
                intent.putStringArrayListExtra("uris", (ArrayList<String>) imgsPath);
                startActivity(intent);

            }
        } else if (requestCode == 51) {

            if (resultCode == RESULT_OK) {


                List<String> imgsPath = data.getStringArrayListExtra("data");
                Log.e("onActivityResult", "onActivityResult: " + imgsPath);

                if (imgsPath != null && imgsPath.size() > 0) {

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first picked image is decoded at full size with default options and
                    // passed to the editor through the static Glob.selectedAlphabet field rather
                    // than the intent; FLAG_ACTIVITY_CLEAR_TOP reuses an EditorActivity already in
                    // the back stack.
                    Glob.selectedAlphabet = BitmapFactory.decodeFile(imgsPath.get(0), options);
                    Intent intent = new Intent(this, EditorActivity.class);

                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }


            }
        } else if (requestCode == 95) {
            if (resultCode == RESULT_OK) {

                // The captured file path is wrapped in a one-item list so the handoff matches the
                // picker result for the editor.
                List<String> imgsPath = new ArrayList<>();
                imgsPath.add(lastPhotoPath);
                if (imgsPath.size() > 0) {
                    Log.e("onActivityResult", "onActivityResult: " + imgsPath);

                    if (imgsPath != null && imgsPath.size() > 0) {

                        BitmapFactory.Options options = new BitmapFactory.Options();
                        Glob.selectedAlphabet = BitmapFactory.decodeFile(imgsPath.get(0), options);
                        Intent intent = new Intent(this, EditorActivity.class);

                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    }

                } else {
                    Toast.makeText(this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                }

            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Video recording cancelled.",
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Failed to record video",
                        Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 96) {
            if (resultCode == RESULT_OK) {

                // Same wrapping for request 96; the single captured path goes to CollageActivity
                // under "uris".
                List<String> imgsPath = new ArrayList<>();
                imgsPath.add(lastPhotoPath);
                if (imgsPath.size() > 0) {
                    Log.e("onActivityResult", "onActivityResult: " + imgsPath);

                    Intent intent = new Intent(this, CollageActivity.class);
                    intent.putStringArrayListExtra("uris", (ArrayList<String>) imgsPath);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, "Something went wrong, please try again", Toast.LENGTH_LONG).show();
                }

            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Video recording cancelled.",
                        Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Failed to record video",
                        Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Turns a Uri into a file path: content Uris are resolved by querying the media DATA column
     * and reading the first row, and any other scheme uses the Uri's own path.
     */
    private String getpath(Uri uri) {

        Log.d("", "URI = " + uri);
        String filePath;
        if (uri != null && "content".equals(uri.getScheme())) {
            Cursor cursor = this.getContentResolver().query(uri, new String[]{android.provider.MediaStore.Video.VideoColumns.DATA}, null, null, null);
            cursor.moveToFirst();
            filePath = cursor.getString(0);
            cursor.close();
        } else {
            filePath = uri.getPath();
        }
        return filePath;
    }

    /**
     * Returns true when the SDK is below 23 or when both storage and camera permissions are
     * already granted. Otherwise it sends a request with code 9 and returns false right away,
     * since the answer arrives later in onRequestPermissionsResult.
     */
    private boolean PermissionCheker() {
        int RequestCode = 9;
        String permission1 = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String permission2 = Manifest.permission.CAMERA;
        boolean returnval = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((ContextCompat.checkSelfPermission(this, permission1) != PackageManager.PERMISSION_GRANTED)
                    || (ContextCompat.checkSelfPermission(this, permission2) != PackageManager.PERMISSION_GRANTED)) {
                requestPermissions((new String[]{permission1, permission2}), RequestCode);
            } else {
                returnval = true;
            }
        } else {
            returnval = true;
        }

        return returnval;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> deniedPermissions = new ArrayList<>();
        switch (requestCode) {
            case 9:

                for (int i = 0; i < grantResults.length; i++) {
                    String permission = permissions[i];
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        if (!shouldShowRequestPermissionRationale(permission)) {
                            new AlertDialog.Builder(this)
                                    .setTitle("Permissions Required")
                                    .setMessage("You have forcefully denied some of the required permissions " +
                                            "for this action. Please open settings, go to permissions and allow them.")
                                    .setPositiveButton("Settings", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            // Opens this app's details page in system settings,
                                            // built from a package: Uri; the new-task flag lets
                                            // settings run in its own task.
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                                    Uri.fromParts("package", getPackageName(), null));
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(intent);

                                        }
                                    })
                                    .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    })
                                    .setCancelable(false)
                                    .create()
                                    .show();
                            return;
                        } else {
                            deniedPermissions.add(permission);
                        }
                    }
                }
                if (deniedPermissions.size() > 0)
                    if (deniedPermissions.size() != 0) {
                        Toast.makeText(getApplicationContext(), "You must allow Permissions", Toast.LENGTH_LONG).show();
                        requestPermissions(deniedPermissions.toArray(new String[0]), 9);
                    }
                break;
        }

    }


    /**
     * Pager adapter that inflates one item_viewpager page per drawable id in GalImages; with a
     * single entry the pager has one page.
     */
    public class ImageAdapter extends PagerAdapter {
        Context context;
        private int[] GalImages = new int[]{
                R.drawable.pager_1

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
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = mLayoutInflater.inflate(R.layout.item_viewpager, container, false);
            ImageView imageView = itemView.findViewById(R.id.item_iv_pager);
            imageView.setImageResource(GalImages[position]);

            // The page is added to the container before it is returned, and destroyItem removes
            // the same view, which keeps the container in step with the pager.
            container.addView(itemView);

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

            container.removeView((View) object);
        }
    }
}
