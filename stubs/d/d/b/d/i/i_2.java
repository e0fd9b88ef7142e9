package d.d.b.d.i;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the gms Tasks Task (obfuscated d.d.b.d.i.i, not served): an already finished task.
 * e() = succeeded, b() = its result; a(activity, listener) hands the task to the listener on the
 * main thread, posted, as completion listeners are.
 */
public class i_2<T> {

    private final boolean successful;
    private final T result;

    public i_2(boolean successful, T result) {
        this.successful = successful;
        this.result = result;
    }

    public boolean e() {
        return successful;
    }

    public T b() {
        return result;
    }

    public i_2<T> a(Activity activity, final d_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(i_2.this);
            }
        });
        return this;
    }
}
