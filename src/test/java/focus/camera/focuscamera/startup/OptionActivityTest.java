package focus.camera.focuscamera.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import focus.camera.focuscamera.R;
import focus.camera.focuscamera.camera.CamActivity;
import focus.camera.focuscamera.collage.activity.CollageActivity;
import focus.camera.focuscamera.editor.EditorActivity;
import focus.camera.focuscamera.editor.constants.Glob;
import focus.camera.focuscamera.picker.NikssPicker;
import focus.camera.focuscamera.util.TinyDB;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OptionActivityTest {
    static final int[] TILES = {R.id.photo_editing, R.id.collage, R.id.camera, R.id.portrait_retouch};
    static final int[] LOCKS = {R.id.iv_lock_1, R.id.iv_lock_2, R.id.iv_lock_3, R.id.iv_lock_4};
    static final String[] KEYS = {"lay_editor", "lay_collage", "lay_camera", "lay_portrait"};

    /** The home screen after its showcase was seen, with the given TinyDB keys set. */
    public static OptionActivity home(String... keys) {
        TinyDB db = new TinyDB(RuntimeEnvironment.getApplication());
        db.putBoolean("is_intro_firsttime", false);
        for (String key : keys) db.putBoolean(key, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        OptionActivity home = Robolectric.buildActivity(OptionActivity.class).setup().get();
        idle();
        return home;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view of the latest dialog. */
    public static void click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        idle();
    }

    @Test
    public void lockedTilesStayLockedWhenNoAdFills() {
        OptionActivity home = home();
        for (int i = 0; i < 4; i++) {
            home.findViewById(TILES[i]).performClick();
            ShadowToast.reset();
            click(R.id.btn_start);
            Dialog wait = ShadowDialog.getLatestDialog();
            assertEquals("Please Wait we are serving ads for you", ShadowToast.getTextOfLatestToast());
            idle();
            assertFalse(wait.isShowing());
            assertEquals(View.VISIBLE, home.findViewById(LOCKS[i]).getVisibility());
            assertFalse(new TinyDB(home).getBoolean(KEYS[i]));
        }
    }

    @Test
    public void subscriberUnlocksTilesAtOnce() {
        OptionActivity home = home("purchased");
        for (int i = 0; i < 4; i++) {
            home.findViewById(TILES[i]).performClick();
            click(R.id.btn_start);
            assertEquals(View.GONE, home.findViewById(LOCKS[i]).getVisibility());
            assertTrue(new TinyDB(home).getBoolean(KEYS[i]));
            assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btn_album));
        }
        home.finish();
        assertEquals(View.GONE, home(KEYS).findViewById(R.id.iv_lock_3).getVisibility());
    }

    static IntentForResult popup(OptionActivity home, int tile, int button, int code) {
        home.findViewById(tile).performClick();
        click(button);
        IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(code, started.requestCode);
        return started;
    }

    static Intent next(OptionActivity home, Class<?> cls) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void popupButtonsStartPickerOrCameraAndResultsOpenTheTools() throws Exception {
        OptionActivity home = home(KEYS);
        File photo = File.createTempFile("photo", ".jpg");
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(photo.getPath()));

        IntentForResult pick = popup(home, R.id.photo_editing, R.id.btn_album, 51);
        assertEquals(NikssPicker.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1, pick.intent.getIntExtra("max", 0));
        write(photo.getPath());
        Glob.selectedAlphabet = null;
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
        next(home, EditorActivity.class);
        assertEquals(6, Glob.selectedAlphabet.getWidth());

        pick = popup(home, R.id.collage, R.id.btn_album, 50);
        assertEquals(9, pick.intent.getIntExtra("max", 0));
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", paths));
        assertEquals(paths, next(home, CollageActivity.class).getStringArrayListExtra("uris"));

        IntentForResult capture = popup(home, R.id.photo_editing, R.id.btn_camera, 95);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        String shot = ((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        write(shot);
        Glob.selectedAlphabet = null;
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
        next(home, EditorActivity.class);
        assertEquals(6, Glob.selectedAlphabet.getWidth());

        capture = popup(home, R.id.collage, R.id.btn_camera, 96);
        shot = ((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        shadowOf(home).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList(shot), next(home, CollageActivity.class).getStringArrayListExtra("uris"));

        home.findViewById(R.id.camera).performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).getVisibility());
        click(R.id.btn_album);
        next(home, CamActivity.class);
    }

    static void write(String path) throws Exception {
        try (FileOutputStream os = new FileOutputStream(path)) {
            Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
    }

    @Test
    public void firstRunShowcaseEndsInThePurchaseFlowAndBackOffersTheSubscription() {
        OptionActivity home = Robolectric.buildActivity(OptionActivity.class).setup().get();
        assertEquals(View.VISIBLE, home.findViewById(R.id.lay_intro_focus).getVisibility());
        home.findViewById(R.id.iv_showcase_1_check).performClick();
        home.findViewById(R.id.btn_next_2).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.lay_showcase_3).getVisibility());
        home.findViewById(R.id.btn_showcase_3).performClick();
        idle();
        assertEquals(View.GONE, home.findViewById(R.id.lay_intro_focus).getVisibility());
        assertFalse(new TinyDB(home).getBoolean("is_intro_firsttime", true));
        assertEquals("You are Cancelled Subscription", ShadowToast.getTextOfLatestToast());

        home.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btntrial).isShown());
    }
}
