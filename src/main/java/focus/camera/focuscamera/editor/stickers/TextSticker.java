/*
 * A sticker with a fixed 240 by 120 dp box, in which the text is wrapped by a StaticLayout inside
 * 8 dp of padding and centred vertically when drawn. The text size stays at the 48 sp maximum
 * until resizeText steps it down to the first size that fits. setText and the style setters leave
 * the size as it is.
 */
package focus.camera.focuscamera.editor.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/** A sticker of a fixed box holding wrapped text; resizeText fits the text size to the box. */
public class TextSticker extends Sticker {
    private static final float MAX_TEXT_SIZE_SP = 48, MIN_TEXT_SIZE_SP = 6;

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int width, height, padding;
    private final float maxTextSize, minTextSize;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;

    public TextSticker(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        float scaledDensity = density * context.getResources().getConfiguration().fontScale;
        width = Math.round(240 * density);
        height = Math.round(120 * density);
        padding = Math.round(8 * density);
        // The sp sizes use density times font scale. Example: density 2 and font scale 1 give a
        // 480 by 240 px box, 16 px padding, and sizes from 96 down to 12 px.
        maxTextSize = MAX_TEXT_SIZE_SP * scaledDensity;
        minTextSize = MIN_TEXT_SIZE_SP * scaledDensity;
        textPaint.setTextSize(maxTextSize);
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public void setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
    }

    public Typeface getTypeface() {
        return textPaint.getTypeface();
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    /** Takes the largest text size (down to the minimum) at which the wrapped text fits the box. */
    public void resizeText() {
        float size = maxTextSize;
        textPaint.setTextSize(size);
        while (size > minTextSize && !fits()) {
            // Steps of 1 px. Math.max makes the last step land exactly on the minimum, where the
            // loop stops even if the text still does not fit.
            size = Math.max(minTextSize, size - 1);
            textPaint.setTextSize(size);
        }
    }

    private boolean fits() {
        StaticLayout layout = makeLayout();
        // The layout is compared with the box height less the padding above and below.
        if (layout.getHeight() > height - 2 * padding) {
            return false;
        }
        // A single word wider than the box is broken by the layout; count that as not fitting.
        for (String word : text.split("\\s+")) {
            if (textPaint.measureText(word) > width - 2 * padding) {
                return false;
            }
        }
        return true;
    }

    private StaticLayout makeLayout() {
        return new StaticLayout(text, textPaint, width - 2 * padding, alignment, 1f, 0f, true);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        StaticLayout layout = makeLayout();
        canvas.save();
        // When the text is taller than the box even at the minimum size, this offset is negative
        // and the text spills equally above and below.
        canvas.translate(padding, (height - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
