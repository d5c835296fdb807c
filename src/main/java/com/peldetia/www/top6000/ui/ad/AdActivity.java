/*
 * Shows the current banner's image as a splash ad while a progress view fills through 360 handler
 * ticks, each sent 14 ms after the last, about five seconds in all. It then opens the main screen
 * and finishes. Tapping a view whose tag is "to_main" skips the wait; tapping one tagged "to_ad"
 * opens the main screen and then hands the tap to the banner.
 */
package com.peldetia.www.top6000.ui.ad;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityAdBinding;
import com.peldetia.www.top6000.model.Banner;
import com.peldetia.www.top6000.ui.UI;

import org.wb.frame.ui.WActivity;

public class AdActivity extends WActivity<ActivityAdBinding> {

    private Banner banner;

    /**
     * Number of ticks, and also the value given to the progress view as its total.
     */
    private static final int totalProgress = 360;
    private int currentProgress;

    public static void start(Context context) {
        Intent intent = new Intent(context, AdActivity.class);
        context.startActivity(intent);
    }

    public AdActivity() {
        // Read once when the activity is built; it may be null, so every use checks for null
        // first.
        banner = Banner.get();
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Each tick advances the progress by one and queues the next tick. Once the count
            // passes 360, the activity goes to the main screen and finishes instead.
            if (msg.what == 1000) {
                currentProgress++;
                if (currentProgress <= totalProgress) {
                    getBinding().time.setProgress(currentProgress);
                    sendEmptyMessageDelayed(1000, 14);
                } else {
                    UI.toMain(AdActivity.this);
                    finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding().time.setTotalProgress(totalProgress);
        if (banner != null)
            getBinding().picture.setImageURI(banner.getLogo());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts or continues the ticking from the current count. onStop clears every pending
        // message, so the countdown pauses while the activity is hidden.
        handler.sendEmptyMessageDelayed(1000, 14);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View view) {
        // Taps are told apart by the view's tag string; views without a tag, or with any other
        // tag, are ignored.
        if (view.getTag() != null) {
            switch (view.getTag().toString()) {
                case "to_main":
                    UI.toMain(this);
                    finish();
                    break;
                case "to_ad":
                    // The main screen is started first, and the banner's click runs 10 ms later,
                    // so whatever the banner opens is launched after the main screen; this
                    // activity then finishes.
                    UI.toMain(this);
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (banner != null)
                                banner.onClick(view);
                            finish();
                        }
                    }, 10);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish path, whether from the timeout or a tap, uses the fade transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_ad;
    }
}
