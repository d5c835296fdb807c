/*
 * Lets the signed-in user change their password on a screen with an old-password field, a
 * new-password field and a warning line. validateInput is run both by the keyboard Done action on
 * the new-password field, which only shows warnings, and by the commit button, which then sends
 * both passwords after encoding them with PasswordEncoder. A server code of 0 closes the screen;
 * any other code shows the server's message in the same warning line that validation uses. Tapping
 * the new-password field's right drawable switches the field between hidden and visible text,
 * tracked by passwordVisible.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.peldetia.www.top6000.utils.PasswordEncoder;
import com.peldetia.www.top6000.view.XEditText;

import in.srain.cube.views.ptr.ui.BaseActivity;

import lib.http.client.util.HttpClient;

public class ChangePassword extends BaseActivity implements View.OnClickListener{

    private EditText oldPasswordInput;//老密码
    private XEditText newPasswordInput;//新密码
    private Button commitButton;
    TextView warningText;
    /**
     * Starts false to match the field's hidden start state, and is flipped after every drawable
     * tap.
     */
    private Boolean passwordVisible=false;// 密码是否可见

    public static void start(Context context) {
        Intent intent = new Intent(context, ChangePassword.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chage_password);

        initViews();

        TextView title = (TextView) findViewById(R.id.title);
        title.setText("更改密码");
        findViewById(R.id.back).setVisibility(View.VISIBLE);

    }

    /**
     * 初始化视图
     */
    private void initViews() {
        oldPasswordInput = (EditText) findViewById(R.id.old_password);
        newPasswordInput = (XEditText) findViewById(R.id.new_password);
        newPasswordInput.setOnEditorActionListener(editorActionListener);
        newPasswordInput.setDrawableRightListener(new DrawableRightClickListener());
        commitButton = (Button) findViewById(R.id.commit_button);
        commitButton.setOnClickListener(this);
        warningText = (TextView) findViewById(R.id.warning_text);
    }

    /**
     * On Done, a new-password field runs the checks without submitting, and the keyboard is
     * hidden; returning false leaves the default editor handling in place.
     */
    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {

                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (v.getId() == R.id.new_password) {
                    validateInput();
                }

                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
            }
            return false;
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commit_button:
                submitNewPassword();
                break;
            default:
                break;
        }
    }

    /**
     * 校验判断
     */
    public boolean validateInput() {
        // The checks run in a fixed order: empty fields first, then equal passwords, then success.
        // For example, old "abc" with new "abc" gets the duplicate warning and returns false.
        if (TextUtils.isEmpty(oldPasswordInput.getText())
                || TextUtils.isEmpty(newPasswordInput.getText())) {

            warningText.setText("密码都不能为空");
            warningText.setVisibility(View.VISIBLE);
            return false;

        } else if (newPasswordInput.getText().toString().equals(oldPasswordInput.getText().toString())) {
            warningText.setText("输入的 新 旧 密码重复");
            warningText.setVisibility(View.VISIBLE);
            return false;

        } else if (oldPasswordInput.getText() != null
                && !TextUtils.isEmpty(newPasswordInput.getText())) {

            // Success uses INVISIBLE rather than GONE, so the warning line keeps its space in the
            // layout.
            if (warningText.getVisibility() == View.VISIBLE) {
                warningText.setVisibility(View.INVISIBLE);
            }
            return true;
        }
        return false;
    }// 校验判断

    /**
     * 提交密码
     */
    private void submitNewPassword() {
        // Nothing is sent unless validation passes; each password is encoded with its own
        // PasswordEncoder and sent as newpwd and oldpwd along with the user's token and client id.
        if (validateInput()) {
            String newPsd = new PasswordEncoder().encode(newPasswordInput.getText().toString());
            String oldPsd = new PasswordEncoder().encode(oldPasswordInput.getText().toString());
            HttpClient.request()
                    .url(ApiUrls.CHANGE_PASSWORD)
                    .addParam("access_token", User.getInstance().getAccess_token())
                    .addParam("client_id",User.getInstance().getClient_id())
                    .addParam("newpwd", newPsd)
                    .addParam("oldpwd", oldPsd)
                    .build()
                    .execute(new ErrorCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            // Transport failures only show a toast; the warning line and the
                            // inputs stay as they are.
                            Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(MyError response) {
                            if (response.getCode() == 0) {
                                Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
                                finish();
                            } else {
                                // A server-side rejection reuses the warning line, so its text
                                // replaces any earlier validation message.
                                warningText.setText(response.getInfo());
                                warningText.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }
    }


    /**
     * 可见｜｜不可见  type
     */
    private class DrawableRightClickListener implements XEditText.DrawableRightListener {

        @Override
        public void onDrawableRightClick(View view) {

            // While the password is hidden, a tap shows the visible icon and switches to a
            // visible-password input type; otherwise it restores the invisible icon and masked
            // text.
            if (!passwordVisible) {
                newPasswordInput.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.visitable,0);
                newPasswordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                newPasswordInput.setCompoundDrawablesWithIntrinsicBounds(0,0,R.mipmap.invisible,0);
                newPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            passwordVisible = !passwordVisible
            ;

        }
    }

}
