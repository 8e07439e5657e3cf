/*
 * Shows the quiz outcome passed in the score extra as a star rating and a percentage message, and
 * offers retry and home buttons. It also carries the same optional native banner ad as the quiz
 * screen. onCreate wires the buttons, reads the score and fills the views, then creates the banner
 * and loads it only when the banner flag is 1; onDestroy releases it. Each button starts its
 * target screen and finishes this one.
 */
package com.selmenex.freegoldsmaster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.selmenex.freegoldsmaster.Activity.HomeSecondActivity;
import com.selmenex.freegoldsmaster.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class ResultActivity extends AppCompatActivity {
    Button retryButton;
    Button homeButton;
    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    private Context context;
    private String bannerId,bannerFlag;
    private NativeAdLayout nativeAdContainer;
    private Activity activity;

    /**
     * Binds a loaded native banner into a freshly inflated layout and adds it to the container;
     * unregisterView first detaches any earlier binding.
     */
    private void inflateAd(NativeBannerAd ad) {
        ad.unregisterView();

        // Inflate the ad layout into the container
        nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        // Inflated unattached so it can be cast to its LinearLayout root and then added
        // explicitly.
        nativeAdView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_adview, nativeAdContainer, false);
        nativeAdContainer.addView(nativeAdView);

        TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
        MediaView nativeAdIconView = nativeAdView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(ad.getAdCallToAction());
        nativeAdCallToAction.setVisibility(ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());

        // The title and the call-to-action button take taps; the icon is passed as the media view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        retryButton = findViewById(R.id.button1);
        homeButton = findViewById(R.id.home);
        activity=this;
        context=this;




        retryButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts a new QuizActivity, which reloads the questions and begins with score and
                // index at zero; finishing here keeps the old results off the back stack.
                Intent intent = new Intent(ResultActivity.this, QuizActivity.class);
                startActivity(intent);
                finish();

            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Goes to the home screen and finishes this one, so back does not return to the
                // results.
                Intent intent = new Intent(ResultActivity.this, HomeSecondActivity.class);
                startActivity(intent);
                finish();

            }
        });

        RatingBar ratingBar = findViewById(R.id.ratingBar1);
        ratingBar.setNumStars(5);
        // Five stars in half-star steps; a whole-number score fills that many stars, so a score of
        // 3 gives three stars.
        ratingBar.setStepSize(0.5f);

        TextView textView = findViewById(R.id.textResult);

        // The launching intent must carry extras, as QuizActivity's bundle does; a bundle without
        // the score key reads as 0.
        Bundle b = getIntent().getExtras();
        int score = b.getInt("score");

        ratingBar.setRating(score);

        // Each correct answer is worth 20% of a five-question quiz, so a score of 3 shows 60%; a
        // score outside 0 to 5 matches no case and leaves the layout's text unchanged.
        switch(score)
        {
            case 0: {
                textView.setText("You scored 0%, keep learning"); break;

            }

            case 1: {
                textView.setText("You have 20%, study better"); break;

            }

            case 2: {
                textView.setText("You have 40%, keep learning"); break;

            }

            case 3: {
                textView.setText("You have 60%, good attempt"); break;

            }

            case 4: {
                textView.setText("You have 80% Hmmmm.. maybe you have been reading a lot of Piggy Go quiz"); break;

            }
            case 5: {
                textView.setText(" Whao, you have 100%, Who are you? You are awesome."); break;

            }

        }

        //ads initialzation
        bannerId=AppPrefs.getString(context,"banner_one");
        bannerFlag=AppPrefs.getString(context,"banner_flag");

        nativeBannerAd=new NativeBannerAd(activity,bannerId);
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("Check", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("Check", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                Log.d("Check", "Native ad is loaded and ready to be displayed!");
                // Ignores callbacks for any ad other than the one created in onCreate.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container
                inflateAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.d("Check", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.d("Check", "Native ad impression logged!");
            }
        };

        // Only a stored flag of 1 requests a banner; otherwise the listener never fires and the
        // container stays empty.
        if (bannerFlag.equals("1")) {
            nativeBannerAd.loadAd(
                    nativeBannerAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        }

    }

    @Override
    protected void onDestroy() {
        // The banner object always exists after onCreate, so it is released even when it never
        // loaded.
        nativeBannerAd.destroy();
        super.onDestroy();
    }
}
