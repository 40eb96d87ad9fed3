package focus.camera.focuscamera.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import focus.camera.focuscamera.ApplicationLoader;
import focus.camera.focuscamera.R;
import focus.camera.focuscamera.editor.constants.Glob;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CompleteActivityTest {
    static CompleteActivity open(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompleteActivity.class).putExtra(Glob.SAVED, path);
        CompleteActivity activity = Robolectric.buildActivity(CompleteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsSavedPictureAndRatePromptOnce() throws Exception {
        ApplicationLoader.isShowRating = true;
        File file = File.createTempFile("saved", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        CompleteActivity activity = open(file.getPath());
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_saved)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(20, 10));

        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.nothanks).performClick();
        assertFalse(rate.isShowing());
        assertFalse(ApplicationLoader.isShowRating);
        open(file.getPath());
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }
}
