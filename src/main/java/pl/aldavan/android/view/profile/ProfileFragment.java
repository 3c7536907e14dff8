/*
 * Shows the profile screen: a tab strip over a pager of stats pages, plus three entries that open
 * the goals, favourite-products and own-products screens. Dagger fills the pager adapter and other
 * fields through a component built in inject, and onCreateView binds the views. onViewCreated then
 * sets the activity toolbar title, links the tabs to the pager and subscribes to the three click
 * streams. onDestroyView drops those subscriptions, so the order is inject, then bind, then
 * wiring.
 */
package pl.aldavan.android.view.profile;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qualarel.rx.android.widget.RxContextMore;
import com.jakewharton.rxbinding.view.RxView;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import pl.aldavan.android.R;
import pl.aldavan.android.dagger.annotations.FragmentSingleton;
import pl.aldavan.android.dagger.modules.FragmentModule;
import pl.aldavan.android.view.MainActivity;
import pl.aldavan.android.view.base.BaseFragment;
import pl.aldavan.android.view.products.ProductsActivity;
import pl.aldavan.android.view.products.ProductsPagerAdapter;
import pl.aldavan.android.view.profile.mygoals.MyGoalsActivity;

import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class ProfileFragment extends BaseFragment {

    /**
     * Holds the click subscriptions made in onViewCreated; setting an empty subscription in
     * onDestroyView unsubscribes them.
     */
    private final SerialSubscription subscriptions = new SerialSubscription();
    /**
     * Keeps the component built in inject.
     */
    private Component component;

    @BindView(R.id.profile_tab_layout) TabLayout tabLayout;
    @BindView(R.id.profile_view_pager) ViewPager viewPager;
    @BindView(R.id.profile_my_goals) View myGoals;
    @BindView(R.id.profile_my_favorites) View myFavorites;
    @BindView(R.id.profile_my_products) View myProducts;

    @Inject StatsViewAdapter statsViewAdapter;
    @Inject FragmentManager fragmentManager;
    @Inject ProfilePresenter presenter;

    @Nonnull
    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment for options-menu callbacks from its host.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Binding happens here, so every @BindView field is set before onViewCreated uses it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@Nonnull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Takes the toolbar from the host activity's layout; if main_toolbar is absent there,
        // findViewById returns null and setTitle throws.
        final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.main_toolbar);
        toolbar.setTitle(getString(R.string.activity_profile_title));
        viewPager.setAdapter(statsViewAdapter);
        // Keeps up to four pages on each side of the current one alive, so the stats pages are not
        // recreated while the user swipes between them.
        viewPager.setOffscreenPageLimit(4);
        // Must follow setAdapter, because the tabs are built from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);
        // The three intents are built once here from the current activity and reused for every
        // click; the grouped subscription lets onDestroyView stop all three together.
        subscriptions.set(new CompositeSubscription(
                RxView.clicks(myGoals).subscribe(
                        RxContextMore.startActivity(getActivity(),
                                MyGoalsActivity.newIntent(getActivity()))),
                RxView.clicks(myFavorites).subscribe(
                        RxContextMore.startActivity(getActivity(),
                                ProductsActivity.newIntent(getActivity(), ProductsPagerAdapter.FRAGMENT_FAVORITE))),
                RxView.clicks(myProducts).subscribe(
                        RxContextMore.startActivity(getActivity(),
                                ProductsActivity.newIntent(getActivity(), ProductsPagerAdapter.FRAGMENT_MY)))
        ));
    }

    @Override
    public void onDestroyView() {
        // Unsubscribes the click streams before the view is torn down, so no click can start an
        // activity after the bound views are gone.
        subscriptions.set(Subscriptions.empty());
        super.onDestroyView();
    }

    @Override
    protected void inject(@Nonnull FragmentActivity fragmentActivity) {
        // Builds the component from the activity's component and a FragmentModule for this
        // fragment, then fills statsViewAdapter, fragmentManager and presenter.
        this.component = DaggerProfileFragment_Component.builder()
                .component(MainActivity.component(fragmentActivity))
                .fragmentModule(new FragmentModule(this))
                .build();
        component.inject(this);
    }

    @FragmentSingleton
    @dagger.Component(dependencies = MainActivity.Component.class, modules = FragmentModule.class)
    interface Component {
        void inject(@Nonnull ProfileFragment profileFragment);
    }
}
