package com.albelio.zoncoapp.models;

/**
 * One design of a category, as Response.php sends it.
 */
public class ModelClass {

    String id;
    String category;
    String image;

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    public String getImage() {
        return image;
    }
}
