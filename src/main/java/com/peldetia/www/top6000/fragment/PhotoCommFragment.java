/*
 * Lists one photo's comments page by page in a pull-to-refresh list provided by FragmentBaseList.
 * The photo id comes in through the argument Bundle. loadPage asks the comments endpoint for one
 * page of getPageSize() items and hands the result to the list, which renders each CommentContent
 * through buildView with a reused ViewHolder.
 */
package com.peldetia.www.top6000.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import lib.http.client.util.HttpClient;

import com.squareup.okhttp.Request;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.api.ApiUrls;
import com.peldetia.www.top6000.beans.CommentContent;
import com.peldetia.www.top6000.beans.User;
import com.peldetia.www.top6000.callback.CommentCallback;

import in.srain.cube.views.ptr.ui.FragmentBaseList;

import java.util.List;

import org.wb.imageloader.ImageLoader;

/**
 * 评论
 */
public class PhotoCommFragment extends FragmentBaseList {
    /**
     * Key for the photo id in the argument Bundle; newInstance writes it and onCreate reads it.
     */
    private static final String ARG_ID_KEY = "com.peldetia.www.top6000.fragment.fragmentIml.PhotoCommFragment.id";
    private String photoId;

    public static PhotoCommFragment newInstance(String id) {
        Bundle args = new Bundle();
        args.putString(ARG_ID_KEY, id);
        PhotoCommFragment fragment = new PhotoCommFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // photoId stays null when the fragment was created without arguments.
        if (getArguments() != null)
            photoId = getArguments().getString(ARG_ID_KEY);
    }


    @Override
    protected View getFootView() {
        // Each time the footer is requested, the list's root view is made fully transparent (alpha
        // 0) before the parent's footer is returned.
        rootView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        return super.getFootView();
    }

    @Override
    protected void loadPage(int page) {
        // Pages are numbered from 1: offset is size × page − size, so with size 10, page 1 asks
        // for offset 0 and page 3 for offset 20.
        HttpClient.newRequest().url(ApiUrls.PHOTO_COMMENTS)
                .addParam("access_token", User.getInstance().getAccess_token())
                .addParam("client_id", User.getInstance().getClient_id())
                .addParam("cp_id", photoId)
                .addParam("size", String.valueOf(getPageSize()))
                .addParam("offset", String.valueOf(getPageSize() * page - getPageSize()))
                .build().execute(new CommentCallback() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onAfter() {
                // The parent's onAfter runs first, then the pull-to-refresh indicator is stopped
                // from this hook rather than from onResponse or onError.
                super.onAfter();
                stopRefreshing();
            }

            @Override
            public void onResponse(List<CommentContent> response) {
                // A full page of 10 is taken to mean more pages may follow; a shorter page or a null
                // response ends loading. This literal must match the value returned by getPageSize().
                listView.onFinishLoading(response != null && response.size() == 10, response);
            }
        });
    }

    @Override
    protected boolean isPagingEnabled() {
        // Returning true opts this list into the paging that loadPage's offset arithmetic serves.
        return true;
    }

    @Override
    protected int getPageSize() {
        return 10;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Rows are recycled: a row is inflated and its four child views cached in a ViewHolder tag
     * only when convertView is null; otherwise the cached holder is reused and only the data is
     * rebound.
     */
    @Override
    public View buildView(int position, View convertView, ViewGroup parent, Object object) {
        ViewHolder holder;
        final CommentContent item = (CommentContent) object;
        if (convertView == null) {
            convertView = View.inflate(getActivity(), R.layout.photo_comment_item, null);
            holder = new ViewHolder();
            holder.comment_author_head = (ImageView) convertView.findViewById(R.id.comment_author_head);
            holder.comment_author_name = (TextView) convertView.findViewById(R.id.comment_author_name);
            holder.comment_content = (TextView) convertView.findViewById(R.id.comment_content);
            holder.comment_publish_time = (TextView) convertView.findViewById(R.id.comment_publish_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each comment is expected to carry a user object, from which the avatar and nickname are
        // taken.
        ImageLoader.display(holder.comment_author_head, item.getUser().getImg());
        holder.comment_author_name.setText(item.getUser().getNick());
        holder.comment_content.setText(item.getContent());
        holder.comment_publish_time.setText(item.getCtime());
        return convertView;
    }

    /**
     * Caches a row's child views so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        ImageView comment_author_head;
        TextView comment_author_name, comment_content, comment_publish_time;
    }
}
