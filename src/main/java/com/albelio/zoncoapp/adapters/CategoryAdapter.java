/*
 * Shows a list of CategoryModelClass items in a RecyclerView, each row holding an image loaded
 * through Glide and the category name. The list and Context are kept as passed in.
 * onBindViewHolder fills a row and wires its tap through checkAds to goToNext, which starts
 * ListActivity with that row's id and name as intent extras.
 */
package com.albelio.zoncoapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.albelio.zoncoapp.R;
import com.albelio.zoncoapp.activities.ListActivity;
import com.albelio.zoncoapp.models.CategoryModelClass;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.viewHolder> {

    /**
     * Backing data. getItemCount reports its size, and each bind or tap reads the entry at the
     * row's position.
     */
    List<CategoryModelClass> categoryList;
    /**
     * Used both as Glide's lifecycle scope and to start ListActivity.
     */
    Context context;

    public CategoryAdapter(Context context, List<CategoryModelClass> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_category, parent, false);

        return new viewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final viewHolder holder, final int position) {
        // Glide ties the load to the context's lifecycle. Loading into a recycled holder replaces
        // that view's earlier request.
        Glide.with(this.context).load(categoryList.get(position).getCategoryImage()).into(holder.imageCategory);

        holder.tvName.setText(categoryList.get(position).getCategoryName());


        // The listener keeps the position given at bind time and hands that index to checkAds on a
        // tap.
        holder.itemView.setOnClickListener(v -> {

            checkAds(position);
        });
    }

    private void checkAds(int position) {
        goToNext(position);
    }

    private void goToNext(int position) {
        // The extras use the keys "categoryId" and "categoryName", so anything reading this intent
        // has to use those strings exactly.
        String categoryId = categoryList.get(position).getCategoryId();
        String categoryName = categoryList.get(position).getCategoryName();
        context.startActivity(new Intent(context, ListActivity.class).putExtra("categoryId", categoryId).putExtra("categoryName", categoryName));

    }

    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Finds the image and name views once per inflated row, so later binds reuse them without
     * searching the layout.
     */
    public class viewHolder extends RecyclerView.ViewHolder {

        ImageView imageCategory;
        TextView tvName;

        public viewHolder(@NonNull View itemView) {
            super(itemView);

            imageCategory = itemView.findViewById(R.id.img_category_rcy);
            tvName = itemView.findViewById(R.id.tv_name_category_rcy);


        }
    }

}
