/*
 * Exercises ListActivity under Robolectric against the local TestServer, opening it for category
 * "7" named "Floral". It checks that the designs load into a two-column grid from a POST to
 * Response.php, that pull to refresh sends the request again, and that tapping a design opens the
 * pager at its index over the same list. It also checks that an empty answer shows the not-found
 * text, and that a dropped connection or a 500 status shows the server-error toast.
 */
package com.albelio.zoncoapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albelio.zoncoapp.Constants;
import com.albelio.zoncoapp.R;
import com.albelio.zoncoapp.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
    }

    private ListActivity open() {
        // categoryId goes into the request body; categoryName is expected to end up in
        // Constants.categoryName.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListActivity.class)
                .putExtra("categoryId", "7").putExtra("categoryName", "Floral");
        return Robolectric.buildActivity(ListActivity.class, intent).setup().get();
    }

    @Test
    public void showsDesignsInTwoColumnsReloadsAndOpensThePager() throws Exception {
        // The designs sit under the key glist, with images "a", "b" and "c".
        TestServer.answer("Response.php", "{\"glist\":[{\"id\":\"1\",\"category\":\"7\",\"image\":\"a\"},"
                + "{\"id\":\"2\",\"category\":\"7\",\"image\":\"b\"},{\"id\":\"3\",\"category\":\"7\",\"image\":\"c\"}]}");
        ListActivity activity = open();
        RecyclerView rcy = activity.findViewById(R.id.rcy);
        // Waits until the grid has laid out all three rows.
        TestServer.waitFor(() -> rcy.getChildCount() == 3);

        // TestServer logs each request as "METHOD /path body", so this is one POST with the form
        // body category=7.
        assertEquals("[POST /Response.php category=7]", TestServer.requests.toString());
        assertEquals("Floral", Constants.categoryName);
        assertEquals(2, ((GridLayoutManager) rcy.getLayoutManager()).getSpanCount());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_not_found).getVisibility());

        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh);
        // SwipeRefreshLayout keeps its listener in a private field; calling it directly does what
        // a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // A second logged request shows the refresh fetched the list again.
        TestServer.waitFor(() -> TestServer.requests.size() == 2);

        TestServer.waitFor(() -> rcy.getChildCount() == 3);
        // The second cell gives position 1, and finalList holds the three designs with "b" at
        // index 1.
        rcy.getChildAt(1).performClick();
        Intent design = shadowOf(activity).getNextStartedActivity();
        assertEquals(DesignActivity.class.getName(), design.getComponent().getClassName());
        assertEquals(1, design.getIntExtra("position", -1));
        assertEquals("b", Constants.finalList.get(1).getImage());
        assertEquals(3, Constants.finalList.size());
    }

    @Test
    public void emptyCategoryShowsNotFound() throws Exception {
        // An empty glist shows the not-found text and hides the grid.
        TestServer.answer("Response.php", "{\"glist\":[]}");
        ListActivity activity = open();
        TestServer.waitFor(() -> activity.findViewById(R.id.tv_not_found).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rcy).getVisibility());
    }

    @Test
    public void unreachableServerToasts() throws Exception {
        // The connection drops before any answer, so the call fails outright.
        TestServer.answers.put("/Response.php", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        open();
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.showedToast("Communication server error"));
    }

    @Test
    public void errorStatusToastsAndClosesTheDialog() throws Exception {
        // A 500 answer has no body; the activity still shows the toast and closes its progress
        // dialog.
        TestServer.answers.put("/Response.php", new MockResponse().setResponseCode(500));
        open();
        TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.showedToast("Communication server error"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
