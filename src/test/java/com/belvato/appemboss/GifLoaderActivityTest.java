/*
 * Robolectric tests that drive GifLoaderActivity through real Intents and check what it shows,
 * stores and starts. Each test builds a fresh activity with open, waits for the GIF with
 * MainActivityTest's awaitGif, and compares its bytes with the raw drawable file, so the checks go
 * by content rather than view state. Glide is torn down after every test.
 */
package com.belvato.appemboss;

import static com.belvato.appemboss.MainActivityTest.awaitGif;
import static com.belvato.appemboss.MainActivityTest.bytes;
import static com.belvato.appemboss.MainActivityTest.rawResource;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.belvato.appemboss.util.SessionManagerUtil;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class GifLoaderActivityTest {

    /** Glide outlives a test, and a load left running would hold its key for the next one. */
    @After
    public void tearDownGlide() {
        Glide.tearDown();
    }

    private GifLoaderActivity open(Intent intent) {
        // setup() runs create, start and resume, so the activity's startup work is done before any
        // view is read.
        return Robolectric.buildActivity(GifLoaderActivity.class, intent).setup().get();
    }

    @Test
    public void eachOpeningShowsThePickedGifAndRaisesTheCount() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GifLoaderActivity.class);
        // Position 2 must pick gif_3, so the drawable number is the extra plus one.
        GifLoaderActivity third = open(new Intent(intent).putExtra("position", 2));
        assertArrayEquals(rawResource(R.drawable.gif_3), bytes(awaitGif(third.findViewById(R.id.gifImageView))));

        // With no position extra the screen falls back to gif_1, the same as position 0.
        GifLoaderActivity noExtra = open(intent);
        assertArrayEquals(rawResource(R.drawable.gif_1), bytes(awaitGif(noExtra.findViewById(R.id.gifImageView))));
        // Two openings in this test give 2, so each opening adds one to a count that starts out
        // empty in every Robolectric test.
        assertEquals(2, new SessionManagerUtil(noExtra).getIntegerDetail("count"));
    }

    @Test
    public void shareWritesTheGifAndOffersItThroughTheChooser() throws Exception {
        // FileProvider keeps the roots of an earlier test's storage folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so reflection is the only way to empty it before the
        // activity shares a file.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        GifLoaderActivity activity = open(new Intent().putExtra("position", 1));

        // Tapping imageView starts the share, which writes sharingGif.gif to external storage and
        // then starts a chooser.
        activity.findViewById(R.id.imageView).performClick();

        File written = new File(Environment.getExternalStorageDirectory(), "sharingGif.gif");
        assertArrayEquals(rawResource(R.drawable.gif_2), Files.readAllBytes(written.toPath()));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/gif", share.getType());
        // The stream must be the content URI FileProvider builds for the written file under the
        // GenericFileProvider authority, not a plain file path.
        assertEquals(FileProvider.getUriForFile(activity, "com.belvato.appemboss.GenericFileProvider", written),
                share.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.belvato.appemboss"));
        // Without the read-grant flag the receiving app could not open the content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void backClosesTheScreen() {
        GifLoaderActivity activity = open(new Intent());
        activity.findViewById(R.id.imgBack).performClick();
        // isFinishing is true once finish() has been called, so this shows that tapping imgBack
        // calls it.
        assertTrue(activity.isFinishing());
    }
}
