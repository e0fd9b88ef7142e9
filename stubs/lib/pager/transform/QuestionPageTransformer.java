package lib.pager.transform;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for the question pager's page transformer (not served): pages slide in with a slight
 * shrink and fade as they move away from the centre.
 */
public class QuestionPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        float scale = 1f - 0.1f * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - 0.5f * distance);
    }
}
