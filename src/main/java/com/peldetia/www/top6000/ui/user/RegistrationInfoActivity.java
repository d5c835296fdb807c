/*
 * Shows the people who joined one announcement. The Announce arrives as a parcelable extra, is
 * bound to the layout, and its person list fills a list that does not page. The static start
 * method writes the extra under the same "announce" key that getParams reads. On API 21 and later
 * it launches with a shared-element transition from the given image view.
 */
package com.peldetia.www.top6000.ui.user;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityRegistrationInfoBinding;
import com.peldetia.www.top6000.databinding.ItemAnnouncementJoinBinding;
import com.peldetia.www.top6000.model.Announce;

import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.view.PagingRecyclerView;

public class RegistrationInfoActivity extends WActivity<ActivityRegistrationInfoBinding> {


    Announce announce;


    WAdapter.SimpleAdapter<Announce.Person, ItemAnnouncementJoinBinding> adapter = new WAdapter.SimpleAdapter<>(3, R.layout.item_announcement_join);

    /**
     * The view passed in becomes the shared element named "registration". Below API 21 the view is
     * ignored and the activity opens without a transition.
     */
    public static void start(WActivity context, Announce announce, SimpleDraweeView view) {
        Intent starter = new Intent(context, RegistrationInfoActivity.class);
        starter.putExtra("announce", announce);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(context, view, "registration");
            context.startActivity(starter, options.toBundle());
        } else {
            context.startActivity(starter);
        }
    }

    @Override
    public int layoutId() {
        return R.layout.activity_registration_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        // Uses announce without a null check, so onCreate depends on getParams having filled it; a
        // missing extra fails at announce.getPerson().
        getBinding().setData(announce);
        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setAdapter(adapter);
        adapter.setList(announce.getPerson());
        // The whole list comes from the parcel, so no load-more listener is attached and the state
        // is set to LoadSuccess right away.
        getBinding().content.setState(PagingRecyclerView.State.LoadSuccess);
        getBinding().content.setHasBottom(false);
    }

    @Override
    public void getParams(Intent intent) {
        super.getParams(intent);
        announce = intent.getParcelableExtra("announce");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finishAfterTransition();
    }


}
