/*
 * The fragment's touchListener field is read at every event, so a listener set later still takes
 * effect; with none set it returns false and leaves the event unconsumed.
 */
package in.srain.cube.views.ptr.ui;

import android.view.MotionEvent;
import android.view.View;

/** Passes the grid's touches to the fragment's touch listener, when one is set. */
class ContentTouchListener implements View.OnTouchListener {
    private final FragmentBaseGrid fragment;

    ContentTouchListener(FragmentBaseGrid fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return fragment.touchListener != null && fragment.touchListener.onTouch(v, event);
    }
}
