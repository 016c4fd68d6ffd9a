/*
 * Single no-argument callback that an implementer supplies and a caller invokes; it passes no data
 * and returns nothing.
 */
package medi.webchilli.com.shivamdistributers.interfaces;

public interface OnLoadMoreListener {
    void onLoadMore();
}
