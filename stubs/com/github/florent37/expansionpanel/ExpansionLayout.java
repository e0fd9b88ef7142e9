package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for ExpansionPanel's ExpansionLayout (not served): a plain frame; its content is always shown (expanded). */
public class ExpansionLayout extends FrameLayout {

    public ExpansionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
