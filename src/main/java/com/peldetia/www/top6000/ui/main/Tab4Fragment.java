package com.peldetia.www.top6000.ui.main;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.FragmentTab4Binding;
import com.peldetia.www.top6000.databinding.FragmentTab4HeadBinding;
import com.peldetia.www.top6000.model.PushMsg;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.ui.dynamic.DynamicListActivity;
import com.peldetia.www.top6000.ui.setting.SettingsActivity;
import com.peldetia.www.top6000.ui.user.ImageCardActivity;
import com.peldetia.www.top6000.ui.user.MoreSelfInfoActivity;
import com.peldetia.www.top6000.ui.user.RegistrationActivity;
import com.peldetia.www.top6000.ui.user.SelfAnnounceActivity;
import com.peldetia.www.top6000.ui.user.SelfFavoriteActivity;
import com.peldetia.www.top6000.ui.user.SelfHarvestAddressActivity;
import com.peldetia.www.top6000.ui.user.SelfOrderActivity;
import com.peldetia.www.top6000.ui.user.UserCardActivity;
import com.peldetia.www.top6000.ui.user.VipCenterActivity;
import com.peldetia.www.top6000.ui.user.WalletActivity;
import com.peldetia.www.top6000.ui.user.msg.MsgCenterActivity;

import io.realm.Realm;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.config.Notification;
import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WFragment;
import org.wb.frame.util.SpHelper;
import org.wb.frame.util.ToastUtils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The "me" tab: a head with the current user (or the way to log in), the daily sign-in and the
 * message badge, then the entries to the user's own screens. Every entry but the settings needs a
 * logged-in user and otherwise asks for the login.
 */
public class Tab4Fragment extends WFragment<FragmentTab4Binding> implements View.OnClickListener {

    private static final String[][] ENTRIES = {
            {"self_dynamic", "我的动态"}, {"self_favorite", "我的收藏"}, {"self_focus", "我的关注"},
            {"self_fans", "我的粉丝"}, {"self_announce", "我的通告"}, {"registration", "我的报名"},
            {"self_order", "我的订单"}, {"shopping", "购物车"}, {"address", "收货地址"},
            {"wallet", "我的钱包"}, {"vip", "VIP中心"}, {"image_card", "我的二维码名片"},
            {"more_info", "更多资料"}, {"setting", "设置"}};

    private FragmentTab4HeadBinding head;

    public static Tab4Fragment newInstance() {
        return new Tab4Fragment();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        getBinding().content.setLayoutManager(new LinearLayoutManager(getContext()));
        head = FragmentTab4HeadBinding.inflate(LayoutInflater.from(getContext()), getBinding().content, false);
        if (android.os.Build.VERSION.SDK_INT >= 19) head.bar.setPadding(0, getStateHeight(), 0, 0);
        listenTagged(head.getRoot());
        getBinding().content.setAdapter(adapter);
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (head != null) refresh();
    }

    @Override
    public void call(Notification notification) {
        if (notification.getCode() == 130 || notification.getCode() == 131) refresh();
    }

    private void listenTagged(View view) {
        if (view.getTag() instanceof String) view.setOnClickListener(this);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                listenTagged(((ViewGroup) view).getChildAt(i));
    }

    private void refresh() {
        User user = User.getCurrent();
        head.setUser(user);
        if (user == null) {
            head.msgCount.hiddenBadge();
            return;
        }
        head.level.setText(getString(R.string.tab4_level, SpHelper.getInt(User.class, "level")));
        boolean signed = DateUtils.isToday(SpHelper.getLong(User.class, "sign_time"));
        head.signIn.setEnabled(!signed);
        head.signIn.setText(signed ? R.string.tab4_signed : R.string.tab4_sign_in);
        int unread = 0;
        for (PushMsg msg : Realm.getDefaultInstance().where(PushMsg.class).equalTo("cId", user.getId())
                .between("type", 300, 399).findAll())
            if (!msg.isRead()) unread++;
        if (unread > 0) head.msgCount.showTextBadge(String.valueOf(unread));
        else head.msgCount.hiddenBadge();
    }

    private void signIn() {
        resetSubscription();
        subscription = ApiService.Creator.get().sign()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<Integer>())
                .flatMap(new FlatMapTopRes<Integer>())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showError(e.getMessage());
                    }

                    @Override
                    public void onNext(Integer coins) {
                        SpHelper.putLong(User.class, "sign_time", System.currentTimeMillis());
                        ToastUtils.showMessage("签到成功 +" + coins);
                        refresh();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        String tag = view.getTag().toString();
        User user = User.getCurrent();
        if (user == null) {
            UI.toLogin((WActivity) getActivity(), 100);
            return;
        }
        switch (tag) {
            case "to_self_info":
                UserCardActivity.start(getContext(), user.getId());
                break;
            case "to_msg":
                MsgCenterActivity.start(getContext());
                break;
            case "sign_in":
                signIn();
                break;
            case "self_dynamic":
                DynamicListActivity.start(getContext(), user.getId(), 2);
                break;
            case "self_favorite":
                SelfFavoriteActivity.start(getContext());
                break;
            case "self_focus":
                UI.toSelfFocus(getContext(), user.getId());
                break;
            case "self_fans":
                UI.toSelfFans(getContext(), user.getId());
                break;
            case "self_announce":
                SelfAnnounceActivity.start(getContext());
                break;
            case "registration":
                RegistrationActivity.start(getContext());
                break;
            case "self_order":
                SelfOrderActivity.start(getContext());
                break;
            case "shopping":
                UI.toSelfShopping(getContext());
                break;
            case "address":
                SelfHarvestAddressActivity.start(getContext());
                break;
            case "wallet":
                WalletActivity.start(getContext());
                break;
            case "vip":
                VipCenterActivity.start(getContext());
                break;
            case "image_card":
                ImageCardActivity.start(getContext());
                break;
            case "more_info":
                MoreSelfInfoActivity.start((WActivity) getActivity(), user);
                break;
            case "setting":
                SettingsActivity.start(getContext(), null);
                break;
        }
    }

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = viewType == 0 ? head.getRoot()
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tab4_entry, parent, false);
            if (viewType == 1) view.setOnClickListener(Tab4Fragment.this);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 0) return;
            holder.itemView.setTag(ENTRIES[position - 1][0]);
            ((TextView) holder.itemView).setText(ENTRIES[position - 1][1]);
        }

        @Override
        public int getItemCount() {
            return ENTRIES.length + 1;
        }
    };
}
