/*
 * Supplies the five pages of the guide walkthrough to a ViewPager. Each page is a fresh
 * guide_item_view inflated with the fragment's context. Its image_view gets one of five drawables
 * by position, and the page is then added to the container. The page View itself is the key
 * object, so isViewFromObject compares identity and destroyItem removes that same view.
 */
package com.welridor.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welridor.action.R;

final class GuidePagerAdapter extends PagerAdapter {
    final GuideFragment fragment;

    GuidePagerAdapter(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getCount() {
        // The page count is fixed at 5 and must match the cases in instantiateItem; a position
        // with no case keeps the layout's default image.
        return 5;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(View container, int position) {
        Log.e("walkthrough", "instantiateItem(" + position + ");");
        // The view is inflated with a null parent, so it stays detached until addView below.
        LayoutInflater inflater = (LayoutInflater) this.fragment.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.guide_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
        switch (position) {
            case 0:
                imageView.setImageResource(R.drawable.g1);
                break;
            case 1:
                imageView.setImageResource(R.drawable.g2);
                break;
            case 2:
                imageView.setImageResource(R.drawable.g3);
                break;
            case 3:
                imageView.setImageResource(R.drawable.g4);
                break;
            case 4:
                imageView.setImageResource(R.drawable.g5);
                break;
        }
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
