/*
 * Activity whose onCreate runs the base setup, passes activity_image_import to z and the bound
 * toolbar to w, then calls n(true) and o() on v()'s result.
 */
package com.garrorel.crossstitch.ui.materials_viewer;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.garrorel.crossstitch.R;

import activities.BaseActivity;

public class MaterialsViewerActivity extends BaseActivity
{
    @BindView
    Toolbar toolbar;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        z(R.layout.activity_image_import);
        w(toolbar);
        v().n(true);
        v().o();
    }
}
