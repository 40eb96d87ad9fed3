package focus.camera.focuscamera.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.RobolectricTestRunner;

import focus.camera.focuscamera.editor.CompleteActivity;
import focus.camera.focuscamera.editor.constants.Glob;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class CamActivityTest {
    @Test
    public void photoTakenIntoFileOpensResultScreen() throws Exception {
        CamActivity cam = Robolectric.buildActivity(CamActivity.class).setup().get();
        Intent capture = shadowOf(cam).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream os = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        shadowOf(cam).receiveResult(capture, Activity.RESULT_OK, null);
        Intent next = shadowOf(cam).getNextStartedActivity();
        assertEquals(CompleteActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(out.getPath(), next.getStringExtra(Glob.SAVED));
        assertTrue(cam.isFinishing());
    }
}
