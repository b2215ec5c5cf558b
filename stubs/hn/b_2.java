// Stand-in for the renamed Dagger DoubleCheck: a provider that computes its value once.
package hn;

import vo.a_2;

public final class b_2<T> implements a_2<T> {
    private a_2<T> provider;
    private T value;

    private b_2(a_2<T> provider) {
        this.provider = provider;
    }

    public static <T> a_2<T> b(a_2<T> provider) {
        return new b_2<>(provider);
    }

    @Override
    public synchronized T get() {
        if (provider != null) {
            value = provider.get();
            provider = null;
        }
        return value;
    }
}
