/*
 * Shows the user's daily calorie, carbohydrate, protein and fat goals and lets each one be edited
 * in a dialog. In onCreate the views are bound, each presenter stream is wired to a view, and each
 * row click is pushed into the presenter. The presenter answers a click with dialog data, which
 * opens a MacronutrientDialog. A value confirmed in the dialog comes back through onChangeGoal
 * into the presenter, which saves it and drives the progress view and the result snackbars. All of
 * this wiring lives in one SerialSubscription, which onDestroy clears.
 */
package pl.aldavan.android.view.profile.mygoals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualarel.rx.android.widget.RxActivityMore;
import com.qualarel.rx.android.widget.RxToolbarMore;
import com.google.common.base.Preconditions;
import com.jakewharton.rxbinding.view.RxView;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import pl.aldavan.android.MainApplication;
import pl.aldavan.android.R;
import pl.aldavan.android.api.model.MacronutrientField;
import pl.aldavan.android.dagger.annotations.ActivitySingleton;
import pl.aldavan.android.dagger.components.BaseActivityComponent;
import pl.aldavan.android.dagger.modules.ActivityModule;
import pl.aldavan.android.rx.RxSnackbarMore;
import pl.aldavan.android.rx.RxTextViewMore;
import pl.aldavan.android.view.base.BaseActivity;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class MyGoalsActivity extends BaseActivity
        implements MacronutrientDialog.OnChangeMacronutrientGoalListener {

    @BindView(R.id.my_goals_toolbar) Toolbar toolbar;

    @BindView(R.id.my_goals_calories) View calories;
    @BindView(R.id.my_goals_calories_value) TextView caloriesValue;

    @BindView(R.id.my_goals_carbohydrates) View carbohydrates;
    @BindView(R.id.my_goals_carbohydrates_value) TextView carbohydratesValue;

    @BindView(R.id.my_goals_proteins) View proteins;
    @BindView(R.id.my_goals_proteins_value) TextView proteinsValue;

    @BindView(R.id.my_goals_fats) View fats;
    @BindView(R.id.my_goals_fats_value) TextView fatsValue;

    @BindView(R.id.activity_goals_progress_view) View progressView;

    @Inject MyGoalsPresenter presenter;

    /**
     * Holds the single CompositeSubscription built in onCreate. Setting a new value unsubscribes
     * the previous one, and that is how onDestroy tears every stream down at once.
     */
    @Nonnull
    private final SerialSubscription subscriptions = new SerialSubscription();

    @BindDimen(R.dimen.spacing_large) int spacingLarge;

    @Nonnull
    public static Intent newIntent(@Nonnull Context context) {
        // checkNotNull makes a null context fail here with a NullPointerException, instead of
        // somewhere inside the Intent.
        return new Intent(Preconditions.checkNotNull(context), MyGoalsActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_goals);
        // Binding must come before the subscriptions below, because they read the bound view
        // fields. The presenter field must also already be injected at this point, or the first
        // presenter access throws.
        ButterKnife.bind(this);

        // The four value streams write formatted floats into their labels. Row clicks flow into
        // the presenter's click observers and come back as dialog data. Progress visibility maps
        // true to visible and false to GONE. Update results show a long error snackbar or a short
        // success snackbar, both anchored to the toolbar.
        subscriptions.set(new CompositeSubscription(
                RxToolbarMore.navigationClick(toolbar)
                        .subscribe(RxActivityMore.finish(this)),

                presenter.caloriesValueObservable
                        .subscribe(RxTextViewMore.textNumberFormat(caloriesValue,
                                getResources(), R.string.activity_my_goals_calories_value_fmt)),

                presenter.carbohydratesValueObservable
                        .subscribe(RxTextViewMore.textNumberFormat(carbohydratesValue,
                                getResources(), R.string.activity_my_goals_value_fmt)),

                presenter.proteinsValueObservable
                        .subscribe(RxTextViewMore.textNumberFormat(proteinsValue,
                                getResources(), R.string.activity_my_goals_value_fmt)),

                presenter.fatsValueObservable
                        .subscribe(RxTextViewMore.textNumberFormat(fatsValue,
                                getResources(), R.string.activity_my_goals_value_fmt)),

                RxView.clicks(calories).subscribe(presenter.caloriesClicksObserver),
                RxView.clicks(carbohydrates).subscribe(presenter.carbohydratesClicksObserver),
                RxView.clicks(proteins).subscribe(presenter.proteinsClicksObserver),
                RxView.clicks(fats).subscribe(presenter.fatsClicksObserver),

                presenter.caloriesClicksObservable
                        .subscribe(openDialog(R.string.activity_my_goals_calories_per_day)),

                presenter.carbohydratesClicksObservable
                        .subscribe(openDialog(R.string.activity_my_goals_carbohydrates_per_day)),

                presenter.proteinsClicksObservable
                        .subscribe(openDialog(R.string.activity_my_goals_proteins_per_day)),

                presenter.fatsClicksObservable
                        .subscribe(openDialog(R.string.activity_my_goals_fats_per_day)),

                presenter.progressViewObservable
                        .subscribe(RxView.visibility(progressView, View.GONE)),

                presenter.updateMyGoalsErrorObservable
                        .subscribe(RxSnackbarMore.error(toolbar,
                                R.string.activity_my_goals_update_error, Snackbar.LENGTH_LONG)),

                presenter.updateMyGoalsSuccessObservable
                        .subscribe(RxSnackbarMore.success(toolbar,
                                R.string.activity_my_goals_update_success, Snackbar.LENGTH_SHORT))
        ));
    }

    @Nonnull
    private Action1<MyGoalsPresenter.MyGoalDialogData> openDialog(final int titleId) {
        // Each call builds a separate action bound to one title. The four click streams share this
        // code but open the dialog with different headings, and the fragment is shown without a
        // tag.
        return new Action1<MyGoalsPresenter.MyGoalDialogData>() {
            @Override
            public void call(MyGoalsPresenter.MyGoalDialogData myGoalDialogData) {
                MacronutrientDialog.newInstance(myGoalDialogData, titleId)
                        .show(getSupportFragmentManager(), null);
            }
        };
    }

    @Override
    public void onDestroy() {
        // Swapping in an empty subscription unsubscribes every stream set up in onCreate. After
        // this, no presenter emission reaches the views of a destroyed activity.
        subscriptions.set(Subscriptions.empty());
        super.onDestroy();
    }

    @Nonnull
    @Override
    public BaseActivityComponent inject(@Nonnull MainApplication.ApplicationComponent parentComponent,
                                        @Nonnull ActivityModule module) {
        // The component takes shared bindings from the application component and activity-level
        // ones from the activity module. It is returned to the caller only after this activity has
        // been injected.
        final Component component = DaggerMyGoalsActivity_Component.builder()
                .applicationComponent(parentComponent)
                .activityModule(module)
                .build();
        // This call fills the presenter field, so it has to run before onCreate's subscriptions
        // read that field.
        component.inject(this);
        return component;
    }

    /**
     * Activity-scoped component whose only member of its own is the inject method that fills this
     * activity's fields.
     */
    @ActivitySingleton
    @dagger.Component(
            dependencies = MainApplication.ApplicationComponent.class,
            modules = ActivityModule.class
    )
    public interface Component extends BaseActivityComponent {
        void inject(@Nonnull MyGoalsActivity activity);
    }

    @Override
    public void onChangeGoal(@Nonnull MacronutrientField macronutrientField) {
        // Forwarding the confirmed field starts the presenter's save. The field is combined with
        // the latest goals and sent through the preferences DAO, and the outcome comes back
        // through the progress and snackbar streams.
        presenter.dialogDataObserver.onNext(macronutrientField);
    }
}
