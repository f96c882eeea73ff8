/*
 * Fetches the categories from the backend as soon as the activity is created, showing a blocking
 * progress dialog while the call runs. On success it fills the vertical list with a
 * CategoryAdapter over the answer's category list. On a failed call or an answer without a body it
 * closes the dialog and shows a short toast. The favourites button opens FavouriteActivity.
 */
package com.albelio.zoncoapp.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.albelio.zoncoapp.R;
import com.albelio.zoncoapp.adapters.CategoryAdapter;
import com.albelio.zoncoapp.connections.ResponseCategory;
import com.albelio.zoncoapp.connections.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher: lists the categories, and opens the favourites.
 */
public class MainActivity extends AppCompatActivity {

    RecyclerView rcy;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        rcy = findViewById(R.id.rcy_category);
        rcy.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btn_favourites).setOnClickListener(v ->
                startActivity(new Intent(MainActivity.this, FavouriteActivity.class)));
        // Neither the back key nor a touch outside can cancel the dialog, so only the dismiss
        // calls in the two callbacks close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        getCategories();
    }

    private void getCategories() {
        progressDialog.show();

        // enqueue runs the call off the main thread; Retrofit on Android delivers the callbacks
        // back on the main thread, where the dialog and list can be touched.
        Call<ResponseCategory> response = RetrofitClient.getInstance().getApi().getCategory();
        response.enqueue(new Callback<ResponseCategory>() {
            @Override
            public void onResponse(Call<ResponseCategory> call, Response<ResponseCategory> response) {
                // An error status or an empty answer has no body.
                if (response.body() == null) {
                    // Sends the body-less case down the failure path with a null throwable;
                    // onFailure never reads t, so a 404 or 500 ends in the same toast as a lost
                    // connection.
                    onFailure(call, null);
                    return;
                }
                progressDialog.dismiss();
                rcy.setAdapter(new CategoryAdapter(MainActivity.this, response.body().getCategoryList()));
            }

            @Override
            public void onFailure(Call<ResponseCategory> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(MainActivity.this, "Communication server error", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
