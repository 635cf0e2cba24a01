/*
 * Edits one material in a dialog, where a view model keyed by the "MaterialId" argument holds the
 * state and the dialog mirrors it. Spinner, checkbox and button listeners send each user choice to
 * the view model. One coroutine collects uiState and, from each emitted state, refills the brand
 * spinner, both floss spinners, the material preview, the blend checkbox and the symbol list. The
 * dialog's positive button asks the view model to save, and the restore button asks it to reset.
 */
package com.garrorel.crossstitch.ui.material_edit

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.recyclerview.widget.LinearLayoutManager

import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.data.floss.ColorPalette as FlossBrand
import com.garrorel.crossstitch.ui.adapters.FontsListRVAdapter

import kotlinx.coroutines.launch

import paradise.color2.Floss
import paradise.dialog.BaseDialogFragment
import paradise.fonts.MaterialEditUiState
import paradise.fonts.MaterialEditViewModel
import paradise.fonts.MaterialEditViewModelFactory
import paradise.fonts.FontSymbol

import utils.DialogUtils as ColorUtils

class MaterialEditDialog : BaseDialogFragment(R.layout.dialog_edit_material) {

    private lateinit var binding: DialogEditMaterialBinding
    /**
     * The factory reads the "MaterialId" int from the fragment arguments when the view model is
     * first requested, so the arguments must be set before any call to viewModel().
     */
    private val viewModelLazy = viewModels<MaterialEditViewModel> { MaterialEditViewModelFactory(requireArguments().getInt("MaterialId")) }
    private lateinit var fontListAdapter : FontsListRVAdapter
    private val brandAdapter = BrandListAdapter()
    private val flossCodeAdapter1 = FlossCodeAdapter()
    private val flossCodeAdapter2 = FlossCodeAdapter()
    /**
     * Stays true until the first state has been applied, so the symbol list scrolls to the
     * selected symbol's font once and later updates keep the user's scroll position.
     */
    private var firstUpdate = true

    override fun getTitle(): String {
        return getString(R.string.edit_material)
    }

    override fun getMaxWidth(): Int {
        return 600
    }

    override fun createContentView(): View {
        binding = DialogEditMaterialBinding(LayoutInflater.from(requireContext()).inflate(R.layout.dialog_edit_material, null, false))
        return binding.root
    }

    override fun setupViews() {

        // Runs in the view lifecycle's scope, so the listeners are set up and the collection below
        // is cancelled together with the dialog's view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Each symbol picked in the list is passed on to the view model as a symbol change.
            fontListAdapter = FontsListRVAdapter(requireContext()) {
                viewModel().symbolsChanged(it)
            }

            val binding = this@MaterialEditDialog.binding
            binding.rvFontsList.apply {
                layoutManager = LinearLayoutManager(this@MaterialEditDialog.context)
                adapter = fontListAdapter
            }
            binding.spFlossBrand.adapter = brandAdapter
            binding.spFlossCode1.adapter = flossCodeAdapter1
            binding.spFlossCode2.adapter = flossCodeAdapter2
            binding.cbBlend.setOnCheckedChangeListener { _, isChecked ->
                viewModel().setBlend(isChecked)
            }
            // The selected position is mapped back through the adapter's current list, so these
            // lambdas depend on the adapters holding the same lists the spinners show.
            binding.spFlossBrand.onItemSelectedListener = ItemSelectedListener { position: Int ->
                viewModel().brandChanged(brandAdapter.getItem(position) as FlossBrand)
            }
            binding.spFlossCode1.onItemSelectedListener = ItemSelectedListener { position: Int ->
                viewModel().flossChanged1(flossCodeAdapter1.getItem(position) as Floss)
            }
            binding.spFlossCode2.onItemSelectedListener = ItemSelectedListener { position: Int ->
                viewModel().flossChanged2(flossCodeAdapter2.getItem(position) as Floss)
            }
            binding.btnRestore.setOnClickListener {
                viewModel().reset()
            }
            binding.btnSortFloss.setOnClickListener {
                viewModel().toggleSortFloss()
            }
            // Collects state only while the dialog is at least STARTED; below STARTED collection
            // pauses and then goes on with the current state.
            viewLifecycleOwner.whenStarted {
                viewModel().uiState.collect { value ->
                    val state = value as MaterialEditUiState
                    val binding = this@MaterialEditDialog.binding
                    @Suppress("UNCHECKED_CAST")
                    brandAdapter.brands = state.brands as List<FlossBrand>
                    brandAdapter.notifyDataSetChanged()
                    // Matching is by brand code, not by object identity, so a freshly built brand
                    // list still finds the selected brand; indexOfFirst gives -1 when no code
                    // matches.
                    binding.spFlossBrand.setSelection(brandAdapter.brands.indexOfFirst { it.code == state.selectedBrand.code })

                    @Suppress("UNCHECKED_CAST")
                    flossCodeAdapter1.flosses = state.flossList as List<Floss>
                    flossCodeAdapter1.notifyDataSetChanged()
                    flossCodeAdapter2.flosses = state.flossList as List<Floss>
                    flossCodeAdapter2.notifyDataSetChanged()
                    binding.spFlossCode1.setSelection(flossCodeAdapter1.indexOfColor(state.flossCode1))
                    // Both adapters hold the same list, so the index found in the first adapter is
                    // also a valid position in the second spinner.
                    binding.spFlossCode2.setSelection(flossCodeAdapter1.indexOfColor(state.flossCode2))

                    binding.materialView.setMaterial(state.material)
                    binding.cbBlend.isChecked = state.isBlend

                    @Suppress("UNCHECKED_CAST")
                    fontListAdapter.fonts = state.usedSymbols as List<FontSymbol>
                    fontListAdapter.notifyDataSetChanged()
                    fontListAdapter.selectedFont = state.symbol
                    fontListAdapter.notifyDataSetChanged()

                    // Scroll to the font of the selected symbol only on the first update
                    if (firstUpdate) {
                        // Font names are compared without regard to case, for example "Arial"
                        // matches "arial"; indexOfFirst gives -1 when no font name matches.
                        val index = fontListAdapter.fontNames.indexOfFirst { it.equals(state.symbol.fontName, ignoreCase = true) }
                        binding.rvFontsList.scrollToPosition(index)
                    }

                    binding.btnSortFloss.isSelected = state.sortFloss
                    // Cleared only after the whole state has been applied, so the scroll above
                    // happens for the first emission alone.
                    firstUpdate = false
                }
            }
        }
    }

    override fun releaseViews() {

    }

    override fun configureBuilder(builder: AlertDialog.Builder) {
        // Saving happens only through the dialog's positive button; closing the dialog any other
        // way does not call save.
        builder.setPositiveButton(R.string.save) { _, _ ->
            viewModel().save()
        }
    }

    /**
     * The view model is created on first access and then reused for the dialog's lifetime.
     */
    private fun viewModel() : MaterialEditViewModel {
        return viewModelLazy.value
    }

    /**
     * Backs the brand spinner; the list is replaced from each state, and notifyDataSetChanged must
     * follow so the spinner redraws.
     */
    inner class BrandListAdapter() : BaseAdapter() {
        var brands = listOf<FlossBrand>()

        override fun getCount(): Int {
            return brands.size
        }

        override fun getItem(position: Int): Any {
            return brands[position]
        }

        override fun getItemId(position: Int): Long {
            // The brand code serves as the stable item id.
            return brands[position].code.toLong()
        }

        /**
         * A recycled row view is reused; a new row is inflated only when none is passed in. The
         * label shows the brand name with its floss count, e.g. a brand with 3 flosses shows "Name
         * (3)".
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var view = convertView
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.rv_item_floss_brand, null)
            }
            (view?.findViewById<View>(R.id.tvName) as TextView).text = "${brands[position].name} (${brands[position].flosses.size})"
            return view!!
        }
    }

    inner class FlossCodeAdapter() : BaseAdapter() {
        var flosses = listOf<Floss>()

        /**
         * Returns the first floss whose color code matches without regard to case, or -1 when none
         * matches or the list is empty.
         */
        fun indexOfColor(colorCode: String): Int {
            flosses.forEachIndexed { index, e ->
                if (e.colorCode.equals(colorCode, ignoreCase = true))
                    return index
            }
            return -1
        }

        override fun getCount(): Int {
            return flosses.size
        }

        override fun getItem(position: Int): Any {
            return flosses[position]
        }

        override fun getItemId(position: Int): Long {
            // The floss color int serves as the item id.
            return flosses[position].color.toLong()
        }

        /**
         * A new row stores its ViewHolder in the root view's tag, so a recycled row can skip
         * inflating and reuse the holder.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder : ViewHolder
            if (convertView == null) {
                val binding = RvItemFlossColorBinding.inflate(LayoutInflater.from(context), null, false)
                holder = ViewHolder(binding, binding.root)
                binding.root.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            val item = flosses[position]
            holder.binding.flossLayout.setBackgroundColor(item.color)
            holder.binding.tvName.text = "${item.colorCode} (${item.colorName})"
            // Text is white on dark swatches and black otherwise, so the code stays readable
            // against its own color.
            holder.binding.tvName.setTextColor(if (ColorUtils.isDark(item.color)) Color.WHITE else Color.BLACK)
            return holder.root
        }

        inner class ViewHolder(val binding: RvItemFlossColorBinding, val root: View)
    }
}

/** A spinner's item-selected listener that hands on the position (nothing selected is ignored). */
class ItemSelectedListener(private val onSelected: (Int) -> Unit) : AdapterView.OnItemSelectedListener {
    /**
     * Passes on only the position; the view and id are dropped, and callers look the item up in
     * their adapter.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = onSelected(position)
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}
