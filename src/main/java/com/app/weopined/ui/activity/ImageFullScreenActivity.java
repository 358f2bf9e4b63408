/*
 * Shows one image full screen, loaded by Picasso from the URL passed in the "image list for
 * preview" extra. The toolbar is transparent and untitled, with an up arrow that closes the
 * screen.
 */
package com.app.weopined.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.app.weopined.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ImageFullScreenActivity extends AppCompatActivity {


    ImageButton imgback;

    private ImageView imgBack;
    ImageView imgFullScreen;
    String imageUrl;
    int Focus;
    private Toolbar toolbar;
    List<String> ImgList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_full_screen);

        imgFullScreen = findViewById(R.id.slider_fullscreen_image_view);

        imageUrl = getIntent().getStringExtra("image list for preview");

        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // fit waits for the view to be measured and sizes the image to it; centerInside keeps the
        // whole image visible at its original aspect ratio.
        Picasso.get()
                .load(imageUrl).fit().centerInside()
                .into(imgFullScreen);

    }
    /**
     * The up arrow finishes this activity, returning to the screen that opened it.
     */
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
