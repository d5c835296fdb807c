/*
 * Shows the description of one photo: name, content, type, like and favourite counts and tag
 * names. All of it comes from an ImageInfo passed as a Parcelable argument. The view is built and
 * filled only on the first onCreateView. Later count changes come in through setCounts, which
 * needs that view to exist.
 */
package com.peldetia.www.top6000.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.beans.ImageInfo;
import com.peldetia.www.top6000.view.TagView;

import in.srain.cube.views.ptr.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明
 */
public class PhotoDescFragment extends BaseFragment {
    /**
     * Built from the class name, so the argument key is specific to this class.
     */
    private static String argInfoKey = PhotoDescFragment.class.getName() + ".info";
    private TextView nameView, typeView, descView, zangCountView, cangCountView;
    private TagView tagView;
    private View rootView;
    private ImageInfo imageInfo;

    public static PhotoDescFragment newInstance(ImageInfo info) {
        PhotoDescFragment fragment = new PhotoDescFragment();
        Bundle args = new Bundle();
        args.putParcelable(argInfoKey,info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            imageInfo = getArguments().getParcelable(argInfoKey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            // Built only once; a recreated view returns the same tree without binding the data
            // again.
            rootView = inflater.inflate(R.layout.fragment_photo_desc, container, false);
            findViews();
            bindData();
        }
        return rootView;
    }

    /**
     * Expects imageInfo to have been read from the arguments. The type line is written only when a
     * type exists; otherwise the layout's text stays.
     */
    private void bindData() {
        nameView.setText(imageInfo.getName());
        descView.setText(imageInfo.getContent());
        if (imageInfo.getType() != null){
            typeView.setText("分类："+imageInfo.getType().getName());
        }
        zangCountView.setText(imageInfo.getZang());
        cangCountView.setText(imageInfo.getCang());
        // Tag objects are reduced to their names, e.g. two tags named "a" and "b" become ["a",
        // "b"]; with a null or empty list, setTags is not called.
        if (imageInfo.getBiao() != null && imageInfo.getBiao().size() > 0) {
            List<String> tags = new ArrayList<>(imageInfo.getBiao().size());
            for (int i = 0; i < imageInfo.getBiao().size(); i++)
                tags.add(imageInfo.getBiao().get(i).getName());
            tagView.setTags(tags);
        }
    }

    private void findViews() {
        nameView = (TextView) rootView.findViewById(R.id.photo_name);
        typeView = (TextView) rootView.findViewById(R.id.photo_type);
        descView = (TextView) rootView.findViewById(R.id.photo_desc);
        zangCountView = (TextView) rootView.findViewById(R.id.photo_zan_count);
        cangCountView = (TextView) rootView.findViewById(R.id.photo_favour_count);
        tagView = (TagView) rootView.findViewById(R.id.photo_tag);
    }

    /**
     * Mind the order: the favourite count comes first, then the like count. It writes to views set
     * by findViews, so it must not be called before the first onCreateView.
     */
    public void setCounts(String cangCount,String zanCount){
        zangCountView.setText(zanCount);
        cangCountView.setText(cangCount);
    }
}
