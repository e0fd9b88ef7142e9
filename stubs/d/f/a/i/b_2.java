package d.f.a.i;

/**
 * Stand-in for the rating dialog's listener (obfuscated d.f.a.i.b, not served): b() = the user
 * rated, a() = the user declined, a(code, message) = an error.
 */
public interface b_2 {
    void a();

    void b();

    void a(int errorCode, String errorMessage);
}
