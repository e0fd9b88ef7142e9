package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * Stand-in for MagicIndicator's CommonNavigator (not served): a horizontally scrolling strip of
 * the adapter's title views with its indicator over them. It is built when it is set on a
 * MagicIndicator and again whenever the adapter reports a change; the selected title follows
 * the pager and is scrolled into view.
 */
public class CommonNavigator extends FrameLayout {

    private final HorizontalScrollView scrollView;
    private final FrameLayout content;
    private final LinearLayout titleStrip;
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private boolean attached;
    private int currentIndex;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (attached) rebuild();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        content = new FrameLayout(context);
        titleStrip = new LinearLayout(context);
        titleStrip.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        if (attached) rebuild();
    }

    /** Called by MagicIndicator.setNavigator: builds the titles and the indicator from the adapter. */
    public void rebuild() {
        attached = true;
        content.removeAllViews();
        titleStrip.removeAllViews();
        indicator = null;
        if (adapter == null) return;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            if (title instanceof View) {
                titleStrip.addView((View) title, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        content.addView(titleStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        onPageSelected(currentIndex);
    }

    /**
     * Unlike the library's navigator, this stub tells only the two neighbouring titles, always as
     * left to right, and gives the indicator no scroll events.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titleStrip.getChildCount();
        if (position >= 0 && position < count && titleStrip.getChildAt(position) instanceof IPagerTitleView) {
            ((IPagerTitleView) titleStrip.getChildAt(position)).onLeave(position, count, positionOffset, true);
        }
        if (position + 1 < count && titleStrip.getChildAt(position + 1) instanceof IPagerTitleView) {
            ((IPagerTitleView) titleStrip.getChildAt(position + 1)).onEnter(position + 1, count, positionOffset, true);
        }
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        int count = titleStrip.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = titleStrip.getChildAt(i);
            if (child instanceof IPagerTitleView) {
                if (i == position) ((IPagerTitleView) child).onSelected(i, count);
                else ((IPagerTitleView) child).onDeselected(i, count);
            }
        }
        // The indicator learns of a page only here, on selection, so it jumps instead of following
        // the scroll as the library's does.
        if (indicator != null) indicator.onPageSelected(titleStrip, position);
        if (position >= 0 && position < count) {
            final View selected = titleStrip.getChildAt(position);
            post(new Runnable() {
                @Override
                public void run() {
                    int x = selected.getLeft() - (scrollView.getWidth() - selected.getWidth()) / 2;
                    scrollView.smoothScrollTo(Math.max(0, x), 0);
                }
            });
        }
    }
}
