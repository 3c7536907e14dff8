// Replacement of the outside library com.qualarel.rx: a triple of values.
package com.qualarel.rx.functions;

public class ThreeParams<A, B, C> {

    private final A param1;
    private final B param2;
    private final C param3;

    ThreeParams(A param1, B param2, C param3) {
        this.param1 = param1;
        this.param2 = param2;
        this.param3 = param3;
    }

    public A param1() {
        return param1;
    }

    public B param2() {
        return param2;
    }

    public C param3() {
        return param3;
    }
}
