/*
 * Shows a list of picture beans full screen in a pager and lets the user tick pictures, up to a
 * maximum count. start packs the index, checked count, maximum and list into an Intent, and
 * getParams reads them back into static fields. onCreate, the page listener and the adapter rely
 * on getParams having filled those fields first. Each tick or untick flips the bean's flag,
 * adjusts countChecked and posts the bean on RxBus. The done button collects the checked Uris and
 * returns them as the "data" result.
 */
package org.wb.frame.ui.selectPicture;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.wb.frame.R;
import org.wb.frame.databinding.ActivitySelectedPictureBgPictureBinding;
import org.wb.frame.ui.WActivity;
import org.wb.frame.util.RxBus;

public class SelectPictureBigViewActivity extends WActivity<ActivitySelectedPictureBgPictureBinding> {

    /**
     * Intent extra keys shared by start and getParams; if a key differs, getParams silently falls
     * back to its defaults.
     */
    private static String keyIndex = "INDEX";
    private static String keyUriChecked = "countChecked";
    private static String keyListUri = "LISTURI";
    private static String keyMaxCount = "MAXLENGTH";
    /**
     * Static, so the pager, the check box and setNumberChoose all act on the page the user is
     * viewing; onPageSelected keeps it current.
     */
    public static int currentIndex = 0;
    /**
     * Number of ticked beans across the whole list, not just the visible page; the limit check and
     * the button label both read it.
     */
    public static int countChecked = 0;
    public static int maxCount = 10;
    public static List<SelectPicturesBean> allUriList;
    /**
     * Filled by getResultList with the Uris of checked beans, in list order.
     */
    public ArrayList<Uri> listResult = new ArrayList<>();

    /**
     * @param context
     * @param index   当前的下标
     * @param list    所有的
     * @param count   已选了几
     * @param maxCount   总共可以选几个
     * @param requestCode
     */

    public static void start(WActivity context, int index, ArrayList<SelectPicturesBean> list, int count, int requestCode, int maxCount) {
        Intent intent = new Intent(context, SelectPictureBigViewActivity.class);
        intent.putExtra(keyIndex, index);
        intent.putExtra(keyUriChecked, count);
        intent.putExtra(keyMaxCount, maxCount);
        intent.putParcelableArrayListExtra(keyListUri, list);
        // The caller receives the checked Uris under "data" in onActivityResult, matched by this
        // requestCode.
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void getParams(Intent intent) {
        // Defaults when an extra is absent: at most 10 picks, first page, nothing checked.
        maxCount = intent.getIntExtra(keyMaxCount, 10);
        currentIndex = intent.getIntExtra(keyIndex, 0);
        countChecked = intent.getIntExtra(keyUriChecked, 0);
        allUriList = intent.getParcelableArrayListExtra(keyListUri);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            //防止上边遮住状态栏
            getBinding().bar.setPadding(0,getStateHeight(),0,0);
        }
        getBinding().alonePic.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        getBinding().alonePic.setCurrentItem(currentIndex);
        // The label is 1-based: index 2 of 5 pictures reads 3/5.
        getBinding().currentIndex.setText((currentIndex + 1) + "/" + allUriList.size());
        getBinding().checkIt.setChecked(allUriList.get(currentIndex).getIsChecked());
        // With nothing checked yet the done button keeps its layout state; otherwise it is enabled
        // and shows the count.
        if (countChecked > 0) {
            setEnableforBt(true);
        }

        getBinding().alonePic.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the shared index in step, so a later tick changes the bean now on screen.
                currentIndex = position;
                getBinding().currentIndex.setText((currentIndex + 1) + "/" + allUriList.size());
                getBinding().checkIt.setChecked(allUriList.get(currentIndex).getIsChecked());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        getBinding().checkIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CheckBox has already toggled itself when onClick fires, so isChecked is the
                // state the user asked for.
                boolean isChecked = ((CheckBox) v).isChecked();
                setNumberChoose(isChecked);
            }
        });

    }

    @Override
    public int layoutId() {
        return R.layout.activity_selected_picture_bg_picture;
    }

    //多选时会调用;
    public void setNumberChoose(boolean isChecked) {
        // Refuses a new tick at the limit: with maxCount 10 and countChecked 10 the box is
        // unticked again and the toast shown. Unticking is always allowed.
        if (isChecked && countChecked >= maxCount) {
            getBinding().checkIt.setChecked(false);
            Toast.makeText(this, "您最多只能选" + maxCount, Toast.LENGTH_SHORT).show();
        } else {
            if (isChecked) {
                allUriList.get(currentIndex).setIsChecked(true);
                countChecked++;
            } else {
                allUriList.get(currentIndex).setIsChecked(false);
                countChecked--;
            }
            // Posted only when the flag really changed, so listeners get the bean with its new
            // state.
            RxBus.getDefault().post(allUriList.get(currentIndex));
        }

        // Runs after both branches, so the button is refreshed even after a refused tick.
        if (countChecked == 0)
            setEnableforBt(false);
        else
            setEnableforBt(true);
    }

    private void setEnableforBt(boolean enabled) {
        getBinding().btDone.setEnabled(enabled);
        // Plain label when nothing is checked, else with the count: 3 of 10 gives 完成(3/10).
        String text = "完成";
        if (countChecked > 0)
            text = "完成" + "(" + countChecked + "/" + maxCount + ")";
        getBinding().btDone.setText(text);
    }

    @Override
    public void onClick(View view) {
        // Dispatch is by the view's tag string, so a view routed here needs a tag; only "done" is
        // acted on.
        switch (view.getTag().toString()) {
            case "done":
                getResultList();
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("data", listResult);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 获取选中的所有图片地址
     */
    public void getResultList() {
        // Walks the whole list instead of tracking picks, so the result follows list order.
        for (SelectPicturesBean bean : allUriList) {
            if (bean.getIsChecked()) {
                listResult.add(bean.getFilepath());
            }
        }
    }

    /**
     * FragmentStatePagerAdapter creates pages on demand and may drop off-screen ones, so getItem
     * must be able to rebuild any page from allUriList.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ShowBigPictureFragment.newInstance(currentIndex, allUriList.get(position));
        }

        @Override
        public int getCount() {
            return allUriList.size();
        }

    }

}
