/*
 * Gathers a phone number, QQ number, email address and issue text and posts them as feedback. Each
 * contact row opens an edit screen through UI.toEditSelInfo with its own request code.
 * onActivityResult then writes the returned value both to the row's text view and to params under
 * its key. On submit, checkForm requires all four displayed fields to be non-empty, the issue text
 * is added to params, and the form is posted; status 200 shows a message and closes the screen.
 */
package com.peldetia.www.top6000.ui.user.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapVoid;
import com.peldetia.www.top6000.databinding.ActivityFeedbackBinding;
import com.peldetia.www.top6000.ui.UI;

import java.util.HashMap;
import java.util.Map;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FeedbackActivity extends WActivity<ActivityFeedbackBinding> {
    public static void start(Context context) {
        Intent starter = new Intent(context,FeedbackActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by their tag string, not their id; a tag with no case does nothing.
        switch (view.getTag().toString()) {
            case "linear1":
                // The first argument is the request code that onActivityResult matches: 2001
                // phone, 2002 QQ, 2003 email.
                UI.toEditSelInfo(this, 2001, 10002, "", "手机号");
                break;
            case "linear2":
                UI.toEditSelInfo(this, 2002, 10002,"", "QQ号码");
                break;
            case "linear3":
                UI.toEditSelInfo(this, 2003, 10003,"", "邮箱地址");
                break;
            case "submit":
                submitForm();
                break;
        }
    }

    /**
     * params holds tel, qq and email, added through setValue; the issue text joins them on sending.
     */
    private void submitForm(){
        if (checkForm()) {
            params.put("content", getBinding().issueContent.getText().toString());
            ApiService.Creator.get().feedback(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMap(new FlatMapResponse())
                    .flatMap(new FlatMapVoid())
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            showError("提交失败");
                        }

                        @Override
                        public void onNext(Integer status) {
                            // A status other than 200 shows no message and keeps the form open.
                            if (status == 200) {
                                showError("提交成功");
                                finish();
                            }
                        }
                    });
        }
    }

    public boolean checkForm() {
        // Checks follow the on-screen order and stop at the first empty field: with the phone
        // filled and QQ empty, the user sees only the QQ prompt.
        if (TextUtils.isEmpty(getBinding().phoneValue.getText())) {
            showError("请填写手机号");
            return false;
        }
        if (TextUtils.isEmpty(getBinding().qqValue.getText())) {
            showError("请填写QQ号");
            return false;
        }
        if (TextUtils.isEmpty(getBinding().eamilValue.getText())) {
            showError("请填写邮箱地址");
            return false;
        }
        if (TextUtils.isEmpty(getBinding().issueContent.getText())) {
            showError("请填写问题");
            return false;
        }
        return true;
    }

    /**
     * Request keys are tel, qq, email and content; a repeated edit overwrites the earlier value
     * for its key.
     */
    private Map<String,String> params = new HashMap<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled edits leave both the field and params unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2001:
                    setValue(getBinding().phoneValue, "tel", 0, data.getStringExtra("value"));
                    break;
                case 2002:
                    setValue(getBinding().qqValue, "qq", 0, data.getStringExtra("value"));
                    break;
                case 2003:
                    setValue(getBinding().eamilValue, "email", 0, data.getStringExtra("value"));
                    break;
            }
        }
    }

    public void setValue(View view, String key,int type, String text) {
        // A type of 0 treats the view as a TextView and any other value as an EditText; every call
        // here passes 0.
        if (type == 0) {
            TextView textView = (TextView) view;
            textView.setText(text);
        } else {
            EditText editText = (EditText) view;
            editText.setText(text);
        }
        // Keeps params in step with the field just shown.
        params.put(key, text);
    }
}
