package cat.ereza.customactivityoncrash.config;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Stand-in for CustomActivityOnCrash's CaocConfig. The library installs its handler from a
 * provider in its own manifest, which this build does not merge, so here the Builder's apply()
 * installs an uncaught-exception handler that opens the error activity, handing it the stack
 * trace and the drawable id as the two extras below, and then ends the crashed process.
 */
public class CaocConfig {

    public static final String EXTRA_STACK_TRACE = "cat.ereza.customactivityoncrash.EXTRA_STACK_TRACE";
    public static final String EXTRA_ERROR_DRAWABLE = "cat.ereza.customactivityoncrash.EXTRA_ERROR_DRAWABLE";

    public static class Builder {
        private Integer errorDrawable;
        private Class<? extends Activity> errorActivity;

        public static Builder create() {
            return new Builder();
        }

        public Builder errorDrawable(Integer errorDrawable) {
            this.errorDrawable = errorDrawable;
            return this;
        }

        public Builder errorActivity(Class<? extends Activity> errorActivity) {
            this.errorActivity = errorActivity;
            return this;
        }

        public void apply() {
            final Class<? extends Activity> activity = errorActivity;
            final Integer drawable = errorDrawable;
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    Application app = ActivityThread.currentApplication();
                    if (activity == null || app == null) {
                        if (previous != null) previous.uncaughtException(thread, throwable);
                        return;
                    }
                    Log.e("CustomActivityOnCrash", "uncaught, opening " + activity.getName(), throwable);
                    StringWriter trace = new StringWriter();
                    throwable.printStackTrace(new PrintWriter(trace));
                    Intent intent = new Intent(app, activity);
                    intent.putExtra(EXTRA_STACK_TRACE, trace.toString());
                    if (drawable != null) intent.putExtra(EXTRA_ERROR_DRAWABLE, drawable.intValue());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    app.startActivity(intent);
                    Process.killProcess(Process.myPid());
                }
            });
        }
    }
}
