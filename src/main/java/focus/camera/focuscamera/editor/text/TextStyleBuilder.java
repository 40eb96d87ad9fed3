package focus.camera.focuscamera.editor.text;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Colour and font to apply to a text view of PhotoEditor; what is not set stays as it is.
 */
public class TextStyleBuilder {
    private Integer textColor;
    private Typeface typeface;

    public void withTextColor(int color) {
        textColor = color;
    }

    public void setFontface(Typeface typeface) {
        this.typeface = typeface;
    }

    public void withTextFont(Typeface typeface) {
        this.typeface = typeface;
    }

    void applyStyle(TextView textView) {
        if (textColor != null) {
            textView.setTextColor(textColor);
        }
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }
}
