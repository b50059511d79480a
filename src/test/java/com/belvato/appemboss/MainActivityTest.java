/*
 * Robolectric tests for MainActivity's grid, ads and permission request, plus static helpers that
 * GifLoaderActivityTest reuses: awaitGif polls the looper until Glide delivers, bytes pulls out
 * the GIF's source data, and rawResource reads the expected file. The h800dp qualifier makes the
 * screen tall enough for every grid cell to be laid out as a child, which the child-count check
 * needs.
 */
package com.belvato.appemboss;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvato.appemboss.util.SessionManagerUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class MainActivityTest {

    /** Glide outlives a test, and a load left running would hold its key for the next one. */
    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    /** Runs the main looper until Glide has set a GifDrawable on the view. */
    static GifDrawable awaitGif(ImageView view) throws InterruptedException {
        // Up to 500 rounds of 10 ms give Glide's background decode about five seconds, and each
        // idle runs the main-thread callbacks that set the drawable. When time runs out, the cast
        // gives null if no drawable is set, or throws if a different drawable is there.
        for (int i = 0; i < 500 && !(view.getDrawable() instanceof GifDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (GifDrawable) view.getDrawable();
    }

    static byte[] bytes(GifDrawable gif) {
        // duplicate gives its own position and limit over the same bytes, so rewinding here reads
        // from the start without moving the drawable's own buffer.
        ByteBuffer buffer = gif.getBuffer().duplicate();
        buffer.rewind();
        byte[] out = new byte[buffer.remaining()];
        buffer.get(out);
        return out;
    }

    static byte[] rawResource(int id) throws Exception {
        // try-with-resources closes the stream even when reading fails.
        try (InputStream in = RuntimeEnvironment.getApplication().getResources().openRawResource(id)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void gridShowsEachLabelWithItsGifAndACellTapOpensIt() throws Exception {
        // Resolving the launch intent checks that the manifest makes MainActivity the entry
        // screen.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.belvato.appemboss");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        RecyclerView rvOptions = activity.findViewById(R.id.rvOptions);
        String[] labels = activity.getResources().getStringArray(R.array.gif_options);

        // This AdView shows "Ad" only after loadAd has run, so the check proves the activity
        // requested a banner.
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
        assertEquals(labels.length, rvOptions.getChildCount());
        assertEquals(2, ((GridLayoutManager) rvOptions.getLayoutManager()).getSpanCount());
        for (int i = 0; i < labels.length; i++) {
            TextView label = rvOptions.getChildAt(i).findViewById(R.id.btnOption);
            assertEquals(labels[i], label.getText().toString());
            // Cell i must show gif_(i+1), for example gif_1 for i = 0; looking it up by name lets
            // the loop follow the label array's length.
            int gif = activity.getResources().getIdentifier("gif_" + (i + 1), "drawable", activity.getPackageName());
            assertArrayEquals(rawResource(gif), bytes(awaitGif(rvOptions.getChildAt(i).findViewById(R.id.imageView))));
        }

        // A tap on the cell's label must reach the cell.
        View cell = rvOptions.getChildAt(4), label = cell.findViewById(R.id.btnOption);
        // Centre of the label in rvOptions' coordinates: the cell's offset, plus the label's
        // offset inside the cell, plus half the label's size.
        float x = cell.getLeft() + label.getLeft() + label.getWidth() / 2f, y = cell.getTop() + label.getTop() + label.getHeight() / 2f;
        // A down and up pair at one point goes through the RecyclerView's touch handling, unlike
        // performClick, which would skip any child that takes the touch for itself.
        rvOptions.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        rvOptions.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        // View posts its click to the main looper on ACTION_UP, so the looper must be idled before
        // the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GifLoaderActivity.class.getName(), started.getComponent().getClassName());
        // Child 4 carries position 4, so the extra is the zero-based adapter index.
        assertEquals(4, started.getIntExtra("position", -1));
    }

    @Test
    public void resumeShowsTheInterstitialOnlyWithANetworkAndItsCloseResetsTheCount() {
        // The count starts at 3. Offline it must stay 3; once a network is back, a new
        // MainActivity shows the interstitial, and that ad's immediate close resets the count to
        // 0.
        SessionManagerUtil prefs = new SessionManagerUtil(RuntimeEnvironment.getApplication());
        prefs.setIntegerDetails("count", 3);
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The default connected network is saved so it can be put back for the second launch.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the activity see itself as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(3, prefs.getIntegerDetail("count"));

        shadowOf(connectivity).setActiveNetworkInfo(network);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, prefs.getIntegerDetail("count"));
    }

    @Test
    public void resumeAsksForStorageOnlyWhileItIsNotGranted() {
        // Robolectric starts with the permission not granted, so the first launch must request
        // exactly this one.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // After the grant, a second activity's shadow must record no request at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity granted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
