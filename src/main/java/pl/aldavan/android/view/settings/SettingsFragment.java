/*
 * Runs the settings screen. It sets the host toolbar's title, disables the change-password entry
 * while the isFbUser flag is true, and opens the change-password and default-tab screens for a
 * result, reporting success in a snackbar. Logout clicks are pushed into SettingsPresenter, and
 * the fragment reacts to its logout stream. It finishes the activity, opens login, resets the
 * isFbUser flag and calls LoginManager's logOut. Every one of these subscriptions, including the
 * presenter's own, is held in one SerialSubscription, which onDestroy replaces with an empty one.
 * Dependencies come from the nested Dagger component built in inject.
 */
package pl.aldavan.android.view.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.qualarel.rx.android.widget.RxActivityMore;
import com.qualarel.rx.android.widget.RxContextMore;
import com.qualarel.rx.functions.Functions1;
import com.facebook.login.LoginManager;
import com.jakewharton.rxbinding.view.RxView;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;
import javax.inject.Inject;

import pl.aldavan.android.R;
import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.dagger.annotations.FragmentSingleton;
import pl.aldavan.android.dagger.modules.FragmentModule;
import pl.aldavan.android.rx.RxUtils;
import pl.aldavan.android.view.MainActivity;
import pl.aldavan.android.view.base.BaseFragment;
import pl.aldavan.android.view.login.LoginActivity;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class SettingsFragment extends BaseFragment {

	/**
	 * These request codes tell the two started activities apart in onActivityResult.
	 */
	private static final int CHANGE_PASSWORD_REQUEST = 1;
	private static final int CHANGE_DEFAULT_TAB_REQUEST = 2;
	/**
	 * Key under which the default-tab screen returns the string that is formatted into the success
	 * snackbar.
	 */
	public static final String EXTRA_DEFAULT_TAB = "default_tab";

	@BindView(R.id.settings_change_password)
	TextView changePassword;
	@BindView(R.id.settings_default_products_tab)
	TextView defaultProductsTab;
	@BindView(R.id.settings_logout)
	TextView logout;

	@Inject
	SettingsPresenter presenter;
	@Inject
	UserPreferencesDao userPreferencesDao;

	/**
	 * SerialSubscription holds one subscription at a time, and setting a new one unsubscribes the
	 * previous one; onDestroy relies on this to tear everything down.
	 */
	@Nonnull
	private final SerialSubscription subscriptions = new SerialSubscription();

	@Nonnull
	public static SettingsFragment newInstance() {
		return new SettingsFragment();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_settings, container, false);
	}

	@Override
	public void onViewCreated(@Nonnull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The toolbar is looked up in the host activity's layout, not in this fragment's view.
		final Toolbar toolbar = (Toolbar) getActivity().findViewById(R.id.main_toolbar);
		toolbar.setTitle(getString(R.string.activity_settings_title));

		// Because presenter.subscription is included here, the presenter stops reacting to logout
		// clicks once these subscriptions are replaced.
		subscriptions.set(new CompositeSubscription(
				presenter.subscription,
				userPreferencesDao.isFbUserObservable.subscribe(new Action1<Boolean>() {
					@Override
					public void call(Boolean aBoolean) {
						// When the flag is true, clicks are blocked and the entry is drawn at half
						// opacity. The else branch restores clickability and full opacity, so a
						// later false value undoes the greying.
						if (aBoolean) {
							changePassword.setClickable(false);
							changePassword.setEnabled(false);
							changePassword.setAlpha(0.5f);
						} else {
							changePassword.setClickable(true);
							changePassword.setEnabled(true);
							changePassword.setAlpha(1);
						}
					}
				}),
				RxView.clicks(changePassword)
						.subscribe(new Action1<Void>() {
							@Override
							public void call(Void aVoid) {
								startActivityForResult(ChangePasswordActivity.newIntent(getActivity()), CHANGE_PASSWORD_REQUEST);
							}
						}),
				RxView.clicks(defaultProductsTab)
						.subscribe(new Action1<Void>() {
							@Override
							public void call(Void aVoid) {
								startActivityForResult(DefaultProductsTabActivity.newIntent(getActivity()), CHANGE_DEFAULT_TAB_REQUEST);
							}
						}),
				RxView.clicks(logout).subscribe(presenter.logoutClicksObserver),
				presenter.logoutObservable.subscribe(RxUtils.actions(
						RxActivityMore.finish(getActivity()),
						RxContextMore.startActivity(getActivity(), LoginActivity.newIntent(getActivity())))),
				presenter.logoutObservable.map(Functions1.<Void>returnFalse())
						.subscribe(userPreferencesDao.isFbUserObserver),
				presenter.logoutObservable
						.subscribe(new Action1<Void>() {
							@Override
							public void call(Void aVoid) {
								LoginManager.getInstance().logOut();
							}
						})
		));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		switch (requestCode) {
			case CHANGE_PASSWORD_REQUEST:
				if (resultCode == Activity.RESULT_OK) {
					// Only RESULT_OK shows a snackbar; a cancelled screen returns silently.
					Snackbar.make(changePassword, R.string.activity_change_password_success, Snackbar.LENGTH_SHORT).show();
				}
				break;
			case CHANGE_DEFAULT_TAB_REQUEST:
				if (resultCode == Activity.RESULT_OK) {
					// The success text is formatted with the string the started activity put under
					// EXTRA_DEFAULT_TAB.
					Snackbar.make(defaultProductsTab, getString(R.string.activity_default_products_tab_success, data.getStringExtra(EXTRA_DEFAULT_TAB)), Snackbar.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroy() {
		// Replacing the held subscription with an empty one unsubscribes every stream set in
		// onViewCreated, the presenter's included, before the fragment is destroyed.
		subscriptions.set(Subscriptions.empty());
		super.onDestroy();
	}

	@Override
	protected void inject(@Nonnull FragmentActivity activity) {
		// The component is built on MainActivity's component, so the host activity must provide
		// one. FragmentModule receives this fragment.
		DaggerSettingsFragment_Component.builder()
				.component(MainActivity.component(activity))
				.fragmentModule(new FragmentModule(this))
				.build()
				.inject(this);
	}

	/**
	 * Each inject call builds a new component, so each fragment instance gets its own
	 * FragmentSingleton-scoped presenter.
	 */
	@FragmentSingleton
	@dagger.Component(
			modules = FragmentModule.class,
			dependencies = MainActivity.Component.class
	)
	interface Component {
		void inject(@Nonnull SettingsFragment settingsFragment);
	}
}
