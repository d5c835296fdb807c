/*
 * Lets the user rate and comment on one order. The order id comes in as an intent extra read in
 * getParams. Tapping the view tagged "ensure" checks the text, sends the rating and text to the
 * server, and turns the returned status code into either closing the screen or showing an error.
 */
package com.peldetia.www.top6000.ui.reward;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapVoid;
import com.peldetia.www.top6000.databinding.ActivityEvaluationBinding;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 评论
 */
public class EvaluationActivity extends WActivity <ActivityEvaluationBinding> {
    String orderId; //订单id

    /**
     * Launches with plain startActivity. The order id passed here is the one later sent with the
     * comment, and a missing extra leaves it null.
     */
    public static void start(Context context, String orderId) {
        Intent starter = new Intent(context, EvaluationActivity.class);
        starter.putExtra("orderId", orderId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void getParams(Intent intent) {
        orderId = intent.getStringExtra("orderId");
    }

    @Override
    protected int getStateHeight() {
        return 0;
    }

    @Override
    public int layoutId() {
        return R.layout.activity_evaluation;
    }

    @Override
    public void onClick(View v) {
        // Only a view tagged "ensure" submits; clicks on other views fall through and do nothing.
        // An empty comment is rejected before any request is made.
        if ("ensure".equals(v.getTag())) {
            if (TextUtils.isEmpty(getBinding().content.getText())){
                showError("请输入评论");
                return;
            }
            // The score argument is the chosen rating doubled, so three stars send 6.
            ApiService.Creator.get().commentOrder(orderId, (int) (getBinding().star.getRating() * 2),
                    getBinding().content.getText().toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new FlatMapResponse())
                    .flatMap(new FlatMapVoid())
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {

                        }

                        // Any error in the request chain ends here with the generic failure
                        // message.
                        @Override
                        public void onError(Throwable e) {
                            showError("操作失败");
                            e.printStackTrace();
                        }

                        // Status 200 records RESULT_OK and closes the screen, and 4004 shows the
                        // already-commented message. Any other code falls through to the generic
                        // failure message.
                        @Override
                        public void onNext(Integer integer) {
                            if (integer == 200) {
                                setResult(RESULT_OK);
                                finish();
                                return;
                            } else if (integer == 4004) {
                                showError("已评论过");
                                return;
                            }
                            showError("操作失败");
                        }
                    });
        }
    }
}
