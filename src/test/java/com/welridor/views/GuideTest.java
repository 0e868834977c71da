/*
 * Robolectric test of the guide screen reached from MainActivity's drawer. It checks that the
 * indicator row marks only the current pager page with a blue dot and all other pages with grey.
 * It also checks that page three's picture is loaded once the pager moves to it.
 */
package com.welridor.views;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.welridor.action.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    /**
     * Reads the resource id that the i-th dot's drawable was created from, through its Robolectric
     * shadow.
     */
    private static int dot(ViewGroup dots, int i) {
        return shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void guideFromTheDrawerMarksTheDotOfThePageShown() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView drawer = activity.findViewById(R.id.list_slidermenu);
        // Row 3 of the drawer opens the guide, and the looper is idled so the fragment is
        // attached.
        drawer.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = activity.findViewById(R.id.view_pager);
        ViewGroup dots = activity.findViewById(R.id.linearLayout1);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(R.drawable.icon_circle_blue, dot(dots, 0));
        assertEquals(R.drawable.icon_circle_grey, dot(dots, 1));

        // Moves to page 1 and then page 2 one step at a time, so the dots must follow each page
        // change.
        pager.setCurrentItem(1);
        pager.setCurrentItem(2);
        assertEquals(R.drawable.icon_circle_grey, dot(dots, 0));
        assertEquals(R.drawable.icon_circle_grey, dot(dots, 1));
        assertEquals(R.drawable.icon_circle_blue, dot(dots, 2));
        assertEquals(R.drawable.icon_circle_grey, dot(dots, 3));
        boolean pageThree = false;
        // The pager's children need not be in page order, so every child is checked for the g3
        // picture.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView page = pager.getChildAt(i).findViewById(R.id.image_view);
            pageThree |= shadowOf(page.getDrawable()).getCreatedFromResId() == R.drawable.g3;
        }
        assertTrue(pageThree);
    }
}
