/*
 * Shows saved FavouriteDesign rows in a RecyclerView and lets the user remove one or open its
 * image. Tapping the favourite button opens the "db_wall_app" Room database, deletes the design by
 * its roomId, closes the database, then removes the entry from the in-memory list and redraws the
 * list. Tapping the row stores the design's image in Constants.Image and shows ImageFragment as a
 * dialog tagged "popup".
 */
package com.albelio.zoncoapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.bumptech.glide.Glide;
import com.albelio.zoncoapp.Constants;
import com.albelio.zoncoapp.ImageFragment;
import com.albelio.zoncoapp.R;
import com.albelio.zoncoapp.room.AppDatabase;
import com.albelio.zoncoapp.room.FavouriteDesign;
import com.albelio.zoncoapp.room.RoomDao;

import java.util.List;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.viewHolder> {

    /**
     * checkAds casts this to AppCompatActivity, so any other kind of Context fails there with a
     * ClassCastException.
     */
    Context context;
    List<FavouriteDesign> list;

    public FavouriteAdapter(Context context, List<FavouriteDesign> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public viewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_layout_favourite, parent, false);

        return new viewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull final viewHolder holder, final int position) {
        Glide.with(this.context).load(list.get(position).getRoomImage()).into(holder.image);


        holder.btnFavourite.setOnClickListener(v -> {
            String delete_roomId = list.get(position).getRoomId();
            // allowMainThreadQueries lets the delete run synchronously inside this click handler.
            // Each tap builds its own database instance and closes it right after the delete.
            AppDatabase database = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "db_wall_app").allowMainThreadQueries().build();
            RoomDao dao = database.roomDao();
            dao.deleteDesign(delete_roomId);
            database.close();

            // The stored row is deleted before the list entry is dropped. notifyDataSetChanged
            // then rebinds every row, so the rows after it pick up their shifted positions.
            list.remove(position);
            notifyDataSetChanged();
        });

        holder.itemView.setOnClickListener(v -> {

            checkAds(position);
        });

    }

    public void checkAds(int position) {

        // Written to a shared static field before the fragment is shown, and overwritten by each
        // later tap.
        Constants.Image = this.list.get(position).getRoomImage();

        ImageFragment fragment = ImageFragment.getInstance();
        fragment.show(((AppCompatActivity) this.context).getSupportFragmentManager(), "popup");
    }


    @Override
    public int getItemCount() {
        return this.list.size();
    }

    public class viewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView btnFavourite;

        public viewHolder(@NonNull View itemView) {
            super(itemView);


            image = itemView.findViewById(R.id.img_favourite_rcy);
            btnFavourite = itemView.findViewById(R.id.btn_favourite_rcy);
        }
    }

}
