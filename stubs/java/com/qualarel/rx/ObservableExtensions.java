// Replacement of the outside library com.qualarel.rx: shared, replaying Observable transformer.
package com.qualarel.rx;

import rx.Observable;

public final class ObservableExtensions {

    private ObservableExtensions() {
    }

    /**
     * Shares one upstream subscription among all subscribers and replays the latest value to each
     * new one, like a BehaviorSubject. Connects on the first subscriber and disconnects after the
     * last; a new connection starts with nothing to replay.
     */
    public static <T> Observable.Transformer<T, T> behaviorRefCount() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.replay(1).refCount();
            }
        };
    }
}
