/*
 * Shows a paged list of comments for one photo, each row holding a nested list of its replies,
 * with a footer input for posting a comment or a reply. loadPage fetches one page from the
 * comment-list endpoint and hands the rows to the paging list, and buildView binds each comment
 * and stores its id on the row. Tapping a row makes that comment the reply target through
 * replyTargetId and selectedPosition and sets an "@" hint. The editor's done action sends the text
 * through sendComment. After a successful reply, UpDate fetches again the page holding
 * selectedPosition and showReplies rebinds that row's reply list; after a top-level comment the
 * whole list refreshes instead.
 */
package com.peldetia.www.top6000.activitiy;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.CommentContent;
import com.peldetia.www.top6000.beans.MyError;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.CommentAllCallback;
import com.peldetia.www.top6000.callback.ErrorCallback;
import com.peldetia.www.top6000.utils.Event;
import com.peldetia.www.top6000.utils.TimeUtils2;
import com.peldetia.www.top6000.view.MyListView;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.ui.ListActivity;
import in.srain.cube.views.ptr.view.PagingListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.wb.util.Logger;

public class Commentary extends ListActivity implements View.OnClickListener {
    EditText commentInput;
    View bottomView;
    private String photoId;
    String commentCount;
    /**
     * Id of the comment being replied to, sent as "pid"; null means a top-level comment on the
     * photo.
     */
    String replyTargetId = null;
    String defaultHint = "评论作品";
    private String replyPrefix = "回复";
    private int pageIndex;
    /**
     * Position of the tapped comment in the outer list; UpDate derives the page offset from it and
     * showReplies derives the index inside that page.
     */
    int selectedPosition = 0;
    /**
     * Rebuilt from scratch on every showReplies call, so it holds only the replies of the last
     * selected comment.
     */
    List<Map<String, String>> replyMaps = null;

    /**
     * The extra keys written here must match the ones handleIntent reads back.
     */
    public static void launch(Context context, String photoId, String commentarySum) {
        Intent intent = new Intent(context, Commentary.class);
        intent.putExtra("photo_id", photoId);
        intent.putExtra("commentarySum", commentarySum);
        context.startActivity(intent);
    }

    @Override
    public void handleIntent(Intent data) {
        photoId = data.getStringExtra("photo_id");
        commentCount = data.getStringExtra("commentarySum");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bottomView is only assigned in getFootView(), so getFootView() has to have run before
        // this point or this line throws NullPointerException.
        commentInput = (EditText) bottomView.findViewById(R.id.commentAct);
        commentInput.setOnEditorActionListener(editorListener);
    }

    @Override
    public int getDividerHeight() {
        return 1;
    }

    @Override
    protected View getFootView() {
        bottomView = getLayoutInflater().inflate(R.layout.commentary_list_bottom, null);
        return bottomView;
    }

    @Override
    public boolean isTitleBarVisible() {
        return true;
    }

    @Override
    public void loadPage(final int pageIndex) {
        // pageIndex is 1-based: the offset is size * (pageIndex - 1), so page 1 asks for offset 0
        // and page 3 with size 10 asks for offset 20.
        this.pageIndex = pageIndex;
        lib.http.client.util.HttpClient.post().url(ApiUrls.COMMENT_LIST)
                .addParams("access_token", User.getInstance().getAccess_token())
                .addParams("client_id", User.getInstance().getClient_id())
                .addParams("cp_id", photoId)
                .addParams("size", String.valueOf(getPageSize())).addParams("offset", String.valueOf(getPageSize() * pageIndex - getPageSize())).build()
                .execute(new CommentAllCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(DataBean dataBean) {
                        List<CommentContent> data = dataBean.getData();
                        // The title and the posted event both use the count from the server, so
                        // listeners of commentCountChanged see the same number as this screen.
                        commentCount = dataBean.getCount();
                        Commentary.this.setTitle(commentCount + "条评论");
                        EventBus.getDefault().post(Event.commentCountChanged(commentCount));
                        // A full page of 10 tells the list that more pages may follow; a shorter
                        // or null page ends paging.
                        Commentary.this.listView.onFinishLoading(data != null && data.size() == 10, data);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        Commentary.this.stopLoading();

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
        // Relies on every row view carrying the ViewHolder set in buildView(...).
        Commentary.ViewHolder holder = (Commentary.ViewHolder) view.getTag();
        commentInput.setText("");
        // The "@" in this hint is what the editor listener checks to decide whether replyTargetId
        // is still in force.
        commentInput.setHint("@" + holder.comment_author_name_re.getText());
        // The comment id stored on the row in buildView(...) becomes the reply target.
        replyTargetId = (String) holder.reply_object_re.getTag();
        // Kept so that a successful reply can refresh just this comment's replies through UpDate
        // and showReplies.
        selectedPosition = position;
        Logger.log(replyTargetId);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public View buildView(int position, View convertView, ViewGroup parent, Object item) {
        CommentContent comment = (CommentContent) item;
        ViewHolder holder = null;
        // A new row is inflated and its views cached in a ViewHolder only when no recycled view is
        // passed in; recycled rows reuse their tagged holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(this, R.layout.photo_comment_reply_item, null);
            holder.comment_author_head_re = (ImageView) convertView.findViewById(R.id.comment_author_head_re);
            holder.comment_author_name_re = (TextView) convertView.findViewById(R.id.comment_author_name_re);
            holder.comment_content_re = (TextView) convertView.findViewById(R.id.comment_content_re);
            holder.comment_publish_time_re = (TextView) convertView.findViewById(R.id.comment_publish_time_re);
            holder.reply_object_re = (TextView) convertView.findViewById(R.id.gonReply_re);
            holder.replylist = (ListView) convertView.findViewById(R.id.reply_list_view);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        org.wb.imageloader.ImageLoader.loadAvatar(holder.comment_author_head_re, comment.getUser().getImg());
        holder.comment_author_name_re.setText(comment.getUser().getNick());
        holder.comment_content_re.setText(comment.getContent());
        holder.comment_publish_time_re.setText(TimeUtils2.formatTime(comment.getCtime()));
        // The comment id rides on the view's tag, not its text, and onItemClick reads it back as
        // the reply target.
        holder.reply_object_re.setTag(comment.getId());

        // A new adapter is built on every bind. Each reply's text is shown as replyPrefix plus the
        // parent author's nick plus ": " in front of its content.
        ReplyAdapter replyAdapter = new ReplyAdapter(this, comment.getHui_list(), replyPrefix + comment.getUser().getNick() + ": ");
        holder.replylist.setAdapter(replyAdapter);

        return convertView;
    }

    private class ReplyAdapter extends BaseAdapter {
        Context context;
        List<CommentContent> replyData;
        String nickname;


        public ReplyAdapter(Context context, List<CommentContent> hui_list, String nickname) {
            this.context = context;

            replyData = hui_list;
            this.nickname = nickname;
        }

        @Override
        public int getCount() {
            // A null reply list gives zero rows, so comments without replies show an empty nested
            // list.
            return replyData == null ? 0 : replyData.size();
        }

        @Override
        public Object getItem(int position) {
            return replyData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.photo_comment_item, null);
                holder.comment_author_head = (ImageView) convertView.findViewById(R.id.comment_author_head);
                holder.comment_author_name = (TextView) convertView.findViewById(R.id.comment_author_name);
                holder.comment_content = (TextView) convertView.findViewById(R.id.comment_content);
                holder.comment_publish_time = (TextView) convertView.findViewById(R.id.comment_publish_time);
                holder.reply_action = (TextView) convertView.findViewById(R.id.gonReply);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            org.wb.imageloader.ImageLoader.loadAvatar(holder.comment_author_head, replyData.get(position).getUser().getImg());
            holder.comment_author_name.setText(replyData.get(position).getUser().getNick());
            holder.comment_content.setText(nickname + replyData.get(position).getContent());
            holder.comment_publish_time.setText(TimeUtils2.formatTime(replyData.get(position).getCtime()));
            // The reply's id is written as visible text into reply_action.
            holder.reply_action.setText(replyData.get(position).getId());
            return convertView;
        }
    }

    class ViewHolder {
        ImageView comment_author_head;
        TextView comment_author_name;
        TextView comment_content;
        TextView comment_publish_time;
        TextView reply_action, reply_object_re;
        ListView replylist;

        ImageView comment_author_head_re;
        TextView comment_author_name_re;
        TextView comment_content_re;
        TextView comment_publish_time_re;
    }

    private TextView.OnEditorActionListener editorListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

            // A hint without "@" means the user is no longer replying to a comment
            if (String.valueOf(commentInput.getHint()).indexOf("@") == -1 && replyTargetId != null)
                replyTargetId = null;
            boolean handled = false;
            // Only the done action is handled; any other action returns false so the default
            // handling still runs.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // The comment is sent only when the input method is active, but the text and hint
                // below are reset in either case.
                if (imm.isActive()) {
                    sendComment(commentInput.getText().toString());
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                commentInput.setText("");
                commentInput.setHint(defaultHint);
                handled = true;
            }
            return handled;
        }
    };

    // Reloads the current page and refreshes the replies of the selected comment
    class UpDate extends AsyncTask {
        /**
         * Fetches the page holding selectedPosition again and rebuilds the
         * replies of the comment at selectedPosition.
         */
        @Override
        protected Object doInBackground(Object[] params) {
            // Offset is selectedPosition rounded down to a page boundary: position 23 with size 10
            // gives 23 - 3 = 20, the page that holds the row.
            lib.http.client.util.HttpClient.post().url(ApiUrls.COMMENT_LIST)
                    .addParams("access_token", User.getInstance().getAccess_token())
                    .addParams("client_id", User.getInstance().getClient_id())
                    .addParams("cp_id", photoId)
                    .addParams("size", String.valueOf(getPageSize())).addParams("offset", String.valueOf(selectedPosition - selectedPosition % getPageSize())).build()
                    .execute(new CommentAllCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                        }

                        @Override
                        public void onResponse(DataBean dataBean) {
                            // Replaces comments with that single page, which showReplies then
                            // indexes into.
                            comments = dataBean.getData();
                            showReplies();
                        }
                    });
            return null;
        }
    }

    /**
     * The page last fetched by UpDate; showReplies reads the selected comment from it.
     */
    List<CommentContent> comments;

    public void showReplies() {

        replyMaps = new ArrayList<>();
        // Index of the selected comment inside the fetched page, for example 23 % 10 = 3.
        int index = selectedPosition % getPageSize();
        // When the comment has no replies, replyMaps stays empty and the nested list is bound to
        // an empty adapter.
        if (comments.get(index).getHui_list() != null) {
            List<CommentContent> replies = comments.get(index).getHui_list();

            for (int i = 0; i < replies.size(); i++) {
                Map<String, String> map = new HashMap<>();
                map.put("img",
                        replies.get(i).getUser().getImg());
                map.put("nick",
                        replies.get(i).getUser().getNick());
                map.put("content",
                        replyPrefix + comments.get(index).getUser().getNick() + ": " + replies.get(i).getContent());
                map.put("ctime",
                        TimeUtils2.formatTime(replies.get(i).getCtime()));
                map.put("pid",
                        replies.get(i).getId());
                replyMaps.add(map);
            }
        }

        SimpleAdapter replyAdapter = new SimpleAdapter(this,
                replyMaps,// 数据来源
                R.layout.photo_comment_item,//每一行的布局
                //数组中的键名对应下 面数组的元素，数组中的元素为布局中的id
                new String[]{"img", "nick", "content", "ctime", "pid"},
                new int[]{R.id.comment_author_head, R.id.comment_author_name, R.id.comment_content, R.id.comment_publish_time, R.id.gonReply});
        // Image views get the avatar loaded from the URL string in the map; returning false for
        // every other view lets SimpleAdapter bind their text itself.
        replyAdapter.setViewBinder(new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                if (view instanceof ImageView) {
                    ImageView iv = (ImageView) view;
                    org.wb.imageloader.ImageLoader.loadAvatar(iv, (String) data);
                    return true;
                } else
                    return false;
            }
        });
        listView = (PagingListView) findViewById(R.id.content);
        // Looks up the row of selectedPosition among the visible children of the list view.
        View row = listView.getChildAt(selectedPosition - listView.getFirstVisiblePosition());
        // getChildAt covers only rows currently on screen, so if the selected row has scrolled
        // away nothing is rebound.
        if (row == null) return;
        MyListView rl = (MyListView) row.findViewById(R.id.reply_list_view);
        rl.setAdapter(replyAdapter);
    }

    private void sendComment(final String replyComment) {
        // Captured before sending because the done handler clears the text and resets the hint;
        // onError puts both back so the user can retry.
        final CharSequence sentHint = commentInput.getHint();
        lib.http.client.util.HttpClient.post().url(ApiUrls.COMMENT_ADD)
                .addParams("access_token", User.getInstance().getAccess_token())
                .addParams("client_id", User.getInstance().getClient_id())
                .addParams("cp_id", photoId)
                .addParams("pid", replyTargetId)
                .addParams("content", replyComment)
                .build().execute(new ErrorCallback() {
            @Override
            public void onError(Request request, Exception e) {
                commentInput.setText(replyComment);
                commentInput.setHint(sentHint);
            }

            @Override
            public void onResponse(MyError response) {
                // Code 0 counts as success. A reply refreshes only its own page through UpDate,
                // while a new top-level comment triggers a full pull-to-refresh.
                if (response.getCode() == 0) {
                    if (replyTargetId != null) new UpDate().execute();
                    else Commentary.this.ptrLayout.autoRefresh();
                    commentInput.setHint(defaultHint);
                    commentInput.setText("");
                }
            }
        });
    }
}
