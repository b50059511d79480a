/*
 * Shows one animated GIF chosen by the "position" extra, loads a banner ad, and lets the user
 * share that GIF or go back. The GIF is looked up by name from the position, so position 0 shows
 * drawable gif_1. Each opening adds one to the stored "count" preference, which MainActivity sets
 * back to zero once its full-screen ad closes. Sharing copies the raw GIF resource to a file on
 * external storage and hands a FileProvider URI to a share chooser.
 */
package com.belvato.appemboss;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifLoaderActivity extends BaseActivity implements View.OnClickListener {

    private ImageView imgBack, imgShare, gifImageView;
    private int position;
    /**
     * Drawable id of the displayed GIF, kept so a later share sends the same resource; it is 0
     * when no drawable of that name exists.
     */
    private int resID;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_loader);
        initControl();
    }

    private void initControl() {
        MobileAds.initialize(this, ADMOB_KEY);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Defaults to 0, so a missing extra shows the first GIF.
        position = getIntent().getIntExtra("position", 0);
        imgShare = findViewById(R.id.imageView);
        imgBack = findViewById(R.id.imgBack);
        imgShare.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        gifImageView = findViewById(R.id.gifImageView);

        // Builds the name from the 0-based position: position 2 gives "gif_3". getIdentifier
        // returns 0 when no such drawable exists.
        resID = getResources().getIdentifier("gif_" + (position + 1), "drawable", getPackageName());

        // Same options as the thumbnails in GifOptionAdapter, so one disk cache serves both the
        // list and this screen.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH)
                .centerCrop()
                .encodeQuality(100);

        Glide.with(this)
                .asGif()
                .apply(options)
                .load(resID)
                .into(gifImageView);

        // Read, increment and write back: a stored 3 becomes 4, and a missing key reads as 0 and
        // becomes 1.
        int count = sessionManagerUtil.getIntegerDetail("count");
        count = count + 1;
        sessionManagerUtil.setIntegerDetails("count", count);

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void shareGif(int drawable) {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();

        Intent share = new Intent(Intent.ACTION_SEND);

        File f = new File(path, "sharingGif.gif");
        // Copies in chunks of up to 512000 bytes; each pass writes only the len bytes that read
        // returned, and the loop stops when read returns -1.
        byte[] buff = new byte[512000];
        int len;

        // Try-with-resources closes both streams even when the copy fails.
        try (InputStream in = getResources().openRawResource(drawable);
             FileOutputStream out = new FileOutputStream(f)) {
            while ((len = in.read(buff)) != -1)
                out.write(buff, 0, len);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed copy ends here, so no chooser is shown.
            return;
        }

        share.setType("image/gif");
        // The authority must match a FileProvider declared under this name or getUriForFile
        // throws; the read-grant flag added below lets the receiving app open the URI.
        Uri imagePath = FileProvider.getUriForFile(this, getPackageName() + ".GenericFileProvider", f);

        share.putExtra(Intent.EXTRA_TEXT, "For more magic download the app now!\n\nhttps://play.google.com/store/apps/details?id=com.belvato.appemboss");
        share.putExtra(Intent.EXTRA_STREAM, imagePath);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(share, "Share"));
    }

    @Override
    public void onClick(View v) {
        // resID is the same GIF shown on this screen.
        if (v == imgShare) {
            shareGif(resID);
        } else if (v == imgBack) {
            onBackPressed();
        }
    }
}
