/*
 * A home feed section known by its id. It is Serializable, so it can be placed in a Bundle.
 */
package com.newspaperdirect.pressreader.android.reading.nativeflow.model;

import java.io.Serializable;

public final class HomeFeedSection implements Serializable {
    public String id;
}
