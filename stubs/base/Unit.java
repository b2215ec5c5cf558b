// Stand-in for the renamed Kotlin Unit value.
package base;

public final class Unit {
    public static final Unit INSTANCE = new Unit();
}
