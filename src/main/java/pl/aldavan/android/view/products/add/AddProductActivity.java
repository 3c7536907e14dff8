/*
 * Shows one product's nutrition, lets the user pick an amount and a portion unit, and submits it
 * through AddProductPresenter. Callers build the launch Intent with the static factories, which
 * flatten an AddProduct into extras. onCreate binds the views and wires each presenter stream to a
 * widget, and each widget's events back into a presenter observer. Only then does it rebuild the
 * AddProduct from the extras and push it into the presenter. All those subscriptions live in one
 * SerialSubscription that onDestroy empties. The nested Dagger component is built in inject, and
 * the static component method hands it to code that holds only a FragmentActivity.
 */
package pl.aldavan.android.view.products.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualarel.rx.functions.BothParams;
import com.qualarel.rx.functions.Functions1;
import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.jakewharton.rxbinding.widget.AdapterViewSelectionEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.jakewharton.rxbinding.widget.RxProgressBar;
import com.jakewharton.rxbinding.widget.RxTextView;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import pl.aldavan.android.MainApplication;
import pl.aldavan.android.R;
import pl.aldavan.android.api.model.AddProduct;
import pl.aldavan.android.api.model.AddRecentProduct;
import pl.aldavan.android.api.model.Portion;
import pl.aldavan.android.api.model.Unit;
import pl.aldavan.android.dagger.annotations.ActivitySingleton;
import pl.aldavan.android.dagger.components.BaseActivityComponent;
import pl.aldavan.android.dagger.modules.ActivityModule;
import pl.aldavan.android.rx.RxSnackbarMore;
import pl.aldavan.android.view.base.BaseActivity;
import pl.aldavan.android.view.products.AddProductPresenter;
import pl.aldavan.android.widget.Macronutrient;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class AddProductActivity extends BaseActivity {
    /**
     * Extra keys shared by the intent factories and onCreate; a value written under one key must
     * be read back with the same key and type in the other.
     */
    private static final String EXTRA_PRODUCT_ID = "product_id";
    private static final String EXTRA_PRODUCT_NAME = "product_name";
    private static final String EXTRA_PRODUCT_CALORIES = "product_calories";
    private static final String EXTRA_PRODUCT_CARBOHYDRATES = "product_carbohydrates";
    private static final String EXTRA_PRODUCT_PROTEINS = "product_proteins";
    private static final String EXTRA_PRODUCT_FATS = "product_fats";
    private static final String EXTRA_PRODUCT_EAT_WEIGHT = "product_eat_weight";
    private static final String EXTRA_PRODUCT_UNIT = "product_unit";
    private static final String EXTRA_PRODUCT_PORTION_NAME = "product_portion_name";
    private static final String EXTRA_PRODUCT_PORTION_VALUE = "product_portion_value";
    private static final String EXTRA_PRODUCT_EAT_TYPE = "product_eat_type";
    private static final String EXTRA_JOURNAL_ID = "journal_id";
    /**
     * Values compared against the eat type extra; only WITH_PORTION changes the spinner's item
     * order, while any non-zero eat type prefills the amount from the eat weight.
     */
    private static final int NO_PORTION = 1;
    private static final int WITH_PORTION = 2;

    @Nonnull
    public static Intent newAddProductIntent(@Nonnull Context context, @Nonnull AddProduct addProduct) {
        return new Intent(Preconditions.checkNotNull(context), AddProductActivity.class)
                .putExtra(EXTRA_PRODUCT_ID, addProduct.id)
                .putExtra(EXTRA_PRODUCT_NAME, addProduct.name)
                .putExtra(EXTRA_PRODUCT_CALORIES, addProduct.calories)
                .putExtra(EXTRA_PRODUCT_CARBOHYDRATES, addProduct.carbohydrates)
                .putExtra(EXTRA_PRODUCT_PROTEINS, addProduct.proteins)
                .putExtra(EXTRA_PRODUCT_FATS, addProduct.fats)
                .putExtra(EXTRA_PRODUCT_UNIT, addProduct.unit)
                .putExtra(EXTRA_PRODUCT_PORTION_NAME, addProduct.portion.name)
                .putExtra(EXTRA_PRODUCT_PORTION_VALUE, addProduct.portion.value)
                .putExtra(EXTRA_PRODUCT_EAT_TYPE, addProduct.eatType);
    }

    @Nonnull
    public static Intent newAddRecentProductIntent(@Nonnull Context context, @Nonnull AddRecentProduct addRecentProduct) {
        // Reuses the plain product intent, which accepts an AddRecentProduct where an AddProduct
        // is expected, and adds only the eaten weight.
        return newAddProductIntent(context, addRecentProduct)
                .putExtra(EXTRA_PRODUCT_EAT_WEIGHT, addRecentProduct.eatWeight);
    }

    @BindView(R.id.activity_add_product_toolbar)
    Toolbar toolbar;
    @BindView(R.id.calories_progress)
    ProgressBar progress;
    @BindView(R.id.activity_add_product_carbohydrates)
    Macronutrient carbohydrates;
    @BindView(R.id.activity_add_product_proteins)
    Macronutrient proteins;
    @BindView(R.id.activity_add_product_fats)
    Macronutrient fats;
    @BindView(R.id.activity_add_product_calories)
    TextView calories;
    @BindView(R.id.activity_add_product_portion_value)
    EditText massValue;
    @BindView(R.id.activity_add_product_portion_type_spinner)
    Spinner portionTypeSpinner;
    @Inject
    AddProductPresenter presenter;
    /**
     * Holds a single CompositeSubscription; setting a new value unsubscribes the previous one,
     * which is how onDestroy tears down every stream at once.
     */
    private final SerialSubscription subscriptions = new SerialSubscription();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, because Android rejects feature
        // requests once content has been added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_add_product);
        // Binding must come before setSupportActionBar and every later use of the bound views,
        // which are null until this call fills them.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        carbohydrates.setProgressBarVisibility(View.GONE);
        proteins.setProgressBarVisibility(View.GONE);
        fats.setProgressBarVisibility(View.GONE);

        // Prefills the amount field. With a non-empty portion name, a non-zero eat type writes the
        // eat weight truncated to an int (150.7 becomes "150"), and eat type 0 writes "100".
        // Without a portion name the field keeps its layout text.
        final float intentMass = getIntent().getFloatExtra(EXTRA_PRODUCT_EAT_WEIGHT, 1);
        final int eatType = getIntent().getIntExtra(EXTRA_PRODUCT_EAT_TYPE, 0);
        final String portionName = getIntent().getStringExtra(EXTRA_PRODUCT_PORTION_NAME);
        if (!Strings.isNullOrEmpty(portionName)) {
            if (eatType != 0) {
                massValue.setText(String.valueOf((int) intentMass));
            } else {
                massValue.setText(String.valueOf(100));
            }
        }

        // Every subscription is collected before the product is pushed at the end of onCreate, so
        // anything the presenter emits in response finds the widgets already listening.
        subscriptions.set(new CompositeSubscription(
                presenter.subscribe(),
                presenter.setTitleObservable.subscribe(new Action1<String>() {
                    @Override
                    public void call(String title) {
                        getSupportActionBar().setTitle(title);
                    }
                }),
                presenter.carbohydratesObservable.subscribe(new Action1<Float>() {
                    @Override
                    public void call(Float mass) {
                        setMassWithUnit(carbohydrates, mass);
                    }
                }),
                presenter.proteinsObservable.subscribe(new Action1<Float>() {
                    @Override
                    public void call(Float mass) {
                        setMassWithUnit(proteins, mass);
                    }
                }),
                presenter.fatsObservable.subscribe(new Action1<Float>() {
                    @Override
                    public void call(Float mass) {
                        setMassWithUnit(fats, mass);
                    }
                }),
                presenter.progressObservable.subscribe(RxProgressBar.progress(progress)),
                presenter.caloriesObservable.subscribe(new Action1<Float>() {
                    @Override
                    public void call(Float value) {
                        calories.setText(String.format(getString(R.string.activity_add_product_calories), value));
                    }
                }),

                presenter.productObservable.filter(new Func1<AddProduct, Boolean>() {
                    @Override
                    public Boolean call(AddProduct addProduct) {
                        return !Strings.isNullOrEmpty(addProduct.unit);
                    }
                }).subscribe(new Action1<AddProduct>() {
                    @Override
                    public void call(AddProduct addProduct) {
                        portionTypeSpinner.setAdapter(createPortionAdapter(addProduct, eatType));
                    }
                }),
                RxTextView.textChanges(massValue).subscribe(presenter.massObserver),
                RxAdapterView.selectionEvents(portionTypeSpinner).map(new Func1<AdapterViewSelectionEvent, String>() {
                    @Override
                    public String call(AdapterViewSelectionEvent adapterViewSelectionEvent) {
                        // The selected label is sent instead of the event itself; when nothing is
                        // selected, "g" is sent.
                        return portionTypeSpinner.getSelectedItem() == null ?
                                "g" : portionTypeSpinner.getSelectedItem().toString();
                    }
                }).subscribe(presenter.portionUnitObserver),
                presenter.changeValueObservable.skip(1).map(Functions1.<Object>toStringFunction())
                        .subscribe(RxTextView.text(massValue)),
                presenter.addProductSuccessObservable.subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        setResult(RESULT_OK);
                        finish();
                    }
                }),
                presenter.addProductSuccessObservable.subscribe(presenter.refreshObserver),
                presenter.addProductErrorObservable.subscribe(RxSnackbarMore.error(toolbar, R.string.activity_add_product_error, Snackbar.LENGTH_SHORT)),
                presenter.tooHighValueObservable
                        .map(new Func1<BothParams<String, Float>, String>() {
                            @Override
                            public String call(BothParams<String, Float> params) {
                                return String.format(
                                        getString(R.string.activity_add_product_too_high_value),
                                        params.param1(), params.param2()
                                );
                            }
                        })
                        .subscribe(RxTextView.error(massValue)),
                presenter.disableParamsObservable.subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        portionTypeSpinner.setClickable(aBoolean);
                        massValue.setFocusable(aBoolean);
                        massValue.setFocusableInTouchMode(aBoolean);
                        massValue.setClickable(aBoolean);
                    }
                }
                )

        ));

        // Rebuilds the product from the extras in the same argument order as the AddProduct
        // constructor. The name must be present or checkNotNull throws, while missing numeric
        // extras fall back to 0.
        presenter.productObserver.onNext(new AddProduct(
                getIntent().getStringExtra(EXTRA_PRODUCT_ID),
                Preconditions.checkNotNull(getIntent().getStringExtra(EXTRA_PRODUCT_NAME)),
                Preconditions.checkNotNull(getIntent().getFloatExtra(EXTRA_PRODUCT_CALORIES, 0)),
                Preconditions.checkNotNull(getIntent().getFloatExtra(EXTRA_PRODUCT_CARBOHYDRATES, 0)),
                Preconditions.checkNotNull(getIntent().getFloatExtra(EXTRA_PRODUCT_PROTEINS, 0)),
                Preconditions.checkNotNull(getIntent().getFloatExtra(EXTRA_PRODUCT_FATS, 0)),
                new Portion(portionName, getIntent().getFloatExtra(EXTRA_PRODUCT_PORTION_VALUE, 0)),
                getIntent().getStringExtra(EXTRA_PRODUCT_UNIT),
                eatType
        ));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A refresh is requested on every resume, including the first one right after onCreate.
        presenter.refreshObserver.onNext(null);
    }

    @Nonnull
    private ArrayAdapter<String> createPortionAdapter(@Nonnull AddProduct addProduct, int eatType) {
        return eatType == WITH_PORTION ? new ArrayAdapter<>(
                this,
                android.R.layout.simple_spinner_dropdown_item,
                Lists.newArrayList(String.format("%s (%.0f%s)",
                                addProduct.portion.getCapitalizedName(),
                                addProduct.portion.value,
                                addProduct.unit),
                        Unit.fromShortName(addProduct.unit).longName)
        ) : new ArrayAdapter<>(
                this,
                android.R.layout.simple_spinner_dropdown_item,
                Lists.newArrayList(
                        Unit.fromShortName(addProduct.unit).longName,
                        String.format("%s (%.0f%s)",
                                addProduct.portion.getCapitalizedName(),
                                addProduct.portion.value,
                                addProduct.unit))
        );
    }

    /**
     * Switches to kilograms from 1000 upward: 1500 is shown as 1.5 kg, while 999 stays 999 g.
     */
    private void setMassWithUnit(Macronutrient macronutrient, Float mass) {
        if (mass >= 1000) {
            macronutrient.setUnit("kg");
            macronutrient.setMass(mass / 1000f);
        } else {
            macronutrient.setUnit("g");
            macronutrient.setMass(mass);
        }
    }

    @Override
    public void onDestroy() {
        // Emptying the serial subscription unsubscribes every stream before the views are
        // destroyed, so none of the callbacks above runs after this point.
        subscriptions.set(Subscriptions.empty());
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.new_product_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation finishes the screen without setting a result. The add item only signals
        // the presenter, and the screen closes later through the success subscriber.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.product_add:
                presenter.addClickObserver.onNext(null);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Activity-scoped component that depends on the application component; its only extra method
     * injects this activity.
     */
    @dagger.Component(dependencies = MainApplication.ApplicationComponent.class,
            modules = ActivityModule.class)
    @ActivitySingleton
    public interface Component extends BaseActivityComponent {
        void inject(@Nonnull AddProductActivity addProductActivity);
    }

    private Component component;

    @Nonnull
    public static Component component(@Nonnull FragmentActivity activity) {
        //noinspection ConstantConditions
        return ((AddProductActivity) activity).component;
    }

    @Nonnull
    @Override
    public BaseActivityComponent inject(
            @Nonnull MainApplication.ApplicationComponent applicationComponent,
            @Nonnull ActivityModule activityModule) {
        // The component is stored in the field before inject(this) runs, and the same instance is
        // returned to the caller.
        component = DaggerAddProductActivity_Component.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build();
        component.inject(this);
        return component;
    }
}
