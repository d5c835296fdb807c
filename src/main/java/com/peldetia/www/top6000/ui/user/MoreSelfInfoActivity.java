/*
 * Edits extra profile fields for a User passed in the intent. Each row opens an editor through
 * UI.toEditSelInfo with its own request code, and the edited text comes back in onActivityResult.
 * There setValue shows the text and records it in params under the key the update call uses.
 * Tapping done sends only the collected params to userMoreUpdate, and a successful response closes
 * the screen with RESULT_OK for the caller, which started it with request code 65. Fields that
 * were never edited are absent from params, so tapping done straight away sends an empty map.
 */
package com.peldetia.www.top6000.ui.user;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivityMoreSelfInfoBinding;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.UI;

import java.util.HashMap;
import java.util.Map;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MoreSelfInfoActivity extends WActivity<ActivityMoreSelfInfoBinding> {

    private User user;
    /**
     * Holds only the fields edited on this screen; editing a field twice keeps the last value,
     * because put overwrites it.
     */
    private Map<String, String> params = new HashMap<>();

    /**
     * Started for result with request code 65, with the User parcelled under "user", the key
     * getParams reads back.
     */
    public static void start(WActivity context, User user) {
        Intent starter = new Intent(context, MoreSelfInfoActivity.class);
        starter.putExtra("user", user);
        context.startActivityForResult(starter, 65);
    }

    @Override
    public void getParams(Intent intent) {
        user = intent.getParcelableExtra("user");
    }

    @Override
    public int layoutId() {
        return R.layout.activity_more_self_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        getBinding().setExtra(user);
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() != null) {
            switch (view.getTag().toString()) {
                case "change_star_sing":
                    // Request codes 65, 130, 195, 260, 325 and 390 tell onActivityResult which row
                    // was edited and must match its cases. The current text is passed so the
                    // editor starts from it, and 10001 is passed for every row.
                    UI.toEditSelInfo(this, 65, 10001, getBinding().starSingValue.getText().toString(), "星座");
                    break;
                case "change_read":
                    UI.toEditSelInfo(this, 130, 10001, getBinding().readValue.getText().toString(), "喜欢的书");
                    break;
                case "change_city":
                    UI.toEditSelInfo(this, 195, 10001, getBinding().cityValue.getText().toString(), "喜欢的城市");
                    break;
                case "change_film":
                    UI.toEditSelInfo(this, 260, 10001, getBinding().filmValue.getText().toString(), "喜欢的电影");
                    break;
                case "change_food":
                    UI.toEditSelInfo(this, 325, 10001, getBinding().foodValue.getText().toString(), "喜欢的美食");
                    break;
                case "change_dream":
                    UI.toEditSelInfo(this, 390, 10001, getBinding().dreamValue.getText().toString(), "如果可以你想做什么?");
                    break;
                case "done":
                    update();
                    break;
            }
        }
    }

    private void update() {
        // Sends params as they stand. On success it sets RESULT_OK and finishes; onError does
        // nothing, so a failed update leaves the screen open with no message.
        ApiService.Creator.get().userMoreUpdate(params)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .flatMap(new FlatMapResponse<User>())
                .flatMap(new FlatMapTopRes<User>())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(User user) {
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Maps each request code back to its row view and params key. For example, 195 writes the
        // returned "value" extra to cityValue and to params under "city". Type 0 means the view is
        // treated as a TextView.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 65://starSing
                    setValue(getBinding().starSingValue, "constellation", 0, data.getStringExtra("value"));
                    break;
                case 130://books
                    setValue(getBinding().readValue, "books", 0, data.getStringExtra("value"));
                    break;
                case 195://city
                    setValue(getBinding().cityValue, "city", 0, data.getStringExtra("value"));
                    break;
                case 260://films
                    setValue(getBinding().filmValue, "films", 0, data.getStringExtra("value"));
                    break;
                case 325://foods
                    setValue(getBinding().foodValue, "foods", 0, data.getStringExtra("value"));
                    break;
                case 390://doing
                    setValue(getBinding().dreamValue, "doing", 0, data.getStringExtra("value"));
                    break;
            }
        }
    }

    /**
     * Type 0 casts the view to TextView and any other value to EditText, so the view must really
     * be of that class or a ClassCastException is thrown. In both cases the text is stored in
     * params, a null value included.
     */
    public void setValue(View view, String key, int type, String text) {
        if (type == 0) {//text
            TextView textView = (TextView) view;
            textView.setText(text);
        } else {//edit_text
            EditText editText = (EditText) view;
            editText.setText(text);
        }
        params.put(key, text);
    }
}
