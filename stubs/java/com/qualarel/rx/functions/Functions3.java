// Replacement of the outside library com.qualarel.rx: ready-made three-argument functions.
package com.qualarel.rx.functions;

import rx.functions.Func3;

public final class Functions3 {

    private Functions3() {
    }

    public static <A, B, C> Func3<A, B, C, ThreeParams<A, B, C>> threeParams() {
        return new Func3<A, B, C, ThreeParams<A, B, C>>() {
            @Override
            public ThreeParams<A, B, C> call(A param1, B param2, C param3) {
                return new ThreeParams<>(param1, param2, param3);
            }
        };
    }
}
