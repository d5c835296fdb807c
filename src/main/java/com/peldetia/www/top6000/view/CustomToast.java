/*
 * Shows a short, centered toast whose custom layout holds a rotating icon. All the work runs in
 * the private constructor, so each call to show builds and displays a new toast.
 */
package com.peldetia.www.top6000.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.peldetia.www.top6000.R;

public class CustomToast {

    private CustomToast(Context ctx){
        View v = LayoutInflater.from(ctx).inflate(R.layout.toast_clear_cache, null);
        Animation rotate = AnimationUtils.loadAnimation(ctx, R.anim.rotate_loading);
        v.findViewById(R.id.icon).setAnimation(rotate);
        v.findViewById(R.id.icon).startAnimation(rotate);

        Toast mToast = new Toast(ctx);
        mToast.setDuration(Toast.LENGTH_SHORT);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.setView(v);
        mToast.show();
    }

    /**
     * The returned object keeps no reference to the Toast, so it cannot cancel or reshow it.
     */
    public static CustomToast show(Context context){
        CustomToast toast = new CustomToast(context);
        return toast;
    }
}
