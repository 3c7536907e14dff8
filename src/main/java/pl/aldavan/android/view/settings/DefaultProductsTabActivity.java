/*
 * Screen where the user picks which products tab opens by default. Spinner entries are the page
 * titles of the injected ProductsPagerAdapter. The presenter supplies the current selection and
 * receives spinner changes and save clicks. When the presenter signals finish, the activity
 * returns RESULT_OK with the chosen title in the "default_tab" extra. The presenter and adapter
 * fields must be set by inject() before onCreate uses them, and onDestroy drops every
 * subscription.
 */
package pl.aldavan.android.view.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualarel.rx.android.widget.RxActivityMore;
import com.qualarel.rx.android.widget.RxToolbarMore;
import com.google.common.base.Preconditions;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxAdapterView;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import pl.aldavan.android.MainApplication;
import pl.aldavan.android.R;
import pl.aldavan.android.dagger.annotations.ActivitySingleton;
import pl.aldavan.android.dagger.components.BaseActivityComponent;
import pl.aldavan.android.dagger.modules.ActivityModule;
import pl.aldavan.android.settings.DefaultProductsTabPresenter;
import pl.aldavan.android.view.base.BaseActivity;
import pl.aldavan.android.view.products.ProductsPagerAdapter;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class DefaultProductsTabActivity extends BaseActivity {

    /**
     * A null context fails at once with a NullPointerException from Guava's checkNotNull.
     */
    @Nonnull
    public static Intent newIntent(@Nonnull Context context) {
        return new Intent(Preconditions.checkNotNull(context),
                DefaultProductsTabActivity.class);
    }

    /**
     * Activity-scoped graph that depends on the application component and ActivityModule; it is
     * also returned through the BaseActivityComponent type.
     */
    @ActivitySingleton
    @dagger.Component(
            dependencies = MainApplication.ApplicationComponent.class,
            modules = ActivityModule.class
    )
    public interface Component extends BaseActivityComponent{

        void inject(@Nonnull DefaultProductsTabActivity activity);

    }

    @BindView(R.id.activity_default_products_tab_toolbar)
    Toolbar toolbar;

    @BindView(R.id.activity_default_products_tab_spinner)
    AppCompatSpinner defaultProductsTabSpinner;

    /**
     * Declared non-null, but it is only assigned inside inject(), which is why the nullability
     * warning is suppressed.
     */
    @SuppressWarnings("NullableProblems")
    @Nonnull
    private Component component;

    /**
     * Setting a new subscription into a SerialSubscription unsubscribes the previous one, which is
     * how onDestroy clears everything at once.
     */
    @Nonnull
    private final SerialSubscription subscriptions = new SerialSubscription();

    @Inject
    DefaultProductsTabPresenter presenter;

    @Inject
    ProductsPagerAdapter productsPagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, so this must stay above it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_default_products_tab);
        ButterKnife.bind(this);

        toolbar.inflateMenu(R.menu.save);

        // The save item's action view is cast to TextView, so the menu layout has to provide one;
        // clicks on it go to the presenter.
        final TextView saveView = (TextView) toolbar.getMenu().findItem(R.id.menu_action_save).getActionView();

        // The adapter is set before the subscriptions so a selection pushed by the presenter has
        // items to select.
        defaultProductsTabSpinner.setAdapter(getProductsTabAdapter());

        subscriptions.set(new CompositeSubscription(
                RxToolbarMore.navigationClick(toolbar)
                        .subscribe(RxActivityMore.finish(this)),
                RxView.clicks(saveView)
                        .subscribe(presenter.saveMenuActionClicksObserver),
                presenter.defaultProductsTabObservable
                        .subscribe(RxAdapterView.selection(defaultProductsTabSpinner)),
                RxAdapterView.itemSelections(defaultProductsTabSpinner)
                        .subscribe(presenter.defaultProductsTabObserver),
                presenter.finishActivityObservable
                        .subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                // The returned extra is the page title text, not the position;
                                // with titles "A", "B", "C" and position 1 selected, the result
                                // carries "B".
                                String selectedTab = defaultProductsTabSpinner.getSelectedItem().toString();
                                setResult(RESULT_OK, new Intent()
                                        .putExtra(SettingsFragment.EXTRA_DEFAULT_TAB, selectedTab));
                                finish();
                            }
                        })
        ));

    }

    /**
     * Entry i is the title of pager page i, so spinner positions line up with pager pages; a pager
     * with 3 pages gives entries 0 to 2.
     */
    public ArrayAdapter<String> getProductsTabAdapter() {
        List<String> adapterList = new ArrayList<>();
        for (int i = 0; i < productsPagerAdapter.getCount(); i++) {
            adapterList.add(productsPagerAdapter.getPageTitle(i).toString());
        }

        final ArrayAdapter<String> productsTabAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, adapterList);
        productsTabAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        return productsTabAdapter;
    }

    @Override
    public void onDestroy() {
        // Replacing the composite unsubscribes all five streams, so nothing calls back after the
        // activity is destroyed.
        subscriptions.set(Subscriptions.empty());
        super.onDestroy();
    }

    /**
     * Casts without checking, so passing any other FragmentActivity throws ClassCastException.
     */
    @Nonnull
    public static Component component(@Nonnull FragmentActivity activity) {
        return ((DefaultProductsTabActivity) activity).component;
    }

    @Nonnull
    @Override
    public BaseActivityComponent inject(@Nonnull MainApplication.ApplicationComponent applicationComponent, @Nonnull ActivityModule activityModule) {
        // Builds the component, stores it for component(), then fills the injected fields; both
        // arguments must be non-null or build() fails.
        component = DaggerDefaultProductsTabActivity_Component.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build();
        component.inject(this);
        return component;
    }
}
