/*
 * Home screen showing a portrait-locked two-column grid of GIF thumbnails, a banner ad and an
 * interstitial ad. Tapping a cell opens GifLoaderActivity with that cell's position, which picks
 * the GIF shown there. The interstitial is loaded once during setup and shown on later resumes
 * when it is ready and a network is connected. Closing it resets the "count" preference that
 * GifLoaderActivity increments.
 */
package com.belvato.appemboss;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.belvato.appemboss.adapter.GifOptionAdapter;
import com.belvato.appemboss.util.SpacesItemDecoration;
import com.belvato.appemboss.util.onItemClickListener;

public class MainActivity extends BaseActivity {
    private RecyclerView rvOptions;
    private GifOptionAdapter gifOptionAdapter;
    private InterstitialAd mInterstitialAd;
    /**
     * Built once and reused for both the banner and the interstitial.
     */
    private AdRequest adRequest;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initControl();
    }

    private void initControl() {
        MobileAds.initialize(this, ADMOB_KEY);
        AdView mAdView = findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        rvOptions = findViewById(R.id.rvOptions);

        gifOptionAdapter = new GifOptionAdapter(this, new onItemClickListener() {
            @Override
            public void itemClickedOption(int position) {
                // The adapter index passed here becomes drawable gif_(position+1) in
                // GifLoaderActivity.
                startActivity(new Intent(MainActivity.this, GifLoaderActivity.class)
                        .putExtra("position", position)
                );

            }
        });
        rvOptions.setLayoutManager(new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL, false));
        // Adds 20 units of spacing around grid items.
        rvOptions.addItemDecoration(new SpacesItemDecoration(20));
        rvOptions.setAdapter(gifOptionAdapter);


        mInterstitialAd = new InterstitialAd(MainActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstial_ad_unit_id));


        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Zeroing the counter after the ad is dismissed restarts the count of GIF views.
                sessionManagerUtil.setIntegerDetails("count", 0);
            }
        });
        mInterstitialAd.loadAd(adRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPermission();
        // The ad shows only when online and already loaded; an ad still loading is skipped, not
        // waited for.
        if (isNetworkAvailable()) {
            if (mInterstitialAd != null) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        }
    }
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, which counts as offline.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
