package d.d.b.f.a.a;

import android.app.Activity;

import d.d.b.f.a.g.Task;

/**
 * Stand-in for Play Core's in-app update manager (obfuscated d.d.b.f.a.a.b, not served): a()
 * gives the update info (no update); a(info, type, activity, requestCode) starts no flow.
 */
public class b_2 {

    public Task<a_2> a() {
        return new Task<>(new a_2());
    }

    public boolean a(a_2 info, int updateType, Activity activity, int requestCode) {
        return false;
    }
}
