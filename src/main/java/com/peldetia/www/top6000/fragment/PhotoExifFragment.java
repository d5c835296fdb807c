/*
 * Shows the EXIF text of one image in a single text view. newInstance puts the ImageInfo into the
 * arguments bundle, onCreate reads it back into info, and onCreateView writes info.exif() into the
 * layout's text view.
 */
package com.peldetia.www.top6000.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.beans.ImageInfo;

import in.srain.cube.views.ptr.ui.BaseFragment;

public class PhotoExifFragment extends BaseFragment {

    /**
     * Bundle key under which newInstance stores the ImageInfo and onCreate reads it back; both
     * sides must use this same key.
     */
    private static String INFO_KEY = "com.peldetia.www.top6000.fragment.PhotoExifFragment.info";

    private View rootView;
    private ImageInfo info;

    public static PhotoExifFragment newInstance(ImageInfo info) {
        PhotoExifFragment fragment = new PhotoExifFragment();
        Bundle args = new Bundle();
        args.putParcelable(INFO_KEY, info);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            info = getArguments().getParcelable(INFO_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls, so the layout is inflated once per
        // fragment instance, while init and the text binding run again on every call.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_photo_exif, container, false);
        }
        init();

        TextView textView = (TextView) rootView.findViewById(R.id.text);
        // Relies on onCreate having filled info from the arguments, which only happens when the
        // fragment was built through newInstance.
        textView.setText(info.exif());
        return rootView;
    }

    private void init() {

    }
}
