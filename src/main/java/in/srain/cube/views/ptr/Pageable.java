/*
 * Contract of a paged data source: a switch for paging, the page size and a call that loads one
 * page by number.
 */
package in.srain.cube.views.ptr;

/** A paged list source: whether paging is on, the page size, and loading of one page. */
public interface Pageable {
    boolean isPagingEnabled();

    int getPageSize();

    void loadPage(int page);
}
