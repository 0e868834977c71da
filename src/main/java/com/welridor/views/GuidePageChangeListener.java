/*
 * Keeps the guide's dot indicators in step with the ViewPager. On each selection it records the
 * page in the static GuideFragment.pageIndex, marks the selected dot blue and turns its two
 * neighbours grey.
 */
package com.welridor.views;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.welridor.action.R;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideFragment fragment;

    GuidePageChangeListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        GuideFragment.pageIndex = position;
        ((ImageView) this.fragment.indicatorLayout.getChildAt(position)).setImageResource(R.drawable.icon_circle_blue);
        // getChildAt returns null outside the child range, for example for position - 1 = -1 on
        // the first page, so each neighbour is checked before it is cast.
        View v = this.fragment.indicatorLayout.getChildAt(position - 1);
        if (v != null) {
            ((ImageView) v).setImageResource(R.drawable.icon_circle_grey);
        }
        v = this.fragment.indicatorLayout.getChildAt(position + 1);
        if (v != null) {
            ((ImageView) v).setImageResource(R.drawable.icon_circle_grey);
        }
    }
}
