/*
 * Lets the user crop the editor's current bitmap and writes the crop back into the static
 * EditorActivity.sourceBitmap. bindViews attaches one shared listener to eight crop options; each
 * click switches the CropImageView's crop mode and highlights that option's icon. The menu's next
 * action calls cropImage, which shows a CropProgressDialog and starts the crop. On success,
 * mCropCallback stores the bitmap, sets RESULT_OK and finishes the hosting activity. pickImage and
 * onActivityResult load a picked image into the same view instead. The callbacks dismiss the
 * cropProgressDialog field, so each path creates that dialog before it starts the load or crop.
 */
package focus.camera.focuscamera.editor.crop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import focus.camera.focuscamera.R;
import focus.camera.focuscamera.editor.EditorActivity;
import focus.camera.focuscamera.editor.crop.callback.CropCallback;
import focus.camera.focuscamera.editor.crop.callback.LoadCallback;
import focus.camera.focuscamera.editor.crop.callback.SaveCallback;
import focus.camera.focuscamera.editor.crop.util.Utils;

import java.io.File;

public class CropFragment extends Fragment {
    private CropImageView mCropView;
    private LinearLayout cropOriginal, cropSquare, cropCustom, crop34, crop43,
            crop916, crop169, crop75;

    private ImageView iconNormal, iconSquare, iconCustom, icon34, icon43, icon916, icon169, icon75;

    private RelativeLayout mRootLayout;

    private CropProgressDialog cropProgressDialog;
    /**
     * Request codes that let onActivityResult tell a plain content pick from a Storage Access
     * Framework document pick.
     */
    private static final int REQUEST_PICK_IMAGE = 10011;
    private static final int REQUEST_SAF_PICK_IMAGE = 10012;

    /**
     * Creates the fragment with an empty arguments bundle; this class never reads it.
     */
    public static CropFragment getInstance() {
        CropFragment cropFragment = new CropFragment();
        Bundle args = new Bundle();
        cropFragment.setArguments(args);
        return cropFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fragment instance across configuration changes. setHasOptionsMenu is required
        // before Android calls onCreateOptionsMenu and onOptionsItemSelected.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.next_main,menu);
        return;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The next action is the only menu path into cropImage; any other item falls through to
        // the default handling.
        if (menuItem.getItemId() == R.id.action_next) {
            cropImage();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout parameters on the root element of
        // fragment_crop_main are not resolved against a container.
        return inflater.inflate(R.layout.fragment_crop_main, null, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);

        // Show the editor's bitmap unless the crop view already holds an image
        if (mCropView.getImageBitmap() == null) {
            mCropView.setImageBitmap(EditorActivity.sourceBitmap);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick (result not OK) or an unknown request code does nothing. Both accepted
        // picks show a fresh dialog first, because mLoadCallback dismisses it on success or error.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            cropProgressDialog = new CropProgressDialog(getActivity());
            cropProgressDialog.show();
            mCropView.startLoad(data.getData(), mLoadCallback);
        } else if (requestCode == REQUEST_SAF_PICK_IMAGE && resultCode == Activity.RESULT_OK) {
            cropProgressDialog = new CropProgressDialog(getActivity());
            cropProgressDialog.show();
            // Document picks pass the whole result intent through Utils.ensureUriPermission rather
            // than using data.getData() directly.
            mCropView.startLoad(Utils.ensureUriPermission(getContext(), data),
                    mLoadCallback);
        }
    }

    /**
     * Dismisses the dialog on both outcomes, so it relies on onActivityResult having created
     * cropProgressDialog before startLoad.
     */
    private final LoadCallback mLoadCallback = new LoadCallback() {
        @Override
        public void onSuccess() {
            cropProgressDialog.dismiss();
        }

        @Override
        public void onError() {
            cropProgressDialog.dismiss();
        }
    };

    private final CropCallback mCropCallback = new CropCallback() {
        @Override
        public void onSuccess(final Bitmap cropped) {
            // The cropped bitmap reaches the editor only through this static field, because
            // setResult below sends no data intent.
            EditorActivity.sourceBitmap = cropped;
            cropProgressDialog.dismiss();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }

        @Override
        public void onError() {
        }
    };
    private final SaveCallback mSaveCallback = new SaveCallback() {
        @Override
        public void onSuccess(Uri outputUri) {
        }

        @Override
        public void onError() {
            cropProgressDialog.dismiss();
        }
    };

    /**
     * Each option first resets every icon through resetIcons(), then highlights its own. This leaves
     * exactly one icon highlighted.
     */
    private final View.OnClickListener btnListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Example: tapping crop_16_9 restores all eight plain icons, sets the stroked 16:9
            // drawable and switches the view to RATIO_16_9.
            int id=v.getId();
            if (id==R.id.crop_normal) {
                resetIcons();
                mCropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                iconNormal.setImageDrawable(getResources().getDrawable(R.drawable.crop_original_strok));

            } else if (id==R.id.crop_square) {
                resetIcons();
                iconSquare.setImageDrawable(getResources().getDrawable(R.drawable.crop_square_strok));
                mCropView.setCropMode(CropImageView.CropMode.SQUARE);

            } else if (id==R.id.crop_custom) {
                resetIcons();
                iconCustom.setImageDrawable(getResources().getDrawable(R.drawable.crop_custom_strok));
                mCropView.setCropMode(CropImageView.CropMode.FREE);

            } else if (id==R.id.crop_3_4) {
                resetIcons();
                icon34.setImageDrawable(getResources().getDrawable(R.drawable.crop3_4stork));
                mCropView.setCropMode(CropImageView.CropMode.RATIO_3_4);

            } else if (id==R.id.crop_4_3) {
                resetIcons();
                icon43.setImageDrawable(getResources().getDrawable(R.drawable.crop4_3_strok));
                mCropView.setCropMode(CropImageView.CropMode.RATIO_4_3);

            } else if (id==R.id.crop_9_16) {
                resetIcons();
                icon916.setImageDrawable(getResources().getDrawable(R.drawable.crop_9_16_strok));
                mCropView.setCropMode(CropImageView.CropMode.RATIO_9_16);

            } else if (id==R.id.crop_16_9) {
                resetIcons();
                icon169.setImageDrawable(getResources().getDrawable(R.drawable.crop16_9_strok));
                mCropView.setCropMode(CropImageView.CropMode.RATIO_16_9);

            } else if (id==R.id.crop_7_5) {
                resetIcons();
                icon75.setImageDrawable(getResources().getDrawable(R.drawable.crop7_5_strok));
                // The 7:5 option has no named CropMode here; it passes 7 and 5 to setCustomRatio
                // instead.
                mCropView.setCustomRatio(7, 5);

            }
        }
    };

    /**
     * All eight options share btnListener, which dispatches on view id. The icons are bound here,
     * before any click can reach resetIcons().
     */
    private void bindViews(View view) {
        // The generic findViewById casts to each field's type, so a layout id bound to a view of
        // another class throws ClassCastException at that assignment.
        mCropView =  view.findViewById(R.id.cropImageView);
        cropOriginal =  view.findViewById(R.id.crop_normal);
        cropCustom =  view.findViewById(R.id.crop_custom);
        cropSquare =  view.findViewById(R.id.crop_square);
        crop34 = view.findViewById(R.id.crop_3_4);
        crop43 =  view.findViewById(R.id.crop_4_3);
        crop916 =  view.findViewById(R.id.crop_9_16);
        crop169 =  view.findViewById(R.id.crop_16_9);
        crop75 =  view.findViewById(R.id.crop_7_5);

        iconNormal =  view.findViewById(R.id.icon_normal);
        iconCustom =  view.findViewById(R.id.icon_custom);
        iconSquare =  view.findViewById(R.id.icon_square);
        icon34 =  view.findViewById(R.id.icon_34);
        icon43 =  view.findViewById(R.id.icon_43);
        icon169 =  view.findViewById(R.id.icon_169);
        icon916 =  view.findViewById(R.id.icon_916);
        icon75 =  view.findViewById(R.id.icon_75);

        mRootLayout =  view.findViewById(R.id.layout_root);

        // Every option shares one listener, which tells the options apart by view id.
        cropOriginal.setOnClickListener(btnListener);
        cropCustom.setOnClickListener(btnListener);
        cropSquare.setOnClickListener(btnListener);
        crop34.setOnClickListener(btnListener);
        crop43.setOnClickListener(btnListener);
        crop916.setOnClickListener(btnListener);
        crop169.setOnClickListener(btnListener);
        crop75.setOnClickListener(btnListener);
    }

    /**
     * Below KitKat it uses ACTION_GET_CONTENT. From KitKat on it uses ACTION_OPEN_DOCUMENT limited
     * to openable images. The matching request code sends the result to the right branch of
     * onActivityResult.
     */
    public void pickImage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            startActivityForResult(
                    new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                    REQUEST_PICK_IMAGE);
        } else {
            final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_SAF_PICK_IMAGE);
        }
    }

    /**
     * Makes a new dialog for each crop before startCrop, since mCropCallback and mSaveCallback
     * dismiss whichever dialog the field holds. The output uri is null, so no save location is
     * given.
     */
    public void cropImage() {
        cropProgressDialog = new CropProgressDialog(getActivity());
        cropProgressDialog.show();
        mCropView.startCrop(null, mCropCallback, mSaveCallback);
    }

    public Uri createSaveUri() {
        // Always returns the same fixed-name file in the app cache directory, so each call points
        // at one file that a later save would overwrite.
        return Uri.fromFile(new File(getActivity().getCacheDir(), "cropped"));
    }

    /**
     * Calls getResources, so it can only run while the fragment is attached to a context.
     */
    public void resetIcons() {
        iconNormal.setImageDrawable(getResources().getDrawable(R.drawable.crop_original));
        iconSquare.setImageDrawable(getResources().getDrawable(R.drawable.crop_square));
        iconCustom.setImageDrawable(getResources().getDrawable(R.drawable.crop_custom));
        icon34.setImageDrawable(getResources().getDrawable(R.drawable.crop3_4));
        icon43.setImageDrawable(getResources().getDrawable(R.drawable.crop4_3));
        icon916.setImageDrawable(getResources().getDrawable(R.drawable.crop9_16));
        icon169.setImageDrawable(getResources().getDrawable(R.drawable.crop16_9));
        icon75.setImageDrawable(getResources().getDrawable(R.drawable.crop7_5));
    }
}
