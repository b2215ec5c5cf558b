package qh;

import java.util.ArrayList;
import java.util.List;

import le.IssueItem;

/** The sizes of a list of publications on screen, and its items. */
public final class PublicationListLayout {
    public int itemWidth;
    public int itemHeight;
    public int screenWidth;
    public int appLocationHeight;
    public final List<IssueItem> items = new ArrayList<>();
}
