/*
 * Builds the screen for creating a new product. Each input field's text and the spinner's chosen
 * unit are pushed into the presenter's observers. The presenter's observables drive field error
 * messages, the progress view, keyboard hiding and the final result. Every subscription is made
 * once in onCreate and held as one composite inside a SerialSubscription, so onDestroy can drop
 * all of them with a single set call. On a successful add response the activity hands the new
 * product's id back to its caller under "product_id" and finishes; on an error it shows a short
 * snackbar on the toolbar.
 */
package pl.aldavan.android.view.products.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualarel.rx.ResponseOrError;
import com.qualarel.rx.android.widget.RxActivityMore;
import com.qualarel.rx.android.widget.RxToolbarMore;
import com.google.common.base.Preconditions;
import com.jakewharton.rxbinding.widget.AdapterViewSelectionEvent;
import com.jakewharton.rxbinding.widget.RxAdapterView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.ArrayList;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import pl.aldavan.android.MainApplication;
import pl.aldavan.android.R;
import pl.aldavan.android.api.model.ProductResponse;
import pl.aldavan.android.dagger.annotations.ActivitySingleton;
import pl.aldavan.android.dagger.components.BaseActivityComponent;
import pl.aldavan.android.dagger.modules.ActivityModule;
import pl.aldavan.android.rx.RxSnackbarMore;
import pl.aldavan.android.utils.KeyboardHelper;
import pl.aldavan.android.view.base.BaseActivity;
import pl.aldavan.android.view.products.NewProductPresenter;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

import static com.qualarel.rx.functions.Functions1.returnJust;
import static com.jakewharton.rxbinding.view.RxView.visibility;

public class NewProductActivity extends BaseActivity {

    /**
     * All view fields are filled by ButterKnife.bind(this) in onCreate and stay null before that
     * call and after unbinding, so nothing may touch them earlier.
     */
    @BindView(R.id.activity_new_product_toolbar)
    Toolbar toolbar;

    /**
     * Holds the two portion units from getPortionTypeAdapter; its selection reaches the presenter
     * as the item's text, not as a position.
     */
    @BindView(R.id.activity_new_product_portion_type_spinner)
    Spinner portionTypeSpinner;
    @BindView(R.id.activity_new_product_name)
    EditText productName;
    /**
     * Bound to the brand view id, and its text feeds presenter.labelObserver.
     */
    @BindView(R.id.activity_new_product_brand)
    EditText productLabel;
    @BindView(R.id.activity_new_product_calories)
    EditText calories;
    @BindView(R.id.activity_new_product_carbohydrates)
    EditText carbohydrates;
    @BindView(R.id.activity_new_product_proteins)
    EditText proteins;
    @BindView(R.id.activity_new_product_fats)
    EditText fats;
    @BindView(R.id.activity_new_product_portion)
    EditText portionName;
    @BindView(R.id.activity_new_product_portion_value)
    EditText portionValue;
    /**
     * Shown or hidden by presenter.progressObservable; when hidden it is set to GONE, so it takes
     * no layout space.
     */
    @BindView(R.id.activity_new_product_progress_view)
    View progressView;

    /**
     * Fails fast on a null context and adds no extras; the caller reads the created product's id
     * from the result extra "product_id".
     */
    @Nonnull
    public static Intent newIntent(@Nonnull Context context) {
        Preconditions.checkNotNull(context);
        return new Intent(context, NewProductActivity.class);
    }

    /**
     * Assigned by Component.inject, which must already have run when onCreate builds its
     * subscriptions, because every stream there dereferences this field. It is package-visible so
     * the injector class in the same package can set it.
     */
    @Inject
    NewProductPresenter presenter;

    /**
     * Setting a new value on a SerialSubscription unsubscribes the previous one, which is how
     * onDestroy tears down every stream at once.
     */
    private final SerialSubscription subscriptions = new SerialSubscription();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_new_product);
        // Binding has to come before the toolbar and spinner setup below, because those fields are
        // null until it runs.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // The up arrow shown here is handled by the navigationClick subscription further down,
        // which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter is set before selectionEvents is subscribed, so the mapper's getSelectedItem
        // has items to read from.
        portionTypeSpinner.setAdapter(getPortionTypeAdapter());

        // RxTextView.textChanges emits the current text as soon as it is subscribed, so the
        // presenter receives every field's starting value, even an empty one, before the user
        // types.
        subscriptions.set(new CompositeSubscription(

                RxTextView.textChanges(productName).subscribe(presenter.nameObserver),
                RxTextView.textChanges(productLabel).subscribe(presenter.labelObserver),

                RxTextView.textChanges(calories).subscribe(presenter.caloriesObserver),
                RxTextView.textChanges(carbohydrates).subscribe(presenter.carbohydratesObserver),
                RxTextView.textChanges(proteins).subscribe(presenter.proteinsObserver),
                RxTextView.textChanges(fats).subscribe(presenter.fatsObserver),

                RxTextView.textChanges(portionName).subscribe(presenter.portionNameObserver),
                RxTextView.textChanges(portionValue).subscribe(presenter.portionValueObserver),
                RxAdapterView.selectionEvents(portionTypeSpinner)
                        .map(new Func1<AdapterViewSelectionEvent, String>() {
                            @Override
                            public String call(AdapterViewSelectionEvent adapterViewSelectionEvent) {
                                // Ignores the event's contents and reads the spinner's current
                                // item. The presenter therefore receives "Gram" or "Mililitr" as a
                                // string.
                                return portionTypeSpinner.getSelectedItem().toString();
                            }
                        })
                        .subscribe(presenter.portionUnitObserver),

                presenter.emptyNameObservable
                        .map(returnJust(getString(R.string.activity_new_product_empty_field)))
                        .subscribe(RxTextView.error(productName)),
                presenter.errorCaloriesObservable
                        .map(returnJust(getString(R.string.activity_new_product_empty_field)))
                        .subscribe(RxTextView.error(calories)),
                presenter.emptyCarbohydratesObservable
                        .map(returnJust(getString(R.string.activity_new_product_empty_field)))
                        .subscribe(RxTextView.error(carbohydrates)),
                presenter.emptyProteinObservable
                        .map(returnJust(getString(R.string.activity_new_product_empty_field)))
                        .subscribe(RxTextView.error(proteins)),
                presenter.emptyFatsObservable
                        .map(returnJust(getString(R.string.activity_new_product_empty_field)))
                        .subscribe(RxTextView.error(fats)),
                presenter.emptyPortionNameObservable
                        .map(returnJust(getString(R.string.activity_new_product_empty_field)))
                        .subscribe(RxTextView.error(portionName)),
                presenter.emptyPortionValueObservable
                        .map(returnJust(getString(R.string.activity_new_product_empty_field)))
                        .subscribe(RxTextView.error(portionValue)),

                presenter.tooHighCaloriesValueObservable
                        .map(returnJust(getString(R.string.activity_new_product_too_high_calories)))
                        .subscribe(RxTextView.error(calories)),
                presenter.tooHighCarbohydratesValueObservable
                        .map(returnJust(getString(R.string.activity_new_product_too_high_macronutrient_value)))
                        .subscribe(RxTextView.error(carbohydrates)),
                presenter.tooHighProteinsValueObservable
                        .map(returnJust(getString(R.string.activity_new_product_too_high_macronutrient_value)))
                        .subscribe(RxTextView.error(proteins)),
                presenter.tooHighFatsValueObservable
                        .map(returnJust(getString(R.string.activity_new_product_too_high_macronutrient_value)))
                        .subscribe(RxTextView.error(fats)),

                presenter.addProductResponse
                        .compose(ResponseOrError.<ProductResponse>onlySuccess())
                        .subscribe(new Action1<ProductResponse>() {
                            @Override
                            public void call(ProductResponse productResponse) {
                                Intent returnIntent = new Intent();
                                // The caller receives the id taken from the response's product
                                // under the key "product_id", together with RESULT_OK.
                                returnIntent.putExtra("product_id", productResponse.product.id);
                                setResult(Activity.RESULT_OK, returnIntent);
                                finish();
                            }
                        }),
                presenter.addProductResponse
                        .compose(ResponseOrError.onlyError())
                        .subscribe(RxSnackbarMore.error(toolbar, "Nie udało się stworzyć produktu", Snackbar.LENGTH_SHORT)),

                RxToolbarMore.menuClick(toolbar)
                        .filter(RxToolbarMore.filterMenuClick(R.id.menu_action_add))
                        .subscribe(presenter.createClickObserver),

                RxToolbarMore.navigationClick(toolbar)
                        .subscribe(RxActivityMore.finish(this)),

                presenter.progressObservable
                        .subscribe(visibility(progressView, View.GONE)),

                presenter.createClickObservable.subscribe(KeyboardHelper.hideAction(this))

                ));
    }

    /**
     * Builds a fresh list on every call. "Gram" comes first, so it is what the spinner shows
     * selected by default.
     */
    public ArrayAdapter<String> getPortionTypeAdapter() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Gram");
        list.add("Mililitr");
        return new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_dropdown_item,
                list);
    }

    @Override
    public void onDestroy() {
        // Replacing the composite with an empty subscription unsubscribes all streams before the
        // base class tears down, so no callback reaches views of a destroyed activity.
        subscriptions.set(Subscriptions.empty());
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the menu_action_add item that the toolbar menu-click filter in onCreate waits
        // for.
        getMenuInflater().inflate(R.menu.add, menu);
        return super.onCreateOptionsMenu(menu);
    }

    //region component stuff
    @Nonnull
    private Component component;

    /**
     * The cast throws ClassCastException if the activity passed in is not a NewProductActivity.
     */
    @Nonnull
    public static Component component(@Nonnull FragmentActivity activity) {
        return ((NewProductActivity)activity).component;
    }

    @Override
    @Nonnull
    public BaseActivityComponent inject(@Nonnull MainApplication.ApplicationComponent applicationComponent,
                                        @Nonnull ActivityModule activityModule) {
        // Builds the component from the application component and the activity module. It is
        // stored before inject(this) so component(activity) can return it, and inject(this) is
        // what fills presenter.
        component = DaggerNewProductActivity_Component.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build();
        component.inject(this);
        return component;
    }
    //endregion

    @ActivitySingleton
    @dagger.Component(dependencies = MainApplication.ApplicationComponent.class,
            modules = ActivityModule.class)
    public interface Component extends BaseActivityComponent {

        void inject(@Nonnull NewProductActivity activity);
    }
}
