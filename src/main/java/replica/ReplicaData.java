package replica;

import com.newspaperdirect.pressreader.android.core.Service;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/** An issue as the replica text view shows it: its pages by number and its sections in order. */
public final class ReplicaData {
    public String descriptor;
    public Service service;
    public String title;
    public final Map<Integer, PageInfo> pages = new LinkedHashMap<>();
    public final ArrayList<SectionArticles> sections = new ArrayList<>();
}
