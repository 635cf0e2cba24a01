/*
 * Shows one row per symbol font, each with the font name and a FontView that draws that font's
 * glyph grid. The constructor turns every name in SymbolFonts.fontNames into a Typeface loaded
 * from the app assets, and names and typefaces are kept as parallel lists indexed by adapter
 * position. On bind, each row marks the symbol ids that items records for its font and the id held
 * by selectedFont, and each row's FontView gets onSymbolSelectedListener through FontViewHolder.
 */
package paradise.fonts;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.ui.dialogs.material_edit.FontView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import paradise.app.App;
import paradise.binding.RowBinding;
import paradise.collections.EmptyList;
import paradise.internal.Intrinsics;
import paradise.ads4.LayoutInflater2;
import paradise.listeners.SortChangeListener;
import paradise.pattern.SymbolFonts;
import paradise.strings.StringUtils2;
import paradise.viewbinding.ViewBinder;

public final class FontPreviewAdapter extends RecyclerView.Adapter {

    /**
     * Entries pair a font name with a symbol id. They are read only while binding, so a replaced
     * list shows up only in rows that are bound again.
     */
    public List items;
    public final SortChangeListener onSymbolSelectedListener;
    public String[] fontNames;
    public final ArrayList<Typeface> typefaces;

    public FontSymbol selectedFont;

    public FontPreviewAdapter(Context context, SortChangeListener onSymbolSelectedListener) {
        this.onSymbolSelectedListener = onSymbolSelectedListener;
        this.items = EmptyList.instance;
        this.fontNames = new String[0];
        this.typefaces = new ArrayList<>();
        // The inflater is only checked for null and then dropped; rows are inflated later from the
        // parent in onCreateViewHolder.
        Intrinsics.checkNotNullExpressionValue(LayoutInflater.from(context), "from(...)");

        try {
            // lets the IOException handler below compile
            if (false) {
                throw (IOException) null;
            }
            String[] allFonts = (String[]) SymbolFonts.fontNames.toArray(new String[0]);
            this.fontNames = allFonts;
            this.typefaces.clear();
            String[] fontNames = this.fontNames;
            for (String fontName : fontNames) {
                MyApp INSTANCE = MyApp.instance;
                AssetManager assets = App.getContext().getAssets();
                // Locale.ROOT keeps the lowercase asset name independent of the device language,
                // so a name "Abc" loads fonts/abc.ttf.
                String lowerCase = fontName.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                Typeface createFromAsset = Typeface.createFromAsset(assets, "fonts/" + lowerCase + ".ttf");
                Intrinsics.checkNotNullExpressionValue(createFromAsset, "createFromAsset(...)");
                this.typefaces.add(createFromAsset);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Counting typefaces keeps position i valid for both typefaces and fontNames, which grow
        // together by one entry per name.
        return this.typefaces.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        FontViewHolder holder = (FontViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        String fontName = this.fontNames[i];
        Typeface item = this.typefaces.get(i);

        Intrinsics.checkNotNullParameter(fontName, "name");
        Intrinsics.checkNotNullParameter(item, "item");

        FontPreviewAdapter fontPreviewAdapter = holder.adapter;
        RowBinding rowBinding = holder.binding;
        ((TextView)rowBinding.secondaryView).setText(fontName);
        FontView fontView = (FontView)rowBinding.primaryView;
        fontView.fontName = fontName;
        fontView.paint.setTypeface(item);
        fontView.postInvalidateOnAnimation();
        // Collects the ids used within this row's font so the FontView can mark them; entries for
        // other fonts are skipped.
        HashSet<Integer> hashSet = new HashSet<>();
        Iterator<FontSymbol> it = fontPreviewAdapter.items.iterator();
        while (it.hasNext()) {
            FontSymbol next = it.next();
            if (StringUtils2.stringEquals(next.fontName, fontName, true)) {
                hashSet.add(next.symbolId);
            }
        }

        fontView.setUsedIds(hashSet);
        FontSymbol selected = fontPreviewAdapter.selectedFont;
        // 0 is set when this row's font holds no selection, the same value FontTapListener
        // produces when a tap hits no cell.
        if (selected == null || !StringUtils2.stringEquals(selected.fontName, fontName, true)) {
            fontView.setSelectedId(0);
            return;
        }
        FontSymbol selectedAgain = fontPreviewAdapter.selectedFont;
        Intrinsics.checkNotNull(selectedAgain);
        fontView.setSelectedId(selectedAgain.symbolId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater2.inflate(parent, R.layout.rv_item_font_preview, parent, false);

        // i holds the id currently being looked up, so the exception names whichever child view is
        // missing.
        int i = R.id.fontView;
        FontView fontView = (FontView) ViewBinder.findChildViewById(inflate, R.id.fontView);
        if (fontView != null) {
            i = R.id.tvFontName;
            TextView textView = (TextView) ViewBinder.findChildViewById(inflate, R.id.tvFontName);
            if (textView != null) {
                RowBinding rowBinding = new RowBinding((RelativeLayout) inflate, fontView, textView);

                return new FontViewHolder(this, rowBinding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

}
