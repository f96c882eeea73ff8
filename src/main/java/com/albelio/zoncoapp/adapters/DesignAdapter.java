/*
 * Feeds a ViewPager one page per entry of the given list, each page an inflated layout whose image
 * Glide loads from the entry's image address. The view built for a page is itself the key the
 * pager keeps, which is what isViewFromObject and destroyItem rely on.
 */
package com.albelio.zoncoapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.albelio.zoncoapp.R;
import com.albelio.zoncoapp.models.ModelClass;

import java.util.List;

/**
 * One page a design, showing its image.
 */
public class DesignAdapter extends PagerAdapter {

    Context context;
    List<ModelClass> list;

    public DesignAdapter(Context context, List<ModelClass> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view as its key, so identity is the whole test.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching so the view can be added once, explicitly, below.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_layout_design, container, false);
        ImageView image = view.findViewById(R.id.img_design);
        Glide.with(context).load(list.get(position).getImage()).into(image);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view instantiateItem added; the key is the view.
        container.removeView((View) object);
    }
}
