package d.f.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import d.f.a.i.b_2;

/**
 * Stand-in for the rating dialog (obfuscated d.f.a.a, not served): a() shows a plain dialog with
 * the builder's title and message; its positive button tells the listener the user rated (b()),
 * its negative button that the user declined (a()). Colours, counts and flags given to the
 * builder are not kept.
 */
public class a_2 {

    private final Activity activity;
    private final b_2 listener;
    private final a_3 builder;

    a_2(Activity activity, b_2 listener, a_3 builder) {
        this.activity = activity;
        this.listener = listener;
        this.builder = builder;
    }

    public void a() {
        new AlertDialog.Builder(activity)
                .setTitle(builder.title)
                .setMessage(builder.message)
                .setCancelable(builder.cancelable)
                .setPositiveButton(builder.positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.b();
                    }
                })
                .setNegativeButton(builder.negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.a();
                    }
                })
                .show();
    }

    /** The builder: d(title), b(message), c(positive text), e(negative text), c(cancelable). */
    public static class a_3 {
        String title, message, positiveText, negativeText;
        boolean cancelable = true;

        public a_3 d(String title) { this.title = title; return this; }

        public a_3 b(String message) { this.message = message; return this; }

        public a_3 c(String positiveText) { this.positiveText = positiveText; return this; }

        public a_3 e(String negativeText) { this.negativeText = negativeText; return this; }

        public a_3 a(String extraText) { return this; }

        public a_3 a(int threshold) { return this; }

        public a_3 c(int color) { return this; }

        public a_3 d(int color) { return this; }

        public a_3 b(int color) { return this; }

        public a_3 c(boolean cancelable) { this.cancelable = cancelable; return this; }

        public a_3 a(boolean flag) { return this; }

        public a_3 b(boolean flag) { return this; }

        /** Builds the dialog for an activity that also listens to it. */
        public <T extends Activity & b_2> a_2 a(T activity) {
            return new a_2(activity, activity, this);
        }
    }
}
