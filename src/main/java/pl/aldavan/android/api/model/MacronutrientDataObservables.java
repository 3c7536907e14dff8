/*
 * Each of the four streams maps the same source separately, so subscribing to several of them
 * subscribes to the source once per stream, and a cold source repeats its work each time.
 */
package pl.aldavan.android.api.model;

import javax.annotation.Nonnull;

import rx.Observable;
import rx.functions.Func1;

/**
 * Splits a stream of MacronutrientData into one stream per value.
 */
public class MacronutrientDataObservables {
    @Nonnull
    public final Observable<Float> caloriesObservable;
    @Nonnull
    public final Observable<Float> carbohydratesObservable;
    @Nonnull
    public final Observable<Float> proteinsObservable;
    @Nonnull
    public final Observable<Float> fatsObservable;

    public MacronutrientDataObservables(@Nonnull Observable<MacronutrientData> source) {
        // map keeps the source's order, errors and completion; a null element makes data.calories
        // throw NullPointerException, which ends the stream with an error.
        caloriesObservable = source.map(new Func1<MacronutrientData, Float>() {
            @Override
            public Float call(MacronutrientData data) {
                return data.calories;
            }
        });
        carbohydratesObservable = source.map(new Func1<MacronutrientData, Float>() {
            @Override
            public Float call(MacronutrientData data) {
                return data.carbohydrates;
            }
        });
        proteinsObservable = source.map(new Func1<MacronutrientData, Float>() {
            @Override
            public Float call(MacronutrientData data) {
                return data.proteins;
            }
        });
        fatsObservable = source.map(new Func1<MacronutrientData, Float>() {
            @Override
            public Float call(MacronutrientData data) {
                return data.fats;
            }
        });
    }
}
