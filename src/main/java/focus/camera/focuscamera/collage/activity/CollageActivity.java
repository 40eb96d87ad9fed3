package focus.camera.focuscamera.collage.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import focus.camera.focuscamera.R;
import focus.camera.focuscamera.collage.WB.WBRes;
import focus.camera.focuscamera.collage.adapter.CollageGridAdapter;
import focus.camera.focuscamera.collage.adapter.MainFunctionAdapter;
import focus.camera.focuscamera.collage.collageUtils.IgnoreRecycleImageView;
import focus.camera.focuscamera.collage.listener.ClickLisetnerGridView;
import focus.camera.focuscamera.collage.listener.ClickLisetnerView;
import focus.camera.focuscamera.collage.model.MainFunction;
import focus.camera.focuscamera.editor.CompleteActivity;
import focus.camera.focuscamera.editor.blur.utils.ResizeImage;
import focus.camera.focuscamera.editor.constants.Glob;

/**
 * Lays the photos of the "uris" extra out in a template, switches templates from the grid and
 * saves the collage to Pictures/FocusCamera before opening the result screen.
 */
public class CollageActivity extends AppCompatActivity implements ClickLisetnerView, ClickLisetnerGridView {
    private static final int SIZE = 1080;

    private final List<Bitmap> photos = new ArrayList<>();
    private WBRes[] templates;
    private IgnoreRecycleImageView collageView;
    private RecyclerView templateList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collage);
        collageView = findViewById(R.id.collageView);
        templateList = findViewById(R.id.templateList);
        RecyclerView functionList = findViewById(R.id.functionList);

        List<String> uris = getIntent().getStringArrayListExtra("uris");
        for (String path : uris) {
            photos.add(ResizeImage.decodeFile(path, 2 * SIZE));
        }
        templates = WBRes.templates(photos.size());

        CollageGridAdapter gridAdapter = new CollageGridAdapter(this, templates);
        gridAdapter.setClickLisetnerView(this);
        templateList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        templateList.setAdapter(gridAdapter);

        List<MainFunction> functions = new ArrayList<>();
        functions.add(new MainFunction(R.drawable.ic_collage_layout, getString(R.string.collage_layout)));
        MainFunctionAdapter functionAdapter = new MainFunctionAdapter(this, functions);
        functionAdapter.setClickLisetnerView(this);
        functionList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        functionList.setAdapter(functionAdapter);

        onClickGrid(0);
    }

    /** The function bar has the layout function only: it shows or hides the template grid. */
    @Override
    public void onClick(int position) {
        templateList.setVisibility(templateList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** Lays the photos out again in the tapped template, photo i in cell i, each cropped to fill it. */
    @Override
    public void onClickGrid(int position) {
        Bitmap collage = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(collage);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        RectF[] cells = templates[position].getCells();
        for (int i = 0; i < cells.length; i++) {
            Bitmap photo = photos.get(i);
            if (photo == null) {
                continue;
            }
            RectF cell = new RectF(cells[i].left * SIZE, cells[i].top * SIZE, cells[i].right * SIZE, cells[i].bottom * SIZE);
            float scale = Math.max(cell.width() / photo.getWidth(), cell.height() / photo.getHeight());
            int w = Math.round(cell.width() / scale), h = Math.round(cell.height() / scale);
            int x = (photo.getWidth() - w) / 2, y = (photo.getHeight() - h) / 2;
            canvas.drawBitmap(photo, new Rect(x, y, x + w, y + h), cell, paint);
        }
        collageView.setImageBitmap(collage);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.action_save) {
            return super.onOptionsItemSelected(item);
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "FocusCamera");
        dir.mkdirs();
        File file = new File(dir, "collage" + System.currentTimeMillis() + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            collageView.image.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, R.string.collage_save_failed, Toast.LENGTH_SHORT).show();
            return true;
        }
        MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, null);
        Intent intent = new Intent(this, CompleteActivity.class);
        intent.putExtra(Glob.SAVED, file.getAbsolutePath());
        startActivity(intent);
        return true;
    }
}
