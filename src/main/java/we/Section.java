package we;

/** A publication section found by search. */
public final class Section {
    public String name;
}
