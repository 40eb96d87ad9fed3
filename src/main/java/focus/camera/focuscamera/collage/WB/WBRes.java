package focus.camera.focuscamera.collage.WB;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A collage template: one cell per photo, each a rectangle in fractions (0..1) of the collage.
 */
public class WBRes {
    private static final int ICON_SIZE = 120;
    private static final int ICON_GAP = 4;

    private final RectF[] cells;

    public WBRes(RectF[] cells) {
        this.cells = cells;
    }

    public RectF[] getCells() {
        return cells;
    }

    /**
     * Draws the template's shape: its cells as light blocks on a dark square.
     */
    public Bitmap getIconBitmap() {
        Bitmap icon = Bitmap.createBitmap(ICON_SIZE, ICON_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        canvas.drawColor(Color.DKGRAY);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        for (RectF c : cells) {
            canvas.drawRect(c.left * ICON_SIZE + ICON_GAP, c.top * ICON_SIZE + ICON_GAP,
                    c.right * ICON_SIZE - ICON_GAP, c.bottom * ICON_SIZE - ICON_GAP, paint);
        }
        return icon;
    }

    /**
     * The templates for a number of photos: a row, a column, a grid, one big photo over the
     * others, and these turned on their side; shapes that come out alike are kept once.
     */
    public static WBRes[] templates(int count) {
        int cols = (int) Math.ceil(Math.sqrt(count));
        int[] grid = new int[(count + cols - 1) / cols];
        for (int i = 0; i < grid.length; i++) {
            grid[i] = Math.min(cols, count - i * cols);
        }
        List<int[]> lines = new ArrayList<>();
        lines.add(new int[]{count});
        lines.add(grid);
        if (count > 2) {
            lines.add(new int[]{1, count - 1});
        }
        List<WBRes> result = new ArrayList<>();
        Set<String> shapes = new HashSet<>();
        for (int[] line : lines) {
            for (boolean turned : new boolean[]{false, true}) {
                RectF[] cells = split(line, turned);
                String[] shape = new String[cells.length];
                for (int i = 0; i < cells.length; i++) {
                    shape[i] = cells[i].toShortString();
                }
                Arrays.sort(shape);
                if (shapes.add(Arrays.toString(shape))) {
                    result.add(new WBRes(cells));
                }
            }
        }
        return result.toArray(new WBRes[0]);
    }

    /**
     * Stacks lines of equal height, line i holding perLine[i] cells of equal width; turned swaps
     * the axes (the lines become columns).
     */
    private static RectF[] split(int[] perLine, boolean turned) {
        List<RectF> cells = new ArrayList<>();
        for (int i = 0; i < perLine.length; i++) {
            float top = (float) i / perLine.length, bottom = (float) (i + 1) / perLine.length;
            for (int j = 0; j < perLine[i]; j++) {
                float left = (float) j / perLine[i], right = (float) (j + 1) / perLine[i];
                cells.add(turned ? new RectF(top, left, bottom, right) : new RectF(left, top, right, bottom));
            }
        }
        return cells.toArray(new RectF[0]);
    }
}
