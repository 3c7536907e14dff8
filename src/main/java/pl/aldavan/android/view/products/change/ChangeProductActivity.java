/*
 * Drives a screen for editing a product entry that was already logged. newIntent packs every
 * ChangeProduct field into intent extras, and onCreate rebuilds the product from them and pushes
 * it into the injected presenter. The presenter's observables then fill the toolbar title, the
 * macronutrient widgets, the calorie text, the progress bar and the portion spinner. User input
 * flows the other way: mass text, spinner choice and the product_add menu item feed presenter
 * observers. A success emission closes the screen with RESULT_OK. All streams live in one
 * SerialSubscription that onDestroy clears.
 */
package pl.aldavan.android.view.products.change;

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
import pl.aldavan.android.api.model.ChangeProduct;
import pl.aldavan.android.api.model.Portion;
import pl.aldavan.android.api.model.Unit;
import pl.aldavan.android.dagger.annotations.ActivitySingleton;
import pl.aldavan.android.dagger.components.BaseActivityComponent;
import pl.aldavan.android.dagger.modules.ActivityModule;
import pl.aldavan.android.rx.RxSnackbarMore;
import pl.aldavan.android.view.base.BaseActivity;
import pl.aldavan.android.view.products.ChangeProductPresenter;
import pl.aldavan.android.widget.Macronutrient;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class ChangeProductActivity extends BaseActivity {

    private static final String PRODUCT_NAME = "product_name";

    /**
     * Eat-type values compared with the EXTRA_PRODUCT_EAT_TYPE extra. WITH_PORTION is also the
     * fallback when that extra is absent, and it puts the portion entry first in the spinner.
     */
    private static final int WITH_PORTION = 2;
    private static final int NO_PORTION = 1;
    /**
     * Extra keys written by newIntent and read back in onCreate. A key that differs between the
     * two sides silently yields the default value instead.
     */
    private static final String PRODUCT_CALORIES = "product_calories";
    private static final String PRODUCT_CARBOHYDRATES = "product_carbohydrates";
    private static final String PRODUCT_PROTEINS = "product_proteins";
    private static final String PRODUCT_FATS = "product_fats";
    private static final String PRODUCT_PORTION_NAME = "product_portion_name";
    private static final String PRODUCT_PORTION_VALUE = "product_portion_value";
    private static final String PRODUCT_UNIT = "product_unit";
    private static final String PRODUCT_ID = "product_id";
    private static final String JOURNAL_ID = "journal_id";
    private static final String PRODUCT_EAT_WEIGHT = "product_eat_weight";
    private static final String EXTRA_PRODUCT_EAT_TYPE = "product_eat_type";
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
    /**
     * Filled by the Component built in inject(). onCreate dereferences it at once, so injection
     * must already have happened by then.
     */
    @Inject
    ChangeProductPresenter presenter;
    /**
     * Holds a single CompositeSubscription. Setting a new value unsubscribes the previous one, so
     * one set call tears down every stream.
     */
    private final SerialSubscription subscriptions = new SerialSubscription();
    /**
     * Built and assigned in inject() and read by component(FragmentActivity). It is null until
     * inject runs.
     */
    private Component component;

    @Nonnull
    public static Intent newIntent(@Nonnull Context context, @Nonnull ChangeProduct changeProduct) {
        final Intent intent = new Intent(Preconditions.checkNotNull(context),
                ChangeProductActivity.class);
        intent.putExtra(PRODUCT_ID, changeProduct.id);
        intent.putExtra(PRODUCT_NAME, changeProduct.name);
        intent.putExtra(PRODUCT_CALORIES, changeProduct.calories);
        intent.putExtra(PRODUCT_CARBOHYDRATES, changeProduct.carbohydrates);
        intent.putExtra(PRODUCT_PROTEINS, changeProduct.proteins);
        intent.putExtra(PRODUCT_FATS, changeProduct.fats);
        intent.putExtra(PRODUCT_UNIT, changeProduct.unit);
        intent.putExtra(PRODUCT_PORTION_NAME, changeProduct.portion.name);
        intent.putExtra(PRODUCT_PORTION_VALUE, changeProduct.portion.value);
        intent.putExtra(JOURNAL_ID, changeProduct.journalId);
        intent.putExtra(PRODUCT_EAT_WEIGHT, changeProduct.eatWeight);
        intent.putExtra(EXTRA_PRODUCT_EAT_TYPE, changeProduct.eatType);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws when the
        // feature is requested.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_add_product);
        // Must follow setContentView, because the @BindView fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // This cannot be null here because a toolbar was just installed as the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        carbohydrates.setProgressBarVisibility(View.GONE);
        proteins.setProgressBarVisibility(View.GONE);
        fats.setProgressBarVisibility(View.GONE);
        // Both floats fall back to 1f when the extra is missing.
        final float eatPortionValue = getIntent().getFloatExtra(PRODUCT_PORTION_VALUE, 1f);
        final float eatWeight = getIntent().getFloatExtra(PRODUCT_EAT_WEIGHT, 1f);
        final int eatType = getIntent().getIntExtra(EXTRA_PRODUCT_EAT_TYPE, WITH_PORTION);
        final String portionName = getIntent().getStringExtra(PRODUCT_PORTION_NAME);
        // The mass field is prefilled only when a portion name exists. eatType 0 shows "100". Any
        // other type shows the eaten weight truncated, so 150.7f becomes "150".
        if(!Strings.isNullOrEmpty(portionName)) {
            if(eatType != 0) {
                massValue.setText(String.valueOf((int) eatWeight));
            } else {
                massValue.setText(String.valueOf(100));
            }
        }
        // presenter.subscribe() sits in the same composite, so the presenter's own wiring stops
        // together with the view bindings.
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
                presenter.productObservable
                        .filter(new Func1<ChangeProduct, Boolean>() {
                            @Override
                            public Boolean call(ChangeProduct addProduct) {
                                return addProduct.unit != null;
                            }
                        })
                        .subscribe(new Action1<ChangeProduct>() {
                            @Override
                            public void call(ChangeProduct addProduct) {
                                portionTypeSpinner.setAdapter(createPortionAdapter(addProduct, eatType));
                            }
                        }),
                RxTextView.textChanges(massValue).subscribe(presenter.massObserver),
                RxAdapterView.selectionEvents(portionTypeSpinner)
                        .map(new Func1<AdapterViewSelectionEvent, String>() {
                            @Override
                            public String call(AdapterViewSelectionEvent adapterViewSelectionEvent) {
                                // Maps each selection event to the selected entry's text. It falls
                                // back to "g" when nothing is selected, for example before any
                                // adapter has been set.
                                return portionTypeSpinner.getSelectedItem() == null ? "g" : portionTypeSpinner.getSelectedItem().toString();
                            }
                        })
                        .subscribe(presenter.portionUnitObserver),
                presenter.productChangedSuccessObservable.subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The caller receives RESULT_OK only through this path.
                        setResult(RESULT_OK);
                        finish();
                    }
                }),
                presenter.changeValueObservable
                        .skip(1)
                        .map(Functions1.toStringFunction())
                        .subscribe(RxTextView.text(massValue)),
                presenter.productChangedErrorObservable
                        .subscribe(RxSnackbarMore.error(toolbar, R.string.activity_change_product_error, Snackbar.LENGTH_SHORT)),
                presenter.tooHighValueObservable
                        .map(new Func1<BothParams<String, Float>, String>() {
                            @Override
                            public String call(BothParams<String, Float> p) {
                                // Formats param1 and param2 into the message, which is then shown
                                // as the mass field's error.
                                return String.format(getString(R.string.activity_add_product_too_high_value), p.param1(), p.param2());
                            }
                        })
                        .subscribe(RxTextView.error(massValue)),
                presenter.disableParamsObservable
                        .subscribe(new Action1<Boolean>() {
                            @Override
                            public void call(Boolean aBoolean) {
                                // Spinner clickability and the mass field's focus and clicks
                                // follow the flag.
                                portionTypeSpinner.setClickable(aBoolean);
                                massValue.setFocusable(aBoolean);
                                massValue.setFocusableInTouchMode(aBoolean);
                                massValue.setClickable(aBoolean);
                            }
                        })
        ));

        // Runs after all subscriptions exist, so the view observers are attached when the product
        // arrives. A missing name extra makes checkNotNull throw NullPointerException. Missing
        // numeric extras become 0f.
        presenter.productObserver.onNext(new ChangeProduct(getIntent().getStringExtra(PRODUCT_ID),
                Preconditions.checkNotNull(getIntent().getStringExtra(PRODUCT_NAME)),
                Preconditions.checkNotNull(getIntent().getFloatExtra(PRODUCT_CALORIES, 0f)),
                Preconditions.checkNotNull(getIntent().getFloatExtra(PRODUCT_CARBOHYDRATES, 0f)),
                Preconditions.checkNotNull(getIntent().getFloatExtra(PRODUCT_PROTEINS, 0f)),
                Preconditions.checkNotNull(getIntent().getFloatExtra(PRODUCT_FATS, 0f)),
                new Portion(getIntent().getStringExtra(PRODUCT_PORTION_NAME), eatPortionValue),
                getIntent().getStringExtra(PRODUCT_UNIT), eatWeight, eatType, getIntent().getStringExtra(JOURNAL_ID))
        );
    }

    @Nonnull
    private ArrayAdapter<String> createPortionAdapter(@Nonnull AddProduct addProduct, int eatType) {
        return eatType == WITH_PORTION ?
                new ArrayAdapter<String>(ChangeProductActivity.this, android.R.layout.simple_spinner_dropdown_item,
                        Lists.newArrayList(
                                String.format("%s (%.0f%s)",
                                        addProduct.portion.getCapitalizedName(), addProduct.portion.value, addProduct.unit),
                                Unit.fromShortName(addProduct.unit).longName)
                ) :
                new ArrayAdapter<String>(ChangeProductActivity.this, android.R.layout.simple_spinner_dropdown_item,
                        Lists.newArrayList(
                                Unit.fromShortName(addProduct.unit).longName,
                                String.format("%s (%.0f%s)",
                                        addProduct.portion.getCapitalizedName(), addProduct.portion.value, addProduct.unit)
                        ));
    }

    /**
     * 1500f shows as 1.5 "kg" and 999.9f as 999.9 "g". A null mass would throw on unboxing.
     */
    private void setMassWithUnit(Macronutrient macronutrient, Float mass) {
        if(mass >= 1000f) {
            macronutrient.setUnit("kg");
            macronutrient.setMass(mass / 1000f);
        } else {
            macronutrient.setUnit("g");
            macronutrient.setMass(mass);
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribes the whole composite before the views go away, so no stream writes to a
        // destroyed activity.
        subscriptions.set(Subscriptions.empty());
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.change_product_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Leaves without setResult, so the caller gets Android's default RESULT_CANCELED.
            case android.R.id.home:
                finish();
                break;
            case R.id.product_add:
                // Only a signal; its value is null. The outcome arrives later through
                // productChangedSuccessObservable or productChangedErrorObservable.
                presenter.changeClickObserver.onNext(null);
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Nonnull
    public static Component component(@Nonnull FragmentActivity fragmentActivity) {
        // Throws ClassCastException for any other activity, and returns null if inject has not run
        // yet.
        return ((ChangeProductActivity) fragmentActivity).component;
    }

    @Nonnull
    @Override
    public BaseActivityComponent inject(@Nonnull MainApplication.ApplicationComponent applicationComponent, @Nonnull ActivityModule activityModule) {
        // Builds the activity-scoped graph from the application component and the module. It then
        // fills the presenter and keeps the component for component().
        component = DaggerChangeProductActivity_Component.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build();
        component.inject(this);
        return component;
    }

    /**
     * Activity-scoped graph that depends on the application component and can inject
     * ChangeProductActivity.
     */
    @dagger.Component(dependencies = MainApplication.ApplicationComponent.class, modules = ActivityModule.class)
    @ActivitySingleton
    public interface Component extends BaseActivityComponent {
        void inject(@Nonnull ChangeProductActivity activity);
    }
}
