package focus.camera.focuscamera.portrait;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;

import focus.camera.focuscamera.R;
import focus.camera.focuscamera.editor.CompleteActivity;
import focus.camera.focuscamera.editor.constants.Glob;
import focus.camera.focuscamera.startup.OptionActivity;
import focus.camera.focuscamera.startup.OptionActivityTest;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PortraitEditDelegateTest {
    @Test
    public void portraitRetouchEndsOnTheResultScreenWithTheWrittenFile() throws Exception {
        OptionActivity home = OptionActivityTest.home("lay_portrait");
        home.findViewById(R.id.portrait_retouch).performClick();
        OptionActivityTest.click(R.id.btn_album);
        Intent album = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());

        File picked = File.createTempFile("picked", ".png");
        try (FileOutputStream os = new FileOutputStream(picked)) {
            Bitmap.createBitmap(10, 7, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        shadowOf(home).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        shadowOf(Looper.getMainLooper()).idle();

        Intent result = shadowOf(home).getNextStartedActivity();
        assertEquals(CompleteActivity.class.getName(), result.getComponent().getClassName());
        Bitmap written = BitmapFactory.decodeFile(result.getStringExtra(Glob.SAVED));
        assertEquals(10, written.getWidth());
        assertEquals(7, written.getHeight());
    }
}
