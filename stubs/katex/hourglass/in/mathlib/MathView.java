package katex.hourglass.in.mathlib;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.webkit.WebView;

/** Stand-in for the KaTeX MathView library (not served): a WebView that shows the given text as it is, unrendered. */
public class MathView extends WebView {

    private int textSize = 14;

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setDisplayText(String text) {
        loadDataWithBaseURL(null, "<body style=\"font-size:" + textSize + "px\">"
                + Html.escapeHtml(text) + "</body>", "text/html", "UTF-8", null);
    }
}
