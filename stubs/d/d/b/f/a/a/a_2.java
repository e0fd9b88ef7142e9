package d.d.b.f.a.a;

/**
 * Stand-in for Play Core's in-app update info (obfuscated d.d.b.f.a.a.a, not served): no update is
 * ever available. m() = update availability (1, not available); a(type) = whether that update
 * type is allowed (never).
 */
public class a_2 {

    public static final int UPDATE_NOT_AVAILABLE = 1;

    public int m() {
        return UPDATE_NOT_AVAILABLE;
    }

    public boolean a(int updateType) {
        return false;
    }
}
