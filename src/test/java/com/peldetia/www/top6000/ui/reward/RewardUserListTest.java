/*
 * Checks that the reward and praise list screen opens from three places (a work's detail, a
 * dynamic and a magazine's detail) with the right path extra, and that it shows the expected row.
 * Each test first creates data on the test server, either by rewarding through the UI or by
 * calling ApiService directly. It then lets listShows take the intent the caller just started and
 * poll until a matching row renders. Helpers from ProfileTest, SettingsTest and TopUpTest supply
 * login, forced layout and a recursive text search.
 */
package com.peldetia.www.top6000.ui.reward;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.TestApplication;
import com.peldetia.www.top6000.TestUtil;
import com.peldetia.www.top6000.model.Dynamic;
import com.peldetia.www.top6000.ui.UI;
import com.peldetia.www.top6000.ui.magazine.MagazineDetailsActivity;
import com.peldetia.www.top6000.ui.opus.OpusDetailsActivity;
import com.peldetia.www.top6000.ui.opus.RewardUserListActivity;
import com.peldetia.www.top6000.ui.user.ProfileTest;
import com.peldetia.www.top6000.ui.user.SettingsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RewardUserListTest {

    /** Opens the reward list the way the caller does and waits for a row reading text. */
    private static void listShows(Activity caller, String path, String text) {
        // Consumes the caller's next started intent, so it must run right after the click that
        // opened the list, and only once per click.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(RewardUserListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(path, intent.getStringExtra("path"));
        RewardUserListActivity list = Robolectric.buildActivity(RewardUserListActivity.class, intent).setup().get();
        // RecyclerView rows bind only after layout, so each poll forces a layout before searching.
        // The expected row text joins nick, amount and comment.
        TestUtil.waitFor("user listed", () -> { SettingsTest.layout(list); return TopUpTest.find(list.getBinding().content, text) != null; });
    }

    @Test
    public void rewardersOfAWorkAndOfADynamicAreListed() {
        ProfileTest.login("13800000004");
        TestApplication.server.setBalance(4, 0, 100);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        UI.toOpusDetail(host, 102);
        OpusDetailsActivity work = Robolectric.buildActivity(OpusDetailsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        View root = work.findViewById(android.R.id.content);
        // The work's title appears once details load; looking up the reward tag before that could
        // find no view.
        TestUtil.waitFor("work shown", () -> TopUpTest.find(root, "长城秋色") != null);
        root.findViewWithTag("reward_opus").performClick();
        RewardActivity reward = Robolectric.buildActivity(RewardActivity.class, shadowOf(work).getNextStartedActivity()).setup().get();
        TestUtil.waitFor("balance", () -> "100".equals(reward.getBinding().diamond.getText().toString()));
        reward.getBinding().money.setText("20");
        reward.getBinding().comment.setText("拍得真好");
        reward.getWindow().getDecorView().findViewWithTag("ensure").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestUtil.waitFor("rewarded", reward::isFinishing);
        // The list is opened from the same work screen after the reward, so the new reward row
        // should already be present on the server.
        root.findViewWithTag("go_reward").performClick();
        listShows(work, "img_reward", "晴天: 20TOP钻 拍得真好");

        ApiService api = ApiService.Creator.get();
        // A second reward of 10 on dynamic 201 is made straight through the API with an empty
        // comment, so its expected row ends after the amount.
        api.reward(1, 201, 10, "").toBlocking().first();
        // Picks dynamic 201 from the fetched page; get() throws if the page does not contain it.
        Dynamic dynamic = api.getDynamicList(2, 2, 0).toBlocking().first().body().getData().stream().filter(d -> d.getId() == 201).findFirst().get();
        View rewards = new View(host);
        rewards.setTag("go_reward");
        // Dynamic.onClick dispatches on the view's tag, so a plain view tagged go_reward is enough
        // to start the list from the host activity.
        dynamic.onClick(rewards);
        listShows(host, "friend_reward", "晴天: 10TOP钻");
    }

    @Test
    public void praisersOfAMagazineAreListedFromItsDetail() {
        ProfileTest.login("13800000003");
        // Praises the magazine only when the server holds no praise mark for this user yet, so the
        // later row check holds whether or not the mark already exists.
        if (!TestApplication.server.marked("mzan", 501, 3)) ApiService.Creator.get().praiseMagazine(501).toBlocking().first();
        MagazineDetailsActivity read = Robolectric.buildActivity(MagazineDetailsActivity.class, new Intent().putExtra("id", 501L)).setup().get();
        RecyclerView rv = read.getBinding().content;
        View[] praise = new View[1];
        // The praise row sits at the end of the detail list, so each poll lays out and scrolls to
        // the last item before looking. The one-element array hands the found view out of the
        // lambda.
        TestUtil.waitFor("praise row", () -> { SettingsTest.layout(read); if (rv.getAdapter() != null) rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            return (praise[0] = rv.findViewById(R.id.layout_praise)) != null; });
        praise[0].performClick();
        listShows(read, "photoMagazine_praise", "阿路");
    }
}
