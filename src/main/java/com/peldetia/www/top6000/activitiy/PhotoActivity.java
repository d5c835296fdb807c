/*
 * Shows one image full screen from the URL passed as the "photo" extra. start() logs the URL and
 * launches the screen, onCreate() loads the image into a PhotoView, and tapping the image closes
 * the screen.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.view.PhotoView;

import in.srain.cube.views.ptr.ui.BaseActivity;

import org.wb.imageloader.ImageLoader;
import org.wb.util.Logger;

/**
 * 显示照片
 */
public class PhotoActivity extends BaseActivity {
    private PhotoView photoView;

    public static void start(Context context, String url) {
        Logger.log(url);
        Intent intent = new Intent(context, PhotoActivity.class);
        intent.putExtra("photo", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        photoView = (PhotoView) findViewById(R.id.img);
        // The view is initialized before any image is set on it.
        photoView.init();
        ImageLoader.displayImage(photoView, getIntent().getStringExtra("photo"));
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
