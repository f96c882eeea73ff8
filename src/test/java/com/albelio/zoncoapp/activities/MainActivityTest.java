/*
 * Exercises MainActivity under Robolectric against the local TestServer. One test answers
 * AllCategory.php with two categories and checks their names in the list, the ListActivity started
 * by tapping the second row with that category's extras, and the start of FavouriteActivity from
 * the favourites button. The other registers no answer, so the 404 leads to the server-error
 * toast.
 */
package com.albelio.zoncoapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albelio.zoncoapp.R;
import com.albelio.zoncoapp.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void listsCategoriesOpensOneAndOpensFavourites() throws Exception {
        // reset comes first because it clears the answers; registering before it would lose this
        // one.
        TestServer.reset();
        // The categories sit under the key categoryList; their image files are not registered, so
        // those loads get 404.
        TestServer.answer("AllCategory.php", "{\"categoryList\":["
                + "{\"categoryId\":\"1\",\"categoryName\":\"Nature\",\"categoryImage\":\"" + TestServer.url("1.png") + "\"},"
                + "{\"categoryId\":\"2\",\"categoryName\":\"Ocean\",\"categoryImage\":\"" + TestServer.url("2.png") + "\"}]}");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rcy = activity.findViewById(R.id.rcy_category);
        // Waits for both rows, which appear only after the callback has set the adapter.
        TestServer.waitFor(() -> rcy.getChildCount() == 2);

        assertEquals("Nature", ((TextView) rcy.getChildAt(0).findViewById(R.id.tv_name_category_rcy)).getText().toString());
        assertEquals("Ocean", ((TextView) rcy.getChildAt(1).findViewById(R.id.tv_name_category_rcy)).getText().toString());

        // Tapping the second row must send categoryId "2" and categoryName "Ocean".
        rcy.getChildAt(1).performClick();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("2", list.getStringExtra("categoryId"));
        assertEquals("Ocean", list.getStringExtra("categoryName"));

        activity.findViewById(R.id.btn_favourites).performClick();
        assertEquals(FavouriteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void errorStatusToasts() throws Exception {
        // No answer is registered, so AllCategory.php gets a 404 with no body and onResponse hands
        // over to onFailure.
        TestServer.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.showedToast("Communication server error"));
    }
}
