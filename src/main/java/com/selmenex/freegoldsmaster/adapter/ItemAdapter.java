/*
 * Builds a list mixing data rows with native ad rows and opens InfoActivity for a tapped data row,
 * sometimes after an interstitial. getItemCount, getItemViewType and onBindViewHolder share one
 * layout rule: position 0 is data and every non-zero multiple of adInterval is an ad slot, so a
 * data row's index in items is its position minus the ad slots before it. Ad slots take ads from
 * the injected NativeAdsManager and cache them in loadedAds. Row taps count toward the
 * interstitial interval in clickCount, saved under click_number, and the tapped row reaches
 * InfoActivity through AppPrefs rather than intent extras.
 */
package com.selmenex.freegoldsmaster.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;
import com.selmenex.freegoldsmaster.Activity.InfoActivity;
import com.selmenex.freegoldsmaster.R;
import com.selmenex.freegoldsmaster.utils.AppPrefs;

import java.util.ArrayList;
import java.util.HashMap;

public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Source of native ads, asked for a new one whenever an ad slot has no cached ad.
     */
    NativeAdsManager adsManager;
    /**
     * onCreateViewHolder switches on these two values, so they must stay distinct constant values.
     */
    private final int viewTypeData = 0;
    Activity activity;
    ArrayList<HashMap<String, String>> items;
    private final int viewTypeAd = 1;
    private int pendingCount = 0;
    private int bannerPosition = 0;
    /**
     * Every position that is a non-zero multiple of this is an ad slot; parsed from the
     * constructor argument, so a non-number throws, and 0 makes the modulo and 1 the item count
     * divide by zero.
     */
    private int adInterval = 3;
    NativeAdLayout nativeAdLayout;
    String adIntervalText;
    /**
     * Restored from click_number in the constructor, saved back on every tap, and set to 0 when
     * the interval is reached or an interstitial is dismissed.
     */
    int clickCount = 0;
    /**
     * Ads already bound to ad slots, in fetch order; slot k reads index k - 1.
     */
    private ArrayList<NativeAd> loadedAds;
    /**
     * Index in items of the last tapped data row, read by the interstitial dismiss handler.
     */
    int selectedPosition = 0;
    private String bannerFlag, bannerSecond, interstitialAdId;
    /**
     * Tap number, as text, that triggers the interstitial; it is compared with
     * String.valueOf(clickCount), so "3" matches the third tap but "03" never does.
     */
    String interstitialInterval;
    InterstitialAd interstitialAd;
    InterstitialAdListener interstitialListener;

    public ItemAdapter(Activity activity, ArrayList<HashMap<String, String>> items, NativeAdsManager nativeAdsManager, String adInterval) {
        this.activity = activity;
        this.items = items;

        this.adsManager = nativeAdsManager;
        this.adIntervalText = adInterval;

        this.loadedAds = new ArrayList<>();

        AudienceNetworkAds.initialize(activity);

        // Integer.parseInt throws NumberFormatException for text that is not an integer, so
        // construction fails on a bad interval.
        this.adInterval = Integer.parseInt(adIntervalText);

        Log.e("GetTheDataPos", "ItemAdapter: " + this.adInterval);

        clickCount = AppPrefs.getInt(activity, "click_number");
        bannerSecond = AppPrefs.getString(activity, "banner_second");
        interstitialAdId = AppPrefs.getString(activity, "intertitials_ads");
        interstitialInterval = AppPrefs.getString(activity, "click_intertitals");
        bannerFlag = AppPrefs.getString(activity, "banner_flag");
        // banner_pos must likewise hold an integer or construction fails.
        bannerPosition = Integer.parseInt(AppPrefs.getString(activity, "banner_pos"));


        interstitialAd = new InterstitialAd(activity, interstitialAdId);


        interstitialListener = new InterstitialAdListener() {
            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e("IsAdsLoaded", "onAdLoaded: ");
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {


                // Reloads with the same listener so the next interval tap finds an ad, then zeroes
                // and saves the tap count.
                interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());

                clickCount = 0;

                AppPrefs.putInt(activity, "click_number", clickCount);

                // The row goes to InfoActivity through AppPrefs, written before startActivity: url
                // under user_name, sortdesc under short_description and posteddatetime under date.
                Intent intent = new Intent(activity, InfoActivity.class);
                AppPrefs.putString(activity, "user_name", items.get(selectedPosition).get("url"));
                AppPrefs.putString(activity, "short_description", items.get(selectedPosition).get("sortdesc"));
                AppPrefs.putString(activity, "date", items.get(selectedPosition).get("posteddatetime"));
                activity.startActivity(intent);
            }
        };

        // First interstitial load; until it finishes, isAdLoaded is false and an interval tap
        // opens InfoActivity directly.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build());

    }

    /**
     * With adInterval 3 and 5 items the count is 5 + 3 / 2 = 6, so positions 0, 1, 2, 4 and 5 are
     * data, 3 is the only ad slot, and the last position is always the last data row.
     */
    @Override
    public final int getItemCount() {
        // The data rows and the ad slots between them, whether or not an ad is cached: data row d
        // (from 1) comes after (d - 1) / (adInterval - 1) ad slots.
        return items.size() + Math.max(0, items.size() - 2) / (adInterval - 1);
    }

    @Override
    public final int getItemViewType(int position) {
        // Position 0 is data even though 0 % adInterval is 0; with adInterval 3, positions 3, 6
        // and 9 are ads.
        if (position != 0) {
            if (position % adInterval == 0) {
                Log.e("GetTHePosition", "getItemViewType: AdsPos " + position);
                return viewTypeAd;
            }
        }
        Log.e("GetTHePosition", "getItemViewType: Datapos " + position);
        return viewTypeData;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case viewTypeData:
                View view = LayoutInflater.from(activity).inflate(R.layout.layout_item_list, parent, false);
                return new ItemViewHolder(view);
            case viewTypeAd:
                final View adView = LayoutInflater.from(activity).inflate(R.layout.native_ad_layout_1, parent, false);
                return new NativeAdViewHolder(adView);
        }
        // Not reached through getItemViewType, which returns only the two types above.
        return null;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        Log.e("GetThePosDataDetails", "onBindViewHolder: " + (this.items.size() + loadedAds.size()));


        // Keeps holders out of the recycled pool, so a holder is not handed to another position
        // with the click listener or registered ad it already carries.
        holder.setIsRecyclable(false);
        if (holder instanceof ItemViewHolder) {


            // Skip the ad slots that come before this position
            final int dataPosition = position - (position / adInterval);


            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            // With adInterval 3, position 5 gives dataPosition 5 - 1 = 4, the fifth item.
            itemViewHolder.titleView.setText(items.get(dataPosition).get("sortdesc"));
            itemViewHolder.dateView.setText(items.get(dataPosition).get("posteddatetime"));
            // An empty type is shown as "0"; any other value is shown as it is.
            if (items.get(dataPosition).get("type").equals("")) {
                itemViewHolder.viewCountView.setText("0");
            } else {
                itemViewHolder.viewCountView.setText(items.get(dataPosition).get("type"));
            }

            itemViewHolder.openLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // The captured dataPosition, not the adapter position, so the dismiss handler
                    // reads the same item from items.
                    selectedPosition = dataPosition;

                    clickCount = clickCount + 1;

                    Log.e("Click", "onClick: " + interstitialInterval);
                    Log.e("Click", "onClick: " + clickCount);


                    // Reaching the interval resets and saves the count at once, so a new cycle
                    // starts whether or not an ad is shown.
                    if (interstitialInterval.equals(String.valueOf(clickCount))) {


                        clickCount = 0;

                        AppPrefs.putInt(activity, "click_number", clickCount);

                        Log.e("GetTheDataaasd", "onClick: " + AppPrefs.getString(activity, "flag_of_intertitials"));

                        // Only flag value "1" allows the interstitial; null, any other value, or
                        // an ad not yet loaded opens InfoActivity directly.
                        if (AppPrefs.getString(activity, "flag_of_intertitials") != null) {
                            if (AppPrefs.getString(activity, "flag_of_intertitials").equals("1")) {
                                if (interstitialAd.isAdLoaded()) {
                                    // When it is shown, the dismiss handler opens InfoActivity for
                                    // selectedPosition.
                                    interstitialAd.show();
                                } else {

                                    Intent intent = new Intent(activity, InfoActivity.class);
                                    AppPrefs.putString(activity, "user_name", items.get(dataPosition).get("url"));
                                    AppPrefs.putString(activity, "short_description", items.get(dataPosition).get("sortdesc"));
                                    AppPrefs.putString(activity, "date", items.get(dataPosition).get("posteddatetime"));
                                    activity.startActivity(intent);
                                }
                            } else {
                                Intent intent = new Intent(activity, InfoActivity.class);
                                AppPrefs.putString(activity, "user_name", items.get(dataPosition).get("url"));
                                AppPrefs.putString(activity, "short_description", items.get(dataPosition).get("sortdesc"));
                                AppPrefs.putString(activity, "date", items.get(dataPosition).get("posteddatetime"));
                                activity.startActivity(intent);
                            }
                        } else {
                            Intent intent = new Intent(activity, InfoActivity.class);
                            AppPrefs.putString(activity, "user_name", items.get(dataPosition).get("url"));
                            AppPrefs.putString(activity, "short_description", items.get(dataPosition).get("sortdesc"));
                            AppPrefs.putString(activity, "date", items.get(dataPosition).get("posteddatetime"));
                            activity.startActivity(intent);
                        }
                    } else {

                        // Below the interval the raised count is saved, so a new ItemAdapter
                        // resumes from it.
                        AppPrefs.putInt(activity, "click_number", clickCount);

                        Intent intent = new Intent(activity, InfoActivity.class);
                        AppPrefs.putString(activity, "user_name", items.get(dataPosition).get("url"));
                        AppPrefs.putString(activity, "short_description", items.get(dataPosition).get("sortdesc"));
                        AppPrefs.putString(activity, "date", items.get(dataPosition).get("posteddatetime"));
                        // Only this non-interval path stores the row's id under selected_id.
                        AppPrefs.putString(activity, "selected_id", items.get(dataPosition).get("id"));

                        activity.startActivity(intent);
                    }
                }
            });
        } else if (holder instanceof NativeAdViewHolder) {

            Log.e("GetTheData", "onBindViewHolder: =>> In ");

            NativeAdViewHolder nativeAdViewHolder = (NativeAdViewHolder) holder;

            try {
                Log.d("Ad Load", "GetTheP" + position);

                NativeAd nativeAd;

                // Ad slot k (position / adInterval, from 1) reuses the cached ad at k - 1 when one
                // exists, so rebinding a slot shows the same ad.
                if (loadedAds.size() > (position / adInterval - 1)) {

                    nativeAd = loadedAds.get(position / adInterval - 1);

                } else {
                    // Slot k has no cached ad, so a new one is fetched and appended; it lands at
                    // index k - 1 only when slots 1 to k - 1 already hold theirs.
                    nativeAd = adsManager.nextNativeAd();

                    // An invalidated ad is still bound below but not cached, so this slot asks for
                    // another ad on its next bind.
                    if (!nativeAd.isAdInvalidated()) {
                        loadedAds.add(nativeAd);
                    }

                }
                nativeAdViewHolder.bindAd(nativeAd);
            } catch (Exception e) {
                // Any exception while choosing or binding an ad falls back to bindAd(null), which
                // only sets the medium-ads visibility and clears the AdChoices container.
                nativeAdViewHolder.bindAd(null);
            }

        }
    }

    /**
     * Holds the views of native_ad_layout_1, whose root must be a NativeAdLayout because bindAd
     * casts itemView to it.
     */
    final class NativeAdViewHolder extends RecyclerView.ViewHolder {
        MediaView iconView;
        TextView titleView;
        MediaView mediaView;
        TextView socialContextView;
        TextView bodyView;
        TextView sponsoredLabel;
        Button callToActionButton;
        LinearLayout adChoicesContainer;
        LinearLayout adUnitLayout;
        LinearLayout mediumAdsLayout;

        public NativeAdViewHolder(View view) {
            super(view);

            iconView = view.findViewById(R.id.native_ad_icon);
            titleView = view.findViewById(R.id.native_ad_title);
            mediaView = view.findViewById(R.id.native_ad_media);
            socialContextView = view.findViewById(R.id.native_ad_social_context);
            bodyView = view.findViewById(R.id.native_ad_body);
            sponsoredLabel = view.findViewById(R.id.native_ad_sponsored_label);
            callToActionButton = view.findViewById(R.id.native_ad_call_to_action);

            adChoicesContainer = view.findViewById(R.id.ad_choices_container);
            adUnitLayout = view.findViewById(R.id.ad_unit);
            mediumAdsLayout = view.findViewById(R.id.ll_mediumads);
        }

        public final void bindAd(NativeAd ad) {

            Log.e("CheckTheDataaaa", "bind: Check");
            // medium_ads_show equal to NotShow hides the medium ad block and any other value shows
            // it, even when ad is null.
            if (AppPrefs.getString(activity, "medium_ads_show").equals("NotShow")) {
                mediumAdsLayout.setVisibility(View.GONE);
            } else {
                mediumAdsLayout.setVisibility(View.VISIBLE);
            }

            // Cleared on every bind so a rebind does not stack a second AdOptionsView.
            adChoicesContainer.removeAllViews();

            if (ad != null) {
                Log.e("CheckTheDataaaa", "bind: InThe");
                titleView.setText(ad.getAdvertiserName());
                bodyView.setText(ad.getAdBodyText());
                socialContextView.setText(ad.getAdSocialContext());
                callToActionButton.setText(ad.getAdCallToAction());


                // Check if the Ad has the "Call to Action button"
                if (ad.hasCallToAction()) {
                    callToActionButton.setVisibility(View.VISIBLE);
                } else {
                    callToActionButton.setVisibility(View.GONE);
                }

                // The row's root is the NativeAdLayout that the ad registers against.
                nativeAdLayout = (NativeAdLayout) itemView;

                // Create the AdOptionsView
                AdOptionsView adOptionsView = new AdOptionsView(
                        activity, ad, nativeAdLayout);
                adChoicesContainer.addView(adOptionsView, 0);

                // Only the icon, media and call-to-action views are registered as clickable; the
                // title, body and social context are not.
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(iconView);
                clickableViews.add(mediaView);
                clickableViews.add(callToActionButton);
                // The SDK fills mediaView and iconView with the ad's media and icon and handles
                // taps on clickableViews within nativeAdLayout.
                ad.registerViewForInteraction(nativeAdLayout, mediaView, iconView, clickableViews);
            }
        }

    }

    /**
     * Holds one data row from layout_item_list; openLayout is the view that takes the tap.
     */
    final class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView dateView;
        TextView viewCountView;
        LinearLayout openLayout;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);
            dateView = itemView.findViewById(R.id.tv_date);
            viewCountView = itemView.findViewById(R.id.tv_view);
            openLayout = itemView.findViewById(R.id.ll_open);
        }
    }

}
