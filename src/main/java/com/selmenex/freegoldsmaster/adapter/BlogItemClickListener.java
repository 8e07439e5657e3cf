/*
 * Handles a tap on a blog row by recording the row and the tap in BlogAdapter, then opening
 * BlogDescriptionActivity with the row's date, time, title and description. On the interval tap
 * with an ad loaded, it shows the interstitial instead and the adapter's dismiss handler opens the
 * post.
 */
package com.selmenex.freegoldsmaster.adapter;

import android.content.Intent;
import android.view.View;

import com.selmenex.freegoldsmaster.Activity.BlogDescriptionActivity;
import com.selmenex.freegoldsmaster.utils.AppPrefs;

final class BlogItemClickListener implements View.OnClickListener {
    final BlogAdapter adapter;
    final int position;
    final String[] parts;

    BlogItemClickListener(BlogAdapter adapter, int position, String[] parts) {
        this.adapter = adapter;
        this.position = position;
        this.parts = parts;
    }

    @Override
    public final void onClick(View view) {
        // Set before any branch so the dismiss handler knows which row to open.
        adapter.selectedPosition = this.position;
        adapter.clickCount = adapter.clickCount + 1;
        // The flag is read on each tap, so a change in preferences applies at once; any value but
        // "1" goes straight to the launch at the end.
        if (AppPrefs.getString(adapter.activity, "flag_of_intertitials").equals("1")) {
            // With an interval of "3", taps 1 and 2 open the post here and tap 3 moves on to the
            // ad check.
            if (!adapter.adInterval.equals(String.valueOf(adapter.clickCount))) {
                adapter.date = this.parts[0];
                adapter.time = this.parts[1];
                Intent intent = new Intent(adapter.activity, BlogDescriptionActivity.class);
                intent.putExtra("date", this.parts[0]);
                intent.putExtra("time", this.parts[1]);
                intent.putExtra("title", adapter.items.get(position).get("sortdesc"));
                intent.putExtra("description", adapter.items.get(position).get("logndesc"));
                adapter.activity.startActivity(intent);
                return;
            }
            // On the interval click a loaded interstitial is shown and its dismissal opens the
            // description; with none loaded, the fall-through below opens it
            if (adapter.interstitialAd.isAdLoaded()) {
                adapter.interstitialAd.show();
                return;
            }
        }
        adapter.date = this.parts[0];
        adapter.time = this.parts[1];
        Intent intent = new Intent(adapter.activity, BlogDescriptionActivity.class);
        intent.putExtra("date", this.parts[0]);
        intent.putExtra("time", this.parts[1]);
        intent.putExtra("title", adapter.items.get(position).get("sortdesc"));
        intent.putExtra("description", adapter.items.get(position).get("logndesc"));
        adapter.activity.startActivity(intent);
    }
}
