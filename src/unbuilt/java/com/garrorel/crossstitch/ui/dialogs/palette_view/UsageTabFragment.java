/*
 * Shows a pattern's thread usage as a list, with fabric and finished-size text above it, and
 * offers settings and export buttons. The companion binding class fills the view fields. initViews
 * attaches a UsageListRVAdapter, copies its color and unit modes into the header, writes the info
 * text and hooks up header clicks. initViews and updateInfo both work on the pattern reference
 * read from App.instance when the fragment is created. Export is allowed only when the hosting
 * PatternViewActivity reports isPro, and shareFile sends a CSV file through a chooser.
 */
package com.garrorel.crossstitch.ui.dialogs.palette_view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.common.table.UsageListHeaderView;
import com.garrorel.crossstitch.ui.dialogs.ExportUsageDialog;
import com.garrorel.crossstitch.ui.dialogs.UsageSettingsDialog;
import com.garrorel.crossstitch.ui.pattern_viewer.PatternViewActivity;

import callbacks.UsageSettingsCallback;
import core.App;
import fragments.BaseTabFragment;
import model.Pattern;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

public class UsageTabFragment extends BaseTabFragment {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Captured once at construction, so if App.instance.pattern is later replaced, this fragment
     * keeps the old reference.
     */
    public final Pattern pattern = App.instance.pattern;
    /**
     * Keeps at most one decimal digit and drops a trailing zero, so 25.4 prints as 25.4 and 25.0
     * prints as 25.
     */
    public final DecimalFormat sizeFormat = new DecimalFormat("0.#");
    public UsageListRVAdapter adapter;

    @BindView(R.id.rvList)
    RecyclerView rvList;

    @BindView(R.id.tableHeader)
    UsageListHeaderView tableHeader;

    @BindView(R.id.tvFabricInfo)
    TextView tvFabricInfo;

    @BindView(R.id.tvSizeInfo)
    TextView tvSizeInfo;

    @BindView(R.id.loading)
    View loading;


    @Override
    public final int getLayoutId() {
        return R.layout.tab_fragment_usage;
    }

    @Override
    public final void loadState(Bundle savedInstanceState) {
    }

    @Override
    public final void initViews() {
        rvList.setLayoutManager(new LinearLayoutManager(o(), LinearLayoutManager.VERTICAL, false));
        // The adapter is created only when none exists, so rebuilding the views reuses the
        // existing adapter and its modes; the last flag is read from g under arg_selected_enabled
        // and is false when absent.
        if (adapter == null)
            adapter = new UsageListRVAdapter(o(), loading, ((PatternViewActivity) m()).isPro(), g.getBoolean("arg_selected_enabled", false));
        rvList.setAdapter(adapter);
        // Must come after the adapter exists, because the header takes its color and unit modes
        // from the adapter.
        tableHeader.setModes(adapter.colorMode, adapter.unitsMode);
        updateInfo();
        tableHeader.setTableOptions(pattern.tableOptions);
        tableHeader.setOnCellClickListener(new UsageHeaderClickListener(this));
    }

    @Override
    public final void releaseViews() {
    }

    @Override
    public final void saveState(Bundle savedInstanceState) {
    }

    public final void updateInfo() {
        // Fabric name, fabric color and fabric count fill the placeholders of fabric_info in that
        // order.
        tvFabricInfo.setText(t(R.string.fabric_info, new Object[]{
                pattern.fabric.name,
                pattern.fabric.color,
                pattern.settings.fabricCount
        }));

        // Size in stitches divided by the fabric count, converted to centimeters
        float scale = pattern.settings.fabricCount;
        // Width and height in stitches divided by stitches per inch, times 2.54 per inch; e.g. 140
        // stitches on 14 count gives 10 * 2.54 = 25.4 cm. A fabricCount of 0 yields Infinity or
        // NaN in the text.
        tvSizeInfo.setText(t(R.string.size_info, new Object[]{
                sizeFormat.format(pattern.width / scale * 2.54f),
                sizeFormat.format(pattern.height / scale * 2.54f),
        }));
    }

    // Кнопка "Настройки"
    @OnClick(R.id.btnSettings)
    public void btnSettingsClick() {
        new UsageSettingsDialog(o(), new UsageSettingsCallback(this));
    }

    // Кнопка "Экспорт"
    @OnClick(R.id.btnExport)
    public void btnExportClick() {
        // Non-pro users get a short toast and no dialog is opened.
        if (!((PatternViewActivity) m()).isPro()) {
            Toast.makeText(o(), R.string.only_in_pro, Toast.LENGTH_SHORT).show();
            return;
        }

        new ExportUsageDialog(o(), new ExportUsageDialog.Listener() {}).show();
    }

    public final void shareFile(String path) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        // The file is exposed through the app's FileProvider authority instead of a raw file path,
        // and the full path is also used as the share subject.
        Uri uri = FileProvider.getUriForFile(o(), "com.garrorel.crossstitch.provider", new File(path));
        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, path);
        sharingIntent.setType("text/csv");
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(sharingIntent, "Share File");

        // Every activity that resolves for the chooser intent is also granted read access to the
        // URI explicitly, in addition to the read flag already set on the intent.
        List<ResolveInfo> resInfoList = o().getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);

        for (ResolveInfo resolveInfo : resInfoList) {
            String packageName = resolveInfo.activityInfo.packageName;
            o().grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        i0(chooser);
    }
}
