/*
 * Shows the user's own products list and drives its actions. Presenter streams fill the adapter,
 * scroll to a given product, open the create-product screen, report deletion results in snackbars,
 * and toggle the empty holder, its title and the spinner. onViewCreated takes the search view from
 * the activity toolbar, then bundles every subscription in one CompositeSubscription held by a
 * SerialSubscription, which onDestroyView releases. After a product is created, onActivityResult
 * shows a confirmation, signals a refresh and asks the presenter to scroll to the new product's
 * id.
 */
package pl.aldavan.android.view.products;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.qualarel.rx.functions.Functions1;
import com.qualarel.rx.functions.Functions2;
import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import javax.annotation.Nonnull;

import pl.aldavan.android.R;
import pl.aldavan.android.dagger.annotations.FragmentSingleton;
import pl.aldavan.android.dagger.modules.FragmentModule;
import pl.aldavan.android.rx.RxSnackbarMore;
import pl.aldavan.android.utils.KeyboardHelper;
import pl.aldavan.android.utils.LoadMoreHelper;
import pl.aldavan.android.view.products.create.NewProductActivity;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class MyProductsFragment extends ProductsBaseFragment {

    public static MyProductsFragment newInstance() {
        return new MyProductsFragment();
    }

    /**
     * Set in onViewCreated from the toolbar's search item. It is used to drop focus before the
     * create screen opens.
     */
    private SearchView searchView;
    private final SerialSubscription subscriptions = new SerialSubscription();

    /**
     * Anchor for the snackbars on delete results and after a product is created.
     */
    @BindView(R.id.products_view) View productsView;

    @Override
    public void onViewCreated(@Nonnull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar is found in the activity, not the fragment. Its menu must already hold the
        // search item when this view is created, or the action-view lookup fails.
        Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.activity_products_toolbar);
        MenuItem searchItem = toolbar.getMenu().findItem(R.id.menu_action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);

        // Scroll events reach loadMoreMyProductsObserver only when LoadMoreHelper says more rows
        // are needed. The empty title gets the my-products text once, and only if the latest
        // query, seeded with "", is empty. After the first non-empty query, each empty-list flag
        // maps to the generic no-products text.
        subscriptions.set(new CompositeSubscription(

                RxRecyclerView.scrollEvents(recyclerView)
                        .filter(LoadMoreHelper.mapToNeedLoadMore((LinearLayoutManager) recyclerView.getLayoutManager(), adapter))
                        .subscribe(presenter.loadMoreMyProductsObserver)
                ,

                presenter.myProductsObservable.subscribe(adapter),

                presenter.scrollToProductObservable.subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer pos) {
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(pos, 128);
                    }
                }),

                presenter.newProductObservable.subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Clearing search focus and hiding the keyboard first keeps the keyboard
                        // from staying up when the create screen opens.
                        searchView.clearFocus();
                        KeyboardHelper.hide(getContext(), getView());
                        // The request code must match the check in onActivityResult.
                        startActivityForResult(NewProductActivity.newIntent(getActivity()), ProductsActivity.REQUEST_CODE_CREATE_PRODUCT);
                    }
                }),

                presenter.removeProductSuccessResponseObservable.subscribe(RxSnackbarMore.success(productsView, R.string.my_product_delete_success, Snackbar.LENGTH_SHORT)),
                presenter.removeProductErrorResponseObservable.subscribe(RxSnackbarMore.error(productsView, R.string.my_product_delete_error, Snackbar.LENGTH_SHORT)),
                presenter.emptyMyProductsObservable.subscribe(RxView.visibility(emptyListHolder, View.GONE)),

                Observable.just(getString(R.string.products_my_empty_list))
                        .withLatestFrom(presenter.searchQueryObservable.startWith(""), Functions2.<String, String>bothParams())
                        .filter(isQueryEmpty())
                        .map(getFirstStringParam())
                        .subscribe(RxTextView.text(emptyTitle)),

                presenter.emptyMyProductsObservable
                        .skipUntil(presenter.searchQueryObservable.filter(Functions1.neg(Functions1.isNullOrEmpty())))
                        .map(Functions1.returnJust(getString(R.string.activity_journal_no_added_products)))
                        .subscribe(RxTextView.text(emptyTitle)),

                presenter.myProgressObservable.subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // True starts the spinner and false stops it; there is no further gating
                        // here.
                        if (aBoolean) rotateLoading.start();
                        else rotateLoading.stop();
                    }
                })

        ));
    }

    @Override
    public void onDestroyView() {
        // Replacing the group unsubscribes all view streams before the base class destroys the
        // view.
        subscriptions.set(Subscriptions.empty());
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Reacts only to a successful result for REQUEST_CODE_CREATE_PRODUCT. data is dereferenced
        // without a check, so the OK result must carry an intent.
        if (requestCode == ProductsActivity.REQUEST_CODE_CREATE_PRODUCT && resultCode == Activity.RESULT_OK) {
            // getStringExtra returns null when the key is absent, and that null is still forwarded
            // to scrollToNewProductObserver.
            String productId = data.getStringExtra("product_id");
            // Anchored on productsView, so this needs the view to be bound when the result
            // arrives.
            Snackbar.make(productsView, R.string.activity_products_product_added, Snackbar.LENGTH_LONG).show();
            // The refresh is signalled before the scroll request. Its null value carries no data,
            // only the event.
            presenter.refreshMyProductsObserver.onNext(null);
            presenter.scrollToNewProductObserver.onNext(productId);
        }
    }

    @Override
    protected void inject(@Nonnull FragmentActivity activity) {

        // The activity's component supplies shared bindings, and FragmentModule wraps this
        // fragment. inject then fills presenter and the holder managers.
        Component component = DaggerMyProductsFragment_Component.builder()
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
        void inject(@Nonnull MyProductsFragment fragment);
    }
}
