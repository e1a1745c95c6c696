/*
 * Opens the picture viewer with three addresses and a start index, then checks the page counter
 * and paging through the pictures.
 */
package com.evbemex.aoe.account;

import static com.evbemex.aoe.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.evbemex.aoe.AppTestSupport;
import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.activity.ShowPicActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/** The full-screen picture viewer: opens at the given picture and pages through the list. */
@RunWith(RobolectricTestRunner.class)
public class ShowPicTest {

    @Test
    public void opensAtTheGivenPictureAndCountsThePages() {
        AppTestSupport.backend();
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("http://api.example/upload/news/1.jpg",
                "http://api.example/upload/news/2.png", "http://api.example/upload/news/3.gif"));
        Activity viewer = AppTestSupport.open(ShowPicActivity_.intent(RuntimeEnvironment.getApplication()).get()
                .putStringArrayListExtra("imgUrlList", urls).putExtra("imgIndex", 1));
        // imgIndex counts from zero while the counter counts from one, so index 1 shows 2 and the
        // total reads /3.
        assertEquals("2", text(viewer, R.id.currentIndex));
        assertEquals("/3", text(viewer, R.id.totalCnt));
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewPager);
        // The pager has built at least one page view.
        assertTrue(pager.getChildCount() > 0);

        // settle lets the page-change callback update the counter, so item 2 reads 3.
        pager.setCurrentItem(2);
        AppTestSupport.settle();
        assertEquals("3", text(viewer, R.id.currentIndex));
        viewer.findViewById(R.id.back).performClick();
        assertTrue(viewer.isFinishing());
    }
}
