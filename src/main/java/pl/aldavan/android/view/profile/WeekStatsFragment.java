/*
 * Shows the last week's calorie goal on one pager page: an arc filled to the share of the goal
 * reached, that share as text, and the average calories per day. The page asks the shared
 * ProfilePresenter for fresh week stats when it becomes visible, or when it resumes while visible.
 * Between onResume and onPause it listens to the week success stream and to the merged goal error
 * stream. Injection goes through a component built on the hosting MainActivity's component, which
 * supplies the presenter field.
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

public class WeekStatsFragment extends BaseFragment {

    @BindView(R.id.profile_stats_progress)
    ArcProgress arcProgress;
    @BindView(R.id.profile_calories_info)
    TextView currentCalories;
    @BindView(R.id.profile_target_percentage)
    TextView targetPercentage;
    @BindView(R.id.profile_time_info)
    TextView timeInfo;
    @BindView(R.id.profile_stats_loading)
    RotateLoading rotateLoading;

    @Inject
    ProfilePresenter presenter;

    /**
     * Holds at most one subscription at a time, and set() unsubscribes whatever it held before.
     */
    private final SerialSubscription subscriptions = new SerialSubscription();

    @Nonnull
    public static Fragment newInstance() {
        return new WeekStatsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stats, container, false);
    }

    @Override
    public void onViewCreated(@Nonnull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The label reuses the week title string that the pager shows on this page's tab.
        timeInfo.setText(R.string.fragment_week_title);
    }

    /**
     * The pager reports visibility through this hint; each time the page becomes visible a new
     * week request is triggered. Before the page is resumed (and injected), onResume asks instead.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed())
            presenter.weekStatsObserver.onNext(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The arc is reset on every resume so it does not show an old value before a new response
        // arrives.
        arcProgress.setProgress(0.0f);
        // The trigger is sent before subscribing; the presenter's subject keeps its latest value,
        // so the request still runs once the success stream below is subscribed.
        if (getUserVisibleHint())
            presenter.weekStatsObserver.onNext(null);
        // Both streams sit in one CompositeSubscription, so onPause ends them together. Errors
        // from any of the three periods go to an observer built from the arc view, a message, an
        // action label and the week trigger.
        subscriptions.set(new CompositeSubscription(
                presenter.weekSuccessResponse.subscribe(new Action1<GoalResponse>() {
                    @Override
                    public void call(GoalResponse goalResponse) {
                        // A goal of zero counts as fully met (ratio 1) instead of dividing by
                        // zero.
                        final float targetPercentageCalculated = (goalResponse.totalCalories != 0)
                                ? goalResponse.currentCalories / goalResponse.totalCalories : 1;
                        final double progress = MathUtils.round(targetPercentageCalculated, 2);
                        final String progressString = MathUtils.toPercentageString((float) progress);

                        // This averages over the seven days of the week request; for example, 1400
                        // current calories gives 200, printed as "200" by the %.0f format.
                        final float caloriesPerDay = goalResponse.currentCalories / 7;
                        targetPercentage.setText(progressString);
                        currentCalories.setText(String.format("%.0f", caloriesPerDay));
                        currentCalories.setSelected(true);
                        rotateLoading.stop();
                        ArcProgressAnimationHelper.createAnimation(arcProgress, (float) progress).start();
                    }
                }),
                presenter.goalErrorResponse
                        .subscribe(RxSnackbarMore.errorWithCallbackObserver(arcProgress,
                                "Serwer nie odpowiada", "Pon\u00f3w", presenter.weekStatsObserver))
        ));
    }

    @Override
    public void onPause() {
        // Swapping in an empty subscription unsubscribes both streams, so no update touches the
        // views while the page is paused.
        subscriptions.set(Subscriptions.empty());
        super.onPause();
    }

    @Override
    protected void inject(@Nonnull FragmentActivity activity) {
        DaggerWeekStatsFragment_Component
                .builder()
                .component(MainActivity.component(activity))
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);
    }

    @dagger.Component(
            dependencies = MainActivity.Component.class,
            modules = FragmentModule.class
    )
    @FragmentSingleton
    interface Component {
        void inject(@Nonnull WeekStatsFragment fragment);
    }
}
