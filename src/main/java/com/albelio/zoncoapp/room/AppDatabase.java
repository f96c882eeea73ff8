/*
 * Room database holding the FavouriteDesign table at schema version 1, with RoomDao as its access
 * point.
 */
package com.albelio.zoncoapp.room;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {FavouriteDesign.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
    public abstract RoomDao roomDao();
}
