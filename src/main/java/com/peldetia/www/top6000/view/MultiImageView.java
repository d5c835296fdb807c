/*
 * Turns a list of pictures into image children and lays them out itself. setList rebuilds the
 * children, one per picture up to nine, and starts a Glide load for each. onMeasure sizes every
 * child to one cell, square or shaped by the picture's ratio when it is alone, and onLayout places
 * the children row by row from those measured sizes and the shared gap. Column count and cell size
 * both depend only on the current child count, so measuring and layout always agree as long as
 * that count does not change in between.
 */
package com.peldetia.www.top6000.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.peldetia.www.top6000.R;
import com.peldetia.www.top6000.model.Picture;

import java.util.List;

/**
 * The pictures of a dynamic as a grid: one picture alone at two thirds of the width with its own
 * aspect ratio, four in two columns, otherwise three columns (at most nine). A tap reports the
 * picture's position.
 */
public class MultiImageView extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    private static final int MAX = 9;
    private List<Picture> list;
    private OnItemClickListener onItemClickListener;
    private final int gap;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Four density-independent pixels in screen pixels, used between columns and between rows
        // alike; at density 3 this is 12 px.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setList(List<Picture> list) {
        this.list = list;
        removeAllViews();
        if (list == null)
            return;
        // Pictures past the ninth are never shown, though the whole list is kept in the field.
        for (int i = 0; i < Math.min(MAX, list.size()); i++) {
            // The index is copied into a final local so each click handler reports its own
            // position.
            final int position = i;
            ImageView view = new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(v, position);
                }
            });
            addView(view);
            Picture picture = list.get(i);
            // Uses the small version of the picture and falls back to the full URL when the small
            // one is null or empty.
            String url = TextUtils.isEmpty(picture.getUrl_small()) ? picture.getUrl() : picture.getUrl_small();
            Glide.with(getContext()).load(url).apply(new RequestOptions().placeholder(R.color.image_placeholder)
                    .error(R.color.image_placeholder).centerCrop()).into(view);
        }
    }

    private int columns() {
        // One child uses a single column, exactly four use two columns as a 2x2 block, and any
        // other count uses three.
        return getChildCount() == 1 ? 1 : getChildCount() == 4 ? 2 : 3;
    }

    private int cell(int width) {
        // Three columns leave two gaps, so a width of 600 with a gap of 12 gives cells of
        // (600-24)/3 = 192, and four pictures get that same third-width cell; a lone picture gets
        // 600*2/3 = 400.
        return getChildCount() == 1 ? width * 2 / 3 : (width - gap * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int n = getChildCount();
        if (n == 0) {
            // With no children the view keeps the offered width but takes no height.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
            return;
        }
        int w = cell(width), h = w;
        if (n == 1) {
            float ratio = list.get(0).getAspectRatio();
            // A lone picture's height is w/ratio clamped between half and one and a half times its
            // width; for w=400 and ratio 0.5 that is 800, cut to 600. A ratio of zero or below
            // falls back to a square.
            h = ratio > 0 ? (int) Math.min(w * 1.5f, Math.max(w / 2f, w / ratio)) : w;
        }
        for (int i = 0; i < n; i++)
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        // Ceiling division: seven children in three columns give (7+2)/3 = 3 rows, and the height
        // adds one gap between each pair of rows plus the vertical padding.
        int rows = (n + columns() - 1) / columns();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), rows * h + (rows - 1) * gap + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The column is i % columns and the row is i / columns, each step being one cell plus
            // one gap, measured from inside the padding.
            int x = getPaddingLeft() + (i % columns) * (child.getMeasuredWidth() + gap);
            int y = getPaddingTop() + (i / columns) * (child.getMeasuredHeight() + gap);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
