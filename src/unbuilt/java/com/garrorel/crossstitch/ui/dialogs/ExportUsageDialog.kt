/*
 * Writes the pattern's material usage list to a CSV file next to the pattern file and then offers
 * it for sharing. When the dialog is shown, it restores the quote and delimiter options from
 * preferences, and on save it stores them back. The save handler builds a header row plus one row
 * per adapter item through a CsvWriter into an in-memory string, logs that text, writes it as
 * UTF-8 to the output file, shows the path in a toast and passes the path to the fragment's share
 * method before dismissing itself. All of this runs inside one click handler, so the rows reflect
 * the adapter's items and settings at that moment.
 */
package com.garrorel.crossstitch.ui.dialogs

import android.content.Context
import android.util.Log
import android.widget.Checkable
import android.widget.Toast
import base.BaseDialog
import butterknife.BindView
import butterknife.OnClick
import com.garrorel.crossstitch.MyApp
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.format.hvn.HeavenFile
import com.garrorel.crossstitch.ui.dialogs.palette_view.UsageTabFragment
import csv.CsvWriter
import logging.Logger
import materials.ColorFormat
import settings.Prefs
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.StringWriter
import java.nio.charset.StandardCharsets

class ExportUsageDialog(
    context: Context,
    source: UsageTabFragment.UsageExportSource,
) : BaseDialog(context) {

    /**
     * Stored as the general Source type; btnSave casts it back to UsageExportSource, which
     * succeeds because this val is only ever set from the constructor argument of that type.
     */
    val source: Source = source

    @BindView(R.id.cbUseQuotes) lateinit var cbUseQuotes: Checkable
    @BindView(R.id.cbUseComma) lateinit var cbUseComma: Checkable
    @BindView(R.id.cbUseSemicolon) lateinit var cbUseSemicolon: Checkable

    override fun getLayoutId(): Int = R.layout.dialog_export_usage

    /**
     * One preference backs both separator boxes: semicolon is shown checked exactly when the comma
     * preference is false, so the default of true selects comma.
     */
    override fun restoreCheckboxes() {
        cbUseQuotes.isChecked = Prefs.getBoolean("pref_csv_use_quotes", true)
        cbUseComma.isChecked = Prefs.getBoolean("pref_csv_comma_separator", true)
        cbUseSemicolon.isChecked = !Prefs.getBoolean("pref_csv_comma_separator", true)
    }

    @OnClick
    fun btnSave() {
        val preferences = Prefs.preferences
        preferences.edit().putBoolean("pref_csv_use_quotes", cbUseQuotes.isChecked).apply()
        // The semicolon box is not stored; on the next restore its state is derived from the comma
        // flag alone.
        preferences.edit().putBoolean("pref_csv_comma_separator", cbUseComma.isChecked).apply()

        val quotes    = cbUseQuotes.isChecked
        val comma     = cbUseComma.isChecked
        val semicolon = cbUseSemicolon.isChecked

        val fragment = (source as UsageTabFragment.UsageExportSource).fragment
        val adapter  = fragment.adapter

        // The delimiter depends on the comma box alone: comma when it is checked, otherwise
        // semicolon.
        val delimiter = (if (comma) ',' else ';').code
        val stringWriter = StringWriter()
        // When quoting is off, the NUL character is passed as the quote character.
        val csvWriter    = CsvWriter(stringWriter, delimiter.toChar(), if (quotes) '"' else '\u0000')

        // Header row
        try {
            val header = Array(6) { "" }
            header[0] = "#"
            header[1] = adapter.context.getString(R.string.brand)
            header[2] = adapter.context.getString(R.string.color)
            header[3] = adapter.context.getString(R.string.skeins_count)
            header[4] = adapter.context.getString(R.string.skein_length) + " cm"
            header[5] = adapter.context.getString(R.string.info)
            // If the header write throws, the exception is ignored and the data rows are still
            // built and written.
            csvWriter.writeRow(header, StringBuilder(1024))
        } catch (ignored: IOException) { }

        // Data rows (skeins)
        val rows = ArrayList<Array<String>>()

        val items = adapter.items
        var index = 0
        while (index < items.size) {
            val lineItems = Array(6) { "" }
            lineItems[0] = (index + 1).toString()
            lineItems[1] = ColorFormat.getBrandName(items[index].material.brandId, true)
            lineItems[2] = items[index].material.code

            // Countable materials report a summed count and a length of zero; all other materials
            // derive both columns from the item's length.
            if (items[index].material.isCountable) {
                var sum = 0
                // Sums the counts over part slots 0 to 11 and skips null slots; for example, slots
                // holding 3 and 5 give 8.
                for (i in 0 until 12) items[index].parts[i]?.let { sum += it.count }
                lineItems[3] = sum.toString()
                lineItems[4] = "0"
            } else {
                lineItems[3] = if (adapter.roundUpSkeins)
                    // Adding 0.5 before rounding pushes any fraction up: a length of 1.2 skeins
                    // becomes 1.7, which rounds to 2.
                    Math.round(items[index].getLength() / adapter.skeinLength + 0.5).toString()
                else {
                    var amount = items[index].getLength().toDouble() / adapter.skeinLength
                    if (adapter.skeinLength > 0f) {
                        // A positive skein length floors the amount at 0.01, so tiny usage does
                        // not format as zero; for example, 3 / 800 = 0.00375 becomes 0.01.
                        amount = amount.coerceAtLeast(0.01f.toDouble())
                    }
                    adapter.amountFormat.format(amount)
                }
                // The length column divides the item's length by strands per skein and scales it
                // by 100 before formatting it with lengthFormat.
                lineItems[4] = adapter.lengthFormat.format(
                    items[index].getLength() / adapter.strandsPerSkein.toFloat() * 100.0
                )
            }
            lineItems[5] = items[index].material.info
            rows.add(lineItems)
            index++
        }

        val mLine = StringBuilder(1024)
        try {
            for (row in rows) {
                csvWriter.writeRow(row, mLine)
                // The shared builder is cleared after each row so that row text does not
                // accumulate in it.
                mLine.setLength(0)
            }
        } catch (ignored: IOException) { }

        try { csvWriter.close() } catch (e: IOException) { e.printStackTrace() }
        val str = stringWriter.toString()
        Logger.log(Log.DEBUG, "UsageTabFragment", str)

        // File saving
        val edFile  = File(fragment.pattern.filePath)
        // The suffix is appended to the full file name, extension included: /dir/p.xsd gives
        // /dir/p.xsd_ followed by the materials usage string and .csv.
        val path    = edFile.parent + '/' + edFile.name + "_" + fragment.s(R.string.materials_usage) + ".csv"
        val outputs: OutputStream? = try {
            FileOutputStream(path)
        } catch (e: IOException) {
            e.printStackTrace()
            try {
                // If the plain stream cannot be opened, HeavenFile is tried on the same path; a
                // null result skips writing, but the dialog still dismisses.
                HeavenFile.openOutputStream(File(path))
            } catch (e1: Exception) {
                e1.printStackTrace()
                null
            }
        }

        // write output
        if (outputs != null) {
            try {
                outputs.write(str.toByteArray(StandardCharsets.UTF_8))
                // The toast is posted through the app handler and appears only if the fragment
                // still has a context when the posted code runs.
                MyApp.instance.handler.post {
                    fragment.context?.let { Toast.makeText(it, path, Toast.LENGTH_LONG).show() }
                }
                // Sharing is reached only after the write succeeds; an IOException from the write
                // skips both the toast and the share.
                fragment.shareFile(path)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        dismiss()
    }

    override fun onShown() { }

    interface Source
}
