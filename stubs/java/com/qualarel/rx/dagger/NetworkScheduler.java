// Replacement of the outside library com.qualarel.rx: Dagger qualifier of the Scheduler for network calls.
package com.qualarel.rx.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface NetworkScheduler {
}
