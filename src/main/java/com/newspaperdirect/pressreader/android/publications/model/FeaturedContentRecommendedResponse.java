package com.newspaperdirect.pressreader.android.publications.model;

import java.util.List;

/** The backend's answer of recommended (featured) publications, in order. */
public final class FeaturedContentRecommendedResponse {
    public List<FeaturedContent.FeaturedContentPublication> items;
}
