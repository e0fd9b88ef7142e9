package g.a.a;

/** Stand-in: the hidden-string table under its obfuscated name; see text.lookup.table.StringLookup. */
public final class a_2 {
    public static String a(int index) { return text.lookup.table.StringLookup.get(index); }
}
