// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshLayout), written from the app's calls; the library is not served.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh layout as the listener callbacks see it: they end the running refresh or load.
 */
public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
