/*
 * Builds ResultActivity from an intent carrying a score extra and checks the text and stars that
 * score gives, and where its buttons lead. The messages show the percentage as score × 20: 3 gives
 * 60% and 5 gives 100%. The rating bar shows the raw score. Retry must start QuizActivity and
 * finish the results; home must start HomeSecondActivity.
 */
package com.selmenex.freegoldsmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RatingBar;
import android.widget.TextView;

import com.selmenex.freegoldsmaster.Activity.HomeSecondActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {
    private static ResultActivity start(int score) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class).putExtra("score", score);
        // setup() runs the whole creation lifecycle, so each call gives a new, visible screen.
        return Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    }

    @Test
    public void scoreShowsItsMessageAndStars() {
        String[] messages = {"You scored 0%, keep learning", "You have 60%, good attempt",
                " Whao, you have 100%, Who are you? You are awesome."};
        int[] scores = {0, 3, 5};
        for (int i = 0; i < scores.length; i++) {
            ResultActivity result = start(scores[i]);
            assertEquals(messages[i], ((TextView) result.findViewById(R.id.textResult)).getText().toString());
            // A delta of 0 requires the rating to equal the score exactly: 0, 3 and 5 stars.
            assertEquals(scores[i], ((RatingBar) result.findViewById(R.id.ratingBar1)).getRating(), 0f);
        }
    }

    @Test
    public void retryStartsTheQuizAndHomeTheHomeScreen() {
        ResultActivity result = start(2);
        result.findViewById(R.id.button1).performClick();
        assertEquals(QuizActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        // Only retry is checked for finishing; the home branch asserts just the started activity.
        assertTrue(result.isFinishing());

        // A new activity, since the previous one is already finishing.
        result = start(2);
        result.findViewById(R.id.home).performClick();
        assertEquals(HomeSecondActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}
