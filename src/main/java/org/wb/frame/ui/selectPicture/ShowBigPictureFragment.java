/*
 * One pager page that shows a single picture full size. newInstance stores the index and bean in
 * the argument Bundle. getParams reads them back from the Bundle it is given, and onCreateView
 * hands the bean's Uri to the bigPicture view, so getParams must run first.
 */
package org.wb.frame.ui.selectPicture;

import android.os.Bundle;

import org.wb.frame.R;
import org.wb.frame.databinding.FragmentShowBigPicturesBinding;
import org.wb.frame.ui.WFragment;

public class ShowBigPictureFragment extends WFragment<FragmentShowBigPicturesBinding> {

    private SelectPicturesBean picturesBean;
    private int currentIndex = 0;

    /**
     * Data goes in arguments rather than fields, so the system can recreate the fragment with the
     * same picture.
     */
    public static ShowBigPictureFragment newInstance(int index, SelectPicturesBean item) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putParcelable("picture", item);
        ShowBigPictureFragment fragment = new ShowBigPictureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getParams(Bundle bundle) {
        this.picturesBean = bundle.getParcelable("picture");
        this.currentIndex = bundle.getInt("index", 0);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        getBinding().bigPicture.setPhotoUri(picturesBean.getFilepath());
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_show_big_pictures;
    }
}
