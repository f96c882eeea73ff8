/*
 * Wraps the list of CategoryModelClass returned by myapi.getCategory and exposes it through a
 * getter and setter on one field.
 */
package com.albelio.zoncoapp.connections;

import com.albelio.zoncoapp.models.CategoryModelClass;

import java.util.List;

public class ResponseCategory {

    List<CategoryModelClass> categoryList;

    public ResponseCategory(List<CategoryModelClass> categoryList) {
        this.categoryList = categoryList;
    }

    public List<CategoryModelClass> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryModelClass> categoryList) {
        this.categoryList = categoryList;
    }
}
