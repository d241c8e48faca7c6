/*
 * Feeds a list-style view with six story banners, pairing each image in bannerImages with the
 * title at the same index in bannerTitles. The context passed in must also implement
 * OnBannerClickListener, because the constructor casts it. Each tap on a banner's image is
 * forwarded to that listener with the row position. Rows are inflated once and then recycled
 * through a ViewHolder kept in the view's tag.
 */
package com.prinonix.maker.cartoonmaker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.avatarmaker.cartoonmaker.R;

public class BannerAdapter extends BaseAdapter {

    LayoutInflater inflater;
    OnBannerClickListener clickListener;
    /**
     * Must stay the same length as bannerTitles, because getCount uses this array's length and
     * getView indexes both arrays by position.
     */
    public int[] bannerImages = new int[]{R.drawable.i_am_creative_banner,
            R.drawable.save_girl_banner,
            R.drawable.workout_banner,
            R.drawable.street_romeo_banner,
            R.drawable.walktomoon_banner,
            R.drawable.dancing_banner};

    public String[] bannerTitles = new String[]{"I AM CREATIVE", "SAVE THE GIRL", "TIME TO WORKOUT",
            "STREET ROMEO", "JOURNEY TO MOON", "SHOW TIME"};

    private Context context;

    public BannerAdapter(Context context) {

        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // Throws ClassCastException if the context does not implement OnBannerClickListener.
        clickListener = (OnBannerClickListener) context;
    }

    @Override
    public int getCount() {
        return bannerImages.length;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than a banner, so callers get back the index they
        // passed.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder holder;

        if (view == null) {
            view = inflater.inflate(R.layout.adapter_bg_color, null);

            holder = new ViewHolder();
            holder.icon = view.findViewById(R.id.icon);
            holder.titleView = view.findViewById(R.id.story_title_id);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.titleView.setText(bannerTitles[position]);
        holder.icon.setImageResource(bannerImages[position]);
        holder.icon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickListener.onBannerClick(position);
            }
        });
        return view;
    }

    public interface OnBannerClickListener {
        public void onBannerClick(int position);
    }

    private static class ViewHolder {

        ImageView icon;
        TextView titleView;

    }
}
