/*
 * Turns the stored user preferences into four goal streams and handles edits to them. A row click
 * is combined with that row's latest value to build the dialog's initial text. A field returned
 * from the dialog is merged into the latest goals and saved through UserPreferencesDao. One shared
 * save stream feeds the error, success and progress outputs, so each confirmed edit triggers a
 * single update call. Clicks and dialog results enter through private subjects that are exposed
 * only as Observers.
 */
package pl.aldavan.android.view.profile.mygoals;

import com.qualarel.rx.ResponseOrError;
import com.qualarel.rx.functions.Functions1;
import com.qualarel.rx.functions.Functions2;
import com.google.common.base.Preconditions;

import java.util.Locale;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.api.model.MacronutrientData;
import pl.aldavan.android.api.model.MacronutrientDataObservables;
import pl.aldavan.android.api.model.MacronutrientField;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.subjects.PublishSubject;

public class MyGoalsPresenter {

    /**
     * Ids that tie dialog data to a field. The id sent back in MacronutrientField.id must be one
     * of these, because the save switch rejects any other value.
     */
    private static final int CALORIES = 0;
    private static final int CARBOHYDRATES = 1;
    private static final int PROTEINS = 2;
    private static final int FATS = 3;

    @Nonnull
    private final PublishSubject<Object> caloriesClicksSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<Object> carbohydratesClicksSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<Object> proteinsClicksSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<Object> fatsClicksSubject = PublishSubject.create();
    @Nonnull
    private final PublishSubject<MacronutrientField> dialogDataSubject = PublishSubject.create();

    /**
     * The subjects are typed as Observers, so callers can push events but cannot subscribe to the
     * raw subjects.
     */
    @Nonnull
    public final Observer<Object> caloriesClicksObserver = caloriesClicksSubject;
    @Nonnull
    public final Observer<Object> carbohydratesClicksObserver = carbohydratesClicksSubject;
    @Nonnull
    public final Observer<Object> proteinsClicksObserver = proteinsClicksSubject;
    @Nonnull
    public final Observer<Object> fatsClicksObserver = fatsClicksSubject;
    @Nonnull
    public final Observer<MacronutrientField> dialogDataObserver = dialogDataSubject;

    @Nonnull
    public final Observable<Float> caloriesValueObservable;
    @Nonnull
    public final Observable<Float> carbohydratesValueObservable;
    @Nonnull
    public final Observable<Float> proteinsValueObservable;
    @Nonnull
    public final Observable<Float> fatsValueObservable;

    @Nonnull
    public final Observable<MyGoalDialogData> caloriesClicksObservable;
    @Nonnull
    public final Observable<MyGoalDialogData>  carbohydratesClicksObservable;
    @Nonnull
    public final Observable<MyGoalDialogData>  proteinsClicksObservable;
    @Nonnull
    public final Observable<MyGoalDialogData>  fatsClicksObservable;

    @Nonnull
    public final Observable<Object> updateMyGoalsErrorObservable;
    @Nonnull
    public final Observable<Object> updateMyGoalsSuccessObservable;
    @Nonnull
    public final Observable<Boolean> progressViewObservable;

    @Inject
    public MyGoalsPresenter(@Nonnull final UserPreferencesDao userPreferencesDao) {
        // Only the myGoals part of the preferences is used. It feeds both the displayed values and
        // the save step.
        final Observable<MacronutrientData> myGoalsObservable =
                userPreferencesDao.userPreferencesDataObservable
                        .map(new Func1<UserPreferencesDao.Data, MacronutrientData>() {
                            @Override
                            public MacronutrientData call(UserPreferencesDao.Data data) {
                                return data.myGoals;
                            }
                        });

        final MacronutrientDataObservables dataObservables =
                new MacronutrientDataObservables(myGoalsObservable);

        caloriesValueObservable = dataObservables.caloriesObservable;

        carbohydratesValueObservable = dataObservables.carbohydratesObservable;

        proteinsValueObservable = dataObservables.proteinsObservable;

        fatsValueObservable = dataObservables.fatsObservable;

        // withLatestFrom drops a click made before the calories stream has emitted; otherwise
        // secondParam makes it emit only the value side. The %.0f format rounds to a whole number
        // in the default locale, so 1850.6 becomes "1851". The other three click streams below
        // work the same way.
        caloriesClicksObservable = caloriesClicksSubject
                .withLatestFrom(caloriesValueObservable.map(new Func1<Float, MyGoalDialogData>() {
                    @Override
                    public MyGoalDialogData call(Float value) {
                        return new MyGoalDialogData(String.format(Locale.getDefault(), "%.0f", value), CALORIES);
                    }
                }), Functions2.<MyGoalDialogData>secondParam());

        carbohydratesClicksObservable = carbohydratesClicksSubject
                .withLatestFrom(carbohydratesValueObservable.map(new Func1<Float, MyGoalDialogData>() {
                    @Override
                    public MyGoalDialogData call(Float value) {
                        return new MyGoalDialogData(String.format(Locale.getDefault(), "%.0f", value), CARBOHYDRATES);
                    }
                }), Functions2.<MyGoalDialogData>secondParam());

        proteinsClicksObservable = proteinsClicksSubject
                .withLatestFrom(proteinsValueObservable.map(new Func1<Float, MyGoalDialogData>() {
                    @Override
                    public MyGoalDialogData call(Float value) {
                        return new MyGoalDialogData(String.format(Locale.getDefault(), "%.0f", value), PROTEINS);
                    }
                }), Functions2.<MyGoalDialogData>secondParam());

        fatsClicksObservable = fatsClicksSubject
                .withLatestFrom(fatsValueObservable.map(new Func1<Float, MyGoalDialogData>() {
                    @Override
                    public MyGoalDialogData call(Float value) {
                        return new MyGoalDialogData(String.format(Locale.getDefault(), "%.0f", value), FATS);
                    }
                }), Functions2.<MyGoalDialogData>secondParam());

        // withLatestFrom drops a dialog result that arrives before any goals have loaded.
        // Otherwise the result is paired with the most recent distinct goals.
        final Observable<ResponseOrError<UserPreferencesDao.Data>> updateMyGoalsObservable =
                dialogDataSubject
                        .withLatestFrom(myGoalsObservable.distinctUntilChanged(),
                                new Func2<MacronutrientField, MacronutrientData, MacronutrientData>() {
                                    @Override
                                    public MacronutrientData call(MacronutrientField macronutrientField,
                                                                  MacronutrientData macronutrientData) {
                                        final MacronutrientData newMacronutrientData;

                                        // Each id selects the matching with-method on the latest
                                        // goals, so only the edited field takes the new value. An
                                        // unknown id throws, and that ends this stream with an
                                        // error.
                                        switch (macronutrientField.id) {
                                            case CALORIES:
                                                newMacronutrientData =
                                                        macronutrientData.withCalories(macronutrientField.value);
                                                break;

                                            case CARBOHYDRATES:
                                                newMacronutrientData =
                                                        macronutrientData.withCarbohydrates(macronutrientField.value);
                                                break;

                                            case PROTEINS:
                                                newMacronutrientData =
                                                        macronutrientData.withProteins(macronutrientField.value);
                                                break;

                                            case FATS:
                                                newMacronutrientData =
                                                        macronutrientData.withFats(macronutrientField.value);
                                                break;

                                            default:
                                                throw new RuntimeException("Unknown macronutrientId: " + macronutrientField.id);
                                        }

                                        return newMacronutrientData;
                                    }
                                })
                        .switchMap(new Func1<MacronutrientData, Observable<ResponseOrError<UserPreferencesDao.Data>>>() {
                            @Override
                            public Observable<ResponseOrError<UserPreferencesDao.Data>> call(MacronutrientData macronutrientData) {
                                return userPreferencesDao.updateMyGoals(macronutrientData);
                            }
                        })
                        .publish()
                        .refCount();

        // Both result streams carry no payload, only the fact of failure or success, which the
        // snackbars need.
        updateMyGoalsErrorObservable = updateMyGoalsObservable
                .compose(ResponseOrError.<UserPreferencesDao.Data>onlyError())
                .map(Functions1.toObject());

        updateMyGoalsSuccessObservable = updateMyGoalsObservable
                .compose(ResponseOrError.<UserPreferencesDao.Data>onlySuccess())
                .map(Functions1.toObject());

        // Progress is shown when a new goal is submitted and hidden once the update responds
        progressViewObservable = Observable.merge(updateMyGoalsObservable
                        .map(Functions1.returnFalse()),
                dialogDataSubject.map(Functions1.returnTrue()));
    }

    /**
     * Carries the dialog's preformatted initial text and which field it edits. The id is one of
     * the constants above.
     */
    public static class MyGoalDialogData {
        @Nonnull
        public final CharSequence initialValue;
        public final int macronutrientId;

        public MyGoalDialogData(@Nonnull CharSequence initialValue, int macronutrientId) {
            // A null initial value fails here instead of later inside the dialog.
            this.initialValue = Preconditions.checkNotNull(initialValue);
            this.macronutrientId = macronutrientId;
        }
    }
}
