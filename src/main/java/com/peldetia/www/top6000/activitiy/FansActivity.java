/*
 * Lists one user's followers or followed users in a paged list, fetching each page from the server
 * and binding every CommentContent row to that user's avatar, nickname, follower count and a
 * follow checkbox. launch passes the user id and list type as extras, and handleIntent stores
 * them. loadPage and buildView then read listType to pick the endpoint and the checkbox look.
 * Tapping a row opens a private chat and tapping an avatar opens that user's page. Checking an
 * unfollowed user's box sends a follow request, while tapping a followed user's box opens a chat.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.Application;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.CommentContent;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.CommentCallback;

import in.srain.cube.views.ptr.ui.ListActivity;

import io.rong.imkit.RongIM;

import java.util.List;

import lib.http.client.util.HttpClient;
import lib.http.client.util.callback.StringCallback;

import org.json.JSONException;
import org.json.JSONObject;
import org.wb.imageloader.ImageLoader;
import org.wb.util.Logger;
import org.wb.util.ToastUtil;

/**
 * Shows the followers or the followed users of one user, one page of getPageSize() rows at a
 * time (getPageSize() returns 10). Tapping a row opens a private chat with that user.
 */
public class FansActivity extends ListActivity {
    /**
     * launch writes and handleIntent reads these keys, so both sides always use the same two
     * strings.
     */
    private final static String EXTRA_ID = "com.peldetia.www.top6000.activitiy.FansActivity.id";
    private final static String EXTRA_TYPE = "com.peldetia.www.top6000.activitiy.FansActivity.type";

    /**
     * Callers pass "fans" as type to list followers; any other value lists followed users, and
     * "focus" also switches the checkbox drawable in buildView.
     */
    public static void launch(Context context, String id, String type) {
        Intent launcher = new Intent(context, FansActivity.class);
        launcher.putExtra(EXTRA_ID, id);
        launcher.putExtra(EXTRA_TYPE, type);
        context.startActivity(launcher);
    }

    private String userId;
    // "fans" lists followers, anything else lists followed users
    private String listType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // listType must already have been set by handleIntent when this runs; if it is still null,
        // "fans".equals returns false and the title falls back to 关注.
        setTitle("fans".equals(listType) ? "粉丝" : "关注");
    }

    @Override
    public void initData() {
        Application.addActivity(this);
    }

    @Override
    public void handleIntent(Intent intent) {
        userId = intent.getStringExtra(EXTRA_ID);
        listType = intent.getStringExtra(EXTRA_TYPE);
    }

    @Override
    public boolean isTitleBarVisible() {
        return true;
    }

    // loads one page of the list, pages start at 1
    @Override
    public void loadPage(int page) {
        // With getPageSize() at 10, page 1 asks for offset 0 and page 3 for offset 20, each of
        // size 10.
        HttpClient.get()
                .url("fans".equals(listType) ? ApiUrls.FANS_URL : ApiUrls.FOCUS_URL)
                .addParam("access_token", User.getToken())
                .addParam("client_id", User.getClient())
                .addParam("user_id", userId)
                .addParam("offset", String.valueOf((page - 1) * getPageSize()))
                .addParam("size", String.valueOf(getPageSize()))
                .build()
                .execute(new CommentCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(List<CommentContent> response) {
                        FansActivity.this.setListData(response);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // The list's loading state is ended from the onAfter hook, after the
                        // parent hook has run.
                        FansActivity.this.stopLoading();
                    }
                });
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    public int getPageSize() {
        return 10;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's tag is the ViewHolder set in buildView, whose id field holds the user id of
        // the item currently bound, so a recycled row still opens the right chat.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        RongIM.getInstance().startPrivateChat(this, viewHolder.id, viewHolder.fans_name.getText().toString());
    }

    /**
     * Sends a follow request for the item's user2 id unless is_focused is already "1". A "data"
     * value of "1" marks the item followed, so the checkbox stays checked when the row is bound
     * again. "2" and "3" only show a toast, and any other value or an unparsable body changes
     * nothing.
     */
    private void follow(final CommentContent items) {
        if (!"1".equals(items.getIs_focused())) {
            HttpClient.get()
                    .url(ApiUrls
                            .FOLLOW_URL)
                    .addParam("access_token", User.getInstance().getAccess_token())
                    .addParam("client_id", User.getInstance().getClient_id())
                    .addParam("user_id", items.getUser2_id())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(String response) {
                            Logger.debug(response);
                            try {
                                JSONObject object = new JSONObject(response);
                                if ("1".equals(object.getString("data"))) {
                                    items.setIs_focused("1");
                                    ToastUtil.show(getApplication(), "关注成功");
                                } else if ("2".equals(object.getString("data"))) {
                                    ToastUtil.show(getApplication(), "取消关注");
                                } else if ("3".equals(object.getString("data"))) {
                                    ToastUtil.show(getApplication(), "自己不能关注自己");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    // builds one list row
    @Override
    public View buildView(int position, View convertView, ViewGroup parent, Object itString) {
        // The item is cast to CommentContent, which matches the lists that loadPage hands to
        // setListData.
        CommentContent items = (CommentContent) itString;
        ViewHolder viewHolder;
        // Only a fresh row inflates the layout and attaches listeners; recycled rows reuse the
        // ViewHolder from the tag. The listeners therefore read per-item data from view tags at
        // click time instead of capturing an item.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(
                    this, R.layout.fans_item, null);
            viewHolder.fans_head = (ImageView) convertView
                    .findViewById(R.id.fans_head);
            viewHolder.fans_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The avatar's tag holds the bound user's id as a string and is rewritten on
                    // every bind further down.
                    User2Activity.start(FansActivity.this, v.getTag().toString());
                }
            });
            viewHolder.fans_name = (TextView) convertView
                    .findViewById(R.id.fans_name);
            viewHolder.fans_num = (TextView) convertView
                    .findViewById(R.id.fans_num);
            viewHolder.fans_action = (CheckBox) convertView
                    .findViewById(R.id.fans_action);
            // The drawable depends only on listType, so setting it once per inflated row is
            // enough; "focus" selects thum_sekector and every other type fans_selector.
            viewHolder.fans_action.setBackgroundResource("focus".equals(listType) ? R.drawable.thum_sekector : R.drawable.fans_selector);
            viewHolder.fans_action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommentContent commentContent = (CommentContent) view.getTag();
                    // The CheckBox has already toggled when onClick runs. Going from unchecked to
                    // checked means the user was not followed, so a follow request goes out. Going
                    // from checked to unchecked means the user is already followed, so a chat
                    // opens and the box is checked again. Example: is_focused "1" binds checked, a
                    // tap unchecks it, and the else branch opens the chat and restores the check.
                    if (((CheckBox) view).isChecked()) {
                        follow(commentContent);
                    }else{
                        RongIM.getInstance().startPrivateChat(FansActivity.this, commentContent.getUser().getId(), commentContent.getUser().getNick());
                        ((CheckBox) view).setChecked(true);
                    }
                }
            });
            // The holder stored here is what onItemClick and the recycle branch read back.
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every bind refreshes id and both tags before showing data, since a recycled row may
        // still carry the previous item's values.
        viewHolder.id = items.getUser().getId();
        viewHolder.fans_head.setTag(viewHolder.id);
        ImageLoader.display(viewHolder.fans_head, items.getUser().getImg());
        viewHolder.fans_name.setText(items.getUser().getNick());
        // The follower count follows a 粉丝 label, so a fen value of 12 shows as "粉丝 12".
        viewHolder.fans_num.setText("粉丝 " + items.getUser().getFen());
        viewHolder.fans_action.setTag(items);
        // The box is checked exactly when is_focused is "1", so a row whose follow request did not
        // set is_focused shows unchecked again the next time it is bound.
        viewHolder.fans_action.setChecked("1".equals(items.getIs_focused()));
        return convertView;
    }

    /**
     * Caches the row's views plus the bound user's id, which onItemClick reads to open a chat.
     */
    class ViewHolder {
        ImageView fans_head;
        TextView fans_name;
        TextView fans_num;
        CheckBox fans_action;
        String id;
    }
}
