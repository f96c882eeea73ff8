package com.albelio.zoncoapp;

import com.albelio.zoncoapp.models.ModelClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Values shared between screens, and the backend's base URL (a stand-in on this machine by
 * default; see the README).
 */
public class Constants {

    public static String BASE_URL = "http://localhost:8080/";

    /**
     * The designs the pager shows; set before DesignActivity opens.
     */
    public static List<ModelClass> finalList = new ArrayList<>();

    public static String categoryName;

    /**
     * The image ImageFragment shows.
     */
    public static String Image;
}
