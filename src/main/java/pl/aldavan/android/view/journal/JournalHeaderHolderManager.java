/*
 * Supplies the adapter with the journal's header row: it claims header items, inflates the header
 * layout, and ties each header item's observables and observers to the row's progress arc, calorie
 * texts, macronutrient widgets and buttons. Each bind gathers all its subscriptions into one
 * composite held in a serial subscription, so rebinding to a new item replaces the old wiring and
 * recycling drops it. A boolean stream on the item switches the label text and, through
 * combineLatest, flips every progress value to its complement. Resources must be injected before
 * any holder binds, because the label update reads them.
 */
package pl.aldavan.android.view.journal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualarel.rx.android.adapter.BaseAdapterItem;
import com.qualarel.rx.android.adapter.ViewHolderManager;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.R;
import pl.aldavan.android.api.model.MacronutrientProgressData;
import pl.aldavan.android.rx.ArcProgressAnimationHelper;
import pl.aldavan.android.widget.ArcProgress;
import pl.aldavan.android.widget.Macronutrient;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class JournalHeaderHolderManager implements ViewHolderManager {

    /**
     * Filled by member injection after construction; the inner ViewHolder reads it whenever the
     * label text changes.
     */
    @Inject
    Resources resources;

    @Inject
    public JournalHeaderHolderManager() {}

    @Override
    public boolean matches(@Nonnull BaseAdapterItem item) {
        // Only header items go to this manager; every other item is left for other managers.
        return (item instanceof JournalPresenter.HeaderItem);
    }

    @Nonnull
    @Override
    public BaseViewHolder createViewHolder(@Nonnull ViewGroup parent, @Nonnull LayoutInflater inflater) {
        // attachToRoot is false so the adapter, not the inflater, adds the row to the parent; the
        // parent is still passed so its layout params apply.
        final View view = inflater.inflate(R.layout.journal_header, parent, false);
        return new ViewHolder(view);
    }

    @SuppressWarnings("unused")
    public class ViewHolder extends BaseViewHolder<JournalPresenter.HeaderItem> {

        @BindView(R.id.journal_header_touch_ripple_suggestion) View touchRippleSuggestion;

        @BindView(R.id.journal_header_progress) ArcProgress arcProgress;
        @BindView(R.id.journal_header_calories_label) TextView caloriesLabel;
        @BindView(R.id.journal_header_calories_left) TextView caloriesLeft;

        @BindView(R.id.journal_header_carbohydrates) Macronutrient carbohydrates;
        @BindView(R.id.journal_header_proteins) Macronutrient proteins;
        @BindView(R.id.journal_header_fats) Macronutrient fats;

        @BindView(R.id.journal_header_add_product) Button addProduct;
        @BindView(R.id.journal_header_bump_calories) ImageButton bumpCalories;

        /**
         * Holds the current item's subscriptions; setting a new value unsubscribes the previous
         * one.
         */
        @Nonnull
        private final SerialSubscription serialSubscription = new SerialSubscription();

        @Nonnull
        private final Observable<Void> addProductClicksObservable;
        @Nonnull
        private final Observable<Void> bumpCaloriesClicksObservable;

        public ViewHolder(@Nonnull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Built once per holder and shared, so several subscribers can use one click listener
            // on each button.
            addProductClicksObservable = RxView.clicks(addProduct).share();
            bumpCaloriesClicksObservable = RxView.clicks(bumpCalories).share();
        }

        @Override
        public void bind(@Nonnull final JournalPresenter.HeaderItem item) {
            // The new streams are subscribed while the arguments are built, and set then
            // unsubscribes the previous item's composite. After bind returns, only this item's
            // observers receive events.
            serialSubscription.set(new CompositeSubscription(
                    RxView.clicks(arcProgress).subscribe(item.arcProgressClicksObserver),
                    addProductClicksObservable.subscribe(item.addProductClicksObserver),
                    bumpCaloriesClicksObservable.subscribe(item.bumpCaloriesClicksObserver),

                    item.caloriesEatenVisibilityObservable.subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean caloriesEatenVisibility) {
                            // A true flag picks the calories-left string and a false flag the
                            // calories-eaten one; the same flag inverts the progress values below.
                            caloriesLabel.setText(resources.getString(caloriesEatenVisibility
                                    ? R.string.activity_journal_calories_left
                                    : R.string.activity_journal_calories_eaten));
                        }
                    }),

                    item.touchRippleSuggestionAnimationObservable.subscribe(animateRipple()),
                    convertProgressValue(item.progressObservable, item.caloriesEatenVisibilityObservable).subscribe(new Action1<Float>() {
                        @Override
                        public void call(Float progress) {
                            ArcProgressAnimationHelper
                                    .createAnimation(arcProgress, progress)
                                    .start();
                        }
                    }),

                    item.caloriesLeftObservable.subscribe(RxTextView.text(caloriesLeft)),

                    convertMacronutrientValues(item.carbohydratesObservable, item.caloriesEatenVisibilityObservable).subscribe(setValueAndAnimate(carbohydrates)),
                    convertMacronutrientValues(item.proteinsObservable, item.caloriesEatenVisibilityObservable).subscribe(setValueAndAnimate(proteins)),
                    convertMacronutrientValues(item.fatsObservable, item.caloriesEatenVisibilityObservable).subscribe(setValueAndAnimate(fats))
            ));
        }

        @Nonnull
        private Action1<Object> animateRipple() {
            return new Action1<Object>() {
                @Override
                public void call(Object o) {
                    AnimatorSet scaleAnimator = new AnimatorSet();
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(touchRippleSuggestion, "scaleX", 0.0f, 1.0f);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(touchRippleSuggestion, "scaleY", 0.0f, 1.0f);
                    scaleAnimator.play(scaleX).with(scaleY);
                    scaleAnimator.setInterpolator(new DecelerateInterpolator(2.0f));
                    scaleAnimator.setDuration(1800);

                    ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(touchRippleSuggestion, "alpha", 1.0f, 0.0f);
                    fadeOutAnimator.setInterpolator(new DecelerateInterpolator(2.0f));
                    fadeOutAnimator.setDuration(1200);

                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(scaleAnimator, fadeOutAnimator);
                    // The view is visible only while animating. At the end it is hidden and its
                    // alpha is restored to 1, so it is left opaque rather than at the 0 the fade
                    // ends on.
                    animatorSet.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            super.onAnimationStart(animator);
                            touchRippleSuggestion.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            touchRippleSuggestion.setVisibility(View.GONE);
                            touchRippleSuggestion.setAlpha(1.0f);
                        }
                    });
                    animatorSet.start();
                }
            };
        }

        @Nonnull
        private Action1<MacronutrientProgressData> setValueAndAnimate(@Nonnull final Macronutrient macronutrient) {
            return new Action1<MacronutrientProgressData>() {
                @Override
                public void call(MacronutrientProgressData data) {
                    macronutrient.setMass(data.mass);
                    ArcProgressAnimationHelper
                            .createAnimation(macronutrient, data.progress)
                            .start();
                }
            };
        }

        /**
         * Emits once both sources have produced a value, and again on every later emission from
         * either. With a true flag it returns the complement, so 0.3 becomes 0.7; with a false
         * flag 0.3 stays 0.3.
         */
        private Observable<Float> convertProgressValue(Observable<Float> valueObservable, Observable<Boolean> optionObservable) {
            return Observable.combineLatest(valueObservable, optionObservable, new Func2<Float, Boolean, Float>() {
                @Override
                public Float call(Float value, Boolean option) {
                    return option ? 1.0f - value : value;
                }
            });
        }

        /**
         * Same pairing as above for macronutrient data. With a true flag a new object keeps the
         * mass and carries 1 - progress, so 0.25 becomes 0.75; with a false flag the incoming
         * object passes through unchanged.
         */
        private Observable<MacronutrientProgressData> convertMacronutrientValues(Observable<MacronutrientProgressData> macronutrientObservable, Observable<Boolean> optionObservable) {
            return Observable.combineLatest(macronutrientObservable, optionObservable, new Func2<MacronutrientProgressData, Boolean, MacronutrientProgressData>() {
                @Override
                public MacronutrientProgressData call(MacronutrientProgressData macronutrient, Boolean option) {
                    return option
                            ? new MacronutrientProgressData(macronutrient.mass, 1.0f - macronutrient.progress)
                            : macronutrient;
                }
            });
        }

        @Override
        public void onViewRecycled() {
            super.onViewRecycled();
            // Setting an empty subscription unsubscribes the bound item's streams, so a recycled
            // row stops reacting to that item's clicks and updates.
            serialSubscription.set(Subscriptions.empty());
        }
    }
}
