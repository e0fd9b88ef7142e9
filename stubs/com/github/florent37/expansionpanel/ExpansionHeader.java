package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for ExpansionPanel's ExpansionHeader (not served): a plain frame showing its header children. */
public class ExpansionHeader extends FrameLayout {

    public ExpansionHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
