/*
 * Sets up a paged guide in the host activity. onActivityCreated finds the activity's ViewPager and
 * indicator row, attaches GuidePagerAdapter and GuidePageChangeListener, and resets pageIndex to
 * 0. onResume greys every indicator and marks the one at pageIndex blue.
 */
package com.welridor.views;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welridor.action.R;

public class GuideFragment extends Fragment {
    Context context;
    ViewPager viewPager;
    ViewGroup indicatorLayout;
    /**
     * pageIndex is static, so one value is shared by all instances. Each onActivityCreated resets
     * it to 0.
     */
    static int pageIndex;
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = this.getActivity();
        // Views are looked up in the activity rather than in the fragment, so the host layout must
        // hold view_pager and linearLayout1.
        viewPager = (ViewPager) getActivity().findViewById(R.id.view_pager);
        GuidePagerAdapter adapter = new GuidePagerAdapter(this);

        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
        indicatorLayout = (ViewGroup) getActivity().findViewById(R.id.linearLayout1);
        pageIndex = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.guide_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This relies on indicatorLayout set in onActivityCreated, which runs earlier in the
        // fragment lifecycle. Every child must be an ImageView, and pageIndex must be below the
        // child count.
        for(int i=0;i<indicatorLayout.getChildCount();i++) {
            ImageView image = (ImageView) indicatorLayout.getChildAt(i);
            image.setImageResource(R.drawable.icon_circle_grey);
        }
        ImageView image = (ImageView) indicatorLayout.getChildAt(pageIndex);
        image.setImageResource(R.drawable.icon_circle_blue);
    }
}
