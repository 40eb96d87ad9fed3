package focus.camera.focuscamera.editor;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import focus.camera.focuscamera.ApplicationLoader;
import focus.camera.focuscamera.R;
import focus.camera.focuscamera.editor.blur.utils.ResizeImage;
import focus.camera.focuscamera.editor.constants.Glob;
import focus.camera.focuscamera.editor.edit.widget.RateDialog;

/**
 * Result screen: shows the picture saved at the path in the {@link Glob#SAVED} extra, and the
 * rate prompt until the user answered it.
 */
public class CompleteActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complete);
        String path = getIntent().getStringExtra(Glob.SAVED);
        ImageView ivSaved = findViewById(R.id.iv_saved);
        if (path != null) {
            ivSaved.setImageBitmap(ResizeImage.decodeFile(path, 2048));
        }
        if (ApplicationLoader.isShowRating && savedInstanceState == null) {
            new RateDialog().createRateDialog(this).setCancelable(true).show();
        }
    }
}
