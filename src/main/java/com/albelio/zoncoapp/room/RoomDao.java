/*
 * Room DAO for the FavouriteDesign table. It inserts a design, lists all designs newest first by
 * Id, deletes by roomId and checks whether a roomId exists.
 */
package com.albelio.zoncoapp.room;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface RoomDao {

    @Insert
    void saveDesign(FavouriteDesign design);

    @Query("SELECT * FROM FavouriteDesign ORDER BY Id DESC")
    List<FavouriteDesign> getFavouriteDesign();

    @Query("DELETE FROM FavouriteDesign WHERE roomId= :ID")
    void deleteDesign(String ID);

    @Query("SELECT EXISTS(SELECT * FROM FavouriteDesign WHERE roomId= :ID)")
    Boolean is_design_exist(String ID);
}
