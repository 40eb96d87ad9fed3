/*
 * Copies the editor's shared static bitmap into the drawing view. On next, it writes the drawn
 * copy back to that same field and finishes, so the editor picks up the result from there.
 */
package focus.camera.focuscamera.editor.draw;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import focus.camera.focuscamera.R;
import focus.camera.focuscamera.editor.DesignEditorActivity;

/** Finger drawing on the design editor's picture; next leaves the drawing there and closes. */
public class DrawingActivity extends AppCompatActivity {
    private DrawingView drawingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing);
        drawingView = findViewById(R.id.drawing_view);
        // The view draws on its own copy, so leaving without next keeps the editor's picture
        // unchanged.
        drawingView.setBitmap(DesignEditorActivity.sourceBitmap);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.next_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_next) {
            DesignEditorActivity.sourceBitmap = drawingView.getBitmap();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
