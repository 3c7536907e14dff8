package pl.aldavan.android.rx;

import android.support.v7.widget.SearchView;

import com.jakewharton.rxbinding.support.v7.widget.RxSearchView;
import com.qualarel.rx.functions.Functions1;

import javax.annotation.Nonnull;

import rx.Observable;

public class RxSearchViewMore {

    /**
     * The current query at subscription, then every change, as plain Strings.
     */
    @Nonnull
    public static Observable<String> queryTextChanges(@Nonnull SearchView view) {
        return RxSearchView.queryTextChanges(view)
                .map(Functions1.<CharSequence>toStringFunction());
    }
}
