/*
 * Uses the same paging gate as the RecyclerView listener, but for an AbsListView, with two
 * differences. The page counter advances when new items arrive rather than when more are
 * requested, and onLoadMore's return value becomes the loading flag.
 */
package com.melratix.sanmedley.modelclass;

import android.widget.AbsListView;

public abstract class EndlessScrollListener implements AbsListView.OnScrollListener {
    private int visibleThreshold = 5;
    private int currentPage = 0;
    private int previousTotalItemCount = 0;
    private boolean loading = true;
    private int startingPageIndex = 0;

    public EndlessScrollListener() {
    }

    public EndlessScrollListener(int visibleThreshold) {
        this.visibleThreshold = visibleThreshold;
    }

    public EndlessScrollListener(int visibleThreshold, int startPage) {
        this.visibleThreshold = visibleThreshold;
        this.startingPageIndex = startPage;
        this.currentPage = startPage;
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) { this.loading = true; }
        }
        if (loading && (totalItemCount > previousTotalItemCount)) {

            loading = false;
            previousTotalItemCount = totalItemCount;
            currentPage++;
        }
        if (!loading && (firstVisibleItem + visibleItemCount + visibleThreshold)
                >= totalItemCount) {
            // A false return leaves loading false, so the next scroll call near the end asks
            // again. Example: with start page 0, the first 10 items bump currentPage to 1, so this
            // requests page 2.
            loading = onLoadMore(currentPage + 1, totalItemCount);
        }
    }
    public abstract boolean onLoadMore(int page, int totalItemsCount);
    @Override public void onScrollStateChanged(AbsListView view, int scrollState) { }

}
