/*
 * Shows the result of a batch publish. start passes three counts as extras, getParams reads them
 * back, and getText builds a styled summary that onCreate adds to the root view as a TextView.
 */
package com.peldetia.www.top6000.ui.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityPublishOpusCompletedBinding;

import java.util.Map;

import org.wb.frame.ui.WActivity;

public class PublishOpusCompletedActivity extends WActivity<ActivityPublishOpusCompletedBinding> {
    /**
     * Counts of successful, failed and repeated uploads; each is 0 when its extra is absent.
     */
    int success, error, repeat;

    public static void start(Context context, Map<String, Integer> params) {
        Intent intent = new Intent(context, PublishOpusCompletedActivity.class);
        // A key missing from the map puts null, which getIntExtra reads back as 0.
        intent.putExtra("success", params.get("success"));
        intent.putExtra("error", params.get("error"));
        intent.putExtra("repeat", params.get("repeat"));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On SDK 19 and above the bar is padded down by getStateHeight.
        if (Build.VERSION.SDK_INT >= 19) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        TextView text = new TextView(this);
        // The text depends on getParams having filled the counts; the root view must be a
        // ViewGroup for the cast.
        text.setText(getText());
        ((ViewGroup) getBinding().getRoot()).addView(text);
    }

    @Override
    public void getParams(Intent intent) {
        success = intent.getIntExtra("success", 0);
        error   = intent.getIntExtra("error", 0);
        repeat  = intent.getIntExtra("repeat", 0);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_publish_opus_completed;
    }

    /**
     * The header is chosen by success alone, and only nonzero counts get a line; e.g. success 3,
     * error 0, repeat 1 gives the success header, a line with "3" in orange and a repeat line with
     * "1", without the error line.
     */
    private CharSequence getText() {
        int start, end;
        SpannableStringBuilder builder = new SpannableStringBuilder();

        start = builder.length();
        builder.append(success != 0 ? "发布成功\n" : "发布失败\n");
        end = builder.length();
        builder.setSpan(new ForegroundColorSpan(0xFF222222), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // The true flag makes 17 a dip size rather than pixels.
        builder.setSpan(new AbsoluteSizeSpan(17, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (success != 0) {
            builder.append("成功上传");
            start = builder.length();
            builder.append(String.valueOf(success));
            end = builder.length();
            // The exclusive end keeps the suffix appended next from taking the orange color.
            builder.setSpan(new ForegroundColorSpan(0xFFFF7200), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append("张图片\n");
        }

        if (error != 0) {
            builder.append("上传失败");
            start = builder.length();
            builder.append(String.valueOf(error));
            end = builder.length();
            builder.setSpan(new ForegroundColorSpan(0xFFFF7200), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append("张图片\n");
        }

        if (repeat != 0) {
            builder.append("重复上传");
            start = builder.length();
            builder.append(String.valueOf(repeat));
            end = builder.length();
            builder.setSpan(new ForegroundColorSpan(0xFFFF7200), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.append("张图片");
        }
        return builder;
    }
}
