/*
 * Takes the result of an earlier TuSdk component and continues it in TuSdk's multi-edit component,
 * with some editing modules turned off. The paintMode flag decides which modules go. In paint mode
 * a long list of tools is disabled; otherwise only smudge, vignette, light, HDR, sharpness and
 * skin-smoothing tools are removed. The aperture tool is removed in both cases. When the earlier
 * component supplied a fragment, a saved edit opens CompleteActivity with the saved image's path.
 * Without a fragment the editor is hosted by the helper's activity, and its finish callback does
 * nothing.
 */
package focus.camera.focuscamera.portrait;

import android.content.Intent;

import focus.camera.focuscamera.editor.CompleteActivity;
import focus.camera.focuscamera.editor.constants.Glob;
import focus.camera.focuscamera.startup.OptionActivity;

import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.impl.components.edit.TuEditMultipleOption;
import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;
import org.lasque.tusdk.modules.components.edit.TuEditActionType;

/**
 * 人像编辑 TuSdk
 */

public class PortraitEditDelegate implements TuSdkComponent.TuSdkComponentDelegate {
    /**
     * Launch context used to open CompleteActivity once an edit has been saved.
     */
    public final OptionActivity activity;
    public final boolean paintMode;
    /**
     * Supplies the host activity when the finishing component passes no fragment.
     */
    public final TuSdkHelperComponent helperComponent;

    public PortraitEditDelegate(OptionActivity activity, TuSdkHelperComponent helperComponent, boolean paintMode) {
        this.activity = activity;
        this.helperComponent = helperComponent;
        this.paintMode = paintMode;
    }

    @Override
    public void onComponentFinished(final TuSdkResult result, Error error, TuFragment fragment) {
        // A missing result or any error ends the chain here, and the editor is never opened.
        if (result == null || error != null) return;

        TuEditMultipleComponent multipleComponent;
        if (fragment == null) {
            // With no fragment to attach to, the editor is created on the activity and its result
            // is ignored.
            multipleComponent = TuSdkGeeV1.editMultipleCommponent(helperComponent.activity(), new TuSdkComponent.TuSdkComponentDelegate() {
                @Override
                public void onComponentFinished(TuSdkResult result, Error error, TuFragment fragment) {

                }
            });
        } else {
            multipleComponent =TuSdkGeeV1.editMultipleCommponent(fragment, new TuSdkComponent.TuSdkComponentDelegate() {
                @Override
                public void onComponentFinished(TuSdkResult result, Error error, TuFragment fragment) {
                    // Only a saved edit carries imageSqlInfo. Without it there is no path to pass
                    // to CompleteActivity.
                    if (result == null || error != null || result.imageSqlInfo == null) {
                        return;
                    }
                    Intent intent = new Intent(activity, CompleteActivity.class);
                    // CLEAR_TOP closes any activities above an existing CompleteActivity instead
                    // of stacking a second copy.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra(Glob.SAVED,result.imageSqlInfo.path);
                    activity.startActivity(intent);
                }
            });
        }

        // Options are changed on the component's own option object, before showComponent is called
        // below.
        TuEditMultipleOption option = multipleComponent.componentOption().editMultipleOption();
        // Paint mode strips the editor down to the modules that are not named in this branch.
        if (paintMode) {
            option.disableModule(TuEditActionType.TypeCuter);
            option.disableModule(TuEditActionType.TypeFilter);
            option.disableModule(TuEditActionType.TypeSticker);
            option.disableModule(TuEditActionType.TypeText);
            option.disableModule(TuEditActionType.TypeSmudge); // 涂抹
            option.disableModule(TuEditActionType.TypeAdjust); //调节
            option.disableModule(TuEditActionType.TypeWipeFilter); // 磨皮
            option.disableModule(TuEditActionType.TypeSharpness); //锐化
            option.disableModule(TuEditActionType.TypeVignette); // 晕映
            option.disableModule(TuEditActionType.TypeHolyLight); //实时光影
            option.disableModule(TuEditActionType.TypeHDR); //HDR
            option.disableModule(TuEditActionType.TypeHolyLight);
            option.disableModule(TuEditActionType.TypeTurn); //裁剪
            option.disableModule(TuEditActionType.TypeEdit);

            option.disableModule(TuEditActionType.TypePaint); //添加涂抹
        } else {
            option.disableModule(TuEditActionType.TypeSmudge);

            option.disableModule(TuEditActionType.TypeVignette);
            option.disableModule(TuEditActionType.TypeHolyLight);
            option.disableModule(TuEditActionType.TypeHDR);

            option.disableModule(TuEditActionType.TypeSharpness);
            option.disableModule(TuEditActionType.TypeWipeFilter); // 磨皮
        }
        // Applies whatever paintMode is.
        option.disableModule(TuEditActionType.TypeAperture); // 光圈


        // Hands on the source image, its record and its temp file from the first component's
        // result, so editing continues on the same picture. Auto-dismiss closes the editor as soon
        // as the edit is confirmed.
        multipleComponent.setImage(result.image)
                .setImageSqlInfo(result.imageSqlInfo)
                .setTempFilePath(result.imageFile)
                .setAutoDismissWhenCompleted(true) // 完成编辑后点击确定立即关闭组件
                .showComponent();
    }

}
