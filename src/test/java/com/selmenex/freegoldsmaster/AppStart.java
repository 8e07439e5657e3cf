/*
 * Starts the app the way a device would: the splash screen first, then the home screen built from
 * the intent the splash started. It waits until both lists are filled from an AppDataServer,
 * prints the text of each row that is laid out, and draws the whole window into a PNG. Native
 * graphics mode makes the drawing produce real pixels.
 */
package com.selmenex.freegoldsmaster;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import appdata.AppDataServer;

import com.selmenex.freegoldsmaster.Activity.HomeSecondActivity;
import com.selmenex.freegoldsmaster.Activity.HomeTest;
import com.selmenex.freegoldsmaster.Activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start, with Robolectric as its host: the backend stand-in on loopback, the launcher,
 * then the home screen's rows printed and saved as target/home.png. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h800dp")
public class AppStart {
    @Test
    public void start() throws Exception {
        AppDataServer server = new AppDataServer();
        // Set before the splash screen runs, so the home screen it leads to loads from this
        // server.
        MyApplication.APP_DATA_URL = server.url() + "applicationdatajsongetallapp.php?id=15";
        MyApplication.VIEW_COUNT_URL = server.url() + "viewcount.php?id=";

        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // The splash screen starts the home screen after 1500 ms, and this runs two seconds of
        // looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Built from the splash screen's own intent, not from a new one.
        HomeSecondActivity home = Robolectric.buildActivity(HomeSecondActivity.class, next).setup().get();
        RecyclerView items = home.findViewById(R.id.rv_items);
        RecyclerView blog = home.findViewById(R.id.rv_blog);
        HomeTest.waitFor(() -> items.getChildCount() > 0 && blog.getChildCount() > 0);

        for (RecyclerView list : new RecyclerView[]{items, blog}) {
            // Only the child views that are laid out are printed, not every position in the
            // adapter.
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("row: " + texts(list.getChildAt(i)));
            }
        }

        // The decor view covers the whole window, so the bitmap has its size and the drawing
        // includes everything in the window.
        View screen = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
        server.stop();
    }

    /**
     * Walks the view tree depth first: a TextView, buttons included, yields its text followed by "
     * | ", a group joins the results of its children, and any other view yields "". A row with a
     * title and a count gives "Title | 0 | ".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " | ";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }
}
