/*
 * Supplies an ordered list of twelve font file paths, all under fonts/, mixing .ttf and .otf
 * files.
 */
package focus.camera.focuscamera.editor.data;

import java.util.ArrayList;
import java.util.List;

public class FontUtils {
    private static List<String> fontList;

    public static List<String> getFonts() {
        // A new list is made on each call and stored in the private field, so separate calls hand
        // out separate list instances.
        fontList = new ArrayList<>();
        fontList.add("fonts/lato.ttf");
        fontList.add("fonts/raleways.ttf");
        fontList.add("fonts/roboto.ttf");
        fontList.add("fonts/caviar_dreams.ttf");
        fontList.add("fonts/sofia.otf");
        fontList.add("fonts/sea_srn.ttf");
        fontList.add("fonts/burnstown_dam.otf");
        fontList.add("fonts/dist_grg.ttf");
        fontList.add("fonts/leafy.ttf");
        fontList.add("fonts/zamba_joun.ttf");
        fontList.add("fonts/fff_tulsj.ttf");
        fontList.add("fonts/flavors.ttf");
        return fontList;
    }
}
