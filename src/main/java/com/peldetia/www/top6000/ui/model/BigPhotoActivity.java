/*
 * Shows one image URL full screen on a black background and closes when the photo is tapped. On
 * Lollipop and later it opens with a shared-element transition from the tapped view. start puts
 * the URL in the "url" extra, getParams reads it back and onCreate hands it to the photo view as a
 * Uri.
 */
package com.peldetia.www.top6000.ui.model;

import android.app.ActivityOptions;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.FragmentPictureBinding;

import me.relex.photodraweeview.OnViewTapListener;

import org.wb.frame.ui.WActivity;

public class BigPhotoActivity extends WActivity<FragmentPictureBinding> {

    public static void start(View view,String url){
        // A null or empty URL opens nothing.
        if (TextUtils.isEmpty(url))return;
        Intent intent=new Intent(view.getContext(),BigPhotoActivity.class);
        intent.putExtra("url",url);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            // The transition pairs the tapped view with the shared element named "picture". Older
            // versions start the activity without any transition.
            ActivityOptions options=ActivityOptions.makeSceneTransitionAnimation(findTopActivity(),view,"picture");
            view.getContext().startActivity(intent,options.toBundle());
        }else{
            view.getContext().startActivity(intent);
        }
    }

    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding().picture.setBackgroundColor(getResources().getColor(android.R.color.black));
        getBinding().picture.setPhotoUri(Uri.parse(url));
        getBinding().picture.setOnViewTapListener(new OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                // A tap anywhere on the photo acts like the back key.
                onBackPressed();
            }
        });
    }

    @Override
    public void getParams(Intent intent) {
        url=intent.getStringExtra("url");
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_picture;
    }
}
