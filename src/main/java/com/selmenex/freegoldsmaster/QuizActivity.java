/*
 * Runs a five-question multiple-choice quiz read from the local database and hands the score to
 * ResultActivity, with native banner and interstitial ads around it. onCreate loads every row of
 * the quest table into questions, shows the first one and wires the submit button. showQuestion
 * fills the views and advances questionIndex, which the submit handler uses both as the next row
 * to show and as the count of questions shown. After the fifth answer the results open at once, or
 * after the interstitial when its flag is 1 and it has loaded; the ad's dismiss and error
 * callbacks then open the results.
 */
package com.selmenex.freegoldsmaster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.selmenex.freegoldsmaster.database.QuizDatabaseHelper;
import com.selmenex.freegoldsmaster.utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

public class QuizActivity extends AppCompatActivity {
    List<QuizQuestion> questions;
    /**
     * Question on screen; its answer is checked on submit before the next question replaces it.
     */
    QuizQuestion currentQuestion;
    TextView questionView;

    RadioButton radioOption0;
    RadioButton radioOption1;
    RadioButton radioOption2;
    RadioButton radioOption3;

    Button submitButton;
    /**
     * Correct answers so far, passed to ResultActivity under the key score.
     */
    int score = 0;
    /**
     * Number of questions already shown, and so the list index of the next one; showQuestion
     * increments it.
     */
    int questionIndex = 0;

    private NativeBannerAd nativeBannerAd;
    private LinearLayout nativeAdView;
    private String bannerId,bannerFlag;
    private NativeAdLayout nativeAdContainer;
    private Activity activity;
    private Context context;

    InterstitialAdListener interstitialListener;
    private String interstitialAdId;
    private InterstitialAd interstitialAd;
    /**
     * Set only when the interstitial is shown at the end, so its error callback can tell a failed
     * show from a failed load.
     */
    private boolean interstitialShown;


    private void inflateAd(NativeBannerAd ad) {
        // Drops any earlier view registration before the ad is bound to a fresh layout.
        ad.unregisterView();

        // Inflate the ad layout into the container
        nativeAdContainer = findViewById(R.id.native_banner_ad_container);
        // Inflated without attaching so the root can be cast and added explicitly below; the
        // layout's root must be a LinearLayout.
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

        // Only the title and the call-to-action button react to taps; the icon is registered as
        // the media view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        ad.registerViewForInteraction(nativeAdView, nativeAdIconView, clickableViews);
    }

    private void showQuestion(){
        questionView.setText(currentQuestion.question);
        radioOption0.setText(currentQuestion.optionA);
        radioOption1.setText(currentQuestion.optionB);
        radioOption2.setText(currentQuestion.optionC);
        radioOption3.setText(currentQuestion.optionD);
        // Incremented after display, so while question one is showing the index is 1 and points at
        // the next row.
        questionIndex++;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz);

        activity=this;
        context=this;

        QuizDatabaseHelper db = new QuizDatabaseHelper(this);

        List<QuizQuestion> qList = new ArrayList<QuizQuestion>();
        // The helper's database field is filled before the query; the cursor and the helper are
        // both closed once the rows are copied.
        db.database = db.getReadableDatabase();

        // Columns are read by position: id, question text, answer, then options A to D in columns
        // 3 to 6.
        Cursor cursor = db.database.rawQuery("SELECT  * FROM " + "quest", null);
        // An empty table skips the loop, but questions.get below then fails, so the table needs at
        // least one row, and five for the quiz to reach the end.
        if (cursor.moveToFirst()) {
            do {
                QuizQuestion quest = new QuizQuestion();
                quest.id = cursor.getInt(0);
                quest.question = cursor.getString(1);
                quest.answer = cursor.getString(2);
                quest.optionA = cursor.getString(3);
                quest.optionB = cursor.getString(4);
                quest.optionC = cursor.getString(5);
                quest.optionD = cursor.getString(6);

                qList.add(quest);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        questions = qList;

        currentQuestion = questions.get(questionIndex);

        questionView =  findViewById(R.id.textView1);
        radioOption0 =  findViewById(R.id.radio0);
        radioOption1 =  findViewById(R.id.radio1);
        radioOption2 =  findViewById(R.id.radio2);
        radioOption3 =  findViewById(R.id.radio3);

        submitButton = findViewById(R.id.button1);

        showQuestion();

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                RadioGroup radioGroup = findViewById(R.id.radioGroup1);

                // View.NO_ID means no option is checked.
                if(radioGroup.getCheckedRadioButtonId() == View.NO_ID)
                {
                    Toast.makeText(getApplicationContext(), "Please select any option", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The checked id belongs to a radio button inside the group, so findViewById
                // returns the chosen option.
                RadioButton answer =  findViewById(radioGroup.getCheckedRadioButtonId());

                // Clearing here only resets the group for the next question; the chosen button is
                // already held in answer.
                radioGroup.clearCheck();

                Log.d("yourans", currentQuestion.answer + " " + answer.getText());

                // The stored answer must match the option's displayed text exactly, including case
                // and spacing.
                if(currentQuestion.answer.equals(answer.getText())) {
                    score++;
                    Log.d("score", "Your score"+score);
                }
                // questionIndex counts shown questions, so this branch shows questions 2 to 5;
                // after the fifth answer it is 5 and the quiz ends.
                if (questionIndex < 5) {
                    currentQuestion = questions.get(questionIndex);
                    showQuestion();
                }
                else
                {
                    // With interstitials enabled, a loaded ad is shown and its dismiss callback
                    // opens the results; an ad that has not loaded yet goes straight to the
                    // results.
                    if (AppPrefs.getString(activity,"flag_of_intertitials").equals("1"))
                    {
                        if (interstitialAd.isAdLoaded())
                        {
                            // Set before show so a failure during display is routed to the results
                            // by onError.
                            interstitialShown = true;
                            interstitialAd.show();

                        }
                        else
                        {
                            Intent intent = new Intent(QuizActivity.this,ResultActivity.class);
                            Bundle b = new Bundle();
                            b.putInt("score", score);
                            intent.putExtras(b);
                            startActivity(intent);
                            // Finishing removes the quiz from the back stack, so back from the
                            // results does not return to it.
                            finish();
                        }

                    }
                    else
                    {
                        Intent intent = new Intent(QuizActivity.this,ResultActivity.class);
                        Bundle b = new Bundle();
                        b.putInt("score", score);
                        intent.putExtras(b);
                        startActivity(intent);
                        finish();
                    }

                }
            }
        });


        //banner ad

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
                // Ignores callbacks for any ad other than the one this activity created.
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

        // The banner loads only when the stored flag is 1; otherwise its container stays empty.
        if (bannerFlag.equals("1")) {
            nativeBannerAd.loadAd(
                    nativeBannerAd.buildLoadAdConfig()
                            .withAdListener(nativeAdListener)
                            .build());
        }

        //INTERSTITIALS
        interstitialAdId=AppPrefs.getString(activity,"intertitials_ads");
        interstitialAd=new InterstitialAd(activity,interstitialAdId);
        // Kept in a field so the dismiss callback can pass this same listener when it requests
        // another ad.
        interstitialListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Requests a fresh ad with the same listener before leaving for the results.
                interstitialAd.loadAd(interstitialAd
                        .buildLoadAdConfig()
                        .withAdListener(interstitialListener)
                        .build());

                Intent intent = new Intent(QuizActivity.this,ResultActivity.class);
                Bundle b = new Bundle();
                b.putInt("score", score);
                intent.putExtras(b);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Only an ad that fails once shown opens the results; a load that fails while the
                // user answers, or after the results opened, does not.
                if (!interstitialShown || isFinishing()) {
                    return;
                }
                Intent intent = new Intent(QuizActivity.this,ResultActivity.class);
                Bundle b = new Bundle();
                b.putInt("score", score);
                intent.putExtras(b);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("IsAdsLoaded", "onAdLoaded: ");


            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        // Loaded at start so the ad has the length of the quiz to become ready before the
        // end-of-quiz check.
        interstitialAd.loadAd(interstitialAd
                .buildLoadAdConfig()
                .withAdListener(interstitialListener)
                .build());

    }

    @Override
    protected void onDestroy() {
        // Both ads are created in onCreate, so both are released here whether or not they loaded.
        nativeBannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }
}
