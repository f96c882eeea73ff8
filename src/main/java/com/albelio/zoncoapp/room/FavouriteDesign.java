/*
 * Maps one row of the FavouriteDesign table: Room reads and writes the public fields by their
 * names, which are also the column names. The class defines getters for roomId and roomImage;
 * roomCategory is read straight from its field.
 */
package com.albelio.zoncoapp.room;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved favourite. An Id of 0 lets SQLite assign the next one.
 */
@Entity
public class FavouriteDesign {

    /**
     * An int key makes the Id column NOT NULL; the three String fields map to nullable TEXT
     * columns.
     */
    @PrimaryKey(autoGenerate = true)
    public int Id;

    public String roomId;
    public String roomCategory;
    public String roomImage;

    public FavouriteDesign(int Id, String roomId, String roomCategory, String roomImage) {
        this.Id = Id;
        this.roomId = roomId;
        this.roomCategory = roomCategory;
        this.roomImage = roomImage;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomImage() {
        return roomImage;
    }
}
