/*
 * Runs the real activities under Robolectric against an AppDataServer. Each test starts a new
 * server and points MyApplication's two URLs at it. Loads run on worker threads, so the tests wait
 * with waitFor, which keeps idling the main looper so that the results posted with runOnUiThread
 * get delivered. row and text scroll a position into view before they read it, because a
 * RecyclerView only has holders for positions that are laid out.
 */
package com.selmenex.freegoldsmaster.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appdata.AppDataServer;

import com.baoyz.widget.PullRefreshLayout;
import com.baoyz.widget.PullRefreshLayoutTest;
import com.facebook.ads.NativeAdsManager;
import com.selmenex.freegoldsmaster.MyApplication;
import com.selmenex.freegoldsmaster.QuizActivity;
import com.selmenex.freegoldsmaster.R;
import com.selmenex.freegoldsmaster.adapter.ItemAdapter;
import com.selmenex.freegoldsmaster.utils.AppPrefs;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** The home screen and the screens it opens, against the backend stand-in on loopback. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class HomeTest {
    /**
     * The same application context the activities use, so AppPrefs here reads and writes the same
     * settings.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private AppDataServer server;
    private HomeSecondActivity home;
    private RecyclerView items;
    private RecyclerView blog;

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs the tasks posted to the main looper; the sleep below gives the worker threads
            // time to move on.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** The row at position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for positions that are not laid out, so the
        // list scrolls first and the idle runs the layout.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    private void startHome() throws InterruptedException {
        // Runs the activity through resume, which starts loadData.
        home = Robolectric.setupActivity(HomeSecondActivity.class);
        items = home.findViewById(R.id.rv_items);
        blog = home.findViewById(R.id.rv_blog);
        // Both lists have child views only after showData has set the adapters and a layout has
        // run.
        waitFor(() -> items.getChildCount() > 0 && blog.getChildCount() > 0);
    }

    private String nextStarted() {
        // Each call takes the next started intent, so consecutive calls check consecutive
        // launches.
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    /** The view count that the server now answers for the item with this id. */
    private static String viewCount(int id) {
        // In the data the server returns, an item's view count is its type field, and the item
        // with id n is at index n - 1.
        try (InputStream in = new URL(MyApplication.APP_DATA_URL).openStream()) {
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next())
                    .getJSONArray("items").getJSONObject(id - 1).getString("type");
        } catch (Exception e) {
            // Turns checked exceptions into an AssertionError so the method fits a
            // BooleanSupplier.
            throw new AssertionError(e);
        }
    }

    @Before
    public void startServer() throws Exception {
        server = new AppDataServer();
        // The URL fields are static, so they are set before any activity starts loading.
        MyApplication.APP_DATA_URL = server.url() + "applicationdatajsongetallapp.php?id=15";
        MyApplication.VIEW_COUNT_URL = server.url() + "viewcount.php?id=";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void splashOpensTheHomeScreen() {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // Two seconds of looper time pass the splash screen's 1500 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(HomeSecondActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loadStoresTheSettingsAndFillsBothLists() throws Exception {
        startHome();
        // The settings are stored before the adapters are built.
        assertEquals("banner-second-placement", AppPrefs.getString(context, "banner_second"));
        assertEquals("Daily gold reward", text(items, 0, R.id.tv_title));
        assertEquals("0", text(items, 1, R.id.tv_view));
        // banner_pos is 3: position 3 is an ad row, position 4 the fourth item.
        assertEquals("Ad banner-second-placement 1", text(items, 3, R.id.native_ad_title));
        assertEquals("Open", text(items, 3, R.id.native_ad_call_to_action));
        // The ad row holds one view in its AdChoices container.
        View adChoices = row(items, 3).findViewById(R.id.ad_choices_container);
        assertEquals(1, ((ViewGroup) adChoices).getChildCount());
        // Scrolled back and to the end again, the ad slot keeps its one ad: five items, one ad row.
        assertEquals("Daily gold reward", text(items, 0, R.id.tv_title));
        assertEquals("Event pass gift", text(items, 5, R.id.tv_title));
        assertEquals("Free chest", text(items, 4, R.id.tv_title));
        assertEquals("Ad banner-second-placement 1", text(items, 3, R.id.native_ad_title));
        assertEquals(6, items.getAdapter().getItemCount());
        // With no ad to show, the ad slot still takes position 3 and the fifth item shows at 5.
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        for (String title : new String[]{"One", "Two", "Three", "Four", "Five"}) {
            HashMap<String, String> row = new HashMap<>();
            row.put("sortdesc", title);
            row.put("type", "");
            rows.add(row);
        }
        // loadAds is never called on this manager, so it has no ad to show.
        items.setAdapter(new ItemAdapter(home, rows, new NativeAdsManager(home, "banner-second-placement", 5), "3"));
        assertEquals("Five", text(items, 5, R.id.tv_title));
        // Three posts come from the server.
        assertEquals(3, blog.getAdapter().getItemCount());
        assertEquals("2026-12-03", text(blog, 0, R.id.tv_date));

        home.findViewById(R.id.btn_quiz).performClick();
        assertEquals(QuizActivity.class.getName(), nextStarted());
    }

    @Test
    public void failedLoadShowsAToast() throws Exception {
        // A path the server does not serve, so the load fails and the failure path posts the
        // toast.
        MyApplication.APP_DATA_URL = server.url() + "missing";
        home = Robolectric.setupActivity(HomeSecondActivity.class);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(home.getString(R.string.load_failed), ShadowToast.getTextOfLatestToast());
        // The adapter is only set on success.
        assertNull(((RecyclerView) home.findViewById(R.id.rv_items)).getAdapter());
    }

    @Test
    public void pullingTheItemsDownLoadsThemAgain() throws Exception {
        startHome();
        // Counts a view of item 2 on the server before the pull, so the reloaded data shows "1" at
        // position 1 where the first load showed "0".
        new URL(MyApplication.VIEW_COUNT_URL + "2").openStream().close();
        PullRefreshLayout refreshLayout = home.findViewById(R.id.refresh_layout);
        // A release past the final offset calls the listener, which reloads the data.
        PullRefreshLayoutTest.drag(refreshLayout, refreshLayout.getFinalOffset() + 10);
        waitFor(() -> items.findViewHolderForAdapterPosition(1) != null && text(items, 1, R.id.tv_view).equals("1"));
        // After showData calls setRefreshing(false), the pulled list is back at the top of the
        // layout.
        assertEquals(0, items.getTop());
    }

    @Test
    public void itemTapOpensInfoAndEveryThirdGoesThroughTheInterstitial() throws Exception {
        startHome();
        row(items, 0).performClick();
        assertEquals(InfoActivity.class.getName(), nextStarted());
        // Tapping a row stores its fields in AppPrefs before it opens InfoActivity.
        assertEquals("http://rewards.example/daily-gold", AppPrefs.getString(context, "user_name"));
        assertEquals("1", AppPrefs.getString(context, "selected_id"));

        row(items, 1).performClick();
        assertEquals(InfoActivity.class.getName(), nextStarted());
        row(items, 2).performClick();
        assertEquals(InfoActivity.class.getName(), nextStarted());
        assertEquals("Weekend coins", AppPrefs.getString(context, "short_description"));
        assertEquals("2", AppPrefs.getString(context, "selected_id"));
        // After three taps the click_number counter is back at 0.
        assertEquals(0, AppPrefs.getInt(context, "click_number"));
    }

    @Test
    public void infoShowsItsRowAndTheServerCountsTheView() throws Exception {
        // Stores the same settings ItemAdapter writes before it opens this screen.
        AppPrefs.putString(context, "user_name", "http://rewards.example/weekend-coins");
        AppPrefs.putString(context, "short_description", "Weekend coins");
        AppPrefs.putString(context, "date", "2026-12-05 18:15:00");
        AppPrefs.putString(context, "selected_id", "3");
        InfoActivity info = Robolectric.setupActivity(InfoActivity.class);
        assertEquals("http://rewards.example/weekend-coins", ((TextView) info.findViewById(R.id.tv_url)).getText().toString());
        assertEquals("Weekend coins", ((TextView) info.findViewById(R.id.tv_description)).getText().toString());
        assertEquals("2026-12-05 18:15:00", ((TextView) info.findViewById(R.id.tv_date)).getText().toString());
        // Waits until the server reports the count it gives after the view request sent by
        // onCreate.
        waitFor(() -> viewCount(3).equals("5"));
    }

    @Test
    public void blogTapOpensThePostWithItsDateAndTime() throws Exception {
        startHome();
        // The read control inside the row is what starts the post screen.
        row(blog, 1).findViewById(R.id.ll_read).performClick();
        Intent post = shadowOf(home).getNextStartedActivity();
        // Built from the captured intent, so the post screen gets the extras exactly as
        // BlogAdapter set them.
        BlogDescriptionActivity description = Robolectric.buildActivity(BlogDescriptionActivity.class, post).setup().get();
        assertEquals("Five tips for more gold", ((TextView) description.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2026-12-08", ((TextView) description.findViewById(R.id.tv_date)).getText().toString());
        assertEquals("16:30:00", ((TextView) description.findViewById(R.id.tv_time)).getText().toString());
    }
}
