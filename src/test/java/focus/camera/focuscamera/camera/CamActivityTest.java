/*
 * Follows a photo from the camera screen to the result screen. CamActivity starts the system
 * capture intent on setup. The test plays the camera by writing a red PNG to the requested output
 * path and returning RESULT_OK. The result screen must then show that picture and offer the rating
 * dialog only once.
 */
package focus.camera.focuscamera.camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import focus.camera.focuscamera.ApplicationLoader;
import focus.camera.focuscamera.R;
import focus.camera.focuscamera.editor.CompleteActivity;
import focus.camera.focuscamera.editor.constants.Glob;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CamActivityTest {
    /**
     * Idling the main looper runs work posted during setup before the caller looks at the screen.
     */
    static CompleteActivity open(Intent intent) {
        CompleteActivity activity = Robolectric.buildActivity(CompleteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void photoShowsOnResultScreenWithRatePromptOnce() throws Exception {
        // The static flag switches the rating prompt on for this run.
        ApplicationLoader.isShowRating = true;
        CamActivity cam = Robolectric.buildActivity(CamActivity.class).setup().get();
        Intent capture = shadowOf(cam).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (FileOutputStream os = new FileOutputStream(out.getPath())) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // The data intent is null, so the picture arrives only through the output file.
        shadowOf(cam).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(cam.isFinishing());
        Intent next = shadowOf(cam).getNextStartedActivity();
        assertEquals(out.getPath(), next.getStringExtra(Glob.SAVED));

        CompleteActivity done = open(next);
        Bitmap shown = ((BitmapDrawable) ((ImageView) done.findViewById(R.id.iv_saved)).getDrawable()).getBitmap();
        // (20, 10) is the centre of the 40 by 20 photo.
        assertEquals(Color.RED, shown.getPixel(20, 10));
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.nothanks).performClick();
        assertFalse(rate.isShowing());
        // A second result screen for the same intent opens no new dialog, so the latest dialog is
        // still the one dismissed.
        open(next);
        assertSame(rate, ShadowDialog.getLatestDialog());
    }
}
