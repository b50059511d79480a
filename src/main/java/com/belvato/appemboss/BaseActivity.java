/*
 * Holds what both screens share: a SessionManagerUtil that each activity builds in onCreate, and a
 * check that requests external-storage write access when it is missing.
 */
package com.belvato.appemboss;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;

import com.belvato.appemboss.util.SessionManagerUtil;

/**
 * Parent of both screens: the ads app id, the preferences wrapper and the storage permission that
 * GifLoaderActivity needs to write the GIF it shares.
 */
public class BaseActivity extends AppCompatActivity {

    // Placeholder app id; the ads stand-in ignores it.
    protected static final String ADMOB_KEY = "ca-app-pub-0000000000000000~0000000000";

    protected SessionManagerUtil sessionManagerUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate before using sessionManagerUtil, which stays null
        // until this line runs.
        sessionManagerUtil = new SessionManagerUtil(this);
    }

    protected void checkPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Asks only while the permission is missing, so once it is granted no prompt appears;
            // the request code is 1.
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }
}
