/*
 * Backs a RecyclerView with the designs of a category, each row an image loaded by Glide. Tapping
 * a row publishes this adapter's list in Constants.finalList and starts DesignActivity with the
 * row's index as the "position" extra, so the pager opens over the same list at the tapped design.
 * The list is kept by reference and the row count follows its size.
 */
package com.albelio.zoncoapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.albelio.zoncoapp.Constants;
import com.albelio.zoncoapp.R;
import com.albelio.zoncoapp.activities.DesignActivity;
import com.albelio.zoncoapp.models.ModelClass;

import java.util.List;

/**
 * The designs of one category; tapping one opens the pager over this list at that design.
 */
public class ListAdapter extends RecyclerView.Adapter<ListAdapter.viewHolder> {

    Context context;
    List<ModelClass> list;

    public ListAdapter(Context context, List<ModelClass> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_list, parent, false);

        return new viewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final viewHolder holder, final int position) {
        // The image is reloaded on each bind, since a recycled holder may still show a previous
        // row's image.
        Glide.with(this.context).load(list.get(position).getImage()).into(holder.image);

        holder.itemView.setOnClickListener(v -> {
            // Assigns the reference, not a copy, so the pager sees exactly this list and its
            // indexes line up with position.
            Constants.finalList = list;
            // position is captured at bind time; for the second row it is 1, and DesignActivity
            // opens at list.get(1).
            context.startActivity(new Intent(context, DesignActivity.class).putExtra("position", position));
        });
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    /**
     * Holds the row's ImageView so onBindViewHolder skips a findViewById per bind.
     */
    public class viewHolder extends RecyclerView.ViewHolder {

        ImageView image;

        public viewHolder(@NonNull View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.img_list_rcy);
        }
    }
}
