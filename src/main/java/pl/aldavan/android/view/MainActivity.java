/*
 * Hosts the main screen: a toolbar, a navigation drawer with journal, profile and settings
 * entries, and a content area into which the chosen fragment is swapped. inject builds the
 * activity's component and fills journalPresenter. onCreate then subscribes to that presenter for
 * the drawer's user name and rank, so injection must already have happened when those
 * subscriptions are made. All view subscriptions sit in one SerialSubscription that onDestroy
 * clears. A date chosen in a date picker is shown in the toolbar title and pushed to the
 * presenter. Fragments reach the component through the static component(FragmentActivity).
 */
package pl.aldavan.android.view;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualarel.rx.functions.Functions1;
import com.google.common.base.Preconditions;
import com.jakewharton.rxbinding.support.v4.widget.RxDrawerLayout;
import com.jakewharton.rxbinding.support.v7.widget.RxToolbar;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.Calendar;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.MainApplication.ApplicationComponent;
import pl.aldavan.android.R;
import pl.aldavan.android.dagger.annotations.ActivitySingleton;
import pl.aldavan.android.dagger.components.BaseActivityComponent;
import pl.aldavan.android.dagger.modules.ActivityModule;
import pl.aldavan.android.rx.RxFragment;
import pl.aldavan.android.rx.RxUtils;
import pl.aldavan.android.utils.CalendarHelper;
import pl.aldavan.android.view.base.BaseActivity;
import pl.aldavan.android.view.journal.JournalFragment;
import pl.aldavan.android.view.journal.JournalPresenter;
import pl.aldavan.android.view.profile.ProfileFragment;
import pl.aldavan.android.view.profile.ProfilePresenter;
import pl.aldavan.android.view.settings.SettingsFragment;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class MainActivity extends BaseActivity implements DatePickerDialog.OnDateSetListener {

    @BindView(R.id.main_toolbar)
    Toolbar toolbar;

    @BindView(R.id.navigation_drawer)
    DrawerLayout drawerLayout;

    @BindView(R.id.drawer_journal)
    View journal;

    @BindView(R.id.drawer_profile)
    View profile;

    @BindView(R.id.drawer_settings)
    View settings;

    @BindView(R.id.drawer_user_name)
    TextView userName;

    @BindView(R.id.drawer_user_rank)
    TextView userRank;

    private Component component;
    /**
     * Setting a new value unsubscribes the previous one; onCreate stores a CompositeSubscription
     * here and onDestroy replaces it.
     */
    private final SerialSubscription subscriptions = new SerialSubscription();

    @Inject
    JournalPresenter journalPresenter;

    /**
     * The combined flags clear any existing task, so this activity becomes the task's root;
     * Guava's checkNotNull rejects a null context.
     */
    @Nonnull
    public static Intent newIntent(@Nonnull Context context) {
        return new Intent(Preconditions.checkNotNull(context), MainActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @SuppressLint("RtlHardcoded")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        ButterKnife.bind(this);

        setupToolbar();

        // Runs only on first creation; after recreation the FragmentManager restores the shown
        // fragment, and adding one here would replace it with a fresh instance. just(false) fires
        // the action once, synchronously, with false.
        if(savedInstanceState == null) {
            Observable.just(false)
                    .subscribe(replaceFragmentAndCloseDrawer(JournalFragment.newInstance()));
        }

        // RxDrawerLayout.open's action opens the drawer for true and closes it for false, so
        // drawer entries map clicks to false and the toolbar icon maps its clicks to true. Each
        // fragment is created once here, so repeated clicks on an entry reuse that same instance.
        subscriptions.set(new CompositeSubscription(
                RxView.clicks(journal)
                        .map(Functions1.returnFalse())
                        .subscribe(replaceFragmentAndCloseDrawer(JournalFragment.newInstance())),
                RxView.clicks(profile)
                        .map(Functions1.returnFalse())
                        .subscribe(replaceFragmentAndCloseDrawer(ProfileFragment.newInstance())),
                RxView.clicks(settings)
                        .map(Functions1.returnFalse())
                        .subscribe(replaceFragmentAndCloseDrawer(SettingsFragment.newInstance())),

                RxToolbar.navigationClicks(toolbar)
                        .map(Functions1.returnTrue())
                        .subscribe(RxDrawerLayout.open(drawerLayout, Gravity.LEFT)),

                journalPresenter.userNameObservable
                        .subscribe(RxTextView.text(userName)),
                journalPresenter.userRankObservable
                        .subscribe(RxTextView.text(userRank))
        ));
    }

    /**
     * Returns one action built by RxUtils.actions from a fragment replacement into main_content
     * and the drawer action, so both receive the same Boolean.
     */
    @Nonnull
    @SuppressLint("RtlHardcoded")
    private Action1<Boolean> replaceFragmentAndCloseDrawer(@Nonnull Fragment fragment) {
        return RxUtils.actions(
                RxFragment.replaceFragment(
                        getSupportFragmentManager(),
                        R.id.main_content,
                        fragment
                ),
                RxDrawerLayout.open(drawerLayout, Gravity.LEFT)
        );
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        // Gives the toolbar a navigation button, which is what navigationClicks listens to.
        toolbar.setNavigationIcon(R.drawable.ic_hamburger_menu);
    }

    @Override
    public void onDateSet(@Nonnull DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Only the date fields are set, so chosenDate keeps the current time of day.
        Calendar chosenDate = Calendar.getInstance();
        chosenDate.set(year, monthOfYear, dayOfMonth);
        final long todayInMillis = CalendarHelper.getDateInMillis(Calendar.getInstance());
        final long chosenDateInMillis = chosenDate.getTimeInMillis();
        // The "today" test compares two values that both went through
        // CalendarHelper.getDateInMillis. The raw chosenDateInMillis is what goes to the
        // relative-time text and to the presenter.
        final long chosenDayInMillis = CalendarHelper.getDateInMillis(chosenDate);
        if(todayInMillis == chosenDayInMillis) {
            toolbar.setTitle(R.string.today_name);
        } else {
            // With DAY_IN_MILLIS as the minimum resolution, a date one day earlier gives text like
            // "Yesterday" instead of hours.
            CharSequence timeSpan = DateUtils
                    .getRelativeTimeSpanString(chosenDateInMillis, todayInMillis,
                            DateUtils.DAY_IN_MILLIS,
                            DateUtils.FORMAT_ABBREV_RELATIVE);
            toolbar.setTitle(timeSpan);
        }

        // The new date is sent first, and then a refresh signal carrying null.
        journalPresenter.dateChangeObserver.onNext(chosenDateInMillis);
        journalPresenter.refreshObserver.onNext(null);
    }

    @Override
    public void onDestroy() {
        // Unsubscribes all six view and presenter subscriptions before the base class tears the
        // activity down.
        subscriptions.set(Subscriptions.empty());
        super.onDestroy();
    }

    /**
     * Throws ClassCastException for any other activity type, and returns null if inject has not
     * run yet.
     */
    @Nonnull
    public static Component component(@Nonnull FragmentActivity activity) {
        return ((MainActivity) activity).component;
    }

    /**
     * Stores the component for component(FragmentActivity), fills the injected fields, and returns
     * the same object as a BaseActivityComponent.
     */
    @Nonnull
    @Override
    public BaseActivityComponent inject(@Nonnull ApplicationComponent applicationComponent,
                                        @Nonnull ActivityModule activityModule) {
        component = DaggerMainActivity_Component.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build();
        component.inject(this);
        return component;
    }

    /**
     * Bindings scoped with ActivitySingleton live as long as one instance of this component, and
     * ApplicationComponent's accessors become available to its bindings.
     */
    @ActivitySingleton
    @dagger.Component(modules = {ActivityModule.class}, dependencies = {ApplicationComponent.class})
    public interface Component extends BaseActivityComponent {
        @Override
        FragmentManager fragmentManager();

        void inject(@Nonnull MainActivity mainActivity);

        JournalPresenter journalPresenter();

        ProfilePresenter profilePresenter();
    }

}
