package text.lookup.table;

/**
 * Stand-in for the app's hidden-string table (not part of this source). Every index gives the
 * empty string: the texts are not known here, so none is given. The app reads the table under
 * several names (get, lookup, a, decode); all are this one table.
 */
public final class StringLookup {

    private StringLookup() {
    }

    public static String get(int index) {
        return "";
    }

    public static String lookup(int index) {
        return get(index);
    }

    public static String a(int index) {
        return get(index);
    }

    public static String decode(int index) {
        return get(index);
    }
}
