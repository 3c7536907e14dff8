/*
 * Hosts the product tabs: a toolbar with a search view, a tab layout, and a view pager backed by
 * the injected adapter. onCreate wires these widgets to ProductsPresenter through one composite
 * subscription. Search text flows into the presenter, and presenter events open the add screen,
 * offer removal or show snackbars. The Dagger component built in inject fills the fields and stays
 * reachable through the static component method.
 */
package pl.aldavan.android.view.products;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualarel.rx.android.widget.RxActivityMore;
import com.qualarel.rx.android.widget.RxToolbarMore;
import com.google.common.base.Preconditions;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import pl.aldavan.android.MainApplication;
import pl.aldavan.android.R;
import pl.aldavan.android.api.model.AddProduct;
import pl.aldavan.android.api.model.AddRecentProduct;
import pl.aldavan.android.dagger.annotations.ActivitySingleton;
import pl.aldavan.android.dagger.components.BaseActivityComponent;
import pl.aldavan.android.dagger.modules.ActivityModule;
import pl.aldavan.android.rx.RxSearchViewMore;
import pl.aldavan.android.rx.RxSnackbarMore;
import pl.aldavan.android.rx.RxViewPagerMore;
import pl.aldavan.android.utils.KeyboardHelper;
import pl.aldavan.android.view.base.BaseActivity;
import pl.aldavan.android.view.products.add.AddProductActivity;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class ProductsActivity extends BaseActivity {

    @BindView(R.id.activity_products_toolbar)
    Toolbar toolbar;
    @BindView(R.id.products_tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.products_view_pager)
    ViewPager viewPager;

    @Inject
    ProductsPresenter presenter;
    @Inject
    ProductsPagerAdapter productsPagerAdapter;

    /**
     * Setting a new subscription unsubscribes the previous one. onDestroy relies on this to tear
     * down everything wired in onCreate.
     */
    private final SerialSubscription subscriptions = new SerialSubscription();
    private SearchView searchView;
    public static final int REQUEST_CODE_CREATE_PRODUCT = 1;
    public static final int REQUEST_CODE_ADD_PRODUCT = 2;
    /**
     * Holds the tab index to open. onCreate reads a missing value as -1.
     */
    private static final String EXTRA_SELECTED_TAB = "selected_tab";

    @Nonnull
    public static Intent newIntent(@Nonnull Context context) {
        return new Intent(Preconditions.checkNotNull(context), ProductsActivity.class);
    }

    @Nonnull
    public static Intent newIntent(@Nonnull Context context, int tabNumber) {
        // For example, tabNumber 2 makes onCreate push Observable.just(2) into the pager instead
        // of the presenter's start page.
        return new Intent(Preconditions.checkNotNull(context), ProductsActivity.class).putExtra(EXTRA_SELECTED_TAB, tabNumber);
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView adds content, and
        // ButterKnife.bind needs the inflated layout, so these lines keep this order.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_products);
        ButterKnife.bind(this);

        toolbar.inflateMenu(R.menu.search);
        MenuItem searchItem = toolbar.getMenu().findItem(R.id.menu_action_search);
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint(getString(R.string.activity_products_search_hint));
        // Removes the default width cap so the expanded search view can fill the toolbar.
        searchView.setMaxWidth(Integer.MAX_VALUE);

        // productsPagerAdapter and presenter are injected fields, so inject must have run before
        // this point.
        viewPager.setAdapter(productsPagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);

        // -1 means no tab was requested, and the presenter's startPageSelectionObservable then
        // picks the default tab saved in the user preferences.
        final int startTab = getIntent().getIntExtra(EXTRA_SELECTED_TAB, ProductsPagerAdapter.FRAGMENT_DEFAULT);

        // Bundling presenter.subscription with the view subscriptions ties the presenter's work to
        // this activity's lifetime. skip(1) drops the first query the search view emits, so the
        // presenter receives only later changes.
        subscriptions.set(new CompositeSubscription(
                        presenter.subscription,
                        RxToolbarMore.navigationClick(toolbar)
                                .subscribe(RxActivityMore.finish(ProductsActivity.this)),
                        RxSearchViewMore.queryTextChanges(searchView)
                                .skip(1)
                                .subscribe(presenter.searchQueryObserver),
                        (startTab == ProductsPagerAdapter.FRAGMENT_DEFAULT
                                ? presenter.startPageSelectionObservable
                                : Observable.just(startTab))
                                .subscribe(RxViewPagerMore.currentItem(viewPager)),
                        presenter.addProductObservable
                                .subscribe(new Action1<AddProduct>() {
                                    @Override
                                    public void call(AddProduct product) {
                                        // Focus is cleared and the keyboard hidden before the add
                                        // screen opens over this one.
                                        searchView.clearFocus();
                                        KeyboardHelper.hide(ProductsActivity.this);

                                        // Recent products use their own intent builder, and every
                                        // other AddProduct uses the general one. Both use
                                        // REQUEST_CODE_ADD_PRODUCT, which onActivityResult checks.
                                        if (product instanceof AddRecentProduct) {
                                            startActivityForResult(AddProductActivity.newAddRecentProductIntent(
                                                    ProductsActivity.this, (AddRecentProduct) product), REQUEST_CODE_ADD_PRODUCT);
                                        } else {
                                            startActivityForResult(AddProductActivity.newAddProductIntent(
                                                    ProductsActivity.this, product), REQUEST_CODE_ADD_PRODUCT);
                                        }
                                    }
                                }),
                        presenter.productLongClicksObservable.subscribe(new Action1<String>() {
                            @Override
                            public void call(final String id) {
                                // Removal is offered only while the my-products tab is selected.
                                // On other tabs a long click does nothing here.
                                if (tabLayout.getSelectedTabPosition() == ProductsPagerAdapter.FRAGMENT_MY) {
                                    new AlertDialog.Builder(ProductsActivity.this)
                                            .setItems(R.array.product_long_click_dialog_items, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    // Whichever dialog item is tapped, the captured
                                                    // product id is sent for removal, because the item
                                                    // index is not checked.
                                                    presenter.removeMyProductObserver.onNext(id);
                                                }
                                            })
                                            .show();
                                }
                            }
                        }),
                        presenter.starProductObservable.subscribe(
                                RxSnackbarMore.success(viewPager, R.string.activity_products_favorite_added, Snackbar.LENGTH_SHORT)),
                        presenter.unstarProductObservable.subscribe(
                                RxSnackbarMore.success(viewPager, R.string.activity_products_favorite_deleted, Snackbar.LENGTH_SHORT)),
                        presenter.starProductErrorObservable.subscribe(
                                RxSnackbarMore.error(viewPager, R.string.activity_products_favorite_error, Snackbar.LENGTH_SHORT))
                )
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK return from the add screen shows the confirmation and asks the presenter to
        // reload recent products. The null is just a refresh signal.
        if (requestCode == REQUEST_CODE_ADD_PRODUCT && resultCode == RESULT_OK) {
            Snackbar.make(viewPager, "Produkt został dodany do dziennika", Snackbar.LENGTH_LONG).show();
            presenter.refreshRecentProductsObserver.onNext(null);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Subscriptions are dropped before super.onDestroy, so no presenter event reaches the
        // views of a destroyed activity.
        KeyboardHelper.hide(this);
        subscriptions.set(Subscriptions.empty());
        super.onDestroy();
    }

    /**
     * Activity-scoped component built on the application component and ActivityModule.
     * productsPresenter() exposes the presenter to code that reaches this component through the
     * static component method.
     */
    @dagger.Component(dependencies = MainApplication.ApplicationComponent.class, modules = ActivityModule.class)
    @ActivitySingleton
    public interface Component extends BaseActivityComponent {

        void inject(@Nonnull ProductsActivity activity);

        ProductsPresenter productsPresenter();

    }

    private Component component;

    @Nonnull
    @Override
    public BaseActivityComponent inject(final @Nonnull MainApplication.ApplicationComponent applicationComponent, final @Nonnull ActivityModule activityModule) {
        // The component is stored so component(activity) can hand it out later. component.inject
        // fills presenter and productsPagerAdapter, which onCreate reads.
        this.component = DaggerProductsActivity_Component.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build();
        component.inject(this);
        return component;
    }

    @Nonnull
    public static ProductsActivity.Component component(
            @Nonnull FragmentActivity activity) {
        // The cast throws ClassCastException for any other activity. The result is null if inject
        // has not run yet.
        return ((ProductsActivity) activity).component;
    }

}
