package com.newspaperdirect.pressreader.android.publications.model;

/** Featured content of the catalog; a featured publication's data names its cid. */
public class FeaturedContent {
    public static final class FeaturedContentPublication extends FeaturedContent {
        public Data data;
    }

    public static final class Data {
        public String cid;
    }
}
