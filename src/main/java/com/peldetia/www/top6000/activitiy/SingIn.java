/*
 * Drives phone-number sign-up: a ViewPager starts with a verification-code page, and a password
 * page is inflated and appended when the user moves on. Submitting posts the account, code,
 * password and device data. The code request stores a cookie value in the cookie field during its
 * parse step, and register sends that field as a header, so a code must be requested first for the
 * value to be set. account and code are copied from the inputs when the password page opens, and
 * password is read at submit time. A successful reply writes the account and password to a
 * preferences editor, passes login info to Application and opens LoginActivity. The Weibo and QQ
 * buttons hand off to AuthActivity.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.adapter.ViewPagerAdapter;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.MyError;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.beans.YZMbean;
import com.peldetia.www.top6000.ui.user.LoginActivity;
import com.peldetia.www.top6000.umeng.config.AuthActivity;
import com.peldetia.www.top6000.utils.DeviceInfoProvider;

import in.srain.cube.views.ptr.ui.BaseActivity;

import lib.net.http.request.callback.Callback;
import lib.http.client.util.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.wb.util.Logger;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the click listener for the code, next-step and submit buttons, and onClick chooses
 * the action by each view's String tag rather than its id.
 */
public class SingIn extends BaseActivity implements View.OnClickListener {
    //最上层的容器,用来装注册的各页面
    private ViewPager viewPager;
    //ViewPager内的各页面
    private ArrayList<View> pages;
    /**
     * vcodePage is built in initViews, while passwordPage exists only after showPasswordPage has
     * run.
     */
    private View vcodePage;
    private View passwordPage;
    //第三登录的按钮
    private ImageView weiboButton;
    private ImageView qqButton;

    private EditText phoneInput;
    private EditText vcodeInput;
    TextView warning;

    private EditText passwordInput;
    TextView passwordWarning;

    private Button getVcodeButton;
    private Button nextStepButton;
    private Button setPasswordButton;

    private ViewPagerAdapter pagerAdapter;

    //账户条款的链接
    private TextView agreementLink;


    /**
     * Cooldown timer that locks the get-code button and is started on each valid code request.
     */
    private TimeCount countDown;

    SharedPreferences preferences;

    //以下的变量用于上传个人信息到注册接口
    String account;
    private String code;
    String password;


    /*
    * Cookie
    * */
    String cookie;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singin);
        initViews();
        // Only the code page is added here, so the pager has a single page until showPasswordPage
        // appends the second.
        pages.add(vcodePage);
        pagerAdapter = new ViewPagerAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        // 60 * 5 * 1000 = 300000 ms in total with a tick every 1000 ms, so the get-code button
        // stays locked for five minutes.
        countDown = new TimeCount(60 * 5 * 1000, 1000);
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText("注册");
    }

    private void initViews() {
        pages = new ArrayList<View>();
        //拿到viewPager控件
        viewPager = (ViewPager) findViewById(R.id.sing_content);
        weiboButton = (ImageView) findViewById(R.id.button_weibo);
        qqButton = (ImageView) findViewById(R.id.button_QQ);
        agreementLink = (TextView) findViewById(R.id.tiaokuan);

        //ImageView和TextView添加监听
        ThirdButtonListener listener = new ThirdButtonListener();
        // One listener instance handles both clicks, routed by tag, and touches, which give
        // pressed-state feedback.
        weiboButton.setOnClickListener(listener);
        weiboButton.setOnTouchListener(listener);
        qqButton.setOnClickListener(listener);
        qqButton.setOnTouchListener(listener);
        agreementLink.setOnTouchListener(listener);

        //填充验证码输入页
        vcodePage = getLayoutInflater().inflate(R.layout.activity_singin_yanzheng, null);
        phoneInput = (EditText) vcodePage.findViewById(R.id.phone_number);
        vcodeInput = (EditText) vcodePage.findViewById(R.id.vcode);
        warning = (TextView) vcodePage.findViewById(R.id.warning);
        getVcodeButton = (Button) vcodePage.findViewById(R.id.getvcode);
        nextStepButton = (Button) vcodePage.findViewById(R.id.button_next_step);
        nextStepButton.setOnClickListener(this);
        getVcodeButton.setOnClickListener(this);

    }

    @Override
    public void initData() {
        Application.addActivity(this);
    }

    @Override
    public void onClick(View v) {
        // Every view routed here needs a String tag, because a null tag makes this switch throw
        // and a non-String tag fails the cast.
        switch ((String) v.getTag()) {
            case "getvcode":
                if (phoneInput.getText().toString() == null
                        || "".equals(phoneInput.getText().toString())) {
                    warning.setText("请填写手机号");
                    if (warning.getVisibility() == View.GONE)
                        warning.setVisibility(View.VISIBLE);

                } else {
                    // The only format check is the length, which must be exactly 11 characters.
                    // Any other non-empty length shows the format warning, and nothing else is
                    // sent.
                    if (phoneInput.getText().toString().length() == 11) {
                        if (warning.getVisibility() == View.VISIBLE) {
                            warning.setText("");
                            warning.setVisibility(View.GONE);
                        }
                        //开始倒计时，并且向服务器申请验证码
                        countDown.start();
                        requestVcode();
                    } else {
                        warning.setText("手机号格式不正确");
                        if (warning.getVisibility() == View.GONE)
                            warning.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case "button_next_step":
                if (TextUtils.isEmpty(phoneInput.getText()) && TextUtils.isEmpty(vcodeInput.getText())) {
                    warning.setText("请填写手机号");
                    if (warning.getVisibility() == View.GONE)
                        warning.setVisibility(View.VISIBLE);
                } else {
                    showPasswordPage();
                }
                break;
            case ("tiaokuan"):
                // Opens the terms page in whichever app handles ACTION_VIEW for this URI.
                Uri uri = Uri.parse("http://www.appmaker.example/Help/help/id/1.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case ("urly_go"):
                register();
                break;
        }
    }

    private void requestVcode() {
        lib.http.client.util.HttpClient.post().url(ApiUrls.SEND_VCODE).addParams("account", phoneInput.getText().toString()).build().execute(new Callback<YZMbean>() {
            //请求验证码的网络请求
            @Override
            public YZMbean parseNetworkResponse(Response response) throws Exception {
                // This runs in the HTTP library's parse step. It reads the cookies that the shared
                // OkHttpClient's CookieManager holds for the request URI and keeps the first
                // cookie's value in the cookie field for register. The cast requires that the
                // client's cookie handler is a CookieManager.
                OkHttpClient okHttpClient = lib.http.client.util.HttpClient.getInstance().getOkHttpClient();
                CookieManager cookieHandler = (CookieManager) okHttpClient.getCookieHandler();
                CookieStore cookies = cookieHandler.getCookieStore();
                List<HttpCookie> cookieLists = cookies.get(response.request().uri());
                HttpCookie httpCookie = cookieLists.get(0);
                //在这设置Cookie
                cookie = httpCookie.getValue();
                Logger.log(httpCookie.getName());
                //解析返回的数据
                String jsonData = response.body().string();
                // The body is turned into a YZMbean with Gson, and that bean is the value
                // onResponse receives.
                YZMbean bean = new Gson().fromJson(jsonData, YZMbean.class);
                return bean;
            }

            // A failed request shows no message, and the countdown keeps running.
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(final YZMbean response) {
                // The Handler binds to the looper of the thread calling onResponse, and the
                // server's error info appears in the warning 5 * 1000 = 5000 ms later.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (warning.getVisibility() == View.GONE)
                            warning.setVisibility(View.VISIBLE);
                        warning.setText(response.getError().getInfo());
                    }
                }, 1000 * 5);
            }
        });
    }

    /**
     * Each call inflates a new password page, rebinds the password views to it and appends it to
     * pages. account and code are snapshotted here, so later edits to the first page's inputs are
     * not what register sends.
     */
    private void showPasswordPage() {
        passwordPage = getLayoutInflater().inflate(R.layout.activity_singin_setpassword, null);
        passwordInput = (EditText) passwordPage.findViewById(R.id.setPassword);
        passwordWarning = (TextView) passwordPage.findViewById(R.id.warningII);
        setPasswordButton = (Button) passwordPage.findViewById(R.id.surly_go);
        setPasswordButton.setOnClickListener(this);
        account = phoneInput.getText().toString();
        code = vcodeInput.getText().toString();
        pages.add(passwordPage);
        // The adapter must see the new page count before setCurrentItem(1) can move to the page
        // that was just appended.
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(1);

    }

    //注册去接口
    private void register() {
        // Both calls fill fields (password, imei, model, channel, appVersion) that the builder
        // below reads right away, so they must run before the request is built.
        readPassword();
        collectDeviceInfo();
        lib.http.client.util.HttpClient.post().url(ApiUrls.REGISTER)
                .addParams("account", account)
                .addParams("code", code)
                .addParams("password", password)
                .addHeader("set-cookie", cookie)
                .addParams("imei", imei)
                .addParams("model", model)
                .addParams("channel", channel)
                .addParams("app_version", appVersion)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(String response) {
                        try {
                            // The reply must be a JSON object with an "error" member and, on
                            // success, a "data" member. A missing key makes getString throw
                            // JSONException, which is only printed, and the screen stays as it
                            // was.
                            JSONObject jsonObject = new JSONObject(response);
                            String jsonData = jsonObject.getString("error");
                            Gson gson = new Gson();
                            MyError error = gson.fromJson(jsonData, MyError.class);
                            // Error code 0 is the success case. Any other code goes to the else
                            // branch.
                            if (error != null && error.getCode() == 0) {
                                jsonData = jsonObject.getString("data");
                                User user = gson.fromJson(jsonData, User.class);
                                preferences = getSharedPreferences(ApiUrls.PREFS_NAME, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString(ApiUrls.KEY_ACCOUNT, account);
                                //明文储存密码是否有待考察
                                editor.putString(ApiUrls.KEY_PASSWORD, password);
                                // If there is no user in data, login info is not set, but
                                // LoginActivity still opens.
                                if (user != null) {
                                    String access_token = user.getAccess_token();
                                    String client_id = user.getClient_id();
                                    String member_id = user.getUser_id();
                                    String Name = user.getUser_nick();
                                    String rongcloud_token = user.getRongcloud_token();
                                    Application.setLoginInfo(member_id, access_token, client_id, rongcloud_token, Name);
                                }
                                Intent intent = new Intent(SingIn.this, LoginActivity.class);
                                SingIn.this.startActivity(intent);
                            } else {
                                // The server's error info is shown under the password field, and
                                // the password warning is made visible if it was hidden.
                                String info = String.valueOf(error.getInfo());
                                if (passwordWarning.getVisibility() == View.GONE)
                                    passwordWarning.setVisibility(View.VISIBLE);
                                passwordWarning.setText(info);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }




    /**
     * Read at submit time, so the text in the field when the user submits is what gets sent.
     */
    private void readPassword(){
        password=passwordInput.getText().toString();
    }

    /*
   * 计时器，用以发送验证码倒计时
   * */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长，计时的间隔

        }

        @Override
        public void onFinish() {//计时完毕时触发
            // After the full 300 s the button returns to its normal label and background and
            // becomes clickable again.
            getVcodeButton.setText("验证");
            getVcodeButton.setBackgroundResource(R.mipmap.test_normal);
            getVcodeButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            getVcodeButton.setClickable(false);
            getVcodeButton.setBackgroundResource(R.mipmap.test_highlighted);
            // The remaining milliseconds are divided by 1000 as integers, so for example 299500 ms
            // shows "299S".
            getVcodeButton.setText(millisUntilFinished / 1000 + "S");

        }
    }

    /*
    * 通过以下方法获取设备相关信息
    * */

    private String imei;
    private String model;
    private String brand;
    private String channel;
    private String appVersion;
    //获取设备ID
    public String readDeviceId() {
        // Returns the IMEI, or ANDROID_ID when getDeviceId gives null or an empty string.
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        String szImei = telephonyManager.getDeviceId();
        String deviceId = szImei;
        //没有IMEI时取AndroidId
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(this.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }
    //收集设备信息
    public void collectDeviceInfo(){
        // Fills imei, model, channel and appVersion, which register sends. brand and the
        // subscriber id are only written to the log.
        TelephonyManager tm=(TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        imei=tm.getDeviceId();
        String imsi = tm.getSubscriberId();
        model = android.os.Build.MODEL; // 手机型号
        brand = android.os.Build.BRAND;// 手机品牌
        DeviceInfoProvider deviceInfoProvider=new DeviceInfoProvider();
        channel=deviceInfoProvider.getChannel(this);
        appVersion=deviceInfoProvider.getAppVersion(this);
        Log.i("text","手机IMEI号："+imei+"/r 手机IESI号："+imsi+"/r 手机型号："+model+"/r 手机品牌："+brand+"/r渠道"+channel+"/r APPVERSion"+appVersion);
    }
    //监听登陆方式是否被点击
    class ThirdButtonListener implements View.OnClickListener, View.OnTouchListener {

        @Override
        public void onClick(View v) {
            // The "sina" and "qq" tags both pass the tag string to AuthActivity.start, and any
            // other tag does nothing.
            switch ((String) v.getTag()) {
                case "sina":
                    AuthActivity.start(SingIn.this, v.getTag().toString());
                    break;
                case "qq":
                    AuthActivity.start(SingIn.this, v.getTag().toString());
                    break;
                default:
                    break;
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Each watched view dims to alpha 0.2, or the link turns yellow, on ACTION_DOWN and
            // returns to normal on ACTION_UP.
            if (v.getId() == R.id.button_weibo) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    weiboButton.setAlpha(1.0f);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    weiboButton.setAlpha(0.2f);
                }
            }
            if (v.getId() == R.id.button_QQ) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    qqButton.setAlpha(1.0f);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    qqButton.setAlpha(0.2f);
                }
            }
            if (v.getId() == R.id.tiaokuan) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    agreementLink.setTextColor(Color.WHITE);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    agreementLink.setTextColor(Color.YELLOW);
                }
            }
            // Returning false leaves the touch unconsumed, so the same view's click listener still
            // receives the click.
            return false;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow goes to this activity's declared parent rather than just finishing.
                NavUtils.navigateUpFromSameTask(this);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
