package com.garrorel.crossstitch.ui.material_edit

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import com.garrorel.base.ui.fragments.BaseDialogFragment
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.ui.adapters.FontsListRVAdapter

import databinding.DialogEditMaterialBinding
import databinding.RvItemFlossColorBinding

import kotlinx.coroutines.launch

import materialedit.ItemSelectedListener
import materialedit.MaterialEditViewModel
import materialedit.MaterialEditViewModelFactory

import model.Floss
import model.FlossBrand

import utils.ColorUtils

class MaterialEditDialog : BaseDialogFragment() {

    private val binding by viewBinding(DialogEditMaterialBinding::bind)
    /**
     * Built lazily on first viewModel() call. The fragment must have been created with an Int
     * "MaterialId" argument, or requireArguments throws.
     */
    private val viewModelLazy = viewModels<MaterialEditViewModel> { MaterialEditViewModelFactory(requireArguments().getInt("MaterialId")) }
    private lateinit var fontListAdapter : FontsListRVAdapter
    private val brandAdapter = BrandListAdapter()
    private val flossCodeAdapter1 = FlossCodeAdapter()
    private val flossCodeAdapter2 = FlossCodeAdapter()
    private var firstUpdate = true

    override fun getTitle(): String {
        return getString(R.string.edit_material)
    }

    override fun getDialogWidth(): Int {
        return 600
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_edit_material
    }

    override fun initViews(view: View) {

        lifecycleScope.launch {
            // Assigned inside the coroutine, before the collector below first reads it; the
            // lateinit is set by the time state arrives.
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
            // Each UI change goes to the view model. The spinners and checkbox are then set again
            // from uiState, so the view model's state is what the widgets show.
            binding.cbBlend.setOnCheckedChangeListener { _, isChecked ->
                viewModel().setBlend(isChecked)
            }
            binding.spFlossBrand.onItemSelectedListener = ItemSelectedListener { _, _, position: Int, _ ->
                viewModel().brandChanged(brandAdapter.getItem(position) as FlossBrand)
            }
            binding.spFlossCode1.onItemSelectedListener = ItemSelectedListener { _, _, position: Int, _ ->
                viewModel().flossChanged1(flossCodeAdapter1.getItem(position) as Floss)
            }
            binding.spFlossCode2.onItemSelectedListener = ItemSelectedListener { _, _, position: Int, _ ->
                viewModel().flossChanged2(flossCodeAdapter2.getItem(position) as Floss)
            }
            binding.btnRestore.setOnClickListener {
                viewModel().reset()
            }
            binding.btnSortFloss.setOnClickListener {
                viewModel().resetUsedSymbols()
            }
            // Collects state only while the dialog is at least STARTED. Collection stops when it
            // drops below STARTED and starts again on the next start, replaying the current state
            // into every adapter.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel().uiState.collect { state ->
                    val binding = this@MaterialEditDialog.binding
                    brandAdapter.brands = state.brands
                    brandAdapter.notifyDataSetChanged()
                    // The brand is matched by id, not by object identity; with no match
                    // indexOfFirst yields -1.
                    binding.spFlossBrand.setSelection(brandAdapter.brands.indexOfFirst { it.id == state.brand.id })

                    flossCodeAdapter1.flosses = state.flossList
                    flossCodeAdapter1.notifyDataSetChanged()
                    flossCodeAdapter2.flosses = state.flossList
                    flossCodeAdapter2.notifyDataSetChanged()
                    binding.spFlossCode1.setSelection(flossCodeAdapter1.indexOfColor(state.patternFloss))
                    // Both code adapters hold the same state.flossList, so an index from the first
                    // adapter is also valid for the second spinner.
                    binding.spFlossCode2.setSelection(flossCodeAdapter1.indexOfColor(state.blendFloss))

                    binding.materialView.setMaterial(state.classicPattern)
                    binding.cbBlend.isChecked = state.blendEnabled

                    fontListAdapter.usedSymbols = state.usedSymbols
                    fontListAdapter.notifyDataSetChanged()
                    // usedSymbols is set before symbol, so the adapter has both values before the
                    // selected font is scrolled to.
                    fontListAdapter.symbol = state.symbol
                    fontListAdapter.notifyDataSetChanged()

                    // Scroll to the font of the selected symbol only on the first update
                    if (firstUpdate) {
                        // Font names are matched case-insensitively; with no match the index is
                        // -1.
                        val index = fontListAdapter.fontNames.indexOfFirst { it.equals(state.symbol.fontName, ignoreCase = true) }
                        binding.rvFontsList.scrollToPosition(index)
                    }

                    binding.btnSortFloss.isSelected = state.isDifferent
                    // Cleared after the first full state is applied, so only that first update
                    // scrolls.
                    firstUpdate = false
                }
            }
        }
    }

    override fun setupListeners() {

    }

    override fun initButtons(builder: AlertDialog.Builder) {
        // The material is written only on the positive button; dismissing the dialog any other way
        // skips save().
        builder.setPositiveButton(R.string.save) { _, _ ->
            viewModel().save()
        }
    }

    override fun onViewsReady() {

    }

    private fun viewModel() : MaterialEditViewModel {
        return viewModelLazy.value
    }

    /**
     * Spinner adapter over the brand list. The caller replaces brands and then calls
     * notifyDataSetChanged.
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
            return brands[position].id
        }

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
         * Compares floss codes case-insensitively and returns the first match. Returns -1 for an
         * empty list or when no code matches.
         */
        fun indexOfColor(colorCode: String): Int {
            flosses.forEachIndexed { index, e ->
                if (e.code.equals(colorCode, ignoreCase = true))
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

        /**
         * The color is used as the item id, so flosses with equal colors share an id.
         */
        override fun getItemId(position: Int): Long {
            return flosses[position].color.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder : ViewHolder
            // A new row stores its ViewHolder in the root tag; a recycled convertView is assumed
            // to carry that tag.
            if (convertView == null) {
                val binding = RvItemFlossColorBinding.inflate(LayoutInflater.from(context), null, false)
                holder = ViewHolder(binding, binding.root)
                binding.root.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }
            val item = flosses[position]
            holder.binding.flossLayout.setBackgroundColor(item.color)
            holder.binding.tvName.text = "${item.code} (${item.name})"
            // Text is white on dark swatches and black on light ones to stay readable.
            holder.binding.tvName.setTextColor(if (ColorUtils.isDark(item.color)) Color.WHITE else Color.BLACK)
            return holder.root
        }

        inner class ViewHolder(val binding: RvItemFlossColorBinding, val root: View)
    }
}
