/*
 * Shows a fixed list of people handed over by the caller, with no network loading. start puts the
 * list into the intent under "whoSigns", getParams reads it back into personList, and onCreate
 * gives that list to the adapter and marks the list NoMore so no further pages are asked for.
 * onCreate reads personList, so it relies on getParams having run before it.
 */
package com.peldetia.www.top6000.ui.announce;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.databinding.ActivityWhoSignListBinding;
import com.peldetia.www.top6000.databinding.ItemAnnouncementJoinBinding;
import com.peldetia.www.top6000.model.Announce;

import java.util.ArrayList;
import java.util.List;

import org.wb.frame.ui.WActivity;
import org.wb.frame.ui.WAdapter;
import org.wb.frame.view.PagingRecyclerView;

public class WhoSignedListActivity extends WActivity<ActivityWhoSignListBinding> {

    List<Announce.Person> personList;

    WAdapter.SimpleAdapter<Announce.Person, ItemAnnouncementJoinBinding> wadapter = new WAdapter.SimpleAdapter<>(3, R.layout.item_announcement_join);

    public static void start(Context context, ArrayList<Announce.Person> whoSigns) {
        Intent starter = new Intent(context, WhoSignedListActivity.class);
        starter.putParcelableArrayListExtra("whoSigns", whoSigns);
        context.startActivity(starter);
    }

    @Override
    public int layoutId() {
        return R.layout.activity_who_sign_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the toolbar gets top padding equal to getStateHeight().
            getBinding().bar.setPadding(0, getStateHeight(), 0, 0);
        }
        getBinding().content.setLayoutManager(new LinearLayoutManager(this));
        getBinding().content.setAdapter(wadapter);
        wadapter.setList(personList);
        // Setting NoMore right away marks the whole list as already loaded, since every entry
        // arrived with the intent.
        getBinding().content.setState(PagingRecyclerView.State.NoMore);
    }

    @Override
    public void getParams(Intent intent) {
        super.getParams(intent);
        personList = new ArrayList<>();
        // When the intent has no "whoSigns" extra this yields null, and that null is what reaches
        // setList.
        personList = intent.getParcelableArrayListExtra("whoSigns");
    }
}
