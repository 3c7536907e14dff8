/*
 * Shows the day's journal as a RecyclerView of header, empty-placeholder and product rows, turns
 * user actions into presenter inputs, and turns presenter outputs into UI changes. After Dagger
 * injection, onViewCreated bundles every Rx subscription, including presenter.subscription, into
 * one CompositeSubscription held by a SerialSubscription, so a later onViewCreated or onDestroy
 * unsubscribes the previous set. Taps on products and the bump-calories action start activities
 * for a result, and onActivityResult refreshes the presenter when they return OK. Removing a
 * product runs through a long-press dialog, then an undo snackbar that locks the screen
 * orientation, then a commit when the snackbar closes without the undo action.
 */
package pl.aldavan.android.view.journal;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindView;

import com.qualarel.rx.android.adapter.UniversalAdapter;
import com.qualarel.rx.android.adapter.ViewHolderManager;
import com.qualarel.rx.android.widget.RxContextMore;
import com.qualarel.rx.android.widget.RxToolbarMore;
import com.qualarel.rx.dagger.UiScheduler;
import com.qualarel.rx.functions.Functions1;
import com.qualarel.rx.functions.Functions2;
import com.google.common.collect.Lists;
import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.R;
import pl.aldavan.android.api.model.ChangeProduct;
import pl.aldavan.android.api.model.RemoveJournalProduct;
import pl.aldavan.android.dagger.annotations.FragmentSingleton;
import pl.aldavan.android.dagger.modules.FragmentModule;
import pl.aldavan.android.events.RefreshProductsEvent;
import pl.aldavan.android.events.RemoveProductEvent;
import pl.aldavan.android.rx.RxSnackbarMore;
import pl.aldavan.android.utils.CalendarHelper;
import pl.aldavan.android.view.CalendarDialog;
import pl.aldavan.android.view.MainActivity;
import pl.aldavan.android.view.base.BaseFragment;
import pl.aldavan.android.view.journal.bumpcalories.BumpCaloriesActivity;
import pl.aldavan.android.view.products.ProductsActivity;
import pl.aldavan.android.view.products.change.ChangeProductActivity;
import pl.aldavan.android.widget.RotateLoading;

import rx.Observable;
import rx.Scheduler;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class JournalFragment extends BaseFragment {

    /**
     * Returns a plain instance; dependencies are injected later through inject.
     */
    @Nonnull
    public static Fragment newInstance() {
        return new JournalFragment();
    }

    @Inject JournalHeaderHolderManager itemJournalHeaderHolderManager;
    @Inject EmptyListPlaceholderHolderManager itemEmptyListPlaceholderHolderManager;
    @Inject JournalProductHolderManager itemJournalProductHolderManager;
    @Inject JournalPresenter presenter;
    @UiScheduler @Inject Scheduler uiScheduler;
    @Inject FragmentManager fragmentManager;

    @BindView(R.id.journal_products) RecyclerView products;
    @BindView(R.id.journal_loading_view) RotateLoading loadingView;
    @BindView(R.id.fragment_journal_swipe) SwipeRefreshLayout swipeRefreshLayout;
    @BindColor(R.color.colorPrimary) int snackbarActionColor;

    /**
     * Request codes for startActivityForResult, matched again in onActivityResult to pick the
     * confirmation snackbar.
     */
    public final static int BUMP_CALORIES = 1;
    public final static int CHANGE_PRODUCT = 2;

    /**
     * Owns the current CompositeSubscription; set unsubscribes whatever it held before, which is
     * how onDestroy tears everything down.
     */
    private final SerialSubscription subscriptions = new SerialSubscription();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this, onCreateOptionsMenu is not called and the journal menu items are never
        // added.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_journal, container, false);
    }

    @Override
    public void onViewCreated(@Nonnull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The toolbar belongs to the activity layout, not this fragment's view; its title and menu
        // clicks are driven from the streams below.
        final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.main_toolbar);
        // The spinner runs from the start; progressViewVisibilityObservable later starts or stops
        // it.
        loadingView.start();

        // The adapter receives the three row kinds (header, empty placeholder, product) through
        // their managers and is fed by presenter.dataObservable below.
        final UniversalAdapter adapter = new UniversalAdapter(Lists.<ViewHolderManager>newArrayList(
                itemJournalHeaderHolderManager,
                itemEmptyListPlaceholderHolderManager,
                itemJournalProductHolderManager
        ));

        products.setAdapter(adapter);
        ((SimpleItemAnimator) products.getItemAnimator()).setSupportsChangeAnimations(false);
        products.setHasFixedSize(true);
        ((LinearLayoutManager) products.getLayoutManager()).setRecycleChildrenOnDetach(true);

        // share lets the calendar and add-product filters below use one toolbar click listener
        // instead of subscribing twice.
        final Observable<RxToolbarMore.ToolbarMenuEvent> menuEventObservable = RxToolbarMore.menuClick(toolbar).share();

        // Every subscription is created at once and owned by one composite, so they are all
        // unsubscribed together when it is replaced or emptied, including presenter.subscription.
        subscriptions.set(new CompositeSubscription(
                presenter.subscription,
                RxSwipeRefreshLayout.refreshes(swipeRefreshLayout).subscribe(presenter.refreshObserver),
                presenter.addProductClicksObservable.subscribe(RxContextMore.startActivity(getActivity(), ProductsActivity.newIntent(getActivity()))),
                presenter.bumpCaloriesClicksObservable.subscribe(new Action1<Object>() {
                               @Override
                               public void call(Object o) {
                                   JournalFragment.this.startActivityForResult(
                                           BumpCaloriesActivity.newIntent(JournalFragment.this.getActivity()),
                                           BUMP_CALORIES
                                   );
                               }
                           }
                ),
                presenter.productClickObservable.subscribe(new Action1<ChangeProduct>() {
                               @Override
                               public void call(ChangeProduct changeProduct) {
                                   JournalFragment.this.startActivityForResult(
                                           ChangeProductActivity.newIntent(
                                                   getActivity(),
                                                   changeProduct
                                           ),
                                           CHANGE_PRODUCT
                                   );
                               }
                           }
                ),
                presenter.productLongClicksObservable.subscribe(new Action1<RemoveJournalProduct>() {
                    @Override
                    public void call(final RemoveJournalProduct removeJournalProduct) {
                        // Whichever dialog item is tapped, the removal is queued and the list
                        // refreshed; which is not checked.
                        new AlertDialog.Builder(JournalFragment.this.getActivity())
                                .setItems(
                                        R.array.product_long_click_dialog_items,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                presenter.removeProductQueueObserver.onNext(removeJournalProduct);
                                                presenter.productsObserver.onNext(new RefreshProductsEvent());
                                            }
                                        }
                                ).show();
                    }
                }),
                presenter.showRemoveProductAbortSnackbarObservable
                        .skipUntil(presenter.productLongClicksObservable)
                        .subscribe(new Action1<RemoveJournalProduct>() {
                            @Override
                            public void call(final RemoveJournalProduct journalProduct) {
                                final FragmentActivity activity = JournalFragment.this.getActivity();
                                // keep the orientation fixed while the undo snackbar is visible
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                                Snackbar.make(view, R.string.activity_journal_product_removed, Snackbar.LENGTH_LONG)
                                        .setAction(R.string.activity_journal_abort_product_removal, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Undo pushes a RemoveJournalProduct with a null id
                                                // and zero timestamp into the removal queue, then
                                                // refreshes the list and unlocks rotation.
                                                presenter.removeProductQueueObserver.onNext(new RemoveJournalProduct(null, 0L));
                                                presenter.productsObserver.onNext(new RefreshProductsEvent());
                                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                                            }
                                        })
                                        .setActionTextColor(snackbarActionColor)
                                        .setCallback(new Snackbar.Callback() {
                                            @Override
                                            public void onDismissed(Snackbar snackbar, int event) {
                                                // Pressing undo dismisses with DISMISS_EVENT_ACTION,
                                                // which the action listener handles. Any other
                                                // close, such as a timeout or swipe, commits the
                                                // removal: it emits a RemoveProductEvent to the
                                                // products stream, sends the removal to
                                                // removeProductObserver, and unlocks rotation.
                                                if (event != DISMISS_EVENT_ACTION) {
                                                    presenter.productsObserver.onNext(new RemoveProductEvent(journalProduct.journalId, journalProduct.timestamp));
                                                    presenter.removeProductObserver.onNext(new RemoveJournalProduct(journalProduct.journalId, journalProduct.timestamp));
                                                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                                                }
                                            }
                                        })
                                        .show();
                            }
                        }),
                presenter.dateChangeObservable.subscribe(presenter.refreshObserver),
                presenter.dateChangeObservable
                        .switchMap(new Func1<Long, Observable<CharSequence>>() {
                            @Override
                            public Observable<CharSequence> call(final Long timestamp) {
                                // The label is computed immediately and then every two seconds on
                                // the UI scheduler, so it follows the clock; for example, a date
                                // labelled as today is relabelled once midnight passes.
                                // distinctUntilChanged keeps the title from being reset while the
                                // text stays the same.
                                return Observable.interval(2, TimeUnit.SECONDS, uiScheduler)
                                        .startWith(0L)
                                        .map(new Func1<Long, CharSequence>() {
                                            @Override
                                            public CharSequence call(Long aLong) {
                                                Calendar calendar = Calendar.getInstance();
                                                final long todayInMillis = CalendarHelper.getDateInMillis(calendar);
                                                final long dayInMillis = CalendarHelper.getDateInMillis(calendar, timestamp);
                                                // When the chosen timestamp falls on the same day as
                                                // now by CalendarHelper.getDateInMillis, the title
                                                // is the today_name string. Otherwise DateUtils
                                                // renders the distance from today in whole days,
                                                // with months abbreviated.
                                                if (todayInMillis == dayInMillis) {
                                                    return JournalFragment.this.getText(R.string.today_name);
                                                }
                                                return DateUtils.getRelativeTimeSpanString(dayInMillis, todayInMillis,
                                                        DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_MONTH);
                                            }
                                        })
                                        .distinctUntilChanged();
                            }
                        })
                        .map(Functions1.<CharSequence>toStringFunction())
                        .subscribe(RxToolbarMore.title(toolbar)),
                menuEventObservable
                        .filter(RxToolbarMore.filterMenuClick(R.id.journal_calendar))
                        .withLatestFrom(presenter.everyDateChangeObservable, Functions2.secondParam())
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long timeInMillis) {
                                // The calendar click carries the latest value of
                                // everyDateChangeObservable, so the dialog opens on the date
                                // currently shown; withLatestFrom drops a click made before any
                                // date has been emitted.
                                final Calendar calendar = Calendar.getInstance();
                                calendar.setTimeInMillis(timeInMillis);
                                CalendarDialog.newInstance(calendar).show(fragmentManager, null);
                            }
                        }),
                menuEventObservable
                        .filter(RxToolbarMore.filterMenuClick(R.id.journal_product_add))
                        .subscribe(RxContextMore.startActivity(getActivity(), ProductsActivity.newIntent(getActivity()))),
                presenter.dataObservable.subscribe(adapter),
                presenter.dataObservable
                        .map(Functions1.returnFalse())
                        .subscribe(RxSwipeRefreshLayout.refreshing(swipeRefreshLayout)),
                presenter.progressViewVisibilityObservable
                        .subscribe(new Action1<Boolean>() {
                            // The refreshing(false) mapping on dataObservable above ends the swipe
                            // spinner on each data emission. This handler drives the separate
                            // loading spinner from the presenter's progress flag.
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean)
                                    JournalFragment.this.loadingView.start();
                                else
                                    JournalFragment.this.loadingView.stop();
                            }
                        }),
                presenter.errorVisibilityObservable
                        .subscribe(RxSnackbarMore.errorWithCallbackObserver(
                                products,
                                "Serwer nie odpowiada",
                                "Ponów",
                                presenter.refreshObserver))
        ));
    }

    @Override
    public void onDestroy() {
        // Setting the empty subscription unsubscribes the current composite, ending all streams
        // set up in onViewCreated before the fragment goes away.
        subscriptions.set(Subscriptions.empty());
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result triggers a refresh, whatever the request code; only the two known codes
        // also show a success snackbar.
        if (resultCode == Activity.RESULT_OK) {
            presenter.refreshObserver.onNext(null);
            if (requestCode == CHANGE_PRODUCT) {
                RxSnackbarMore.colorSnackBar(products, "Zaktualizowano produkt", Snackbar.LENGTH_SHORT, getResources().getColor(R.color.snackbar_success)).show();
            } else if (requestCode == BUMP_CALORIES) {
                RxSnackbarMore.colorSnackBar(products, "Podbito kalorie", Snackbar.LENGTH_SHORT, getResources().getColor(R.color.snackbar_success)).show();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates journal_menu; clicks on journal_calendar and journal_product_add are read from
        // the toolbar click stream in onViewCreated, not from onOptionsItemSelected.
        inflater.inflate(R.menu.journal_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected void inject(@Nonnull FragmentActivity activity) {
        // Builds a fragment-scoped component on top of the activity's component and a
        // FragmentModule for this fragment, then fills the @Inject fields.
        DaggerJournalFragment_Component
                .builder()
                .component(MainActivity.component(activity))
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);
    }

    /**
     * Scoped with FragmentSingleton, so its scoped bindings live as long as the component built in
     * inject; it takes bindings from MainActivity.Component and FragmentModule.
     */
    @FragmentSingleton
    @dagger.Component(
            dependencies = MainActivity.Component.class,
            modules = FragmentModule.class
    )
    interface Component {
        void inject(@Nonnull JournalFragment fragment);
    }
}
