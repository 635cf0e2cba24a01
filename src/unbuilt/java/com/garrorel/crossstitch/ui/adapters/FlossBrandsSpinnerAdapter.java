/*
 * Supplies the floss brands from the FlossList singleton to a Spinner, showing each brand's name
 * in the same rv_item_floss_brand layout for both the closed view and the drop-down view. The
 * brand array is taken once in the constructor, data-set observers are not stored, and item ids
 * are just positions. getPosition maps a brand code back to a row index so a spinner can be
 * preselected.
 */
package com.garrorel.crossstitch.ui.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.data.floss.FlossBrand;
import com.garrorel.crossstitch.data.floss.FlossList;

public class FlossBrandsSpinnerAdapter implements SpinnerAdapter {

    private final Context context;
    private LayoutInflater inflater;

    FlossBrand[] items = new FlossBrand[1];

    public FlossBrandsSpinnerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;

        // toArray with a zero-length array returns a new array sized to the brand collection,
        // which replaces the one-slot array set at declaration.
        items = FlossList.getInstance().getBrands().toArray(new FlossBrand[0]);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; a new one is inflated without attaching it, because the
        // spinner adds it to the parent itself.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.rv_item_floss_brand, parent, false);
        bindView(convertView, items[position]);
        return convertView;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public FlossBrand getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.rv_item_floss_brand, parent, false);
        bindView(convertView, items[position]);
        return convertView;
    }

    private void bindView(View v, FlossBrand item) {
        TextView tvName = v.findViewById(R.id.tvName);
        tvName.setText(item.name);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Linear scan in brand order where the first matching code wins; a code that matches no brand
     * falls back to 0, so the first brand is shown.
     */
    public int getPosition(int brandCode) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].code == brandCode) {
                return i;
            }
        }
        return 0;
    }

}
