package d.d.b.f.a.a;

import android.content.Context;

/** Stand-in for Play Core's in-app update manager factory (obfuscated d.d.b.f.a.a.c, not served). */
public class c_2 {

    public static b_2 a(Context context) {
        return new b_2();
    }
}
