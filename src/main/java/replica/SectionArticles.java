/*
 * A named section and its articles, in the order ReplicaData.sections holds them.
 */
package replica;

import java.util.List;

public final class SectionArticles {
    public final String name;
    public final List articles;

    public SectionArticles(String name, List articles) {
        this.name = name;
        this.articles = articles;
    }
}
