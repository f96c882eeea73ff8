/*
 * Exercises DesignActivity under Robolectric against the local TestServer. Before each test the
 * server is reset and Constants.finalList is filled with three designs of category "7", ids "1" to
 * "3", whose image addresses point at the server. Each test opens the activity at a position
 * through the "position" extra and then checks the pager, the heart that saves and removes
 * favourites in the activity's roomDao, sharing that downloads an image into the cache and offers
 * it through a chooser, and failed downloads.
 */
package com.albelio.zoncoapp.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.albelio.zoncoapp.Constants;
import com.albelio.zoncoapp.CurlPageTransformer;
import com.albelio.zoncoapp.R;
import com.albelio.zoncoapp.TestServer;
import com.albelio.zoncoapp.adapters.DesignAdapter;
import com.albelio.zoncoapp.models.ModelClass;
import com.albelio.zoncoapp.room.FavouriteDesign;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
public class DesignActivityTest {

    @Before
    public void setUp() throws Exception {
        // Clears earlier answers, so any image path a test does not register is answered with 404.
        TestServer.reset();
        String image = TestServer.url("images/");
        // Parsed with Gson the way the backend's answer is; one.jpg, two.jpg and three.jpg sit at
        // indexes 0, 1 and 2.
        Constants.finalList = new Gson().fromJson("[{\"id\":\"1\",\"category\":\"7\",\"image\":\"" + image + "one.jpg\"},"
                + "{\"id\":\"2\",\"category\":\"7\",\"image\":\"" + image + "two.jpg\"},"
                + "{\"id\":\"3\",\"category\":\"7\",\"image\":\"" + image + "three.jpg\"}]", new TypeToken<List<ModelClass>>() {}.getType());
    }

    /**
     * setup() takes the activity through create, start and resume, so its views and pager exist on
     * return.
     */
    private DesignActivity open(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DesignActivity.class).putExtra("position", position);
        return Robolectric.buildActivity(DesignActivity.class, intent).setup().get();
    }

    /**
     * Returns the drawable resource the heart was created from, which tells R.drawable.ic_heart
     * from R.drawable.ic_heart_red.
     */
    private static int heart(DesignActivity activity) {
        ImageView heart = activity.findViewById(R.id.img_favourite);
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pagerHoldsEveryDesignWithTheCurlAndOpensAtThePosition() throws Exception {
        ViewPager pager = open(2).findViewById(R.id.viewpager);
        assertTrue(pager.getAdapter() instanceof DesignAdapter);
        assertEquals(3, pager.getAdapter().getCount());
        // Opened with position 2, the pager starts on the third design.
        assertEquals(2, pager.getCurrentItem());
        // ViewPager has no getter for its transformer, so the private field is read by reflection.
        Field transformer = ViewPager.class.getDeclaredField("mPageTransformer");
        transformer.setAccessible(true);
        assertTrue(transformer.get(pager) instanceof CurlPageTransformer);
    }

    @Test
    public void heartSavesAndRemovesAndFollowsThePage() {
        // Position 1 is the design with id "2" and image two.jpg.
        DesignActivity activity = open(1);
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(R.drawable.ic_heart, heart(activity));

        activity.findViewById(R.id.img_favourite).performClick();
        assertEquals(R.drawable.ic_heart_red, heart(activity));
        // The saved row carries the fields of finalList.get(1): id "2", category "7" and its image
        // address.
        List<FavouriteDesign> saved = activity.roomDao.getFavouriteDesign();
        assertEquals(1, saved.size());
        assertEquals("2", saved.get(0).getRoomId());
        assertEquals("7", saved.get(0).roomCategory);
        assertEquals(TestServer.url("images/two.jpg"), saved.get(0).getRoomImage());

        // Page 0 holds id "1", which is not saved, so the heart turns plain; back on page 1 it
        // turns red again, showing it follows the page.
        pager.setCurrentItem(0);
        assertEquals(R.drawable.ic_heart, heart(activity));
        pager.setCurrentItem(1);
        assertEquals(R.drawable.ic_heart_red, heart(activity));

        activity.findViewById(R.id.img_favourite).performClick();
        assertEquals(R.drawable.ic_heart, heart(activity));
        assertFalse(activity.roomDao.is_design_exist("2"));
    }

    @Test
    public void shareDownloadsOnceIntoTheCacheAndOffersAContentUri() throws Exception {
        // 3000 bytes ending in 9, so a file cut short or left empty fails the byte comparison
        // below.
        byte[] image = new byte[3000];
        image[2999] = 9;
        TestServer.answers.put("/images/three.jpg", new MockResponse().setBody(new Buffer().write(image)));
        DesignActivity activity = open(2);

        activity.findViewById(R.id.img_share).performClick();
        // The progress dialog is up as soon as the share starts.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A started activity means the download ended and the chooser went out.
        TestServer.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // The dialog's text was last set to 100% and the dialog is closed by then.
        assertEquals("Download: 100%", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_progress_loading)).getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The expected cache name is guessed from the image address with URLUtil.guessFileName;
        // for .../images/three.jpg that gives three.jpg.
        File file = new File(activity.getCacheDir(), URLUtil.guessFileName(TestServer.url("images/three.jpg"), null, null));
        assertArrayEquals(image, Files.readAllBytes(file.toPath()));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a send intent whose stream extra carries the file's content URI.
        Uri uri = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI has authority com.albelio.zoncoapp and a cache path ending in the file's name.
        assertEquals("content://com.albelio.zoncoapp/cache/" + file.getName(), uri.toString());

        // The cached file is shared at once, with no download.
        activity.findViewById(R.id.img_share).performClick();
        // The chooser is there right after the second click, with no looper run in between.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedDownloadIsNeitherCachedNorShared() throws Exception {
        // The server begins the 3000-byte body and then drops the connection partway through.
        TestServer.answers.put("/images/two.jpg", new MockResponse().setBody(new Buffer().write(new byte[3000]))
                .setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY));
        DesignActivity activity = open(1);
        // Runs twice: first with the dropped connection, then with the 500 answer registered at
        // the end of the first pass.
        for (int i = 0; i < 2; i++) {
            activity.findViewById(R.id.img_share).performClick();
            TestServer.waitFor(() -> ShadowToast.getLatestToast() != null);
            assertTrue(ShadowToast.showedToast("Failed!"));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // A broken download leaves no file behind, so the next share cannot pick up a partial
            // image.
            assertFalse(new File(activity.getCacheDir(), "two.jpg").exists());
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
            // An error status fails the same way.
            TestServer.answers.put("/images/two.jpg", new MockResponse().setResponseCode(500));
            // Clears the recorded toasts so the second pass waits for a fresh one.
            ShadowToast.reset();
        }
    }
}
