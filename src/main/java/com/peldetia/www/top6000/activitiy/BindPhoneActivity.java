/*
 * Changes the phone number bound to the current account in two steps on one screen. Requesting a
 * code starts a 60-second countdown on the check button through a Handler that posts itself once
 * per second. With a code entered, "next" unbinds the current number, and on success the screen
 * switches to the new-number step by hiding "next" and showing "done". "Done" binds the number in
 * the phone field with the entered code and closes the screen on success. onDestroy drops any
 * pending countdown ticks.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.MyError;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.ErrorCallback;

import in.srain.cube.views.ptr.ui.BaseActivity;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The countdown start value in seconds; it is copied into countdown each time a code is
     * requested.
     */
    private static int countdownSeconds = 60;
    TextView noteView;
    Button checkButton, doneButton, nextButton;
    /**
     * Seconds left before the check button is enabled again; the handler is the only code that
     * lowers it.
     */
    int countdown;
    private EditText phoneInput, codeInput;
    /**
     * Each tick lowers countdown and queues the next tick one second later. With countdown 60, the
     * first tick runs at once and shows 59S, the tick at 59 s shows 0S, and the tick at 60 s finds
     * 0, restores the label and enables the button.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countdown > 0) {
                countdown--;
                checkButton.setText(countdown + "S");
                sendEmptyMessageDelayed(1, 1000L);
            } else {
                checkButton.setText("验证");
                checkButton.setEnabled(true);
            }
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        initViews();
    }

    private void initViews() {
        phoneInput = (EditText) findViewById(R.id.phone_number);
        noteView = (TextView) findViewById(R.id.note_for_you);
        codeInput = (EditText) findViewById(R.id.check_code);
        checkButton = (Button) findViewById(R.id.btn_check);
        doneButton = (Button) findViewById(R.id.btn_done);
        nextButton = (Button) findViewById(R.id.btn_next);
        checkButton.setOnClickListener(this); nextButton.setOnClickListener(this); doneButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_check:
                // Only an empty phone field is rejected; the number's format is not checked here.
                if (!TextUtils.isEmpty(phoneInput.getText().toString())) {
                    countdown = countdownSeconds;
                    // The first tick runs at once, so the label changes as soon as the button is
                    // pressed.
                    handler.sendEmptyMessage(1);
                    v.setEnabled(false);
                    // "Done" becomes usable once a code has been requested.
                    doneButton.setEnabled(true);
                    requestVerificationCode();
                }
                break;
            case R.id.btn_next:
                // The current number is unbound first; its success moves to the new-number step.
                if (!TextUtils.isEmpty(codeInput.getText().toString())) {
                    unbindPhone();
                }
                break;
            case R.id.btn_done:
                if (!TextUtils.isEmpty(codeInput.getText().toString())) {
                    bindPhone();
                }
                break;
        }
    }

    private void requestVerificationCode() {
        // The default callback is used, so this class does not handle the result: the countdown
        // runs even if sending the code fails.
        lib.http.client.util.HttpClient.post().url(ApiUrls.SEND_VERIFY_CODE).addParams("account", phoneInput.getText().toString()).build()
                .execute(lib.net.http.request.callback.Callback.CALLBACK_DEFAULT);
    }

    @Override
    protected void onDestroy() {
        // Without this, queued ticks would keep running and writing to the button after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void unbindPhone() {
        // The account sent is whatever is in the phone field, so the user must enter the number
        // that is currently bound before pressing "next".
        lib.http.client.util.HttpClient.post().url(ApiUrls.UNBIND_PHONE).addParams("access_token", User.getInstance().getAccess_token())
                .addParams("client_id", User.getInstance().getClient_id())
                .addParams("account", phoneInput.getText().toString())
                .addParams("code", codeInput.getText().toString())
                .build().execute(new ErrorCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getApplicationContext(), "解绑失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(MyError response) {
                if (response.getCode() == 0) {
                    Toast.makeText(getApplicationContext(), "解绑成功", Toast.LENGTH_SHORT).show();
                    // Step two reuses the same phone and code fields for the new number. The check
                    // button is enabled again at once, even if the countdown is still running.
                    noteView.setText("请输入您的新手机号获取验证码完成绑定");
                    checkButton.setText("验证");
                    checkButton.setEnabled(true);
                    nextButton.setVisibility(View.GONE);
                    doneButton.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(getApplicationContext(), response.getInfo(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void bindPhone() {
        lib.http.client.util.HttpClient.post().url(ApiUrls.BIND_PHONE).addParams("access_token", User.getInstance().getAccess_token())
                .addParams("client_id", User.getInstance().getClient_id())
                .addParams("account", phoneInput.getText().toString())
                .addParams("code", codeInput.getText().toString())
                .build().execute(new ErrorCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(getApplicationContext(), "Sorry!绑定失败,请将该问题反馈给我们", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(MyError response) {
                if (response.getCode() == 0) {
                    Toast.makeText(getApplicationContext(), "绑定成功,以后您可以用该号码登录喽呦.", Toast.LENGTH_SHORT).show();
                    // The screen closes only after a successful bind; a failed bind stays open so
                    // the user can correct the number or code.
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), response.getInfo(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
