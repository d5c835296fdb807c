/*
 * Loads one work by id and binds it to the head_opus_info layout. onCreate makes this activity the
 * click listener for every view with a String tag, then requests the work. show stores the result
 * in opus, binds it, and sets adapters for the picture list and the tag flow layout. onClick acts
 * on view tags, but only once opus has arrived. call updates the praise flag when a matching
 * notification comes in.
 */
package com.peldetia.www.top6000.ui.opus;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.HeadOpusInfoBinding;
import com.peldetia.www.top6000.model.Opus;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.ui.reward.RewardActivity;
import com.peldetia.www.top6000.util.ImageHelper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.config.Notification;
import org.wb.frame.ui.WActivity;
import org.wb.frame.util.ToastUtils;
import org.wb.frame.util.Utils;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A work known by its id: author, title, brief, place, praise, rewards, its pictures (a tap opens
 * them full screen) and its tags.
 */
public class OpusDetailsActivity extends WActivity<HeadOpusInfoBinding> {

    /**
     * Null until the request succeeds; onClick and call both check for it.
     */
    Opus opus;
    /**
     * Defaults to 0 when the intent has no id extra.
     */
    long id;

    public static void start(Context context, long id) {
        Intent starter = new Intent(context, OpusDetailsActivity.class);
        starter.putExtra("id", id);
        context.startActivity(starter);
    }

    @Override
    public int layoutId() {
        return R.layout.head_opus_info;
    }

    @Override
    public void getParams(Intent intent) {
        id = intent.getLongExtra("id", 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Walks only the views present now. Picture rows added later set their own click listeners
        // in onBindViewHolder.
        listenTagged(getBinding().getRoot());
        getBinding().pictures.setLayoutManager(new LinearLayoutManager(this));
        subscription = ApiService.Creator.get().getOpusInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<Opus>())
                .flatMap(new FlatMapTopRes<Opus>())
                .subscribe(new Subscriber<Opus>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load shows the error message and closes the screen.
                        ToastUtils.showError(e.getMessage());
                        finish();
                    }

                    @Override
                    public void onNext(Opus data) {
                        show(data);
                    }
                });
    }

    /** Views tagged by the layout (go_user_center, reward_opus, ...) report their clicks here. */
    private void listenTagged(View view) {
        // Tags starting with "layout/" are skipped; data binding puts those on layout roots.
        if (view.getTag() instanceof String && !view.getTag().toString().startsWith("layout/"))
            view.setOnClickListener(this);
        // Recurses depth-first through every descendant.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                listenTagged(((ViewGroup) view).getChildAt(i));
    }

    private void show(Opus data) {
        opus = data;
        getBinding().setData(opus);
        getBinding().pictures.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView view = new ImageView(parent.getContext());
                view.setAdjustViewBounds(true);
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(view) { };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                int width = Utils.getScreenWidth();
                // The height is the screen width divided by the picture's aspect ratio, truncated
                // to int. For example, 1080 / 1.5 = 720.
                ImageHelper.loadImage(OpusDetailsActivity.this, (ImageView) holder.itemView, opus.getPictures().get(position).getUrl(),
                        width, (int) (width / opus.getPictures().get(position).getAspectRatio()));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at tap time, so the index stays right even if
                        // rows shift after binding.
                        OpusBigPictureActivity.start(OpusDetailsActivity.this, opus, holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                // Null pictures give zero rows.
                return opus.getPictures() == null ? 0 : opus.getPictures().size();
            }
        });
        // Null tags become an empty list, so the tag layout always has a list.
        getBinding().tags.setAdapter(new TagAdapter<String>(opus.getTags() == null ? new ArrayList<String>() : opus.getTags()) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                TextView view = new TextView(parent.getContext());
                view.setText(tag);
                view.setBackgroundResource(R.drawable.tags_back_shap);
                return view;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps before the work loads, and taps on untagged views, do nothing.
        if (opus == null || v.getTag() == null)
            return;
        switch (v.getTag().toString()) {
            case "go_user_center":
                if (opus.getUser() != null)
                    UI.toUserCenter(this, opus.getUser().getId(), opus.getUser().getRole());
                break;
            case "reward_opus":
                if (User.getCurrent() == null)
                    ToastUtils.showMessage("请先登录");
                else
                    RewardActivity.start(this, 3, opus.getId());
                break;
            case "go_locus_detail":
                LocusActivity.start(this, opus.getLocus());
                break;
            case "go_reward":
                // Passes the work id and the fixed key "img_reward" on to the reward user list.
                RewardUserListActivity.start(this, opus.getId(), "img_reward");
                break;
            case "praise_opus":
                if (User.getCurrent() == null)
                    ToastUtils.showMessage("请先登录");
                else if (opus.getUser() != null && opus.getUser().getId() == User.getCurrent().getId())
                    ToastUtils.showMessage("不能为自己的作品点赞");
                else
                    opus.praise();
                // Runs in all three praise outcomes, re-binding the work so the praise state on
                // screen is current.
                getBinding().invalidateAll();
                break;
        }
    }

    /** 230/231: this work praised / praise cancelled. */
    @Override
    public void call(Notification notification) {
        // Acts only when the notification is for this work and its code is 230 or 231. Any other
        // code, or another work's id, is ignored.
        if (opus != null && notification.getId() == opus.getId() && (notification.getCode() == 230 || notification.getCode() == 231)) {
            // Writes the flag that the binding reads back after invalidateAll: "1" for code 230,
            // "0" for code 231.
            opus.getExtra().put("is_zang", notification.getCode() == 230 ? "1" : "0");
            getBinding().invalidateAll();
        }
    }
}
