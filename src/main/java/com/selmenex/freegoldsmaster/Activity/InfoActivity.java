/*
 * Shows the user_name, short_description and date settings, which ItemAdapter stores before it
 * opens this screen. Then, on a worker thread, it requests the view-count URL with selected_id
 * appended and closes the response without reading it. A failed request is only logged.
 */
package com.selmenex.freegoldsmaster.Activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selmenex.freegoldsmaster.MyApplication;
import com.selmenex.freegoldsmaster.R;
import com.selmenex.freegoldsmaster.utils.AppPrefs;

import java.io.IOException;
import java.net.URL;

/**
 * Shows the item that ItemAdapter wrote into AppPrefs and has the server count its view.
 */
public class InfoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);

        ((TextView) findViewById(R.id.tv_url)).setText(AppPrefs.getString(this, "user_name"));
        ((TextView) findViewById(R.id.tv_description)).setText(AppPrefs.getString(this, "short_description"));
        ((TextView) findViewById(R.id.tv_date)).setText(AppPrefs.getString(this, "date"));

        // Read on the UI thread before the thread starts; a missing id leaves the URL ending in
        // "id=".
        final String viewCountUrl = MyApplication.VIEW_COUNT_URL + AppPrefs.getString(this, "selected_id");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Opening the stream is what sends the request; the body is ignored.
                    new URL(viewCountUrl).openStream().close();
                } catch (IOException e) {
                    Log.e("InfoActivity", "view count: ", e);
                }
            }
        }).start();
    }
}
