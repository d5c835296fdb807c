/*
 * Shows a HomeFragment for the id passed in, under a title bar that displays the passed name with
 * the back arrow visible.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.fragment.HomeFragment;

import in.srain.cube.views.ptr.ui.BaseActivity;

public class HomePageOfType extends BaseActivity {
    private static final String EXTRA_ID = "id";
    private static final String EXTRA_NAME = "name";
    private String pageId;

    public static void start(Context context, String id, String name){
        Intent i = new Intent(context, HomePageOfType.class);
        i.putExtra(EXTRA_ID, id);
        i.putExtra(EXTRA_NAME, name);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page_of_type);
        // pageId must be read before loadFragment, which passes it to HomeFragment.newInstance.
        pageId = getIntent().getStringExtra(EXTRA_ID);
        ((TextView)findViewById(R.id.title)).setText(getIntent().getStringExtra(EXTRA_NAME));
        findViewById(R.id.back).setVisibility(View.VISIBLE);
        // After re-creation the fragment manager restores the fragment it already holds, so adding
        // only on a fresh start avoids a second copy in R.id.content.
        if (savedInstanceState == null) {
            loadFragment();
        }
    }

    @Override
    public void initData() {
        Application.addActivity(this);
    }

    private void loadFragment(){
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content, HomeFragment.newInstance(pageId));
        transaction.commit();
    }
}
