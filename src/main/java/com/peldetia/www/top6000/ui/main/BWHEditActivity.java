/*
 * Lets the user set three measurements with three scale rulers and returns them to the caller.
 * start forwards the caller's Bundle, getParams reads the starting values from it, and initView
 * sets up each ruler and label. Each ruler's listener updates its label and one slot of
 * resultValue. Tapping the "done" view returns that array under "value" with RESULT_OK.
 */
package com.peldetia.www.top6000.ui.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityBwhEditBinding;
import com.peldetia.www.top6000.util.DrawUtil;
import com.peldetia.www.top6000.view.DecimalScaleRulerView;

import org.wb.frame.ui.WActivity;

public class BWHEditActivity extends WActivity<ActivityBwhEditBinding> {

    /**
     * These sizes are converted from dp to pixels once, when the activity is created, and shared
     * by all three rulers.
     */
    private int mItemSpacing = DrawUtil.dip2px(10f);
    private int mMaxLineHeight = DrawUtil.dip2px(32f);
    private int mMiddleLineHeight = DrawUtil.dip2px(24f);
    private int mMinLineHeight = DrawUtil.dip2px(14f);
    private int mTextMarginTop = DrawUtil.dip2px(9f);
    private int mTextPaint = DrawUtil.dip2px(40f);
    private float bDefaultValue = 60f;
    private float wDefaultValue = 60f;
    private float hDefaultValue = 60f;
    /**
     * This initializer only captures the 60f defaults, so getParams rebuilds the array after
     * reading the real values.
     */
    private float[] resultValue = new float[]{bDefaultValue, wDefaultValue, hDefaultValue};

    /**
     * The result arrives in the caller's onActivityResult under requestCode.
     */
    public static void start(WActivity context, int requestCode, Bundle param) {
        Intent starter = new Intent(context, BWHEditActivity.class);
        starter.putExtras(param);
        context.startActivityForResult(starter, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        initView();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_bwh_edit;
    }

    @Override
    public void getParams(Intent intent) {
        // A missing key falls back to 60f, matching the field defaults.
        bDefaultValue = intent.getExtras().getFloat("bValue", 60f);
        wDefaultValue = intent.getExtras().getFloat("wValue", 60f);
        hDefaultValue = intent.getExtras().getFloat("hValue", 60f);
        // Index 0 holds the bValue, index 1 the wValue and index 2 the hValue, and the listeners
        // below write to the same slots.
        resultValue = new float[]{bDefaultValue, wDefaultValue, hDefaultValue};
    }

    private void initView() {
        // Float concatenation gives text such as "60.0 cm".
        getBinding().bValue.setText(bDefaultValue + " cm");
        getBinding().wValue.setText(wDefaultValue + " cm");
        getBinding().hValue.setText(hDefaultValue + " cm");
        getBinding().rulerBust.setParam(mItemSpacing, mMaxLineHeight, mMiddleLineHeight
                , mMinLineHeight, mTextMarginTop, mTextPaint);
        // The ruler starts at the current value, and 20f, 200f and 1 are passed with it.
        getBinding().rulerBust.initViewParam(bDefaultValue, 20f, 200f, 1);
        // Each listener updates the field, the label and the result slot together, so the returned
        // array always matches what is shown.
        getBinding().rulerBust.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                bDefaultValue = value;
                getBinding().bValue.setText(bDefaultValue + " cm");
                resultValue[0] = bDefaultValue;
            }
        });
        getBinding().rulerWaistline.setParam(mItemSpacing, mMaxLineHeight, mMiddleLineHeight
                , mMinLineHeight, mTextMarginTop, mTextPaint);
        getBinding().rulerWaistline.initViewParam(wDefaultValue, 20f, 200f, 1);
        getBinding().rulerWaistline.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                wDefaultValue = value;
                getBinding().wValue.setText(wDefaultValue + " cm");
                resultValue[1] = wDefaultValue;
            }
        });
        getBinding().rulerHip.setParam(mItemSpacing, mMaxLineHeight, mMiddleLineHeight
                , mMinLineHeight, mTextMarginTop, mTextPaint);
        getBinding().rulerHip.initViewParam(hDefaultValue, 20f, 200f, 1);
        getBinding().rulerHip.setValueChangeListener(new DecimalScaleRulerView.OnValueChangeListener() {
            @Override
            public void onValueChange(float value) {
                hDefaultValue = value;
                getBinding().hValue.setText(hDefaultValue + " cm");
                resultValue[2] = hDefaultValue;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the "done" tag is handled, and other tags do nothing.
        switch (view.getTag().toString()) {
            case "done":
                Intent intent = new Intent();
                // The extra holds the float array in the order bust, waistline, hip.
                intent.putExtra("value", resultValue);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
