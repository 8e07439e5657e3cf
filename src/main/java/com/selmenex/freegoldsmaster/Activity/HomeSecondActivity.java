/*
 * Builds the home screen: two vertical lists, the PullRefreshLayout, and a button that opens
 * QuizActivity. loadData fetches the JSON document on a worker thread, turns its items and blog
 * arrays into lists of string maps with rows, and hands them to showData on the UI thread.
 * showData first copies the top-level strings into AppPrefs and then builds the adapters, because
 * the ad placement and banner_pos are read back from those stored settings. A load that succeeds
 * and a load that fails both end with setRefreshing(false), which ends a pull refresh.
 */
package com.selmenex.freegoldsmaster.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baoyz.widget.PullRefreshLayout;
import com.facebook.ads.NativeAdsManager;
import com.selmenex.freegoldsmaster.MyApplication;
import com.selmenex.freegoldsmaster.QuizActivity;
import com.selmenex.freegoldsmaster.R;
import com.selmenex.freegoldsmaster.adapter.BlogAdapter;
import com.selmenex.freegoldsmaster.adapter.ItemAdapter;
import com.selmenex.freegoldsmaster.utils.AppPrefs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Scanner;

/**
 * Loads the app data from APP_DATA_URL, stores its remote settings in AppPrefs and lists its
 * items and blog posts; pulling the items list down loads it again.
 */
public class HomeSecondActivity extends AppCompatActivity {
    private RecyclerView itemList;
    private RecyclerView blogList;
    private PullRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        itemList = findViewById(R.id.rv_items);
        itemList.setLayoutManager(new LinearLayoutManager(this));
        blogList = findViewById(R.id.rv_blog);
        blogList.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout = findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The layout already shows the refresh when this runs; it keeps showing it until
                // showData or the failure path calls setRefreshing(false).
                loadData();
            }
        });

        findViewById(R.id.btn_quiz).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(HomeSecondActivity.this, QuizActivity.class));
            }
        });

        // The first load shows no refresh state, so the setRefreshing(false) that ends it leaves
        // the list at offset 0.
        loadData();
    }

    /** Reads the app data on a background thread, then shows it, or a toast when it fails. */
    private void loadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network read runs off the main thread, where Android forbids it, and
                // try-with-resources closes the stream.
                try (InputStream in = new URL(MyApplication.APP_DATA_URL).openStream()) {
                    // The "\\A" delimiter makes the Scanner return the whole body as one token; an
                    // empty body throws NoSuchElementException, which the catch below handles.
                    final JSONObject data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    // Both arrays must be present: if either is missing, getJSONArray throws
                    // JSONException and nothing is shown.
                    final ArrayList<HashMap<String, String>> items = rows(data.getJSONArray("items"));
                    final ArrayList<HashMap<String, String>> blog = rows(data.getJSONArray("blog"));
                    // Views may only be touched on the UI thread, so the parsed results are posted
                    // there.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showData(data, items, blog);
                        }
                    });
                } catch (IOException | JSONException | NoSuchElementException e) {
                    Log.e("HomeSecondActivity", "loadData: ", e);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(HomeSecondActivity.this, R.string.load_failed, Toast.LENGTH_SHORT).show();
                            // A failed pull refresh also has to move the list back to 0.
                            refreshLayout.setRefreshing(false);
                        }
                    });
                }
            }
        }).start();
    }

    private void showData(JSONObject data, ArrayList<HashMap<String, String>> items, ArrayList<HashMap<String, String>> blog) {
        // The top-level strings are the remote settings that the adapters and screens read.
        Iterator<String> keys = data.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Only string values are stored. Arrays such as items and blog, and numbers, are
            // skipped: "3" is stored, but a bare 3 would not be.
            if (data.opt(key) instanceof String) {
                AppPrefs.putString(this, key, data.optString(key));
            }
        }

        // The placement comes from the just-stored banner_second setting, or "" if the server sent
        // none; five ads are requested.
        NativeAdsManager nativeAdsManager = new NativeAdsManager(this, AppPrefs.getString(this, "banner_second"), 5);
        nativeAdsManager.loadAds();
        // banner_pos is passed through as the stored string.
        itemList.setAdapter(new ItemAdapter(this, items, nativeAdsManager, AppPrefs.getString(this, "banner_pos")));
        blogList.setAdapter(new BlogAdapter(this, blog));
        refreshLayout.setRefreshing(false);
    }

    private static ArrayList<HashMap<String, String>> rows(JSONArray array) throws JSONException {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        // Each element must be a JSON object, or the whole load fails; each of its fields becomes
        // an entry in the row under the same key.
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            HashMap<String, String> row = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                row.put(key, object.getString(key));
            }
            rows.add(row);
        }
        return rows;
    }
}
