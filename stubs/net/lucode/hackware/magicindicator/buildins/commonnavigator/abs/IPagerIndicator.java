package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.ViewGroup;

/** Stand-in for MagicIndicator's IPagerIndicator (not served): marks the title of the selected page in the strip. */
public interface IPagerIndicator {

    void onPageSelected(ViewGroup titleStrip, int position);
}
