package d.d.b.f.a.g;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Play Core's Task (not served; its obfuscated name is not used by the app): an
 * already finished task whose success listeners, a(listener), get the result on the main thread.
 */
public class Task<T> {

    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> a(final b_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(result);
            }
        });
        return this;
    }
}
