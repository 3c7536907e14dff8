/*
 * Adapts the field's single ImeListener into an Observable of click signals. Subscribing replaces
 * whatever listener was set, so only the latest subscriber gets events. Unsubscribing does not
 * bring back an earlier listener.
 */
package pl.aldavan.android.rx;

import javax.annotation.Nonnull;

import pl.aldavan.android.widget.DispatchEventEditText;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;

public class RxDispatchEventEditText {

    /**
     * Emits null on every touch that ends on the field. setImeListener rejects null, so
     * unsubscribing installs a listener that does nothing.
     */
    @Nonnull
    public static Observable<Void> clicks(@Nonnull final DispatchEventEditText view) {
        return Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(final Subscriber<? super Void> subscriber) {
                // Throws if subscribed off the main thread, because the listener is set on the
                // view here.
                MainThreadSubscription.verifyMainThread();
                view.setImeListener(new DispatchEventEditText.ImeListener() {
                    @Override
                    public void onClicked() {
                        // Unsubscribing off the main thread posts the no-op listener for later, so
                        // this check stops emissions in that gap.
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(null);
                        }
                    }
                });
                subscriber.add(new MainThreadSubscription() {
                    @Override
                    protected void onUnsubscribe() {
                        view.setImeListener(new DispatchEventEditText.ImeListener() {
                            @Override
                            public void onClicked() {
                            }
                        });
                    }
                });
            }
        });
    }
}
