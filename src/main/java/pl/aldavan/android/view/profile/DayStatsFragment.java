/*
 * Shows one page of daily calorie progress: an arc, a percentage, the current calories, and a day
 * title with a kcal unit. When the page is resumed and visible, or becomes visible while resumed,
 * it pushes an event into the presenter's dayStatsObserver. Replies arrive on daySuccessResponse
 * and goalErrorResponse, which it subscribes to in onResume and drops in onPause through one
 * SerialSubscription. The presenter comes from a per-fragment Dagger component built in inject, so
 * it must be set before these lifecycle methods run.
 */
package pl.aldavan.android.view.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.R;
import pl.aldavan.android.api.model.GoalResponse;
import pl.aldavan.android.dagger.annotations.FragmentSingleton;
import pl.aldavan.android.dagger.modules.FragmentModule;
import pl.aldavan.android.rx.ArcProgressAnimationHelper;
import pl.aldavan.android.rx.RxSnackbarMore;
import pl.aldavan.android.utils.MathUtils;
import pl.aldavan.android.view.MainActivity;
import pl.aldavan.android.view.base.BaseFragment;
import pl.aldavan.android.widget.ArcProgress;
import pl.aldavan.android.widget.RotateLoading;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class DayStatsFragment extends BaseFragment {

    /**
     * Holds the current presenter subscriptions; each set() unsubscribes whatever it held before,
     * so onResume replaces them and onPause clears them.
     */
    private final SerialSubscription subscriptions = new SerialSubscription();

    @BindView(R.id.profile_stats_progress) ArcProgress arcProgress;
    @BindView(R.id.profile_calories_info) TextView currentCalories;
    @BindView(R.id.profile_calories_unit) TextView caloriesUnit;
    @BindView(R.id.profile_target_percentage) TextView targetPercentage;
    @BindView(R.id.profile_time_info) TextView timeInfo;
    @BindView(R.id.profile_stats_loading) RotateLoading rotateLoading;
    @Inject ProfilePresenter presenter;

    @Nonnull
    public static Fragment newInstance() {
        return new DayStatsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stats, container, false);
    }

    @Override
    public void onViewCreated(@Nonnull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fixed labels set once per view; only a daySuccessResponse reply fills the percentage and
        // calorie texts.
        timeInfo.setText(R.string.fragment_day_title);
        caloriesUnit.setText(R.string.kcal);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager may call this before the page is attached and injected; onResume then asks.
        if (isVisibleToUser && isResumed()) {
            presenter.dayStatsObserver.onNext(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the arc on every resume, so it shows zero until a new reply arrives.
        arcProgress.setProgress(0f);
        // Only the visible page sends a request; a hidden page waits for setUserVisibleHint(true).
        if (getUserVisibleHint()) {
            presenter.dayStatsObserver.onNext(null);
        }
        // Both subscriptions share one CompositeSubscription, so a single set() in onPause ends
        // them together; the error observer is given dayStatsObserver, the same observer used to
        // request the day stats.
        subscriptions.set(new CompositeSubscription(
                presenter.daySuccessResponse.subscribe(new Action1<GoalResponse>() {
                    @Override
                    public void call(GoalResponse goalResponse) {
                        // A zero total shows as full (1, i.e. 100%) instead of dividing by zero;
                        // otherwise, for example, 1500 current of 2000 total gives 0.75.
                        float statValue = 1f;
                        if (goalResponse.totalCalories != 0) {
                            statValue = goalResponse.currentCalories / goalResponse.totalCalories;
                        }
                        // The same rounded value feeds both the text and the arc animation, so the
                        // two always agree.
                        final double percentage = MathUtils.round(statValue, 2);
                        String percentageString = MathUtils.toPercentageString((float) percentage);
                        targetPercentage.setText(percentageString);
                        // %.0f prints the calories with no decimals, so 1499.6 shows as 1500.
                        currentCalories.setText(String.format("%.0f", goalResponse.currentCalories));
                        currentCalories.setSelected(true);
                        // The spinner is stopped here, on a successful reply.
                        rotateLoading.stop();
                        ArcProgressAnimationHelper.createAnimation(arcProgress, (float) percentage)
                                .start();
                    }
                }),
                presenter.goalErrorResponse.subscribe(
                        RxSnackbarMore.errorWithCallbackObserver(
                                arcProgress,
                                "Serwer nie odpowiada",
                                "Ponów",
                                presenter.dayStatsObserver
                        ))
        ));
    }

    @Override
    public void onPause() {
        // Unsubscribing before super.onPause means no reply updates the views once the page is
        // paused.
        subscriptions.set(Subscriptions.empty());
        super.onPause();
    }

    @Override
    protected void inject(@Nonnull FragmentActivity fragmentActivity) {
        // Builds a new component on each call, depending on the activity's component and on a
        // FragmentModule for this fragment, then fills the @Inject presenter field.
        Component component = DaggerDayStatsFragment_Component.builder()
                .component(MainActivity.component(fragmentActivity))
                .fragmentModule(new FragmentModule(this))
                .build();
        component.inject(this);
    }

    @FragmentSingleton
    @dagger.Component(dependencies = MainActivity.Component.class, modules = FragmentModule.class)
    interface Component {
        void inject(@Nonnull DayStatsFragment dayStatsFragment);
    }
}
