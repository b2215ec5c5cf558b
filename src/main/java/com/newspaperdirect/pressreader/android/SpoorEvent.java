/*
 * Immutable: the constructor sets all four fields once. properties is a raw Map, so no key or
 * value types are checked here.
 */
package com.newspaperdirect.pressreader.android;

import java.util.Map;

/** One spoor event, as the tracker's gson writes it. */
public final class SpoorEvent {
    public final String screen;
    public final String name;
    public final String spoorId;
    public final Map properties;

    public SpoorEvent(String screen, String name, String spoorId, Map properties) {
        this.screen = screen;
        this.name = name;
        this.spoorId = spoorId;
        this.properties = properties;
    }
}
