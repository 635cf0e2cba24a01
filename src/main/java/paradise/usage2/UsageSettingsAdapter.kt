/*
 * Supplies spinner rows from a nullable string array, each row one text view showing one entry.
 * The array is swapped only through setItems, which refreshes the attached views only when the
 * contents really change.
 */
package paradise.usage2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.ui.dialogs.usage_settings.UsageSettingsDialog
import java.util.Arrays

class UsageSettingsAdapter(
    val dialog: UsageSettingsDialog
) : BaseAdapter() {
    @JvmField
    var items = emptyArray<String?>()

    fun setItems(values: Array<String?>) {
        // Arrays.equals compares element by element, so passing a new array with the same
        // contents, such as ["a", "b"] again, skips the refresh.
        if (!Arrays.equals(items, values)) {
            items = values
            notifyDataSetChanged()
        }
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Any? = items[position]

    /**
     * The id is the position itself, so it does not follow an entry when the array changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses convertView when given; otherwise inflates with no parent from the dialog's
        // context, which requires the dialog to be attached.
        val view = convertView ?: LayoutInflater.from(dialog.requireContext())
            .inflate(R.layout.rv_item_simple_text, null)

        val textView = view.findViewById<TextView>(R.id.textName)
        textView!!.text = items[position]

        return view
    }
}
