/*
 * The single JUnit method does the work under Robolectric, with native graphics so that drawing
 * yields real pixels. main runs it outside Maven's test phase and turns the outcome into an exit
 * code.
 */
package focus.camera.focuscamera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import focus.camera.focuscamera.startup.NPay1Activity;

/**
 * Starts the app on the JVM: Robolectric builds ApplicationLoader, launches the launcher screen
 * (NPay1Activity) and writes what it draws to target/screenshot.png. Not a *Test, so `mvn test` skips it; run it with
 *   mvn -q test-compile exec:exec@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    @Test
    public void start() throws Exception {
        NPay1Activity a = Robolectric.buildActivity(NPay1Activity.class).setup().get();
        View root = a.getWindow().getDecorView();
        // 360 by 640 dp at xhdpi (density 2) gives 720 by 1280 pixels, matching the configured
        // screen.
        int w = 720, h = 1280;
        // The decor view is measured and laid out by hand at exactly that size; without layout,
        // the views would keep zero size and draw nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The path is relative to the working directory, so the target directory must already
        // exist there.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("started " + a.getApplication().getClass().getName() + " / "
                + a.getClass().getName() + " -> target/screenshot.png");
    }

    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(Launch.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
