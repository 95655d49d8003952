/*
 * Shows help images one per page in a ViewPager inside a styled dialog. The adapter builds an
 * ImageView for each page as the pager asks and removes it when the page is dropped. Only the last
 * page gets a click listener, which posts a MessagEvent on the default EventBus, so closing on
 * that tap depends on whoever receives the event.
 */
package com.tallavel.camera.measure.altimeter.other;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tallavel.camera.measure.altimeter.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 帮助：逐页显示帮助图片，点击最后一页发出 MessagEvent 关闭它。
 */
public class PagerDialog extends Dialog {

    public PagerDialog(Context context, final int[] images) {
        super(context, R.style.dialog);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself, so identity is the match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(container.getContext());
                image.setImageResource(images[position]);
                // An empty array gives no pages; with one image, that page is also the last.
                if (position == images.length - 1) {
                    image.setOnClickListener(v -> EventBus.getDefault().post(new MessagEvent()));
                }
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(pager);
    }
}
