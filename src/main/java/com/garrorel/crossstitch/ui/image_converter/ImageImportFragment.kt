package com.garrorel.crossstitch.ui.image_converter

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.garrorel.crossstitch.R
import java.io.File
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paradise.color.DitherKernels
import paradise.color.DitheringMethod
import paradise.color.PixelDrawable
import paradise.imageimport.ImageImportCheckListener
import paradise.imageimport.ImageImportClickListener
import paradise.imageimport.ImageImportCoroutine
import paradise.imageimport.ImageImportSpinnerListener
import paradise.imageimport.ImageImportStateHolder
import paradise.imageimport.ImageImportUiState
import paradise.imageimport.ImageImportViewModel
import paradise.imageimport.copy

/**
 * The import screen (written from its callers): the picture and its preview, the size in
 * stitches, the number of colours, the floss brand, the corrections, dithering and the clean-up
 * options of the view model; Convert and Save run through ImageImportClickListener.
 */
class ImageImportFragment : Fragment(R.layout.fragment_image_import) {

    val viewModel: ImageImportViewModel by activityViewModels()

    /** The purchase flags the save checks (shared with the offer dialog). */
    val dialogState = activityViewModels<ImageImportStateHolder>()

    /** The picture as read, before it is fitted to the stitch size. */
    var sourceImage: PixelDrawable? = null

    private lateinit var etWidth: EditText
    private lateinit var etHeight: EditText
    private lateinit var etMaxColors: EditText

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogState.value
        etWidth = view.findViewById<EditText>(R.id.etWidth)!!
        etHeight = view.findViewById<EditText>(R.id.etHeight)!!
        etMaxColors = view.findViewById<EditText>(R.id.etMaxColors)!!
        val state = viewModel.stateHolder.value
        etWidth.setText(state.targetWidth.toString())
        etHeight.setText(state.targetHeight.toString())
        etMaxColors.setText(state.maxColors.toString())
        etWidth.addTextChangedListener(NumberWatcher { n -> viewModel.stateFlow.update { it.copy(targetWidth = n) } })
        etHeight.addTextChangedListener(NumberWatcher { n -> viewModel.stateFlow.update { it.copy(targetHeight = n) } })
        etMaxColors.addTextChangedListener(NumberWatcher { n -> viewModel.setMaxColors(n) })

        bindNumber(view, R.id.etColorMix, (state.colorMix * 100).toInt()) { n -> viewModel.stateFlow.update { it.copy(colorMix = n / 100f) } }
        bindNumber(view, R.id.etMinCount, state.minCount) { n -> viewModel.stateFlow.update { it.copy(minCount = n) } }
        bindNumber(view, R.id.etSingleRadius, state.singleRadius) { n -> viewModel.stateFlow.update { it.copy(singleRadius = n) } }
        // Brightness and saturation in hundredths (-1..1), shadows and whites in channel steps.
        bindSlider(view, R.id.sbBrightness, state.brightness * 100) { viewModel.setBrightness(it / 100f) }
        bindSlider(view, R.id.sbSaturation, state.saturation * 100) { viewModel.setSaturation(it / 100f) }
        bindSlider(view, R.id.sbShadows, state.shadows) { viewModel.setShadows(it.toFloat()) }
        bindSlider(view, R.id.sbWhites, state.whites) { viewModel.setWhites(it.toFloat()) }

        view.findViewById<CheckBox>(R.id.cbRemoveSingles)!!.setOnCheckedChangeListener(ImageImportCheckListener(this, 0))
        view.findViewById<CheckBox>(R.id.cbUseBlends)!!.setOnCheckedChangeListener(ImageImportCheckListener(this, 1))
        view.findViewById<CheckBox>(R.id.cbResizeSharpening)!!.setOnCheckedChangeListener(ImageImportCheckListener(this, 2))
        view.findViewById<CheckBox>(R.id.cbNeedResize)!!.setOnCheckedChangeListener(ImageImportCheckListener(this, 3))

        val spPalette = view.findViewById<Spinner>(R.id.spPalette)!!
        spPalette.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, state.palettes.map { it.name })
        spPalette.setSelection(state.palettes.indexOf(state.selectedPalette).coerceAtLeast(0), false)
        spPalette.onItemSelectedListener = ImageImportSpinnerListener(this, 1)
        val spDithering = view.findViewById<Spinner>(R.id.spDithering)!!
        val kernels = DitherKernels.KERNELS.map { (it as DitheringMethod).name }
        spDithering.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, listOf(getString(R.string.image_no_dithering)) + kernels)
        spDithering.setSelection(DitherKernels.KERNELS.indexOf(state.ditheringMethod) + 1, false)
        spDithering.onItemSelectedListener = ImageImportSpinnerListener(this, 0)

        view.findViewById<Button>(R.id.btnConvert)!!.setOnClickListener(ImageImportClickListener(this, 0))
        view.findViewById<Button>(R.id.btnSave)!!.setOnClickListener(ImageImportClickListener(this, 4))

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.stateHolder.collect { render(it) }
        }
        val path = arguments?.getString("arg:filepath")
        if (path != null && sourceImage == null) {
            viewLifecycleOwner.lifecycleScope.launch { loadImage(path) }
        }
    }

    /** Reads the picture, fits it to the stitch size and shows it corrected. */
    suspend fun loadImage(path: String) {
        ImageImportCoroutine(this, null, 0).invoke(Uri.fromFile(File(path)), null)
        val bitmap = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(path) } ?: return
        val source = PixelDrawable(bitmap)
        sourceImage = source
        viewModel.stateFlow.update { it.copy(sourceWidth = source.width, sourceHeight = source.height) }
        fitAndCorrect(viewModel.stateHolder.value)
    }

    private suspend fun fitAndCorrect(state: ImageImportUiState) {
        val source = sourceImage ?: return
        viewModel.sourceBitmap = source.copy()
        viewModel.fitSourceImage(state.targetWidth, state.targetHeight)
        val corrected = withContext(Dispatchers.Default) { viewModel.correctImage() }
        viewModel.stateFlow.update { it.copy(croppedImage = corrected) }
    }

    /** Convert: the picture at the chosen size, reduced to the chosen colours and matched to floss. */
    suspend fun convert(state: ImageImportUiState) {
        fitAndCorrect(state)
        val corrected = viewModel.stateHolder.value.croppedImage ?: return
        viewModel.convertImage(corrected, viewModel.stateHolder.value)
    }

    private fun render(state: ImageImportUiState) {
        val view = view ?: return
        view.findViewById<ImageView>(R.id.ivSource)!!.setImageDrawable(state.croppedImage)
        view.findViewById<ImageView>(R.id.ivResult)!!.setImageDrawable(state.resultImage)
        val pattern = state.resultPattern
        view.findViewById<TextView>(R.id.tvResultInfo)!!.text =
            if (pattern == null) "" else getString(R.string.image_result_info, pattern.width, pattern.height, pattern.materials.size)
        view.findViewById<TextView>(R.id.tvStatus)!!.text = "${state.status} ${state.progress}%"
        view.findViewById<CheckBox>(R.id.cbRemoveSingles)!!.isChecked = state.removeSingles
        view.findViewById<CheckBox>(R.id.cbUseBlends)!!.isChecked = state.useBlends
        view.findViewById<CheckBox>(R.id.cbResizeSharpening)!!.isChecked = state.resizeSharpening
        view.findViewById<CheckBox>(R.id.cbNeedResize)!!.isChecked = state.needResize
        showNumber(etWidth, state.targetWidth)
        showNumber(etHeight, state.targetHeight)
    }

    private fun bindNumber(view: View, id: Int, value: Int, onNumber: (Int) -> Unit) {
        val field = view.findViewById<EditText>(id)!!
        field.setText(value.toString())
        field.addTextChangedListener(NumberWatcher(0, onNumber))
    }

    private fun bindSlider(view: View, id: Int, value: Float, onValue: (Int) -> Unit) {
        val slider = view.findViewById<SeekBar>(id)!!
        slider.progress = value.toInt() + 100
        slider.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) onValue(progress - 100)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    private fun showNumber(field: EditText, value: Int) {
        if (!field.hasFocus() && field.text.toString() != value.toString()) field.setText(value.toString())
    }

    private class NumberWatcher(val min: Int = 1, val onNumber: (Int) -> Unit) : TextWatcher {
        override fun afterTextChanged(s: Editable) {
            s.toString().toIntOrNull()?.let { if (it >= min) onNumber(it) }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf()
    }
}
