// Stand-in for the renamed Dagger MapProviderFactory: class keys mapped to providers.
package hn;

import java.util.LinkedHashMap;
import java.util.Map;

import vo.a_2;

public final class c_2 {
    public final Map<Object, a_2<?>> providers;

    c_2(Map<Object, a_2<?>> providers) {
        this.providers = providers;
    }

    public static final class b_2<K, V> {
        private final Map<Object, a_2<?>> providers;

        public b_2(int size) {
            providers = new LinkedHashMap<>(size);
        }

        public b_2<K, V> b(K key, a_2<V> provider) {
            providers.put(key, provider);
            return this;
        }

        public c_2 a() {
            return new c_2(providers);
        }
    }
}
