package ce;

/** An article's reading status; 0 is none, any other value an active status. */
public final class ReadingStatus {
    public final int value;

    public ReadingStatus(int value) {
        this.value = value;
    }

    public boolean isActive() {
        return value != 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ReadingStatus && ((ReadingStatus) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
