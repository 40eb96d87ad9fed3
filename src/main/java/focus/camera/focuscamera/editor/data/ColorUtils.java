/*
 * Builds the color picker's palette by resolving 21 color resources through the given Context into
 * int color values, in a fixed order that starts with red, runs through the other hues and ends
 * with black and white. Each call rebuilds the list and also publishes it through a static field.
 */
package focus.camera.focuscamera.editor.data;

import android.content.Context;

import focus.camera.focuscamera.R;

import java.util.ArrayList;
import java.util.List;

public class ColorUtils {
    /**
     * Holds the list from the most recent getColors call and is null until the first call. Each
     * call points it at a new list, so a list returned earlier keeps its contents.
     */
    public static List<Integer> colorPickerColors;

    public static List<Integer> getColors(Context context) {
        colorPickerColors = new ArrayList<>();
        // Values are read through the context's Resources when the method runs, so index 0 is red
        // and index 20 is white.
        colorPickerColors.add(context.getResources().getColor(R.color.red));
        colorPickerColors.add(context.getResources().getColor(R.color.pink));
        colorPickerColors.add(context.getResources().getColor(R.color.purple));
        colorPickerColors.add(context.getResources().getColor(R.color.deep_purple));
        colorPickerColors.add(context.getResources().getColor(R.color.indigo));
        colorPickerColors.add(context.getResources().getColor(R.color.blue));
        colorPickerColors.add(context.getResources().getColor(R.color.light_blue));
        colorPickerColors.add(context.getResources().getColor(R.color.cyan));
        colorPickerColors.add(context.getResources().getColor(R.color.teal));
        colorPickerColors.add(context.getResources().getColor(R.color.green));
        colorPickerColors.add(context.getResources().getColor(R.color.light_green));
        colorPickerColors.add(context.getResources().getColor(R.color.lime));
        colorPickerColors.add(context.getResources().getColor(R.color.yellow));
        colorPickerColors.add(context.getResources().getColor(R.color.amber));
        colorPickerColors.add(context.getResources().getColor(R.color.orange));
        colorPickerColors.add(context.getResources().getColor(R.color.deep_orange));
        colorPickerColors.add(context.getResources().getColor(R.color.brown));
        colorPickerColors.add(context.getResources().getColor(R.color.gray));
        colorPickerColors.add(context.getResources().getColor(R.color.blue_gray));
        colorPickerColors.add(context.getResources().getColor(R.color.black));
        colorPickerColors.add(context.getResources().getColor(R.color.white));

        return colorPickerColors;
    }
}
