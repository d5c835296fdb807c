/*
 * Shows recommended users as a paged carousel loaded from the API. onCreateView installs the
 * adapter, makes the empty view retry on tap, adds a page transformer that shrinks side pages, and
 * then starts the first load. getData swaps the UI to a loading hint and requests the user list,
 * unwrapped through two flatMap steps. On success it fills the adapter and shows the pager. On
 * error it shows a failure icon and text in the hint. The adapter field links setup to the
 * subscriber, so it is assigned before the first getData call.
 */
package com.peldetia.www.top6000.ui.model;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.peldetia.www.top6000.ApiService;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.config.FlatMapTopRes;
import com.peldetia.www.top6000.databinding.ModelRecommendedBinding;
import com.peldetia.www.top6000.model.User;

import java.util.List;

import org.wb.frame.config.FlatMapResponse;
import org.wb.frame.ui.WFragment;
import org.wb.frame.util.Utils;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModelRecommendedFragment extends WFragment<ModelRecommendedBinding> {

    /**
     * Created in onCreateView; the onNext callback of getData writes each fetched list into it.
     */
    ModelRecommendedAdapter adapter;

    public static ModelRecommendedFragment newInstance() {

        Bundle args = new Bundle();

        ModelRecommendedFragment fragment = new ModelRecommendedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // The adapter is assigned in the same expression that attaches it, so it exists before
        // getData at the end of this method can deliver results.
        getBinding().content.setAdapter(adapter = new ModelRecommendedAdapter(getChildFragmentManager()));
        // Tapping the empty view, which holds the loading or failure hint, reruns the whole
        // request as a retry.
        getBinding().empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        // Scales pages between 0.8 and 1.0 by their distance from the shifted centre and
        // translates shrunken pages so neighbours appear pulled in toward the middle page.
        getBinding().content.setPageTransformer(true, new ViewPager.PageTransformer() {
            private static final float MIN_SCALE = 0.8f;

            @Override
            public void transformPage(View page, float position) {
                int pageWidth = page.getWidth();
                float margin = Utils.dp2px(30);
                // Margin as a fraction of page width; for example 90 px of margin on a 900 px page
                // gives 0.1.
                float prr = margin / pageWidth;
                // A page at raw position 0.1 is then treated as centred (position 0, full size),
                // so the resting position is offset by the margin.
                position -= prr;
                if (position < -1) { // [-Infinity,-1)
                    // This page is way off-screen to the left.
                    page.setScaleX(MIN_SCALE);
                    page.setScaleY(MIN_SCALE);
                    // Pages left of -1 keep minimum scale and a fixed shift of 0.1 × width to the
                    // right, which equals the in-range value at position -1, so there is no jump.
                    page.setTranslationX(0.5f * (pageWidth * (1 - MIN_SCALE)));
                } else if (position <= 1) { // [-1,1]
                    // Modify the default slide transition to shrink the page as well
                    float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (1 - MIN_SCALE);
                    // Linear between 1.0 at position 0 and 0.8 at ±1; for example position 0.5
                    // gives 0.8 + 0.5 × 0.2 = 0.9.
                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);
                    // Moves the page by half the width it lost toward the centre, to the right for
                    // left pages and to the left for right pages; a 900 px page at scale 0.9 moves
                    // 45 px.
                    page.setTranslationX((position < 0 ? 0.5f : -0.5f) * (pageWidth * (1 - scaleFactor)));
                } else { // (1,+Infinity]
                    // This page is way off-screen to the right.
                    page.setScaleX(MIN_SCALE);
                    page.setScaleY(MIN_SCALE);
                    // Equals -0.1 × width at position 1, matching the in-range branch, and moves a
                    // further full width left for each extra position; at position 2 it gives -1.1
                    // × width.
                    page.setTranslationX(pageWidth * (-(1 - MIN_SCALE) / 2 - position + 1));
                }
            }
        });
        getData();
    }

    @Override
    protected int layoutId() {
        return R.layout.model_recommended;
    }

    private void getData() {
        // Clears any failure icon left by onError so the loading text shows alone, and hides the
        // pager until data arrives.
        getBinding().hint.setCompoundDrawables(null, null, null, null);
        getBinding().hint.setText(R.string.hint_loading);
        getBinding().content.setVisibility(View.GONE);
        getBinding().empty.setVisibility(View.VISIBLE);
        // Drops the previous request before the subscription field is replaced, so a retry does
        // not leave an older callback running.
        resetSubscription();
        subscription = ApiService.Creator.get()
                .getUserList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new FlatMapResponse())
                .flatMap(new FlatMapTopRes())
                .subscribe(new Subscriber<List<User>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure icon goes in the top compound slot, above the hint text.
                        Drawable drawable = getResources().getDrawable(R.mipmap.ic_fail);
                        getBinding().hint.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        getBinding().hint.setText(R.string.hint_load_fail);
                        getBinding().empty.setVisibility(View.VISIBLE);
                        getBinding().content.setVisibility(View.GONE);
                    }

                    @Override
                    public void onNext(List<User> users) {
                        adapter.setList(users);
                        // Opens on index 1 rather than 0, without a scroll animation, so the first
                        // user shows as a shrunken page to its left.
                        getBinding().content.setCurrentItem(1, false);
                        getBinding().empty.setVisibility(View.GONE);
                        getBinding().content.setVisibility(View.VISIBLE);
                    }
                });
    }
}
