/*
 * Drives QuizActivity through its five questions. answer() ticks the radio button whose label
 * matches and clicks submit. Each test expects the fifth submit to start ResultActivity with the
 * score as an extra and to finish the quiz. Ad settings are written to AppPrefs before each
 * activity is built. An interstitial, whether it fills or not, must not stop the quiz from
 * reaching the results. The native banner must fill its container when banner_flag is "1" and
 * leave it empty when it is "0".
 */
package com.selmenex.freegoldsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.facebook.ads.NativeAdLayout;
import com.selmenex.freegoldsmaster.utils.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private QuizActivity quiz;

    private String question() {
        return ((TextView) quiz.findViewById(R.id.textView1)).getText().toString();
    }

    /** Checks the option with this text and submits. */
    private void answer(String option) {
        // Only a button whose text equals the option is checked; if none matches, the click
        // submits with nothing selected.
        for (int id : new int[]{R.id.radio0, R.id.radio1, R.id.radio2, R.id.radio3}) {
            RadioButton button = quiz.findViewById(id);
            if (button.getText().toString().equals(option)) {
                button.setChecked(true);
            }
        }
        quiz.findViewById(R.id.button1).performClick();
    }

    private void assertResultStarted(int score) {
        // Pops the next started intent, so each call consumes the start it checks.
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(score, result.getExtras().getInt("score"));
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void fiveQuestionsInTableOrderAreScored() {
        quiz = Robolectric.setupActivity(QuizActivity.class);
        assertEquals("What is the chemical symbol of gold?", question());

        // Submitting with nothing checked must show a toast and keep the first question.
        quiz.findViewById(R.id.button1).performClick();
        assertEquals("Please select any option", ShadowToast.getTextOfLatestToast());
        assertEquals("What is the chemical symbol of gold?", question());

        answer("Au");
        assertEquals("How many carats is pure gold?", question());
        // Against the other test's full marks (Au, 24, 79, Copper, 1848), this run answers 18 and
        // 1901 instead. Those two are wrong, so the score is 5 - 2 = 3.
        answer("18");
        assertEquals("What is the atomic number of gold?", question());
        answer("79");
        answer("Copper");
        // After four answers nothing has started; the results open only on the fifth submit.
        assertNull(shadowOf(quiz).getNextStartedActivity());
        answer("1901");
        assertResultStarted(3);
    }

    @Test
    public void interstitialAtTheEndStillReachesTheResults() {
        AppPrefs.putString(context, "flag_of_intertitials", "1");
        // With no placement the ad has no fill: the quiz goes on, and its end opens the results.
        for (String placement : new String[]{"quiz-interstitial", ""}) {
            AppPrefs.putString(context, "intertitials_ads", placement);
            // A fresh activity each round, so the score starts from zero for both placements.
            quiz = Robolectric.setupActivity(QuizActivity.class);
            answer("Au");
            assertNull(shadowOf(quiz).getNextStartedActivity());
            for (String option : new String[]{"24", "79", "Copper", "1848"}) {
                answer(option);
            }
            // The filled interstitial is shown and dismissed at once, and the empty placement
            // fails to load. Both must still give 5 for five right answers.
            assertResultStarted(5);
        }
    }

    @Test
    public void nativeBannerShowsOnlyWhenFlagged() {
        AppPrefs.putString(context, "banner_flag", "1");
        AppPrefs.putString(context, "banner_one", "quiz-banner");
        quiz = Robolectric.setupActivity(QuizActivity.class);
        NativeAdLayout container = quiz.findViewById(R.id.native_banner_ad_container);
        assertEquals(1, container.getChildCount());
        // The advertiser name is "Ad " plus the placement id, which proves the banner was built
        // from banner_one.
        assertEquals("Ad quiz-banner", ((TextView) container.findViewById(R.id.native_ad_title)).getText().toString());

        AppPrefs.putString(context, "banner_flag", "0");
        // The banner flag is now "0", so ResultActivity's container must have no children.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class,
                new Intent(context, ResultActivity.class).putExtra("score", 1)).setup().get();
        assertEquals(0, ((NativeAdLayout) result.findViewById(R.id.native_banner_ad_container)).getChildCount());
    }
}
