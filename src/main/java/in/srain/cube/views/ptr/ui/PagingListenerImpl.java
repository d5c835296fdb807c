/*
 * Answers the grid's load-more request. While pull-to-refresh runs it only clears the grid's
 * loading flag, so a later scroll to the end can ask again; otherwise it calls the fragment's
 * reloadPage().
 */
package in.srain.cube.views.ptr.ui;

import in.srain.cube.views.ptr.view.PagingGridView;

/** Load-more of a FragmentBaseGrid: dropped while refreshing, else the current page is loaded. */
class PagingListenerImpl implements PagingGridView.PagingGridLoadListener {
    private final FragmentBaseGrid fragment;

    PagingListenerImpl(FragmentBaseGrid fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (fragment.ptrLayout.isRefreshing()) {
            fragment.gridView.setIsLoading(false);
        } else {
            fragment.reloadPage();
        }
    }
}
