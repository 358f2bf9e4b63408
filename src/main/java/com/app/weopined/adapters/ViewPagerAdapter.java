/*
 * Feeds a ViewPager from two parallel arrays. Each position inflates one slide, fills its title
 * and description from the same index and adds it to the container. The view itself is the page
 * key, which isViewFromObject compares by identity and destroyItem removes.
 */
package com.app.weopined.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.app.weopined.R;

/**
 * The four intro pages of OnBoardingActivity. Each page is slides_layout with a title and a short
 * description held here.
 */
public class ViewPagerAdapter extends PagerAdapter {

    private Context context;

    private String[] titles = {
            "Share your opinion",
            "Agree or disagree",
            "Follow what matters",
            "Build your circle"
    };

    /**
     * Must hold as many entries as titles, because getCount counts titles while instantiateItem
     * reads this array at the same position.
     */
    private String[] descriptions = {
            "Write opinions on the topics you care about and let others read them.",
            "Take a side on every opinion and see where everyone else stands.",
            "Pick categories and threads to fill your feed with what interests you.",
            "Follow people, join communities and see what your circle is talking about."
    };

    public ViewPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false and added by hand below, because PagerAdapter expects
        // instantiateItem to put the page into the container itself and return its key.
        View view = LayoutInflater.from(context).inflate(R.layout.slides_layout, container, false);
        TextView slideTitle = view.findViewById(R.id.slide_title);
        TextView slideDesc = view.findViewById(R.id.slide_desc);
        slideTitle.setText(titles[position]);
        slideDesc.setText(descriptions[position]);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
