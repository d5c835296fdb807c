/*
 * Connects the pull-to-refresh frame to the fragment: a pull may start only when paging is
 * enabled, the grid is not loading a page and the list is at its top, and then the fragment's
 * refresh() runs.
 */
package in.srain.cube.views.ptr.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/** Pull-to-refresh of a FragmentBaseGrid: allowed with paging on, no page loading and the grid at its top. */
class RefreshHandler implements PtrHandler {
    private final FragmentBaseGrid fragment;

    RefreshHandler(FragmentBaseGrid fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The isLoading check keeps a refresh from overlapping a load-more request that is still
        // running.
        return fragment.isPagingEnabled() && !fragment.gridView.isLoading() && fragment.isListAtTop();
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.refresh();
    }
}
