/*
 * Checks the favourites screen against the rows it reads from RoomDao. Each screen test first
 * stores rows through save() and only then starts FavouriteActivity with open(). It then inspects
 * the activity's RecyclerView, adapter and dialog fragment. The last test exercises the DAO's
 * deletion rule on its own, with no activity.
 */
package com.albelio.zoncoapp.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.albelio.zoncoapp.Constants;
import com.albelio.zoncoapp.ImageFragment;
import com.albelio.zoncoapp.R;
import com.albelio.zoncoapp.TestServer;
import com.albelio.zoncoapp.activities.FavouriteActivity;
import com.albelio.zoncoapp.room.AppDatabase;
import com.albelio.zoncoapp.room.FavouriteDesign;
import com.albelio.zoncoapp.room.RoomDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The favourites screen and the rules of RoomDao that it rests on. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    RoomDao dao;

    @Before
    public void setUp() {
        // Allowing main-thread queries lets every dao call in these tests run synchronously on the
        // test thread, so saved rows are there as soon as save() returns.
        dao = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class, "db_wall_app")
                .allowMainThreadQueries().build().roomDao();
    }

    private void save(String... ids) {
        for (String id : ids) {
            dao.saveDesign(new FavouriteDesign(0, id, "7", "http://localhost:1/" + id + ".png"));
        }
    }

    private FavouriteActivity open() {
        // setup() drives the activity through create, start and resume, so its views exist when it
        // is returned.
        return Robolectric.buildActivity(FavouriteActivity.class).setup().get();
    }

    @Test
    public void showsFavouritesNewestFirstInTwoColumns() {
        save("a", "b", "c");
        RecyclerView rcy = open().findViewById(R.id.rcy_favourite_design);
        FavouriteAdapter adapter = (FavouriteAdapter) rcy.getAdapter();
        // With a, b and c saved in that order, the list is reversed: index 0 holds c, the last
        // saved, and index 2 holds a, the first.
        assertEquals("c", adapter.list.get(0).getRoomId());
        assertEquals("a", adapter.list.get(2).getRoomId());
        assertEquals(2, ((GridLayoutManager) rcy.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, rcy.getVisibility());
    }

    @Test
    public void noFavouritesShowsNotFound() {
        FavouriteActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_not_found).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rcy_favourite_design).getVisibility());
    }

    @Test
    public void heartOnATileRemovesItFromDatabaseAndGrid() throws Exception {
        save("a", "b");
        RecyclerView rcy = open().findViewById(R.id.rcy_favourite_design);
        // The RecyclerView has children only after it lays out its rows, so the test waits for
        // both rows before clicking one.
        TestServer.waitFor(() -> rcy.getChildCount() == 2);
        // Child 0 is the newest row, "b". Its heart button must delete b from the database, keep
        // a, and shrink the adapter to one item.
        rcy.getChildAt(0).findViewById(R.id.btn_favourite_rcy).performClick();
        assertFalse(dao.is_design_exist("b"));
        assertTrue(dao.is_design_exist("a"));
        assertEquals(1, rcy.getAdapter().getItemCount());
    }

    @Test
    public void tappingATileShowsItsImageInADialog() throws Exception {
        save("a", "b");
        FavouriteActivity activity = open();
        RecyclerView rcy = activity.findViewById(R.id.rcy_favourite_design);
        TestServer.waitFor(() -> rcy.getChildCount() == 2);
        // Child 1 is the older row, "a". The dialog tagged "popup" does not appear at once, hence
        // the second wait.
        rcy.getChildAt(1).performClick();
        TestServer.waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("popup") != null);

        DialogFragment popup = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("popup");
        assertTrue(popup instanceof ImageFragment);
        assertTrue(popup.getDialog().isShowing());
        // The tap stores the tapped tile's image URL in the static Constants.Image.
        assertEquals("http://localhost:1/a.png", Constants.Image);
        View image = popup.getView().findViewById(R.id.img_popup);
        // Glide keeps its request on the view under its own tag id. Checking that the request's
        // text contains this model shows the dialog's image view was asked to load the same URL.
        assertTrue(String.valueOf(image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).contains("model=" + Constants.Image));
    }

    @Test
    public void deleteDesignRemovesEveryRowWithThatRoomId() {
        // Saving "a" twice gives two rows with one id, so deleteDesign must remove both; of the
        // three rows only b's remains.
        save("a", "b", "a");
        dao.deleteDesign("a");
        assertEquals(1, dao.getFavouriteDesign().size());
        assertTrue(dao.is_design_exist("b"));
    }
}
