package pl.bclogic.pulsator4droid.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** Stand-in for Pulsator4droid (not served): a plain layout around its children; start() draws no pulse. */
public class PulsatorLayout extends RelativeLayout {

    public PulsatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here, unlike Pulsator4droid, which starts the pulse animation.
     */
    public void start() {
    }
}
