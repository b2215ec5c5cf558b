/*
 * Parses a featured-content recommendation JSON string into its response model, reusing one Gson
 * instance for every call on this parser.
 */
package pm;

import com.google.gson.Gson;
import com.newspaperdirect.pressreader.android.publications.model.FeaturedContentRecommendedResponse;

public final class FeaturedJsonParser {
    private final Gson gson = new Gson();

    public FeaturedContentRecommendedResponse fromJson(String json) {
        return gson.fromJson(json, FeaturedContentRecommendedResponse.class);
    }
}
