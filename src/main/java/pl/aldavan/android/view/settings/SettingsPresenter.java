/*
 * Turns logout clicks into a logout. One PublishSubject is exposed both as an Observer, for the
 * view to push clicks into, and as an Observable, for the view to listen to. On each click the
 * presenter clears the auth token and resets the user preferences to their defaults.
 */
package pl.aldavan.android.view.settings;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import pl.aldavan.android.api.dao.UserPreferencesDao;
import pl.aldavan.android.api.model.AuthTokenDao;
import pl.aldavan.android.dagger.annotations.FragmentSingleton;
import pl.aldavan.android.events.Event;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

@FragmentSingleton
public class SettingsPresenter {

	@Nonnull
	private final PublishSubject<Void> logoutClicksSubject = PublishSubject.create();

	@Nonnull
	public final Observable<Void> logoutObservable = logoutClicksSubject;
	@Nonnull
	public final Observer<Void> logoutClicksObserver = logoutClicksSubject;
	/**
	 * Created in the constructor, so the presenter reacts to clicks from the moment it exists.
	 * SettingsFragment adds it to its own subscriptions so that it ends with them.
	 */
	@Nonnull
	public final Subscription subscription;

	@Inject
	public SettingsPresenter(@Nonnull final AuthTokenDao authTokenDao, @Nonnull final UserPreferencesDao userPreferencesDao) {
		subscription = logoutClicksSubject.subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				// Pushing null into the token observer is how the stored token is cleared.
				authTokenDao.authTokenObserver().onNext(null);
				userPreferencesDao.userPreferencesDataObserver.onNext(new Event<UserPreferencesDao.Data>() {
					@Nonnull
					@Override
					public UserPreferencesDao.Data mutate(@Nonnull UserPreferencesDao.Data input) {
						return UserPreferencesDao.Data.DEFAULT;
					}
				});
			}
		});
	}
}
