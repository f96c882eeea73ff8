/*
 * Fetches the designs of one category through Retrofit and shows them in a two-column grid, with a
 * message when the category is empty. The category id and name come from the intent in view(),
 * which must run before getDesigns() builds the request. A blocking progress dialog covers each
 * request and is dismissed on both callback paths, and pull to refresh repeats the request.
 */
package com.albelio.zoncoapp.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.albelio.zoncoapp.Constants;
import com.albelio.zoncoapp.R;
import com.albelio.zoncoapp.adapters.ListAdapter;
import com.albelio.zoncoapp.connections.ResponseList;
import com.albelio.zoncoapp.connections.RetrofitClient;
import com.albelio.zoncoapp.models.ModelClass;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListActivity extends AppCompatActivity {

    RecyclerView rcy;
    String categoryId;
    TextView tvCategoryName, tvEmpty;
    ProgressDialog progressDialog;
    SwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        getSupportActionBar().setBackgroundDrawable(AppCompatResources.getDrawable(ListActivity.this, R.drawable.cat_bg));

        view();
        getDesigns();

        refreshLayout.setOnRefreshListener(() -> {
            getDesigns();
            // The swipe spinner is hidden right after the request is queued; the progress dialog
            // shows the loading state instead.
            refreshLayout.setRefreshing(false);
        });


    }

    private void getDesigns() {
        progressDialog.show();

        Call<ResponseList> response = RetrofitClient.getInstance().getApi().all(categoryId);
        // enqueue runs the call in the background and delivers the callbacks on the main thread,
        // so views are changed directly there.
        response.enqueue(new Callback<ResponseList>() {
            @Override
            public void onResponse(Call<ResponseList> call, Response<ResponseList> response) {
                // An error status or an empty answer has no body.
                if (response.body() == null) {
                    // Routed to onFailure so the dialog is dismissed and the same error toast
                    // shows; the Throwable is null here and onFailure does not read it.
                    onFailure(call, null);
                    return;
                }
                List<ModelClass> list = response.body().getgList();
                // The layout manager and adapter are rebuilt on every response, so a refresh
                // replaces the grid with the new list.
                RecyclerView.LayoutManager layoutManager = new GridLayoutManager(ListActivity.this, 2);
                ((GridLayoutManager) layoutManager).setOrientation(GridLayoutManager.VERTICAL);
                rcy.setLayoutManager(layoutManager);
                ListAdapter adapter = new ListAdapter(ListActivity.this, list);
                rcy.setAdapter(adapter);
                progressDialog.dismiss();
                if (list.size() > 0) {
                    tvEmpty.setVisibility(View.GONE);
                    rcy.setVisibility(View.VISIBLE);
                } else {
                    rcy.setVisibility(View.GONE);
                    tvEmpty.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailure(Call<ResponseList> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(ListActivity.this, "Communication server error", Toast.LENGTH_SHORT).show();
            }

        });


    }

    private void view() {
        rcy = findViewById(R.id.rcy);
        tvEmpty = findViewById(R.id.tv_not_found);
        refreshLayout = findViewById(R.id.refresh);
        categoryId = getIntent().getStringExtra("categoryId");
        // Stored in a shared static field rather than in this activity, so code outside it can
        // read the current category name.
        Constants.categoryName = getIntent().getStringExtra("categoryName");
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Loading...");
        progressDialog.setCanceledOnTouchOutside(false);
        // Neither outside touches nor back cancel the dialog, so the screen stays blocked until a
        // callback dismisses it.
        progressDialog.setCancelable(false);
    }
}
