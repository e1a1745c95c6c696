/*
 * Full-screen image viewer opened with an imgUrlList of image URLs and an imgIndex to start from.
 * One zoomable view per non-null URL is built up front and loaded with Glide, then a ViewPager
 * pages through them while a page listener updates the index in the "current/total" counter. With
 * no network, or an empty or missing list, only a toast or nothing is shown and no adapter is set.
 */
package com.evbemex.aoe.ui.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evbemex.aoe.R;
import com.evbemex.aoe.ui.view.MypageViewPager;
import com.evbemex.aoe.ui.view.photoView.PhotoView;
import com.evbemex.aoe.ui.widget.CustomFontTextView;
import com.evbemex.aoe.util.AndroidUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_show_pic)
public class ShowPicActivity extends BaseActivity {

    @ViewById
    MypageViewPager viewPager;

    @ViewById
    CustomFontTextView totalCnt;
    @ViewById
    CustomFontTextView currentIndex;

    private ArrayList<String> imgUrlList = new ArrayList<>();

    private List<View> views = new ArrayList<View>();

    private int no = 0;

    @AfterViews
    void afterViews() {
        no = getIntent().getIntExtra("imgIndex",0);
        imgUrlList = getIntent().getStringArrayListExtra("imgUrlList");
        if (!AndroidUtil.isNetworkConnected(this)) {
            toast(R.string.internet_error);
        } else {
            if (imgUrlList != null && !imgUrlList.isEmpty()) {
                // The counter is 1-based: imgIndex 0 with three URLs shows "1" and "/3".
                currentIndex.setText(no+1+"");
                totalCnt.setText("/"+imgUrlList.size());
                ShowPicAdapter adapter = new ShowPicAdapter(this);
                adapter.setData(imgUrlList);
                viewPager.setAdapter(adapter);
                viewPager.setOnPageChangeListener(new MyPageChangeListener());
                viewPager.setCurrentItem(no);
            }
        }

    }
    private void setCurrentSelector(int i) {
    }
    @Click
    void back(){
        finish();
    }
    /**
     * 上一张下一张轮换滑动监听
     *
     */
    class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override

        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            currentIndex.setText(position+1+"");

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }
    class ShowPicAdapter extends PagerAdapter {
        private List<String> urlList = new ArrayList<String>();
        private Context mContext;
        private LayoutInflater inflater;
        public ShowPicAdapter(Context context) {
            mContext = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Builds every page view at once: each non-null URL gets a full-size PhotoView at scale
         * 1.0 with its image requested from Glide. Null URLs are skipped, so views can be shorter
         * than urlList.
         */
        public void setData(List<String> list) {
            urlList = list;
            for (String url : urlList) {
                if (url != null) {
                    ImageView imageView = (ImageView) inflater.inflate(R.layout.news_detail_img, null).findViewById(R.id.newsImage);
                    PhotoView iv = new PhotoView(mContext);
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    iv.setLayoutParams(params);
                    iv.setScale(1.0f);
                    Glide.with(mContext).load(url).crossFade().placeholder(R.drawable.default_load_img).into(iv);
                    views.add(iv);
                }
            }
        }

        @Override
        public int getCount() {
            // Counts urlList, nulls included, not views.
            return urlList != null ? urlList.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is the view itself, as instantiateItem returns it.
            return view == object;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            // Guards against a position beyond the built views.
            if (position < views.size()) {
                ((ViewPager) container).removeView(views.get(position));
            }

        }

        @Override
        public int getItemPosition(Object object) {
            // A view not in the list gives -1, the value of PagerAdapter.POSITION_UNCHANGED.
            return views.indexOf(object);
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // Wraps the position by the URL count; with three URLs, position 4 maps to view 1.
            int p = position % urlList.size();
            View view = null;
            // Detaches the view first, and again below if it is still in this container, so
            // addView never receives a view that already has a parent.
            destroyItem(container, position, views.get(p));
            if (views.size() > 0) {
                view = views.get(p);
                if (container.equals(view.getParent()))
                    ((ViewPager) container).removeView(view);

                ((ViewPager) container).addView(view);
            }
            return view;
        }
    }
}
