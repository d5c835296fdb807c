/*
 * Shows a photo's device and EXIF text in one TextView titled 照片信息; start() passes both as string
 * extras under the keys "exif" and "device".
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.peldetia.www.top6000.R;

import in.srain.cube.views.ptr.ui.BaseActivity;

/**
 * 照片的拍摄设备与 EXIF 参数
 */
public class ShowPhotoExif extends BaseActivity {

    public static void start(Context context, String exif, String device) {
        Intent intent = new Intent(context, ShowPhotoExif.class);
        intent.putExtra("exif", exif);
        intent.putExtra("device", device);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_photo_exif);
        setTitle("照片信息");
        // The device line comes first, then a newline and the EXIF text; a missing extra shows as
        // the text "null".
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.text)).setText(intent.getStringExtra("device") + "\n" + intent.getStringExtra("exif"));
    }
}
