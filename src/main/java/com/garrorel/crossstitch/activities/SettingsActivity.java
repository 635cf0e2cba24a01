/*
 * Hosts the preference fragment as the whole content of an activity that shows an up arrow.
 */
package com.garrorel.crossstitch.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.garrorel.crossstitch.ui.fragments.PrefsFragment;

/** The settings screen, opened from the pattern browser's menu. */
public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new PrefsFragment())
                    .commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes this screen and returns to whichever screen opened it.
        finish();
        return true;
    }
}
