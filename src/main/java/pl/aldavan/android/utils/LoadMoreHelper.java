/*
 * Provides a function for an RxJava scroll stream that reports whether a RecyclerView list is near
 * enough to its end to fetch more items. The scroll event itself is ignored. Only the current
 * layout positions and adapter size are read.
 */
package pl.aldavan.android.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import javax.annotation.Nonnull;

import rx.functions.Func1;

public class LoadMoreHelper {
    @Nonnull
    public static Func1<Object, Boolean> mapToNeedLoadMore(
            @Nonnull final LinearLayoutManager layoutManager,
            @Nonnull final RecyclerView.Adapter<?> adapter) {
        return new Func1<Object, Boolean>() {
            @Override
            public Boolean call(Object recyclerScrollEvent) {
                return LoadMoreHelper.needToLoadMore(layoutManager, adapter);
            }
        };
    }

    private static boolean needToLoadMore(
            @Nonnull LinearLayoutManager layoutManager,
            @Nonnull RecyclerView.Adapter<?> adapter) {
        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        // NO_POSITION means nothing is laid out, so an empty list never asks for more.
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) {
            return false;
        }

        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        if (lastVisibleItemPosition == RecyclerView.NO_POSITION) {
            return false;
        }

        // Load more once the end of the data is within two more pages (plus a small margin)
        int countsOnPage = lastVisibleItemPosition - firstVisibleItemPosition;
        int countsOnTwoPages = 2 * countsOnPage;
        // For example, if items 10 to 19 are visible, countsOnPage is 9 and countsOnTwoPages is
        // 18. Then 19 + 18 + 5 = 42, so the result is true while the adapter holds 42 items or
        // fewer.
        return lastVisibleItemPosition + countsOnTwoPages + 5 >= adapter.getItemCount();
    }
}
