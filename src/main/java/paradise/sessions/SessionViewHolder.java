/*
 * Holds one row of the sessions list and wires its press handling: the row remembers the session
 * last bound to it, and both listeners act only on that session. Two static helpers render an
 * instant or a span as short text for the date cell.
 */
package paradise.sessions;

import android.text.format.DateUtils;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.format.hvn.StitchingSession;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import paradise.binding.RowBinding;

public final class SessionViewHolder extends RecyclerView.ViewHolder {
    public final SessionsAdapter adapter;
    public final RowBinding binding;
    /**
     * Set by the adapter on each bind; it stays null until the first bind, and both listeners
     * ignore presses while it is null.
     */
    public StitchingSession session;

    public SessionViewHolder(SessionsAdapter sessionsAdapter, RowBinding rowBinding) {
        super((FrameLayout) rowBinding.root);
        this.adapter = sessionsAdapter;
        this.binding = rowBinding;
        // The listeners attach to the binding's image view, which the adapter fills with the row's
        // root frame.
        FrameLayout frameLayout = (FrameLayout) rowBinding.image;
        // The long press (files/ItemLongClickListener kind 4) hands the row and its session to the
        // adapter's host, which shows the session menu; a bound row always takes the press.
        frameLayout.setOnLongClickListener(view -> {
            if (this.session == null) {
                return false;
            }
            sessionsAdapter.host.showSessionMenu(view, this.session);
            return true;
        });
        // The click (fabric/FabricClickHandler kind 13) hands the session to the adapter's router,
        // when one is set.
        frameLayout.setOnClickListener(view -> {
            if (this.session != null && sessionsAdapter.sortOrderChanged != null) {
                sessionsAdapter.sortOrderChanged.invoke(this.session);
            }
        });
    }

    /**
     * Formats one instant with flag set 65552 in the app context, then removes every " г." and
     * every period and trims, so abbreviation dots vanish too.
     */
    public static String formatDate(long time) {
        String strFormatDateRange = DateUtils.formatDateRange(MyApp.context, time, time, 65552);
        Intrinsics.checkNotNullExpressionValue(strFormatDateRange, "formatDateRange(...)");
        return StringsKt.trim((CharSequence) StringsKt.replace(StringsKt.replace(strFormatDateRange, " г.", "", false), ".", "", false)).toString();
    }

    /**
     * Same cleanup as formatDate, but over the span from start to end.
     */
    public static String formatDateRange2(long start, long end) {
        String strFormatDateRange = DateUtils.formatDateRange(MyApp.context, start, end, 65552);
        Intrinsics.checkNotNullExpressionValue(strFormatDateRange, "formatDateRange(...)");
        return StringsKt.trim((CharSequence) StringsKt.replace(StringsKt.replace(strFormatDateRange, " г.", "", false), ".", "", false)).toString();
    }
}
