/*
 * Pages through one inflated slide per entry in imageIds. Each page's view is added to the
 * ViewPager container when the page is created and removed when it is paged out. The page count
 * follows the size of imageIds. The view returned from instantiateItem serves as the page key, and
 * isViewFromObject compares against that key.
 */
package com.prinonix.maker.cartoonmaker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.avatarmaker.cartoonmaker.R;

import java.util.ArrayList;

public class SliderPagerAdapter extends PagerAdapter {


    Context context;
    ArrayList<Integer> imageIds;
    private LayoutInflater inflater;

    public SliderPagerAdapter(Context context, ArrayList<Integer> imageIds)
    {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageIds.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is fetched again on every call and kept in the field.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.layout_slider,container, false);

        // instantiateItem must add the view to the container itself; the ViewPager does not add
        // it.
        container.addView(view);


        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages match by identity, because the key object is the page view itself.
        return (view == (View)object);
    }

}
