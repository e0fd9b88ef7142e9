/*
 * Feeds a MagicIndicator CommonNavigator with count numbered titles and a BezierPagerIndicator for
 * a ViewPager. getTitleView builds a ColorTitleView for position i, shades it when i was passed to
 * markAnswered, and stores i in its tag so a tap moves the pager to that page. markAnswered calls
 * notifyDataSetChanged so the navigator refreshes and the new shading appears.
 */
package com.telbetro.mockro.fragment.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.telbetro.mockro.R;
import com.telbetro.mockro.titleview.ColorTitleView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.BezierPagerIndicator;

import text.lookup.table.StringLookup;

public class IndicatorAdapter extends CommonNavigatorAdapter {

    /**
     * Indexes passed to markAnswered. Duplicates can be added, which has no effect because only
     * contains() is checked.
     */
    ArrayList<Integer> answeredIndexes = new ArrayList<>();
    ColorTitleView titleView;
    ViewPager pager;
    /**
     * Fixed at construction and reported by getCount, so the number of titles does not change
     * after markAnswered.
     */
    int count=0;

    public IndicatorAdapter(Context context, ViewPager pager,int count) {
        this.pager=pager;
        this.count=count;
    }

    public void markAnswered(int index){
        answeredIndexes.add(index);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return count;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        BezierPagerIndicator indicator = new BezierPagerIndicator(context);
        indicator.setColors(Color.parseColor(StringLookup.get(1316)), Color.parseColor(StringLookup.get(1317)),
                Color.parseColor(StringLookup.get(1318)),
                Color.parseColor(StringLookup.get(1319)),
                Color.parseColor(StringLookup.get(1320)));
        return indicator;
    }
    @Override
    public IPagerTitleView getTitleView(Context context, int i) {

        // Each call creates a new view for its position; the field only ever refers to the most
        // recently built one.
        titleView = new ColorTitleView(context);
        if(answeredIndexes.contains(i)){
            titleView.setBackgroundColor(ContextCompat.getColor(context,R.color.answeredQuesTitleViewBackgroundColor));
        }
        titleView.setNormalColor(Color.BLUE);
        titleView.setSelectedColor(ContextCompat.getColor(context,R.color.cYellow));
        // The shown number is one-based while the page index is zero-based, so position 0 is
        // labelled with the prefix followed by 1.
        titleView.setText(StringLookup.get(1314) + (i + 1));
        // The click handler turns the whole tag back into the page index with Integer.parseInt, so
        // the tag has to stay an integer string.
        titleView.setTag(StringLookup.get(1315)+i);

        titleView.setTextSize(20);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pager.setCurrentItem(Integer.parseInt(v.getTag().toString()));
            }
        });
        return titleView;
    }
}
