// Stand-in for the renamed Kotlin lambda base class; hands on to kotlin-stdlib's Lambda.
package jp;

import kotlin.jvm.internal.Lambda;

public abstract class k_2 extends Lambda<Object> {
    protected k_2(int arity) {
        super(arity);
    }
}
