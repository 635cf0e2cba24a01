/*
 * Activity whose onCreate runs the base setup, passes activity_fonts to z and the bound toolbar to
 * w, then calls n(true) and o() on what v() returns.
 */
package com.garrorel.crossstitch.ui.fonts_viewer;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.garrorel.crossstitch.R;

import activities.BaseActivity;

public class FontsViewerActivity extends BaseActivity
{
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        z(R.layout.activity_fonts);
        w(toolbar);
        v().n(true);
        v().o();
    }
}
