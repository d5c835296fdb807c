/*
 * Collects one or more sign-up entries for an announcement, sends an SMS code to the first entry's
 * phone, and submits the form. The first Person fills the header row, extra people get their own
 * item rows, and a footer row after them also edits the first Person. So the first entry carries
 * the phone, code and remarks for the whole request. sendMsgCode starts a one-second countdown
 * through handler that rewrites the first Person's hint. sign_up_announce checks every entry
 * before posting and closes the screen on success.
 */
package com.peldetia.www.top6000.ui.announce;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.annotations.SerializedName;
import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapVoid;
import com.peldetia.www.top6000.databinding.ActivityAnnounceSignUpBinding;
import com.peldetia.www.top6000.databinding.AnnounceSignUpFootBinding;
import com.peldetia.www.top6000.databinding.AnnounceSignUpHeadBinding;
import com.peldetia.www.top6000.databinding.ItemAnnounceSignUpBinding;
import com.peldetia.www.top6000.model.Announce;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.config.NetConfig;
import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.ui.WHolder;
import org.wb.frame.util.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通告报名
 */
public class AnnounceSignUpActivity extends WActivity<ActivityAnnounceSignUpBinding> {

    public static void start(Context context, Announce announce) {
        Intent starter = new Intent(context, AnnounceSignUpActivity.class);
        starter.putExtra("announce", announce);
        context.startActivity(starter);
    }

    private Announce announce;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setAdapter(adapter);
        // The list starts with one Person, which backs both the header and the footer; getData(0)
        // is used throughout without a size check.
        List<Person> list = new ArrayList<>();
        list.add(new Person());
        adapter.setList(list);
    }

    @Override
    protected int getStateHeight() {
        return 0;
    }

    @Override
    public void getParams(Intent intent) {
        announce = intent.getParcelableExtra("announce");

    }

    @Override
    public int layoutId() {
        return R.layout.activity_announce_sign_up;
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() == null) return;
        switch (view.getTag().toString()) {
            case "add_user":
                // The new Person is appended to the list, so its item row appears just above the
                // footer.
                adapter.addItem(new Person());
                break;
            case "send_msg_code":
                sendMsgCode();
                break;
            case "sign_up_announce":
                sign_up_announce();
                break;
        }
    }

    private void sign_up_announce() {
        Map<String, String> params = new HashMap<>();
        // Every entry must have a non-blank name and phone. The first gap stops the submit and
        // scrolls to that row. List index i is also the row's adapter position, because the header
        // shows entry 0.
        for (int i = 0; i < adapter.getList().size(); i++) {
            Person person = adapter.getData(i);
            if (TextUtils.isEmpty(person.getName()) || TextUtils.isEmpty(person.getName().trim())) {
                showError("请填写报名人");
                getBinding().content.scrollToPosition(i);
                return;
            }

            if (TextUtils.isEmpty(person.getPhone()) || TextUtils.isEmpty(person.getPhone().trim())) {
                showError("请填写手机号");
                getBinding().content.scrollToPosition(i);
                return;
            }
        }

        // All entries are turned into JSON by Gson and sent as account. Only name and phone (under
        // the key tel) are written, because remarks, code and hint are transient.
        params.put("account", NetConfig.getInstance().getGson().toJson(adapter.getList()));
        params.put("tel", adapter.getData(0).getPhone().trim());
        // The code is checked after the entries, so a missing name or phone is reported before a
        // missing code.
        if (TextUtils.isEmpty(adapter.getData(0).getCode()) || TextUtils.isEmpty(adapter.getData(0).getCode().trim())) {
            showError("请填写验证码");
            getBinding().content.scrollToPosition(0);
            return;
        } else
            params.put("code", adapter.getData(0).getCode().trim());

        // Remarks are optional: content is added only when entry 0's remarks are non-blank.
        if (!(TextUtils.isEmpty(adapter.getData(0).getRemarks()) || TextUtils.isEmpty(adapter.getData(0).getRemarks().trim())))
            params.put("content", adapter.getData(0).getRemarks().trim());

        params.put("nid", String.valueOf(announce.getId()));

        ApiService.Creator.get().signInAnnounce(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<String>())
                .flatMap(new FlatMapVoid<String>())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showError("报名失败，请重试");
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // Only status 200 shows the success message and closes the screen; other
                        // status codes leave the form open with no message.
                        if (integer == 200) {
                            ToastUtils.showMessage("报名成功");
                            finish();
                        }
                    }
                });


    }

    private void sendMsgCode() {
        if (TextUtils.isEmpty(adapter.getData(0).getPhone()) || TextUtils.isEmpty(adapter.getData(0).getPhone().trim())) {
            showError("请填写手机号");
            getBinding().content.scrollToPosition(0);
            return;
        }

        // The code is sent to entry 0's phone and tied to this announcement's id.
        ApiService.Creator.get().sendMsgCode("tel_send", adapter.getData(0).getPhone().trim(), announce.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<String>())
                .flatMap(new FlatMapVoid<String>())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable error) {
                        if (error != null) {
                            error.printStackTrace();
                            showError(error.getMessage());
                        } else
                            showError("发生未知错误");
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // A 200 status starts the countdown. A 1005 status means a code was
                        // already sent, so pending ticks are dropped and the countdown restarts
                        // from interval's current value. A 1020 status means this phone is already
                        // signed up, so the submit button is disabled and greyed.
                        switch (integer) {
                            case 200:
                                showError("验证码发送成功");
                                handler.sendEmptyMessage(100);
                                break;
                            case 1005:
                                showError("验证码已发送，60S内不可重复发送");
                                handler.removeCallbacksAndMessages(null);
                                handler.sendEmptyMessage(100);
                                break;
                            case 1020:
                                showError("您已经报名了");
                                getBinding().signUp.setText("您已报名");
                                getBinding().signUp.setEnabled(false);
                                getBinding().signUp.setBackgroundResource(R.color.textGray);
                                break;
                        }
                    }
                });
    }

    /**
     * 倒计时
     */
    private static final int INTERVAL = 60;
    /**
     * Seconds left in the countdown; each tick lowers it, and it goes back to INTERVAL once it
     * reaches 0.
     */
    int interval = INTERVAL;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick lowers interval and shows it, so 60 becomes "59S", then reschedules itself
            // 1000 ms later. The tick that finds 0 resets interval to 60 and shows the resend
            // label, so a full run from 60 takes 61 ticks.
            if (interval > 0) {
                interval--;
                adapter.getData(0).setHint(String.format("%sS", interval));
                sendEmptyMessageDelayed(100, 1000);
            } else {
                interval = INTERVAL;
                adapter.getData(0).setHint("重新发送");
            }
        }
    };

    /**
     * Wraps the Person list with one extra row. With n people, getItemCount() is n+1: position 0
     * is the header (type -1), position n is the footer (type -2), and positions 1 to n-1 use the
     * item layout. For n = 1 there is just a header and a footer.
     */
    WAdapter<Person, ?> adapter = new WAdapter.SimpleAdapter<Person, ViewDataBinding>(0, R.layout.item_announce_sign_up) {
        @Override
        public int getItemCount() {
            return super.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? -1 : position == getItemCount() - 1 ? -2 : super.getItemViewType(position);
        }

        @Override
        public int holderLayout(int viewType) {
            return viewType == -1 ? R.layout.announce_sign_up_head : viewType == -2 ? R.layout.announce_sign_up_foot : super.holderLayout(viewType);
        }

        @Override
        protected void initHolder(WHolder holder, int viewType) {
            // Only item rows get a working delete button. Header and footer have none, so entry 0
            // is never removed this way.
            if (holder.getBinding() instanceof ItemAnnounceSignUpBinding) {
                holder.setClickListener(new WHolder.OnClickListener() {
                    @Override
                    public void onClick(WHolder holder, View v) {
                        // The adapter position is read when the click happens, so rows deleted
                        // above this one are taken into account. For item rows this position
                        // equals the Person's list index.
                        int adapterPosition = holder.getAdapterPosition();
                        remove(adapterPosition);
                    }
                });
                holder.setClick(holder.getBinding().getRoot().findViewById(R.id.delete));
            }
        }

        @Override
        public void onBindViewHolder(WHolder<Person, ViewDataBinding> holder, int position) {
            ViewDataBinding binding = holder.getBinding();
            // The header shows the announcement and entry 0. The footer sits one past the end of
            // the list, so it binds entry 0 instead of getData(position).
            if (binding instanceof AnnounceSignUpHeadBinding) {
                ((AnnounceSignUpHeadBinding) binding).setData(announce);
                ((AnnounceSignUpHeadBinding) binding).setPerson(getData(position));
            } else if (binding instanceof ItemAnnounceSignUpBinding)
                ((ItemAnnounceSignUpBinding) binding).setPerson(getData(position));
            else if (binding instanceof AnnounceSignUpFootBinding)
                ((AnnounceSignUpFootBinding) binding).setPerson(getData(0));
        }
    };

    public static class Person extends BaseObservable {
        private String name;
        @SerializedName("tel")
        private String phone;
        /**
         * Transient fields are left out of the account JSON. Code and remarks are sent separately,
         * taken from entry 0, and hint only holds the countdown label.
         */
        private transient String remarks;
        private transient String code;
        private transient @Bindable
        String hint = "获取验证码";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
            // Tells data binding that the value changed, so views bound to hint refresh on each
            // countdown tick.
            notifyPropertyChanged(8);
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }
}
