/*
 * Shows a swipeable pager of designs copied from Constants.finalList, opened at the index passed
 * as the "position" extra, and lets the user favourite or share the design on screen. Favourites
 * live in a Room database opened in view() and queried on the main thread, and the heart icon is
 * refreshed from it whenever the page changes. Sharing reuses a file in the cache directory named
 * after the image URL, or first downloads it with ImageDownload, which writes the bytes there and
 * then calls share(). The fileName field carries that name from the click handler to the download
 * result and to share().
 */
package com.albelio.zoncoapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.room.Room;
import androidx.viewpager.widget.ViewPager;

import com.albelio.zoncoapp.Constants;
import com.albelio.zoncoapp.CurlPageTransformer;
import com.albelio.zoncoapp.CustomProgressDialog;
import com.albelio.zoncoapp.R;
import com.albelio.zoncoapp.adapters.DesignAdapter;
import com.albelio.zoncoapp.models.ModelClass;
import com.albelio.zoncoapp.room.AppDatabase;
import com.albelio.zoncoapp.room.FavouriteDesign;
import com.albelio.zoncoapp.room.RoomDao;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class DesignActivity extends AppCompatActivity {

    ViewPager viewPager;
    ImageView btnFavourite,btnShare;
    List<ModelClass> list = new ArrayList<>();
    /**
     * position is the start index from the intent; currentItem tracks the page on screen and
     * indexes list for both buttons.
     */
    int position,currentItem;
    AppDatabase appDatabase;
    RoomDao roomDao;
    CustomProgressDialog progressDialog;
    TextView progressText;
    /**
     * Set by the share click before any download starts, since onPostExecute and share() both
     * rebuild the cache file path from it.
     */
    String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design);

        // view() must run first: it opens the database and finds the pager that getDesignList()
        // uses.
        view();
        getDesignList();

        btnShare.setOnClickListener(view -> {
            String url = list.get(currentItem).getImage();
            // The name is derived from the URL alone, so sharing the same image again finds the
            // cached file and skips the download.
            fileName = URLUtil.guessFileName(url,null,null);
            File file = new File(getCacheDir(), fileName);
            if(file.exists())
                share();
            else {
                progressDialog.show();
                progressText.setText("Download: 0%");
                new ImageDownload().execute(url);
            }

        });
        btnFavourite.setOnClickListener(view -> {
            String id = list.get(currentItem).getId();
            String category = list.get(currentItem).getCategory();
            String image = list.get(currentItem).getImage();
            // Toggles the favourite: an existing row for this design id is removed, otherwise a
            // new row is stored, and the icon is set to match.
            if(roomDao.is_design_exist(id)) {
                roomDao.deleteDesign(id);
                btnFavourite.setImageResource(R.drawable.ic_heart);
            } else{
                roomDao.saveDesign(new FavouriteDesign(0,id,category,image));
                btnFavourite.setImageResource(R.drawable.ic_heart_red);
            }
        });


    }

    @Override
    protected void onDestroy() {
        // After this the database is closed, so no DAO call may follow.
        appDatabase.close();
        super.onDestroy();
    }

    private void share(){
        // The authority string selects the FileProvider that turns the cache file into a content
        // Uri, and the read flag lets the app picked in the chooser open it.
        Uri uri = FileProvider.getUriForFile(DesignActivity.this,"com.albelio.zoncoapp",new File(getCacheDir(),fileName));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share Design"));
    }

    private void getDesignList() {
        list.clear();
        // The pager works on its own list holding the shared entries, so later adds or removes on
        // Constants.finalList do not reach the adapter.
        list.addAll(Constants.finalList);

        DesignAdapter adapter = new DesignAdapter(DesignActivity.this, list);
        viewPager.setAdapter(adapter);

        CurlPageTransformer pageTransformer = new CurlPageTransformer();
        // Passing true asks ViewPager to draw pages in reverse order while the transformer
        // animates them.
        viewPager.setPageTransformer(true, pageTransformer);
        // The listener is attached after this jump, so no onPageSelected call sets the heart for
        // the start page; the block below does that.
        viewPager.setCurrentItem(position);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Every swipe updates currentItem, which both buttons read.
                currentItem = i;
                String id = list.get(currentItem).getId();
                if(roomDao.is_design_exist(id)) {
                    btnFavourite.setImageResource(R.drawable.ic_heart_red);
                } else{
                    btnFavourite.setImageResource(R.drawable.ic_heart);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // Guards the empty list, where list.get(currentItem) would throw. Example: position 3 in a
        // list of 10 shows the fourth design and sets its heart from the database.
        if(list.size() >0){
            String id = list.get(currentItem).getId();
            if(roomDao.is_design_exist(id)) {
                btnFavourite.setImageResource(R.drawable.ic_heart_red);
            } else{
                btnFavourite.setImageResource(R.drawable.ic_heart);
            }
        }

    }

    public void view(){
        appDatabase = Room.databaseBuilder(getApplicationContext(), AppDatabase.class, "db_wall_app")
                .allowMainThreadQueries().build();
        roomDao = appDatabase.roomDao();
        // A missing extra starts the pager at the first design.
        currentItem = position = getIntent().getIntExtra("position", 0);
        viewPager = findViewById(R.id.viewpager);
        btnFavourite = findViewById(R.id.img_favourite);
        btnShare = findViewById(R.id.img_share);

        progressDialog = new CustomProgressDialog(this);
        // The label is looked up in the dialog's own layout, so the download can update it through
        // onProgressUpdate.
        progressText = progressDialog.findViewById(R.id.tv_progress_loading);
    }




    /**
     * Takes the image URL, reports whole percents and yields the downloaded bytes or null on
     * failure; doInBackground runs off the main thread, onProgressUpdate and onPostExecute on it.
     */
    private class ImageDownload extends AsyncTask<String, Integer, byte[]> {

        @Override
        protected byte[] doInBackground(String...strings) {
            String url = strings[0];
            byte[] bytes;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            InputStream is = null;
            try {
                URL urlc = new URL(url);
                HttpURLConnection connection = (HttpURLConnection) urlc.openConnection();
                connection.setDoInput(true);
                connection.connect();

                int totalSize = connection.getContentLength();
                int downloadedSize = 0;

                is = connection.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(is);

                byte[] buffer = new byte[1024];
                int len1 = 0;
                // On any exception nothing is returned, so a broken download is neither cached nor
                // shared.
                while ((len1 = bis.read(buffer))!=-1) {
                    baos.write(buffer, 0, len1);
                    downloadedSize+= len1;
                    // Float division before scaling keeps the fraction: 512 of 2048 bytes gives
                    // 0.25 * 100 = 25.
                    int progress = (int) ((float) downloadedSize/totalSize*100);
                    // With no content length (-1) there is no percent to show.
                    if (totalSize > 0)
                        publishProgress(progress);
                }
                // A connection that drops early can end the stream without an exception.
                if (totalSize > 0 && downloadedSize < totalSize)
                    throw new IOException("Download cut short");
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                // Runs on success and failure alike, releasing the stream even when the read
                // threw.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
            // The whole image is held in memory and written to disk only in onPostExecute.
            bytes = baos.toByteArray();
            return bytes;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            int total = values[0];
            progressText.setText("Download: "+String.valueOf(total)+"%");
        }

        @Override
        protected void onPostExecute(byte[] byteArray) {
            super.onPostExecute(byteArray);
            // Dismissed before the null check so the dialog also closes on failure.
            progressDialog.dismiss();
            if (byteArray == null) {
                Toast.makeText(DesignActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
                return;
            }
            // Writes under the fileName set by the share click, so the next share of this URL
            // finds the file; try-with-resources closes the stream even when the write fails.
            File file = new File(getCacheDir(), fileName);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(byteArray);

                progressDialog.dismiss();
                share();
            }catch (IOException e){
                e.printStackTrace();
                progressDialog.dismiss();
                Toast.makeText(DesignActivity.this, "Failed!", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
