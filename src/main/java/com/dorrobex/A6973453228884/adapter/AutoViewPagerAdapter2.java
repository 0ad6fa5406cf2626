/*
 * Pages through the product pictures in a ViewPager, loading each page's image by URL through a
 * disk cache, and keeps a row of dots in step with the page shown. The constructor builds the dots
 * once, one per URL. setPrimaryItem, which the pager calls for the current page, then colours
 * them.
 */
package com.dorrobex.A6973453228884.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorrobex.A6973453228884.R;
import com.dorrobex.A6973453228884.utils.FileUtils;
import com.dorrobex.A6973453228884.utils.UIUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * The product page's pictures, one a page, with one dot each in the dot layout; the dot of the
 * page shown is white, the others grey.
 */
public class AutoViewPagerAdapter2 extends PagerAdapter {
    private List<String> urls;
    private Context context;
    private LinearLayout dots;
    private BitmapUtils bitmapUtils;

    public AutoViewPagerAdapter2(List<String> urls, Context context, LinearLayout dots) {
        this.urls = urls;
        this.context = context;
        this.dots = dots;
        // Images are cached on disk under the app's bitmap path with a 50 × 1024 × 1024 =
        // 52,428,800 byte limit. The same placeholder shows while an image loads and when it
        // fails.
        bitmapUtils = new BitmapUtils(context, FileUtils.GetBitmapCachePath(), 50 * 1024 * 1024);
        bitmapUtils.configDefaultLoadingImage(R.mipmap.lou3);
        bitmapUtils.configDefaultLoadFailedImage(R.mipmap.lou3);
        // Clearing first keeps the dot count equal to the URL count when a new adapter reuses the
        // same layout.
        dots.removeAllViews();
        int size = UIUtils.dip2px(8);
        for (int i = 0; i < urls.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Half a dot's width on each side puts one full dot width between neighbours: with a
            // size of 16 px, each gap is 8 + 8 = 16 px.
            params.setMargins(size / 2, 0, size / 2, 0);
            dots.addView(new View(context), params);
        }
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page's key, so a page matches its
        // key by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        bitmapUtils.display(image, urls.get(position));
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The dots have no colour until the first call here paints them: the current index white,
        // all others grey.
        for (int i = 0; i < dots.getChildCount(); i++) {
            dots.getChildAt(i).setBackgroundColor(i == position ? Color.WHITE : Color.GRAY);
        }
    }
}
