/*
 * Screen where the user enters a portion name with its calories, carbohydrates, proteins and fats,
 * and adds them to the journal. The activity only wires views to BumpCaloriesPresenter. Text
 * changes and toolbar add clicks flow into the presenter's observers. The presenter's observables
 * flow back as field errors, snackbars and a progress view, and on success as an OK result that
 * closes the activity. All these subscriptions live in one SerialSubscription, filled in onCreate
 * and emptied in onDestroy.
 */
package pl.aldavan.android.view.journal.bumpcalories;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualarel.rx.android.widget.RxActivityMore;
import com.qualarel.rx.android.widget.RxToolbarMore;
import com.qualarel.rx.functions.Functions1;
import com.google.common.base.Preconditions;
import com.jakewharton.rxbinding.support.v7.widget.RxToolbar;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import pl.aldavan.android.MainApplication;
import pl.aldavan.android.R;
import pl.aldavan.android.dagger.annotations.ActivitySingleton;
import pl.aldavan.android.dagger.components.BaseActivityComponent;
import pl.aldavan.android.dagger.modules.ActivityModule;
import pl.aldavan.android.rx.RxSnackbarMore;
import pl.aldavan.android.utils.KeyboardHelper;
import pl.aldavan.android.view.base.BaseActivity;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class BumpCaloriesActivity
  extends BaseActivity
{
  /**
   * Set by the component in inject. onCreate subscribes to it at once, so it must already be set
   * before that wiring runs.
   */
  @Inject
  BumpCaloriesPresenter presenter;
  @BindView(R.id.activity_bump_calories_calories)
  EditText calories;
  @BindView(R.id.activity_bump_calories_carbohydrates)
  EditText carbohydrates;
  @BindView(R.id.activity_bump_calories_fats)
  EditText fats;
  @BindView(R.id.activity_bump_calories_portion_name)
  EditText portionName;
  @BindView(R.id.activity_bump_calories_progress_view)
  View progressView;
  @BindView(R.id.activity_bump_calories_proteins)
  EditText proteins;
  /**
   * Holds the composite of every subscription made in onCreate; setting new content unsubscribes
   * whatever it held before.
   */
  private final SerialSubscription subscriptions = new SerialSubscription();
  @BindView(R.id.activity_bump_calories_toolbar)
  Toolbar toolbar;
  
  @Nonnull
  public static Intent newIntent(@Nonnull Context context)
  {
    // A null context is rejected here with a NullPointerException rather than later inside Intent.
    return new Intent(Preconditions.checkNotNull(context), BumpCaloriesActivity.class);
  }
  
  private void setupToolbar()
  {
    setSupportActionBar(this.toolbar);
    // The up arrow is what produces the navigation clicks that onCreate turns into finish.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
  }
  
  @Override
  @Nonnull
  public BaseActivityComponent inject(@Nonnull MainApplication.ApplicationComponent applicationComponent, @Nonnull ActivityModule activityModule)
  {
    // The component is built from the application component and this activity's module, injects
    // the presenter into this activity, and is returned to the caller as a BaseActivityComponent.
    BumpCaloriesActivity.Component component = DaggerBumpCaloriesActivity_Component.builder().applicationComponent(applicationComponent).activityModule(activityModule).build();
    component.inject(this);
    return component;
  }
  
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife.bind, and bind must run before setupToolbar,
    // because toolbar and the edit fields stay null until they are bound.
    setContentView(R.layout.activity_bump_calories);
    ButterKnife.bind(this);
    setupToolbar();
    // One CompositeSubscription covers all the wiring. Up navigation finishes the activity, and
    // only menu_action_add clicks reach the presenter. Each text field feeds its matching
    // observer. The presenter answers with an empty-fields snackbar, the shared too-high message
    // as an error on whichever numeric field is over the limit, and an add-error snackbar. It also
    // drives progress visibility, where false hides the view as View.GONE, and hides the
    // keyboard on every add click.
    this.subscriptions.set(new CompositeSubscription(RxToolbar.navigationClicks(this.toolbar).subscribe(RxActivityMore.finish(this)), RxToolbarMore.menuClick(this.toolbar).filter(RxToolbarMore.filterMenuClick(R.id.menu_action_add)).subscribe(this.presenter.addClicksObserver), RxTextView.textChanges(this.portionName).map(new Func1<CharSequence, CharSequence>()
    {
      // An empty portion name falls back to the default one
      @Override
      public CharSequence call(CharSequence charSequence)
      {
        if (charSequence.length() == 0) {
          // The presenter never gets an empty name from this screen: clearing the field sends this
          // default string instead of "".
          return BumpCaloriesActivity.this.getString(R.string.activity_bump_calories_default_portion_name);
        }
        return charSequence;
      }
    }).subscribe(this.presenter.portionNameObserver), RxTextView.textChanges(this.calories).subscribe(this.presenter.caloriesObserver), RxTextView.textChanges(this.carbohydrates).subscribe(this.presenter.carbohydratesObserver), RxTextView.textChanges(this.proteins).subscribe(this.presenter.proteinsObserver), RxTextView.textChanges(this.fats).subscribe(this.presenter.fatsObserver), this.presenter.allFieldsEmptyObservable.subscribe(RxSnackbarMore.error(this.toolbar, R.string.activity_bump_calories_empty_fields, Snackbar.LENGTH_SHORT)), this.presenter.tooHighCaloriesValueObservable.map(Functions1.returnJust(getString(R.string.activity_bump_calories_too_high_value))).subscribe(RxTextView.error(this.calories)), this.presenter.tooHighCarbohydratesValueObservable.map(Functions1.returnJust(getString(R.string.activity_bump_calories_too_high_value))).subscribe(RxTextView.error(this.carbohydrates)), this.presenter.tooHighProteinsValueObservable.map(Functions1.returnJust(getString(R.string.activity_bump_calories_too_high_value))).subscribe(RxTextView.error(this.proteins)), this.presenter.tooHighFatsValueObservable.map(Functions1.returnJust(getString(R.string.activity_bump_calories_too_high_value))).subscribe(RxTextView.error(this.fats)), this.presenter.addSuccessObservable.subscribe(new Action1<Object>()
    {
      @Override
      public void call(Object o)
      {
        // RESULT_OK tells the caller that a portion was added before this screen closes.
        BumpCaloriesActivity.this.setResult(RESULT_OK);
        BumpCaloriesActivity.this.finish();
      }
    }), this.presenter.addErrorObservable.subscribe(RxSnackbarMore.error(this.toolbar, R.string.activity_bump_calories_add_error, Snackbar.LENGTH_LONG)), this.presenter.progressObservable.subscribe(RxView.visibility(this.progressView, View.GONE)), this.presenter.addClickObservable.subscribe(KeyboardHelper.hideAction(this))));
  }
  
  @Override
  protected void onDestroy()
  {
    // Setting an empty subscription unsubscribes the whole composite, so no presenter output
    // reaches the views after destruction.
    this.subscriptions.set(Subscriptions.empty());
    super.onDestroy();
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    // The add menu supplies the menu_action_add item whose clicks onCreate forwards to the
    // presenter.
    getMenuInflater().inflate(R.menu.add, menu);
    return super.onCreateOptionsMenu(menu);
  }
  
  /**
   * Scoped with ActivitySingleton, this component takes its bindings from the application
   * component and ActivityModule; its inject method is what fills presenter.
   */
  @ActivitySingleton
  @dagger.Component(dependencies={MainApplication.ApplicationComponent.class}, modules={ActivityModule.class})
  public interface Component
    extends BaseActivityComponent
  {
    void inject(@Nonnull BumpCaloriesActivity activity);
  }
}
