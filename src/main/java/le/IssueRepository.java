package le;

import java.util.LinkedHashMap;
import java.util.Map;

/** The library's issues by id (e.g. doc_id_<document id>). */
public final class IssueRepository {
    public final Map<String, IssueItem> items = new LinkedHashMap<>();

    public IssueItem findItem(String id) {
        return items.get(id);
    }
}
