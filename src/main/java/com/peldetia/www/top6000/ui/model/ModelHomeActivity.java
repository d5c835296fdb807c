/*
 * Loads a user list on open and shows the first three users' images in three fixed slots. A hint
 * panel covers the content while loading and after a failure. getData resets the panel to its
 * loading state, calls getUserList, and then either restores the content or shows a failure icon.
 * The loaded list is kept in a field so that onClick, which dispatches on view tags, can open the
 * tapped slot's user center, retry the load or go to the full model list.
 */
package com.peldetia.www.top6000.ui.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ActivityModelHomeBinding;
import com.peldetia.www.top6000.model.User;
import com.peldetia.www.top6000.ui.UI;

import java.util.List;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WActivity;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModelHomeActivity extends WActivity<ActivityModelHomeBinding> {
    public static void start(Context context){
        Intent intent=new Intent(context,ModelHome2Activity.class);
        context.startActivity(intent);
    }

    List<User> users;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        getData();
    }

    private void getData(){
        // Clearing the drawables removes the failure icon left by an earlier attempt, so a retry
        // starts from the plain loading hint.
        getBinding().hint.setCompoundDrawables(null,null,null,null);
        getBinding().hint.setText(R.string.hint_loading);
        getBinding().content.setVisibility(View.GONE);
        getBinding().empty.setVisibility(View.VISIBLE);
        // observeOn sits before the flatMaps, so the unwrapping and all callbacks run on the main
        // thread.
        ApiService.Creator.get().getUserList()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse<List<User>>()).flatMap(new FlatMapTopRes<List<User>>())
                .subscribe(new Subscriber<List<User>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Drawable top = getResources().getDrawable(R.mipmap.ic_fail);
                        // The intrinsic-bounds variant is used because a freshly loaded drawable
                        // has empty bounds and would not be drawn through setCompoundDrawables.
                        getBinding().hint.setCompoundDrawablesWithIntrinsicBounds(null,top,null,null);
                        getBinding().hint.setText(R.string.hint_load_fail);

                        // Content stays hidden after a failure, and the "empty" tag in onClick
                        // runs getData again.
                        getBinding().empty.setVisibility(View.VISIBLE);
                        getBinding().content.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(List<User> users) {
                        ModelHomeActivity.this.users=users;
                        // Slots model1 to model3 take the "img" extra of list entries 0, 1 and 2.
                        // The list is stored first so that onClick sees the same entries.
                        getBinding().model1.setImageURI(users.get(0).getExtra().get("img"));
                        getBinding().model2.setImageURI(users.get(1).getExtra().get("img"));
                        getBinding().model3.setImageURI(users.get(2).getExtra().get("img"));

                        getBinding().empty.setVisibility(View.GONE);
                        getBinding().content.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public int layoutId() {
        return R.layout.activity_model_home;
    }

    @Override
    public void onClick(View v) {
        // Views without a tag are ignored, and the tag's text picks the action.
        if (v.getTag()==null)return;
        switch (v.getTag().toString()){
            case "empty":
                getData();
                break;
            case "to_self_info1":
                // Slot n opens entry n-1 of the stored list with that user's own id and role.
                UI.toUserCenter(this, users.get(0).getId(), users.get(0).getRole());
                break;
            case "to_self_info2":
                UI.toUserCenter(this, users.get(1).getId(), users.get(1).getRole());
                break;
            case "to_self_info3":
                UI.toUserCenter(this, users.get(2).getId(), users.get(2).getRole());
                break;
            case "go_model_list":
                UI.toModel(this);
                break;
        }
    }
}
