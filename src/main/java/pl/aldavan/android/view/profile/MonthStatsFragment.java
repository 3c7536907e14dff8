/*
 * Shows one page of monthly calorie progress in the same stats layout as the day page: the arc and
 * percentage track the month's current total against its target, while the calorie text shows a
 * per-day average. It sends a request through the presenter's monthStatsObserver when resumed and
 * visible, or when it becomes visible while resumed. It subscribes to monthSuccessResponse and
 * goalErrorResponse in onResume and drops both in onPause through one SerialSubscription. inject
 * must have set presenter before these lifecycle methods run.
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

public class MonthStatsFragment extends BaseFragment {

    /**
     * Each set() unsubscribes what it held before, so the pair of subscriptions is replaced on
     * resume and cleared on pause.
     */
    private final SerialSubscription subscriptions = new SerialSubscription();

    @BindView(R.id.profile_stats_progress) ArcProgress arcProgress;
    @BindView(R.id.profile_calories_info) TextView currentCalories;
    @BindView(R.id.profile_target_percentage) TextView targetPercentage;
    @BindView(R.id.profile_time_info) TextView timeInfo;
    @BindView(R.id.profile_stats_loading) RotateLoading rotateLoading;
    @Inject ProfilePresenter presenter;

    @Nonnull
    public static Fragment newInstance() {
        return new MonthStatsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stats, container, false);
    }

    @Override
    public void onViewCreated(@Nonnull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the title is set here; this class binds no unit field, so the unit view is left as
        // the layout inflates it.
        timeInfo.setText(R.string.fragment_month_title);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            // Triggers the month request through the presenter when the page becomes visible;
            // before the page is resumed (and injected), onResume does it.
            presenter.monthStatsObserver.onNext(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the arc on every resume so it shows zero until a fresh reply arrives.
        arcProgress.setProgress(0f);
        // Only the visible page sends a request; a hidden one waits for setUserVisibleHint(true).
        if (getUserVisibleHint()) {
            presenter.monthStatsObserver.onNext(null);
        }
        // Success and error subscriptions are grouped so onPause ends both at once; the error
        // observer receives monthStatsObserver, the same observer that requests the month stats.
        subscriptions.set(new CompositeSubscription(
                presenter.monthSuccessResponse.subscribe(new Action1<GoalResponse>() {
                    @Override
                    public void call(GoalResponse goalResponse) {
                        // A zero total counts as full (100%); otherwise, for example, 45000
                        // current of 60000 total gives 0.75.
                        float statValue = 1f;
                        if (goalResponse.totalCalories != 0) {
                            statValue = goalResponse.currentCalories / goalResponse.totalCalories;
                        }
                        // The rounded value drives both the percentage text and the arc, so they
                        // match.
                        final double percentage = MathUtils.round(statValue, 2);
                        final String percentageString = MathUtils.toPercentageString((float) percentage);
                        // daily average over a 30-day month
                        final float averageCalories = goalResponse.currentCalories / 30f;
                        targetPercentage.setText(percentageString);
                        // The percentage uses the month total, but the text shows the average:
                        // 4500 current prints as 150.
                        currentCalories.setText(String.format("%.0f", averageCalories));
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
                                presenter.monthStatsObserver
                        ))
        ));
    }

    @Override
    public void onPause() {
        // Ends both subscriptions before super.onPause, so no reply touches the views while
        // paused.
        subscriptions.set(Subscriptions.empty());
        super.onPause();
    }

    @Override
    protected void inject(@Nonnull FragmentActivity fragmentActivity) {
        // Builds a fresh component from the activity's component and a FragmentModule for this
        // fragment, then sets presenter.
        Component component = DaggerMonthStatsFragment_Component.builder()
                .component(MainActivity.component(fragmentActivity))
                .fragmentModule(new FragmentModule(this))
                .build();
        component.inject(this);
    }

    @FragmentSingleton
    @dagger.Component(dependencies = MainActivity.Component.class, modules = FragmentModule.class)
    interface Component {
        void inject(@Nonnull MonthStatsFragment monthStatsFragment);
    }
}
