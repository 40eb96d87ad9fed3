/*
 * Stand-in for the TuSdk image SDK (see org.lasque.tusdk.TuSdkGeeV1): the multiple-edit component.
 * The SDK's editor is not rebuilt: it writes the image as given to a JPEG under the app's pictures folder and hands that file to its delegate.
 */
package org.lasque.tusdk.impl.components;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.edit.TuEditMultipleOption;
import org.lasque.tusdk.modules.components.TuSdkComponent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Unlike the SDK's multiple-edit component, this opens no editor: showComponent saves the given
 * image unchanged as a JPEG at quality 95 and calls the delegate at once.
 */
public class TuEditMultipleComponent extends TuSdkComponent {

    public static class ComponentOption {
        private final TuEditMultipleOption editMultipleOption = new TuEditMultipleOption();

        public TuEditMultipleOption editMultipleOption() {
            return editMultipleOption;
        }
    }

    private final Activity activity;
    private final TuFragment fragment;
    private final TuSdkComponentDelegate delegate;
    private final ComponentOption option = new ComponentOption();
    private Bitmap image;
    private boolean autoDismiss;

    public TuEditMultipleComponent(Activity activity, TuFragment fragment, TuSdkComponentDelegate delegate) {
        this.activity = activity;
        this.fragment = fragment;
        this.delegate = delegate;
    }

    public ComponentOption componentOption() {
        return option;
    }

    public TuEditMultipleComponent setImage(Bitmap image) {
        this.image = image;
        return this;
    }

    /**
     * The argument is ignored here, and so is the one given to setTempFilePath; the result's path
     * is always the file that showComponent writes.
     */
    public TuEditMultipleComponent setImageSqlInfo(TuSdkResult.ImageSqlInfo imageSqlInfo) {
        return this;
    }

    public TuEditMultipleComponent setTempFilePath(File tempFile) {
        return this;
    }

    public TuEditMultipleComponent setAutoDismissWhenCompleted(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    @Override
    public void showComponent() {
        TuSdkResult result = null;
        Error error = null;
        try {
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            File file = new File(dir, "tusdk_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                if (!image.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                    throw new IOException("cannot encode");
                }
            }
            result = new TuSdkResult(image, file);
        } catch (IOException e) {
            error = new Error(e);
        }
        delegate.onComponentFinished(result, error, fragment);
        if (autoDismiss && fragment != null && fragment.isAdded()) {
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }
}
