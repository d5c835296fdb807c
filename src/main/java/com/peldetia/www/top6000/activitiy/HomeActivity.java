/*
 * Hosts the main tabbed screen: a ViewPager of fragment pages, positions 0 to 4, driven by a
 * bottom RadioGroup, with the title bar rewritten on every page change. Pages 2 and 3 both belong
 * to the chat tab, and a RadioGroup in the title, shown only on those pages, picks between them.
 * onCheckedChanged serves both radio groups and sends the user to login when no token is stored. A
 * static instance, set in onCreate and cleared in onDestroy, lets static methods finish the screen
 * or switch its tab. The screen listens on EventBus between those same two calls.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.adapter.FragmentAdapter;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.ui.user.LoginActivity;
import com.peldetia.www.top6000.utils.BackPressHandler;
import com.peldetia.www.top6000.utils.Event;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.ui.BaseActivity;

import org.wb.utils.DensityUtil;
import org.wb.util.Logger;

public class HomeActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private ViewPager contentPager;
    private RadioGroup tabGroup;

    public static void start(Context context){
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    /**
     * Finishes the live instance if there is one and does nothing when no HomeActivity exists.
     */
    public static void Logout(){
        if(instance != null)instance.finish();
    }

    @Override
    public void initData() {
        Application.addActivity(this);
    }

    /**
     * startActivity does not create the activity synchronously, so the tab switch only reaches an
     * instance that already existed; when none exists yet, only the start happens.
     */
    public static void startOnMyTab(Context context){
        start(context);
        if(instance != null){
            ((RadioButton)instance.findViewById(R.id.tab_rb_my)).setChecked(true);
        }

    }

    /**
     * Holds the current screen from onCreate until onDestroy so the static helpers can reach it.
     */
    private static HomeActivity instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_home);
        initTabIcons();
        initPager();
    }

    RadioGroup titleCheck;
    TextView progressText;
    /**
     * Sets the title and shows or hides the back arrow, the chat switch and the group chat button.
     * The switch and button are looked up and wired on the first call only, so repeated page
     * changes never re-register listeners. The switch appears only when the title is 聊吧.
     */
    final void updateTitleBar(CharSequence title, boolean back, boolean progress, boolean more){
        ((TextView)findViewById(R.id.title)).setText(title);
        if(titleCheck == null){
            titleCheck = (RadioGroup)findViewById(R.id.title_check);
            titleCheck.setOnCheckedChangeListener(this);
        }
        titleCheck.setVisibility("聊吧".equals(title) ? View.VISIBLE : View.GONE);
        (findViewById(R.id.back)).setVisibility(back ? View.VISIBLE : View.GONE);
        if(progressText == null){
            progressText = (TextView)findViewById(R.id.progress);
            progressText.setText("群聊");
            progressText.setTextColor(getResources().getColor(R.color.text_gold));
            progressText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyGroupActivity.start(HomeActivity.this);
                }
            });
        }
        progressText.setVisibility(progress ? View.VISIBLE : View.GONE);
    }

    /**
     * Both accessors look the view up on each call; getProgressView returns the same view that
     * updateTitleBar turns into the group chat button.
     */
    public TextView getProgressView(){
        return ((TextView)findViewById(R.id.progress));
    }

    public ImageView getMoreButton(){
        return (ImageView)findViewById(R.id.more);
    }


    /**
     * Consulted in onBackPressed to decide whether Back really leaves the screen.
     */
    BackPressHandler backHandler = new BackPressHandler(this);

    private void initPager() {
        contentPager = (ViewPager) findViewById(R.id.tab_content);
        tabGroup = (RadioGroup) findViewById(R.id.tabs_rg);
        contentPager.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        tabGroup.setOnCheckedChangeListener(this);
        // setCurrentItem with smoothScroll false still fires onPageSelected, so every tab switch
        // passes through here and updates the title. Both chat pages share the 聊吧 title with the
        // group chat button visible.
        contentPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 0: updateTitleBar("TOP6000", false, false, false); break;
                    case 1: updateTitleBar("发现", false, false, false); break;
                    case 2:
                    case 3: updateTitleBar("聊吧", false, true, false); break;
                    case 4: updateTitleBar("我", false, false, false); break;
                }
            }
        });
        // The page listener is not called for the page shown first, so the title for page 0 is set
        // here directly.
        updateTitleBar("TOP6000", false, false, false);
    }

    private void initTabIcons(){
        RadioButton home = (RadioButton)findViewById(R.id.tab_rb_home),
                find = (RadioButton)findViewById(R.id.tab_rb_find);
        Button publish = (Button)findViewById(R.id.tab_rb_publish);
        RadioButton msg = (RadioButton)findViewById(R.id.tab_rb_msg),
                my = (RadioButton)findViewById(R.id.tab_rb_my);
        // Publish is a plain Button, so it opens the publish screen without changing which tab is
        // checked.
        publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UI.toPublishOpus(HomeActivity.this);
            }
        });
        Drawable drawable = getResources().getDrawable(R.drawable.home_tab_home);
        // setCompoundDrawables draws nothing unless bounds are set, so each icon gets a 24 dp
        // square converted to pixels. A fresh drawable is fetched for each tab before the variable
        // is reused.
        drawable.setBounds(0, 0, DensityUtil.dpToPx(24), DensityUtil.dpToPx(24));
        home.setCompoundDrawables(null, drawable, null, null);
        drawable = getResources().getDrawable(R.drawable.home_tab_find);
        drawable.setBounds(0, 0, DensityUtil.dpToPx(24), DensityUtil.dpToPx(24));
        find.setCompoundDrawables(null, drawable, null, null);
        drawable = getResources().getDrawable(R.drawable.home_tab_publish);
        drawable.setBounds(0, 0, DensityUtil.dpToPx(24), DensityUtil.dpToPx(24));
        publish.setCompoundDrawables(null, drawable, null, null);
        drawable = getResources().getDrawable(R.drawable.home_tab_msg);
        drawable.setBounds(0, 0, DensityUtil.dpToPx(24), DensityUtil.dpToPx(24));
        msg.setCompoundDrawables(null, drawable, null, null);
        drawable = getResources().getDrawable(R.drawable.home_tab_my);
        drawable.setBounds(0, 0, DensityUtil.dpToPx(24), DensityUtil.dpToPx(24));
        my.setCompoundDrawables(null, drawable, null, null);
    }



    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any tab change without a stored token goes to login and closes this screen instead of
        // switching pages.
        if(TextUtils.isEmpty(User.getToken())){
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }else{
            switch (group.getId()){
                case R.id.title_check:{
                    // The title switch maps rb_conversation to page 3 and its other choice to page
                    // 2.
                    contentPager.setCurrentItem(checkedId == R.id.rb_conversation ? 3 : 2, false);
                }break;
                default:{
                    // For the bottom tabs the child index is the page index, so the child at index
                    // 1 shows page 1; index 3 is the exception. The loop stops at the first child
                    // whose id matches.
                    for (int i = 0; i < tabGroup.getChildCount(); i++) {
                        View v = tabGroup.getChildAt(i);
                        if(v.getId() == checkedId){
                            // the chat tab shows one of two pages, picked by the title switch
                            if(i == 3){
                                boolean isConversation = ((RadioButton)(findViewById(R.id.rb_conversation))).isChecked();
                                contentPager.setCurrentItem(isConversation ? 3 : 2 , false);
                            }else{
                                contentPager.setCurrentItem(i, false);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back only leaves the screen when shouldExit returns true; otherwise the press is
        // consumed.
        if(backHandler.shouldExit()) super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cleared first so the static helpers stop reaching a screen being destroyed;
        // unregistering pairs with the register in onCreate.
        instance = null;
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each posted Event.Progress. A progress of -1
     * checks the home tab, which through onCheckedChanged moves the pager to page 0 when a token
     * exists.
     */
    public void onEventMainThread(Event.Progress p){
        Logger.debug("" + p.getProgress());
        if(p.getProgress() == -1){
            ((RadioButton)findViewById(R.id.tab_rb_home)).setChecked(true);
        }
    }

    @Override
    public void back(View v){
        // Confirming calls Application.Logout, opens the login screen and finishes this one; the
        // cancel button has no listener and just closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage("您确定要退出登录吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Application.Logout();
                        startActivity(new Intent(HomeActivity.this, LoginActivity.class));
                        finish();
                    }
                })
                .setNegativeButton("取消", null).show();
    }

}
