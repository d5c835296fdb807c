// Stand-in for PhotoDraweeView (me.relex:photodraweeview): a Fresco image view that shows a photo,
// reports single taps and zooms 1x/2x on double tap.
package me.relex.photodraweeview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {
    private OnViewTapListener tapListener;
    private final GestureDetector detector;

    public PhotoDraweeView(Context context) {
        this(context, null);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) tapListener.onViewTap(PhotoDraweeView.this, e.getX(), e.getY());
                return true;
            }

            // Double tap only flips the view's own scale between 1x and 2x at the tap point; this
            // stub has no pinch zoom or panning, unlike PhotoDraweeView, which has both.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float s = getScaleX() > 1f ? 1f : 2f;
                setPivotX(e.getX());
                setPivotY(e.getY());
                setScaleX(s);
                setScaleY(s);
                return true;
            }
        });
    }

    public void setPhotoUri(Uri uri) {
        setScaleX(1f);
        setScaleY(1f);
        setImageURI(uri);
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        tapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
