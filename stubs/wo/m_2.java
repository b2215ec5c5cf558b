// Stand-in for the renamed Kotlin Unit value.
package wo;

public final class m_2 {
    public static final m_2 a = new m_2();
}
