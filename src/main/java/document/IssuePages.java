/*
 * Loads an issue's pages from a JSON file in the app's files directory and returns them as a list.
 */
package document;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import le.IssueItem;
import mf.AppInstance;

/** An issue's pages, read from <files dir>/<item descriptor>.json (a JSON array of pages). */
public final class IssuePages {
    public final List<ArticleLayoutInfo> pages;

    public IssuePages(List<ArticleLayoutInfo> pages) {
        this.pages = pages;
    }

    public static IssuePages load(IssueItem item) throws IOException {
        File file = new File(AppInstance.get().context.getFilesDir(), item.getDescriptor() + ".json");
        // An issue whose file has not been written yet gets an empty page list instead of an
        // error.
        if (!file.exists()) {
            return new IssuePages(new ArrayList<>());
        }
        // try-with-resources closes the stream even if reading or parsing fails. Read errors reach
        // the caller as IOException.
        try (InputStream in = new FileInputStream(file)) {
            // The TypeToken keeps the element type, so Gson builds ArticleLayoutInfo objects
            // instead of generic maps.
            return new IssuePages(new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8),
                    new TypeToken<List<ArticleLayoutInfo>>() { }.getType()));
        }
    }

    public List<ArticleLayoutInfo> getPages(boolean includeSupplements) {
        return pages;
    }
}
