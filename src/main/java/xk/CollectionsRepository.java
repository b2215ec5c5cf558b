/*
 * Holds the user's collections in nested holders: the repository owns one State, which owns one
 * Content whose collections list stays null until assigned. CollectionsLoader keeps a reference to
 * the repository it fills.
 */
package xk;

import com.newspaperdirect.pressreader.android.reading.nativeflow.model.Collection;

import java.util.List;

/** The user's collections; its loader puts the online ones into the state. */
public final class CollectionsRepository {
    public final State state = new State();

    public static final class State {
        public final Content content = new Content();
    }

    public static final class Content {
        public List<Collection> collections;
    }

    public static final class CollectionsLoader {
        public final CollectionsRepository outer;

        public CollectionsLoader(CollectionsRepository outer) {
            this.outer = outer;
        }
    }
}
