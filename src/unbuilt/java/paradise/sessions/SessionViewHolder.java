package paradise.sessions;

import android.text.format.DateUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.format.hvn.StitchingSession;

import paradise.app.App;
import paradise.binding.RowBinding;
import paradise.dg.k;
import paradise.fabric.FabricClickHandler;
import paradise.files.ItemLongClickListener;
import paradise.mg.m;
import paradise.mg.u;

public final class SessionViewHolder extends RecyclerView.ViewHolder {
    public final SessionsAdapter adapter;
    public final RowBinding binding;
    public StitchingSession session;

    public SessionViewHolder(SessionsAdapter sessionsAdapter, RowBinding rowBinding) {
        super((FrameLayout) rowBinding.itemLayout);
        this.adapter = sessionsAdapter;
        this.binding = rowBinding;
        FrameLayout frameLayout = (FrameLayout) rowBinding.rootView;
        frameLayout.setOnLongClickListener(new ItemLongClickListener(this, sessionsAdapter, 4));
        frameLayout.setOnClickListener(new FabricClickHandler(this, sessionsAdapter, 13));
    }

    /**
     * Flag value 65552 is DateUtils FORMAT_SHOW_DATE (16) plus FORMAT_ABBREV_MONTH (65536). The "
     * г." suffix and every period are then removed from the text.
     */
    public static String formatDate(long time) {
        MyApp myApp = MyApp.instance;
        String strFormatDateRange = DateUtils.formatDateRange(App.getAppContext(), time, time, 65552);
        k.f(strFormatDateRange, "formatDateRange(...)");
        return m.e1(u.r0(u.r0(strFormatDateRange, " г.", ""), ".", "")).toString();
    }

    /**
     * Formats a start to end range with the same flags and the same text cleanup as formatDate.
     */
    public static String formatDateRange2(long start, long end) {
        MyApp myApp = MyApp.instance;
        String strFormatDateRange = DateUtils.formatDateRange(App.getAppContext(), start, end, 65552);
        k.f(strFormatDateRange, "formatDateRange(...)");
        return m.e1(u.r0(u.r0(strFormatDateRange, " г.", ""), ".", "")).toString();
    }
}
