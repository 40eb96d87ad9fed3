package focus.camera.focuscamera.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import focus.camera.focuscamera.editor.CompleteActivity;
import focus.camera.focuscamera.editor.constants.Glob;

import java.io.File;
import java.io.IOException;

/**
 * Takes a photo with the device camera into a file in Pictures and shows it on the result screen.
 */
public class CamActivity extends AppCompatActivity {
    private static final int REQUEST_CAPTURE = 97;
    String photoPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
            return;
        }
        // An empty VM policy allows file:// URIs to be handed to the camera app
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        try {
            picturesDir.mkdirs();
            File tempImageFile = File.createTempFile("JPEG_" + System.currentTimeMillis(), ".jpg", picturesDir);
            photoPath = tempImageFile.getAbsolutePath();
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempImageFile));
            startActivityForResult(cameraIntent, REQUEST_CAPTURE);
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode == RESULT_OK) {
            Intent intent = new Intent(this, CompleteActivity.class);
            intent.putExtra(Glob.SAVED, photoPath);
            startActivity(intent);
        } else {
            new File(photoPath).delete();
        }
        finish();
    }
}
