/*
 * Robolectric tests for OptionActivity, a home screen of four tool tiles, each guarded by a lock
 * icon and a TinyDB flag. The home helper seeds TinyDB, grants storage and camera permissions and
 * builds the activity. Tests then click a tile, press buttons on the newest dialog with click, and
 * read what the activity started through its shadow. popup and result pair a started-for-result
 * intent with a RESULT_OK reply, while output and write put a small real PNG where a photo is
 * expected. Ads never fill and billing never sells here, so unlocking is tested by playing the
 * rewarded-ad callbacks by hand or by setting "purchased".
 */
package focus.camera.focuscamera.startup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.obdaza.tusdk.impl.components.view.filter.TuGroupFilterItemView;

import focus.camera.focuscamera.R;
import focus.camera.focuscamera.camera.CamActivity;
import focus.camera.focuscamera.collage.activity.CollageActivity;
import focus.camera.focuscamera.editor.CompleteActivity;
import focus.camera.focuscamera.editor.EditorActivity;
import focus.camera.focuscamera.editor.constants.Glob;
import focus.camera.focuscamera.picker.NikssPicker;
import focus.camera.focuscamera.util.TinyDB;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.lasque.tusdk.core.seles.tusdk.FilterOption;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OptionActivityTest {
    /**
     * The three arrays are parallel: index i pairs a tile with its lock icon and with the TinyDB
     * key that records the tile as unlocked.
     */
    static final int[] TILES = {R.id.photo_editing, R.id.collage, R.id.camera, R.id.portrait_retouch};
    static final int[] LOCKS = {R.id.iv_lock_1, R.id.iv_lock_2, R.id.iv_lock_3, R.id.iv_lock_4};
    static final String[] KEYS = {"lay_editor", "lay_collage", "lay_camera", "lay_portrait"};

    /** The home screen after its showcase was seen, with the given TinyDB keys set. */
    static OptionActivity home(String... keys) {
        Application app = RuntimeEnvironment.getApplication();
        TinyDB db = new TinyDB(app);
        // Marks the showcase as already seen, so the tiles take the clicks. The showcase test
        // builds its activity without this helper for that reason.
        db.putBoolean("is_intro_firsttime", false);
        for (String key : keys) {
            db.putBoolean(key, true);
        }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        OptionActivity home = Robolectric.buildActivity(OptionActivity.class).setup().get();
        // Runs whatever setup posted to the main looper before the test clicks anything.
        idle();
        return home;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the latest dialog. */
    static void click(int id) {
        // Assumes the previous click opened a dialog. If none is showing, getLatestDialog gives
        // null and this line throws NullPointerException.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    @Test
    public void lockedTilesStayLockedWhenNoAdFills() {
        OptionActivity home = home();
        for (int i = 0; i < 4; i++) {
            home.findViewById(TILES[i]).performClick();
            ShadowToast.reset();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_start).performClick();
            // The no-fill result reaches the ad listener only when the looper runs, so this wait
            // dialog is still showing here and should be gone after idle.
            Dialog wait = ShadowDialog.getLatestDialog();
            assertTrue(wait.isShowing());
            assertEquals("Please Wait we are serving ads for you", ShadowToast.getTextOfLatestToast());
            idle();
            assertFalse(wait.isShowing());
            assertTrue(home.findViewById(LOCKS[i]).isShown());
            assertFalse(new TinyDB(home).getBoolean(KEYS[i]));
        }
    }

    @Test
    public void rewardEarnedBeforeLeavingForTheAdUnlocksOnceOnClose() {
        OptionActivity home = home();
        home.findViewById(TILES[0]).performClick();
        click(R.id.btn_start);
        ShadowToast.reset();
        // Uses reflection to reach the listener held by the activity's reward field, through its
        // mRewardedVideoAd field, so the test can fire the ad's callbacks itself.
        RewardedVideoAdListener ad = ReflectionHelpers.getField(ReflectionHelpers.getField(home.reward, "mRewardedVideoAd"), "listener");
        // The order matters: the reward comes first, then leaving the app, then the close. The
        // unlock is expected once, on close, with no toast shown.
        ad.onRewarded(null);
        ad.onRewardedVideoAdLeftApplication();
        ad.onRewardedVideoAdClosed();
        idle();
        assertTrue(new TinyDB(home).getBoolean(KEYS[0]));
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void subscriberUnlocksTilesAtOnce() {
        // With "purchased" set, start unlocks each tile without any ad, and the same dialog then
        // offers the album button.
        OptionActivity home = home("purchased");
        for (int i = 0; i < 4; i++) {
            home.findViewById(TILES[i]).performClick();
            click(R.id.btn_start);
            assertEquals(View.GONE, home.findViewById(LOCKS[i]).getVisibility());
            assertTrue(new TinyDB(home).getBoolean(KEYS[i]));
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_album));
        }
    }

    /**
     * Clicks a tile and then a button in its dialog, and checks the request code of the activity
     * started for a result. The tests below expect 95 and 96 for camera capture, and 51 and 50 for
     * the editor and collage pickers.
     */
    static IntentForResult popup(OptionActivity home, int tile, int button, int code) {
        home.findViewById(tile).performClick();
        click(button);
        IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(code, started.requestCode);
        return started;
    }

    /** Hands the started activity's result back; the next activity home opens. */
    static Intent result(OptionActivity home, IntentForResult started, Intent data, Class<?> next) {
        // Cleared so that the size checks after a result prove this result set the bitmap, rather
        // than an earlier step.
        Glob.selectedAlphabet = null;
        // Delivers RESULT_OK for the started intent to onActivityResult. For camera captures, data
        // is null.
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, data);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String output(IntentForResult capture) throws Exception {
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Writes the PNG to the file named by EXTRA_OUTPUT before the result arrives, as a camera
        // app would, and returns that path.
        return write(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
    }

    static String write(String path) throws Exception {
        try (FileOutputStream os = new FileOutputStream(path)) {
            // A 6 by 4 image, so a width of 6 or a height of 4 in a later check traces back to
            // this file.
            Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return path;
    }

    @Test
    public void popupButtonsStartPickerOrCameraAndResultsOpenTools() throws Exception {
        OptionActivity home = home(KEYS);
        IntentForResult capture = popup(home, R.id.photo_editing, R.id.btn_camera, 95);
        String shot = output(capture);
        result(home, capture, null, EditorActivity.class);
        assertEquals(6, Glob.selectedAlphabet.getWidth());
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(shot));

        IntentForResult pick = popup(home, R.id.photo_editing, R.id.btn_album, 51);
        // The editor picker allows one image, while the collage picker below allows nine.
        assertEquals(1, pick.intent.getIntExtra("max", 0));
        result(home, pick, new Intent().putStringArrayListExtra("data", paths), EditorActivity.class);
        assertEquals(4, Glob.selectedAlphabet.getHeight());

        pick = popup(home, R.id.collage, R.id.btn_album, 50);
        assertEquals(NikssPicker.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(9, pick.intent.getIntExtra("max", 0));
        assertEquals(paths, result(home, pick, new Intent().putStringArrayListExtra("data", paths), CollageActivity.class).getStringArrayListExtra("uris"));

        capture = popup(home, R.id.collage, R.id.btn_camera, 96);
        assertEquals(Arrays.asList(output(capture)), result(home, capture, null, CollageActivity.class).getStringArrayListExtra("uris"));

        home.findViewById(R.id.camera).performClick();
        // The camera tile's dialog hides its camera button, and its album button starts
        // CamActivity directly rather than for a result.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).getVisibility());
        click(R.id.btn_album);
        assertEquals(CamActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void showcaseEndsInPurchaseFlowAndBackOffersSubscription() {
        OptionActivity home = Robolectric.buildActivity(OptionActivity.class).setup().get();
        assertTrue(home.findViewById(R.id.lay_intro_focus).isShown());
        home.findViewById(R.id.iv_showcase_1_check).performClick();
        home.findViewById(R.id.btn_next_2).performClick();
        assertTrue(home.findViewById(R.id.lay_showcase_3).isShown());
        home.findViewById(R.id.btn_showcase_3).performClick();
        idle();
        assertEquals(View.GONE, home.findViewById(R.id.lay_intro_focus).getVisibility());
        // The default here is true, so reading false proves the flag was written as false rather
        // than merely left absent.
        assertFalse(new TinyDB(home).getBoolean("is_intro_firsttime", true));
        // Finishing the showcase starts a purchase, which the billing client here ends not-OK, so
        // the cancellation toast appears.
        assertEquals("You are Cancelled Subscription", ShadowToast.getTextOfLatestToast());

        home.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btntrial).isShown());
    }

    @Test
    public void portraitRetouchEndsOnResultScreenWithWrittenFile() throws Exception {
        OptionActivity home = home(KEYS);
        home.findViewById(R.id.portrait_retouch).performClick();
        click(R.id.btn_album);
        IntentForResult album = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        // Wraps a temp PNG as a file URI, the form a gallery pick returns in data.
        Uri picked = Uri.fromFile(new File(write(File.createTempFile("picked", ".png").getPath())));
        Intent done = result(home, album, new Intent().setData(picked), CompleteActivity.class);
        assertEquals(4, BitmapFactory.decodeFile(done.getStringExtra(Glob.SAVED)).getHeight());
    }

    @Test
    public void portraitTileLetsALockedTuSdkFilterOpenOnlyAfterAReward() {
        OptionActivity home = home(KEYS);
        home.findViewById(R.id.portrait_retouch).performClick();
        click(R.id.btn_album);
        GroupFilterItem item = new GroupFilterItem();
        item.filterOption = new FilterOption();
        item.filterOption.groupId = 253;
        item.filterOption.id = 92001;
        TuGroupFilterItemView filter = new TuGroupFilterItemView(home);
        View ad = filter.getWrapView().findViewById(org.lasque.tusdk.R.id.lsq_item_ad);
        int[] opened = {0};
        // Counts the clicks that reach the filter's own listener. While the filter is locked, none
        // should arrive.
        filter.setOnClickListener(v -> opened[0]++);
        filter.setModel(item);
        assertEquals(View.VISIBLE, ad.getVisibility());
        filter.performClick();
        idle();
        assertEquals("no ad fills: the filter stays locked", 0, opened[0]);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // A subscription lifts the lock without any ad.
        new TinyDB(home).putBoolean("purchased", true);
        filter.performClick();
        idle();
        assertEquals(1, opened[0]);
        assertNotEquals(View.VISIBLE, ad.getVisibility());
    }
}
