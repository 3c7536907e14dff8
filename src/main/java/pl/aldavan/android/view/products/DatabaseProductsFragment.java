/*
 * Shows the database products list by wiring presenter streams to the recycler adapter, the
 * empty-list holder, the search placeholder, the recycler visibility and the loading spinner once
 * the view exists. onViewCreated groups every subscription in one CompositeSubscription held by a
 * SerialSubscription, and onDestroyView releases them before the base class runs. The placeholder
 * starts visible, and the recycler is shown only while it is hidden. While the placeholder is
 * visible, both the empty holder and the spinner are forced off. Injection uses a per-fragment
 * Dagger component built on the activity's component.
 */
package pl.aldavan.android.view.products;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.qualarel.rx.functions.Functions1;
import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.jakewharton.rxbinding.view.RxView;

import javax.annotation.Nonnull;

import pl.aldavan.android.R;
import pl.aldavan.android.dagger.annotations.FragmentSingleton;
import pl.aldavan.android.dagger.modules.FragmentModule;
import pl.aldavan.android.utils.LoadMoreHelper;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class DatabaseProductsFragment extends ProductsBaseFragment {

    @BindView(R.id.products_search_placeholder) View searchPlaceholder;

    public static DatabaseProductsFragment newInstance() {
        return new DatabaseProductsFragment();
    }

    /**
     * Setting a new value unsubscribes the previous one, so a recreated view never keeps streams
     * bound to an old view.
     */
    private final SerialSubscription subscriptions = new SerialSubscription();

    @Override
    public void onViewCreated(@Nonnull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starts visible, which suppresses the empty holder and the spinner until
        // showSearchPlaceholderObservable emits false and hides it with GONE.
        searchPlaceholder.setVisibility(View.VISIBLE);

        // Scroll events pass only when LoadMoreHelper reports that more rows are needed for this
        // layout manager and adapter. Each passing event goes to the presenter's
        // loadMoreBaseProductsObserver.
        subscriptions.set(new CompositeSubscription(

                RxRecyclerView.scrollEvents(recyclerView)
                        .filter(LoadMoreHelper.mapToNeedLoadMore((LinearLayoutManager) recyclerView.getLayoutManager(), adapter))
                        .subscribe(presenter.loadMoreBaseProductsObserver)
                ,

                presenter.databaseProductsObservable.subscribe(adapter),
                presenter.emptyDatabaseProductsObservable
                        .map(new Func1<Boolean, Boolean>() {
                            @Override
                            public Boolean call(Boolean aBoolean) {

                                // Visibility is read at emission time. If the placeholder is
                                // showing, an empty result maps to false and the holder is hidden
                                // with GONE. Otherwise the flag passes through, so true with the
                                // placeholder gone shows emptyListHolder.
                                if(searchPlaceholder.getVisibility() == View.VISIBLE){
                                    return false;
                                }
                                return aBoolean;
                            }
                        })
                        .subscribe(RxView.visibility(emptyListHolder, View.GONE)),

                presenter.showSearchPlaceholderObservable
                        .subscribe(RxView.visibility(searchPlaceholder)),

                presenter.showSearchPlaceholderObservable
                        .map(Functions1.neg())
                        .subscribe(RxView.visibility(recyclerView,View.GONE)),

                presenter.dbProgressObservable
                        .map(new Func1<Boolean, Boolean>() {
                            @Override
                            public Boolean call(Boolean aBoolean) {
                                // Same suppression for progress: a true value becomes false while
                                // the placeholder is visible, so the spinner is stopped instead of
                                // started.
                                if(searchPlaceholder.getVisibility() == View.VISIBLE){
                                    return false;
                                }
                                return aBoolean;
                            }
                        })
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                if(aBoolean)rotateLoading.start(); else rotateLoading.stop();
                            }
                        })

        ));
    }

    @Override
    public void onDestroyView() {
        // Swapping in an empty subscription unsubscribes all view streams before the base class
        // handles view destruction, so no emission reaches a released view.
        subscriptions.set(Subscriptions.empty());
        super.onDestroyView();
    }

    @Override
    protected void inject(@Nonnull FragmentActivity activity) {

        // The activity's component supplies shared bindings, and FragmentModule wraps this
        // fragment. inject then fills presenter and the holder managers.
        Component component = DaggerDatabaseProductsFragment_Component.builder()
                .component(ProductsActivity.component(activity))
                .fragmentModule(new FragmentModule(this))
                .build();

        component.inject(this);
    }

    /**
     * Bindings scoped with FragmentSingleton are shared within one component instance, and each
     * inject call builds a new one.
     */
    @dagger.Component(
            dependencies = ProductsActivity.Component.class,
            modules = FragmentModule.class)
    @FragmentSingleton
    interface Component {
        void inject(@Nonnull DatabaseProductsFragment fragment);
    }
}
