package com.selmenex.freegoldsmaster.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.selmenex.freegoldsmaster.R;

/**
 * The launcher: shows the app's name for a moment, then opens the home screen and closes.
 */
public class SplashScreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // After 1500 ms on the main looper. finish() keeps Back on the home screen from returning
        // here.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashScreenActivity.this, HomeSecondActivity.class));
                finish();
            }
        }, 1500);
    }
}
