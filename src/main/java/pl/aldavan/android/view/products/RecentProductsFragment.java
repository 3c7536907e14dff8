/*
 * Shows the recent products tab. After the base setup, it ties recycler scroll events, presenter
 * streams and the search query to the list, the empty state and the spinner. All subscriptions are
 * gathered in one SerialSubscription, which is set in onViewCreated and replaced with an empty one
 * in onDestroyView, so they live as long as the view. Its dependencies come from a fragment
 * component built on the products activity's component.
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

public class RecentProductsFragment extends ProductsBaseFragment {

    public static RecentProductsFragment newInstance() {
        return new RecentProductsFragment();
    }

    /**
     * Setting a new subscription unsubscribes the one it replaces, so a recreated view drops the
     * old view's subscriptions.
     */
    private final SerialSubscription subscriptions = new SerialSubscription();

    @Override
    public void onViewCreated(@Nonnull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emptyImage.setImageResource(R.drawable.ic_clock);

        // Scroll events pass only when LoadMoreHelper decides more items are needed, and they then
        // go to the presenter's load more observer. For the empty title, the single string from
        // just() is paired with the latest query, and startWith("") gives the query stream a value
        // at once. With no query typed, the pair (text, "") passes isQueryEmpty and the text is
        // set. A later branch changes the title only after skipUntil has seen a non-empty query.
        subscriptions.set(new CompositeSubscription(
                //load more
                RxRecyclerView.scrollEvents(recyclerView)
                        .filter(LoadMoreHelper.mapToNeedLoadMore((LinearLayoutManager) recyclerView.getLayoutManager(), adapter))
                        .subscribe(presenter.loadMoreRecentProductsObserver),

                //products list
                presenter.recentProductsObservable.subscribe(adapter),

                //empty list visibility
                presenter.emptyRecentProductsObservable
                        .subscribe(RxView.visibility(emptyListHolder, View.GONE)),
                presenter.emptyRecentProductsObservable
                        .subscribe(RxView.visibility(emptyListHolder, View.GONE)),

                //list empty when search text empty
                Observable.just(getString(R.string.products_recent_empty_list))
                        .withLatestFrom(presenter.searchQueryObservable.startWith(""), Functions2.<String, String>bothParams())
                        .filter(isQueryEmpty())
                        .map(getFirstStringParam())
                        .subscribe(RxTextView.text(emptyTitle)),

                //list empty once a search text was entered
                presenter.emptyRecentProductsObservable
                        .skipUntil(presenter.searchQueryObservable.filter(Functions1.neg(Functions1.<String>isNullOrEmpty())))
                        .map(Functions1.returnJust(getString(R.string.activity_journal_no_added_products)))
                        .subscribe(RxTextView.text(emptyTitle)),

                //loading spinner observable
                presenter.recentProgressObservable.subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean b) {
                        if (b)
                            rotateLoading.start();
                        else
                            rotateLoading.stop();
                    }
                })
        ));
    }

    @Override
    public void onDestroyView() {
        // Replacing the subscription with an empty one unsubscribes every stream started in
        // onViewCreated, and this happens before super.onDestroyView runs.
        subscriptions.set(Subscriptions.empty());
        super.onDestroyView();
    }

    @Override
    protected void inject(@Nonnull FragmentActivity activity) {
        // The fragment component depends on the activity's component, which is looked up from the
        // activity, and adds a FragmentModule that holds this fragment.
        final Component component = DaggerRecentProductsFragment_Component.builder()
                .component(ProductsActivity.component(activity))
                .fragmentModule(new FragmentModule(this))
                .build();
        component.inject(this);
    }

    @FragmentSingleton
    @dagger.Component(dependencies = ProductsActivity.Component.class, modules = FragmentModule.class)
    interface Component {
        void inject(@Nonnull RecentProductsFragment fragment);
    }
}
