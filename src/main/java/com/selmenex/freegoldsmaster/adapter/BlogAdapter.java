/*
 * Shows a list of blog posts, each row with its title and the date half of its posted date-time,
 * and opens BlogDescriptionActivity when a row's read area is tapped. Taps are handled by
 * BlogItemClickListener, which writes this adapter's package-private fields (click count, selected
 * position, date, time) and either starts the activity itself or shows the interstitial loaded
 * here. When that interstitial is dismissed, the listener built in the constructor reloads it,
 * zeroes and saves the click count, and opens the selected post.
 */
package com.selmenex.freegoldsmaster.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.selmenex.freegoldsmaster.Activity.BlogDescriptionActivity;
import com.selmenex.freegoldsmaster.R;
import com.selmenex.freegoldsmaster.utils.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;

public final class BlogAdapter extends RecyclerView.Adapter {
    /**
     * Tap number, as text, on which the interstitial is shown; it is compared with
     * String.valueOf(clickCount), so "3" matches the third tap but "03" never matches.
     */
    String adInterval;
    /**
     * Date and time halves of a tapped row, written by the click listener on its non-ad paths and
     * read by the dismiss handler.
     */
    String date;
    InterstitialAd interstitialAd;
    private String adUnitId;
    ArrayList<HashMap<String, String>> items;
    String time;
    Activity activity;
    InterstitialAdListener adListener;
    /**
     * Restored from preferences here, raised by every tap in BlogItemClickListener, and saved back
     * only as 0 after an interstitial is dismissed.
     */
    int clickCount = 0;
    int selectedPosition = 0;

    public BlogAdapter(Activity activity, ArrayList<HashMap<String, String>> items) {
        this.activity = activity;
        this.items = items;

        // The SDK is initialized before the interstitial below is created and loaded.
        AudienceNetworkAds.initialize(activity);

        clickCount = AppPrefs.getInt(activity, "second_intertititals");
        adInterval = AppPrefs.getString(activity, "click_intertitals");

        adUnitId = AppPrefs.getString(activity, "intertitials_ads");

        interstitialAd = new InterstitialAd(activity, adUnitId);

        adListener = new InterstitialAdListener() {
            @Override
            public final void onLoggingImpression(Ad ad) {

            }

            @Override
            public final void onError(Ad ad, AdError adError) {

            }

            @Override
            public final void onAdLoaded(Ad ad) {
                Log.e("IsAdsLoaded", "onAdLoaded: ");
            }

            @Override
            public final void onAdClicked(Ad ad) {

            }

            @Override
            public final void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public final void onInterstitialDismissed(Ad ad) {


                // Reloads with this same listener so a later interval tap can find an ad ready,
                // then starts a new count.
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());

                clickCount = 0;

                AppPrefs.putInt(activity, "second_intertititals", clickCount);

                // The post comes from selectedPosition, set by the tap that showed the ad, and
                // from the date and time fields as they stand.
                Intent intent = new Intent(activity, BlogDescriptionActivity.class);
                intent.putExtra("date", date);
                intent.putExtra("time", time);
                intent.putExtra("title", items.get(selectedPosition).get("sortdesc"));
                intent.putExtra("description", items.get(selectedPosition).get("logndesc"));
                activity.startActivity(intent);
            }
        };
        // First load; until it completes, an interval tap opens the description without an ad.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.layout_blog_item, parent, false);
        return new BlogViewHolder(view);
    }


    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        BlogViewHolder blogViewHolder = (BlogViewHolder) holder;

        // posteddatetime needs a space: the text before it is the shown date and the next part is
        // the time, so "day hour" gives {"day", "hour"}, while no space makes parts[1] throw.
        final String[] parts = items.get(position).get("posteddatetime").split(" ");
        Log.e("GetTehData", "onBindViewHolder: Date =>" + parts[1]);

        blogViewHolder.titleView.setText(items.get(position).get("sortdesc"));
        blogViewHolder.dateView.setText(parts[0]);

        // Each bind attaches a new listener holding this position and its split parts.
        blogViewHolder.readLayout.setOnClickListener(new BlogItemClickListener(this, position, parts));


    }

    public final class BlogViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView dateView;
        private LinearLayout readLayout;

        public BlogViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            dateView = itemView.findViewById(R.id.tv_date);
            readLayout = itemView.findViewById(R.id.ll_read);
        }
    }
}
