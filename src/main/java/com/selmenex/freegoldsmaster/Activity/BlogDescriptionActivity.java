/*
 * Fills the four text views of the post screen from the string extras title, description, date and
 * time of the intent that started it. A missing extra reads as null, which the TextView shows as
 * empty text.
 */
package com.selmenex.freegoldsmaster.Activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.selmenex.freegoldsmaster.R;

/**
 * Shows the blog post that BlogAdapter hands on in the extras title, description, date and time.
 */
public class BlogDescriptionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_description);

        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.tv_description)).setText(getIntent().getStringExtra("description"));
        ((TextView) findViewById(R.id.tv_date)).setText(getIntent().getStringExtra("date"));
        ((TextView) findViewById(R.id.tv_time)).setText(getIntent().getStringExtra("time"));
    }
}
