// Replacement of the outside library com.qualarel.rx: Rx bindings of a support Toolbar.
package com.qualarel.rx.android.widget;

import android.support.annotation.IdRes;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.jakewharton.rxbinding.support.v7.widget.RxToolbar;

import javax.annotation.Nonnull;

import rx.Observable;
import rx.Subscriber;
import rx.android.MainThreadSubscription;
import rx.functions.Action1;
import rx.functions.Func1;

public final class RxToolbarMore {

    private RxToolbarMore() {
    }

    public static class ToolbarMenuEvent {
        @Nonnull
        public final MenuItem menuItem;

        ToolbarMenuEvent(@Nonnull MenuItem menuItem) {
            this.menuItem = menuItem;
        }
    }

    /**
     * One event per menu item click. The listener replaces the toolbar's own one while subscribed,
     * so several consumers share one subscription.
     */
    public static Observable<ToolbarMenuEvent> menuClick(@Nonnull Toolbar toolbar) {
        return RxToolbar.itemClicks(toolbar).map(new Func1<MenuItem, ToolbarMenuEvent>() {
            @Override
            public ToolbarMenuEvent call(MenuItem menuItem) {
                return new ToolbarMenuEvent(menuItem);
            }
        });
    }

    public static Func1<ToolbarMenuEvent, Boolean> filterMenuClick(@IdRes final int menuItemId) {
        return new Func1<ToolbarMenuEvent, Boolean>() {
            @Override
            public Boolean call(ToolbarMenuEvent event) {
                return event.menuItem.getItemId() == menuItemId;
            }
        };
    }

    /**
     * Emits the clicked navigation button view.
     */
    public static Observable<View> navigationClick(@Nonnull final Toolbar toolbar) {
        return Observable.create(new Observable.OnSubscribe<View>() {
            @Override
            public void call(final Subscriber<? super View> subscriber) {
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(view);
                        }
                    }
                });
                subscriber.add(new MainThreadSubscription() {
                    @Override
                    protected void onUnsubscribe() {
                        toolbar.setNavigationOnClickListener(null);
                    }
                });
            }
        });
    }

    public static Action1<String> title(@Nonnull final Toolbar toolbar) {
        return new Action1<String>() {
            @Override
            public void call(String title) {
                toolbar.setTitle(title);
            }
        };
    }
}
