// Replacement of the outside library com.qualarel.rx: a pair of values.
package com.qualarel.rx.functions;

public class BothParams<A, B> {

    private final A param1;
    private final B param2;

    public BothParams(A param1, B param2) {
        this.param1 = param1;
        this.param2 = param2;
    }

    public A param1() {
        return param1;
    }

    public B param2() {
        return param2;
    }
}
