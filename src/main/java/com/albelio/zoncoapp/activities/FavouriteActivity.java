/*
 * Lists the stored favourite designs from the Room database in a two-column vertical grid, or a
 * not-found message when there are none. The query runs once in onCreate on the main thread, so
 * the grid shows the table as it was when the screen was created.
 */
package com.albelio.zoncoapp.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.albelio.zoncoapp.R;
import com.albelio.zoncoapp.adapters.FavouriteAdapter;
import com.albelio.zoncoapp.room.AppDatabase;
import com.albelio.zoncoapp.room.FavouriteDesign;
import com.albelio.zoncoapp.room.RoomDao;

import java.util.List;

public class FavouriteActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);

        getDesignList();
    }

    private void getDesignList() {

        RecyclerView rcy = findViewById(R.id.rcy_favourite_design);
        TextView noItem = findViewById(R.id.tv_not_found);

        AppDatabase appDatabase = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_wall_app")
                .allowMainThreadQueries().build();
        RoomDao roomDao = appDatabase.roomDao();

        // Opens the same database name DesignActivity writes to, so favourites saved there appear
        // here.
        List<FavouriteDesign> list = roomDao.getFavouriteDesign();


        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(FavouriteActivity.this,2);
        ((GridLayoutManager) layoutManager).setOrientation(GridLayoutManager.VERTICAL);
        rcy.setLayoutManager(layoutManager);

        FavouriteAdapter adapter = new FavouriteAdapter(FavouriteActivity.this, list);
        rcy.setAdapter(adapter);

        // Only one of the grid and the empty message is visible at a time.
        if(list.size() >0){
            noItem.setVisibility(View.GONE);
            rcy.setVisibility(View.VISIBLE);
        } else{
            rcy.setVisibility(View.GONE);
            noItem.setVisibility(View.VISIBLE);
        }
    }


}
