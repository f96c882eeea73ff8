/*
 * Shows the image whose address sits in Constants.Image, loaded by Glide into a dialog when its
 * view is built.
 */
package com.albelio.zoncoapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;

/**
 * Shows Constants.Image full size in a dialog.
 */
public class ImageFragment extends DialogFragment {

    /**
     * Each call returns a new fragment with no arguments; the image comes from the shared
     * Constants.Image instead, so that must be set before the dialog is shown.
     */
    public static ImageFragment getInstance() {
        return new ImageFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        ImageView image = view.findViewById(R.id.img_popup);
        // Constants.Image is read here, at view creation, so a later change does not reach a
        // dialog already open; Glide ties the load to this fragment's lifecycle.
        Glide.with(this).load(Constants.Image).into(image);
        return view;
    }
}
