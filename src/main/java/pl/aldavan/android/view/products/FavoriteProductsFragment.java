/*
 * Shows the favourite products list. Presenter streams feed the adapter, the empty-list holder,
 * its title and the loading spinner, and scrolling near the end requests more favourites. All
 * subscriptions made in onViewCreated sit in one CompositeSubscription inside a SerialSubscription
 * and are released in onDestroyView before the base class runs. The empty title starts as the
 * favourites text and switches to a generic text after a non-empty search query has been seen.
 * Injection uses a per-fragment Dagger component on the activity's component.
 */
package pl.aldavan.android.view.products;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.qualarel.rx.functions.Functions1;
import com.qualarel.rx.functions.Functions2;
import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import javax.annotation.Nonnull;

import pl.aldavan.android.R;
import pl.aldavan.android.dagger.annotations.FragmentSingleton;
import pl.aldavan.android.dagger.modules.FragmentModule;
import pl.aldavan.android.utils.LoadMoreHelper;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class FavoriteProductsFragment extends ProductsBaseFragment {

    public static FavoriteProductsFragment newInstance() {
        return new FavoriteProductsFragment();
    }

    /**
     * Setting a new value unsubscribes the previous group, so only the current view's streams stay
     * active.
     */
    private final SerialSubscription subscriptions = new SerialSubscription();

    @Override
    public void onViewCreated(@Nonnull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Swaps the empty-state image for a star for this list only.
        emptyImage.setImageResource(R.drawable.ic_star_big);

        // The first title stream emits a single text: it pairs that text with the latest query,
        // and startWith("") ensures a query value exists. The text is written only if that query
        // is empty. The second stream drops empty-list flags until the first non-null, non-empty
        // query, then maps every flag, true or false, to the generic no-products text.
        subscriptions.set(new CompositeSubscription(

                RxRecyclerView.scrollEvents(recyclerView)
                        .filter(LoadMoreHelper.mapToNeedLoadMore((LinearLayoutManager) recyclerView.getLayoutManager(), adapter))
                        .subscribe(presenter.loadMoreFavoriteProductsObserver)
                ,

                presenter.starredProductsObservable.subscribe(adapter),
                presenter.emptyStarredProductsObservable.subscribe(RxView.visibility(emptyListHolder, View.GONE)),

                Observable.just(getString(R.string.products_fav_empty_list))
                        .withLatestFrom(presenter.searchQueryObservable.startWith(""), Functions2.<String, String>bothParams())
                        .filter(isQueryEmpty())
                        .map(getFirstStringParam())
                        .subscribe(RxTextView.text(emptyTitle)),

                presenter.emptyStarredProductsObservable
                        .skipUntil(presenter.searchQueryObservable.filter(Functions1.neg(Functions1.isNullOrEmpty())))
                        .map(Functions1.returnJust(getString(R.string.activity_journal_no_added_products)))
                        .subscribe(RxTextView.text(emptyTitle)),

                presenter.favProgressObservable.subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // True starts the spinner and false stops it. No placeholder check applies
                        // here, unlike the database list.
                        if (aBoolean) rotateLoading.start();
                        else rotateLoading.stop();
                    }
                })

        ));
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes every view stream before the base class destroys the view.
        subscriptions.set(Subscriptions.empty());
        super.onDestroyView();
    }

    @Override
    protected void inject(@Nonnull FragmentActivity activity) {

        // The activity's component supplies shared bindings, and FragmentModule wraps this
        // fragment.
        Component component = DaggerFavoriteProductsFragment_Component.builder()
                .component(ProductsActivity.component(activity))
                .fragmentModule(new FragmentModule(this))
                .build();

        component.inject(this);
    }

    @dagger.Component(
            dependencies = ProductsActivity.Component.class,
            modules = FragmentModule.class)
    @FragmentSingleton
    interface Component {
        void inject(@Nonnull FavoriteProductsFragment fragment);
    }
}
