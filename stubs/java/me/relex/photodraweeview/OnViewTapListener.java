// Stand-in for PhotoDraweeView (me.relex:photodraweeview): tap callback.
package me.relex.photodraweeview;

import android.view.View;

public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
