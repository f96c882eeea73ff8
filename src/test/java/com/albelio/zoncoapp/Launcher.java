package com.albelio.zoncoapp;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albelio.zoncoapp.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start here, run by the README's start command and not by the plain test command: it
 * points the app at the backend (-Dbackend=URL), starts MainActivity and prints the categories it
 * lists.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Constants.BASE_URL = System.getProperty("backend", Constants.BASE_URL);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView categories = activity.findViewById(R.id.rcy_category);
        TestServer.waitFor(() -> categories.getChildCount() > 0);
        for (int i = 0; i < categories.getChildCount(); i++) {
            TextView name = categories.getChildAt(i).findViewById(R.id.tv_name_category_rcy);
            System.out.println("Category: " + name.getText());
        }
    }
}
