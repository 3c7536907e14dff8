// Replacement of the outside library com.qualarel.rx: network state provider; the app only has Dagger provide it.
package com.qualarel.rx.observables;

import android.content.Context;

import javax.annotation.Nonnull;

public class NetworkObservableProvider {

    public NetworkObservableProvider(@Nonnull Context context) {
    }
}
