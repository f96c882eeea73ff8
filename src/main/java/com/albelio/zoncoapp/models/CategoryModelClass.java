/*
 * Holds one category, with fields filled by Gson from JSON keys of the same names; it has getters
 * and no setters.
 */
package com.albelio.zoncoapp.models;

/**
 * One category, as AllCategory.php sends it.
 */
public class CategoryModelClass {

    String categoryId;
    String categoryName;
    String categoryImage;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryImage() {
        return categoryImage;
    }
}
