// Replacement of the outside library com.qualarel.rx: Dagger qualifier of the UI (main thread) Scheduler.
package com.qualarel.rx.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface UiScheduler {
}
