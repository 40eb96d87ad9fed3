/*
 * Stand-in for the TuSdk image SDK (see org.lasque.tusdk.TuSdkGeeV1): the album component. It
 * adds a TuFragment to the calling activity, which lets the user pick one image through the
 * system picker (ACTION_GET_CONTENT, image/*); the picked image is copied to a file in the app's
 * cache, decoded, and handed to the delegate with that fragment.
 */
package org.lasque.tusdk.impl.components;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Unlike the SDK's album component, which shows its own album screens, this opens the system
 * picker and returns one image copied into the app's cache.
 */
public class TuAlbumComponent extends TuSdkComponent {
    private final Activity activity;
    private final TuSdkComponentDelegate delegate;

    public TuAlbumComponent(Activity activity, TuSdkComponentDelegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    @Override
    public void showComponent() {
        AlbumFragment fragment = new AlbumFragment();
        fragment.delegate = delegate;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "TuAlbumComponent").commit();
    }

    public static class AlbumFragment extends TuFragment {
        private static final int PICK = 7301;
        TuSdkComponentDelegate delegate;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != PICK || delegate == null) {
                return;
            }
            if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
                getParentFragmentManager().beginTransaction().remove(this).commit();
                return;
            }
            TuSdkResult result = null;
            Error error = null;
            try {
                File file = new File(requireContext().getCacheDir(), "album_" + System.currentTimeMillis() + ".jpg");
                try (InputStream in = requireContext().getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                Bitmap image = BitmapFactory.decodeFile(file.getPath());
                if (image == null) {
                    throw new IOException("not an image: " + data.getData());
                }
                result = new TuSdkResult(image, file);
            } catch (IOException e) {
                error = new Error(e);
            }
            delegate.onComponentFinished(result, error, this);
        }
    }
}
