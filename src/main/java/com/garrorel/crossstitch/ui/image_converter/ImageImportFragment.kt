/*
 * Connects the crop view, buttons, sliders, checkboxes and spinners to ImageImportViewModel, which
 * it shares with the host activity. It does this through small listener classes that are chosen by
 * an integer mode. Every emission of viewModel.stateHolder is drawn back into the views by render.
 * The flow runs in order: a file path argument is loaded into the crop view, a finished load
 * triggers commitCrop, and commitCrop fits and corrects the picture off the main thread and stores
 * it as croppedImage. Convert then corrects the picture again and calls convertImage. The state is
 * changed through viewModel.stateFlow.update and read through stateHolder.value.
 */
package com.garrorel.crossstitch.ui.image_converter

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
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.canhub.cropper.CropImageView
import com.garrorel.crossstitch.R
import com.garrorel.crossstitch.ui.common.views.ValueSeekView
import java.io.File
import kotlin.math.roundToInt
import kotlin.reflect.KProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paradise.color.DitherKernels
import paradise.color.DitheringMethod
import paradise.binding.ImportControls
import paradise.color.PixelDrawable
import paradise.imageimport.ImageImportCheckListener
import paradise.imageimport.ImageImportClickListener
import paradise.imageimport.ImageImportCoroutine
import paradise.imageimport.ImageImportPage
import paradise.imageimport.ImageImportSliderListener
import paradise.imageimport.ImageImportSpinnerListener
import paradise.imageimport.ImageImportStateHolder
import paradise.imageimport.ImageImportUiState
import paradise.imageimport.ImageImportValueHandler
import paradise.imageimport.ImageImportViewModel
import paradise.imageimport.ImportControlClickListener
import paradise.imageimport.MaterialAdapter
import paradise.imageimport.copy

/**
 * The import screen (written from its callers): the crop view with its rotation and aspect ratio,
 * the cropped picture and the result with its materials (MaterialAdapter), the size in stitches
 * (ImportControlClickListener), the number of colours and the corrections with their +/- steps and
 * sliders (ImageImportSliderListener), the floss brand, dithering and the clean-up options of the
 * view model; Convert and Save run through ImageImportClickListener.
 */
class ImageImportFragment : Fragment(R.layout.fragment_image_import) {

    /**
     * activityViewModels gives the same instance as ImageImportActivity.viewModel, so the state
     * survives this fragment's view being recreated.
     */
    val viewModel: ImageImportViewModel by activityViewModels()

    /** The purchase flags the save checks (shared with the offer dialog). */
    val dialogState = activityViewModels<ImageImportStateHolder>()

    /**
     * This is assigned in onViewCreated, and reading it earlier throws.
     */
    lateinit var controls: ImportControls

    private lateinit var cropView: CropImageView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading value creates the activity-scoped ImageImportStateHolder now, while the fragment
        // is attached.
        dialogState.value
        controls = ImportControls(view)
        cropView = view.findViewById<CropImageView>(R.id.cropImageView)!!
        val commitCrop = view.findViewById<Button>(R.id.btnCommitCrop)!!
        commitCrop.setOnClickListener { commitCrop() }
        // A picture read by the crop view is taken whole at once (the crop button's click).
        cropView.setOnSetImageUriCompleteListener { _, _, error -> if (error == null) commitCrop.callOnClick() }
        // The rotate buttons use ImageImportClickListener modes 5 (left) and 6 (right).
        view.findViewById<View>(R.id.btnRotateLeft)!!.setOnClickListener(ImageImportClickListener(this, 5))
        view.findViewById<View>(R.id.btnRotateRight)!!.setOnClickListener(ImageImportClickListener(this, 6))
        // Each edit of the aspect ratio field reaches afterTextChanged, which sends the whole text
        // to ImageImportValueHandler mode 0. The lambda requires the handler to return a non-null
        // result.
        view.findViewById<EditText>(R.id.editAspectRatio)!!.addTextChangedListener(TextChangeWatcher(ImageImportValueHandler(this, 0).let { handler -> { text: String -> handler.invoke(text)!! } }))

        // The state is read once here to fill the size fields. After this, render keeps them in
        // step.
        val state = viewModel.stateHolder.value
        controls.firstNumberInput.setText(state.targetWidth.toString())
        controls.secondNumberInput.setText(state.targetHeight.toString())
        // The target size button uses the (controls, fragment) constructor, not the one that takes
        // a mode.
        view.findViewById<Button>(R.id.btnSetTargetSize)!!.setOnClickListener(ImportControlClickListener(controls, this))
        // The +/- steps and the resets (ImportControlClickListener modes 0-9, ImageImportClickListener 1-3 and 7).
        val steps = mapOf(
            R.id.btnIncreaseShadows to 0, R.id.btnDecreaseSaturation to 1, R.id.btnIncreaseSaturation to 2,
            R.id.btnDecreaseBrightness to 3, R.id.btnIncreaseBrightness to 4, R.id.btnDecreaseColors to 5,
            R.id.btnIncreaseColors to 6, R.id.btnDecreaseWhites to 8, R.id.btnIncreaseWhites to 9, R.id.btnDecreaseShadows to 10
        )
        // Each button gets its own listener carrying the mode paired with its id in the map above.
        steps.forEach { (id, mode) -> view.findViewById<View>(id)!!.setOnClickListener(ImportControlClickListener(this, controls, mode)) }
        view.findViewById<View>(R.id.btnResetShadows)!!.setOnClickListener(ImageImportClickListener(this, 1))
        view.findViewById<View>(R.id.btnResetSaturation)!!.setOnClickListener(ImageImportClickListener(this, 2))
        view.findViewById<View>(R.id.btnResetBrightness)!!.setOnClickListener(ImageImportClickListener(this, 3))
        view.findViewById<View>(R.id.btnResetWhites)!!.setOnClickListener(ImageImportClickListener(this, 7))
        // The sliders (ImageImportSliderListener modes 0-6 and 7, its last).
        val sliders = listOf(controls.factorSlider, controls.countSlider, controls.ratioSlider, controls.percentSlider, controls.scaleSlider,
            view.findViewById<ValueSeekView>(R.id.sbColorMix)!!, view.findViewById<ValueSeekView>(R.id.sbSingleRadius)!!,
            view.findViewById<ValueSeekView>(R.id.sbMinimumCount)!!)
        // The mode is the slider's position in the list: factorSlider is 0, countSlider is 1, and
        // so on up to sbMinimumCount, which is 7. Reordering the list changes which setting each
        // slider drives.
        sliders.forEachIndexed { mode, slider -> slider.setOnValueChangedListener(ImageImportSliderListener(this, mode)) }
        // The materials list scrolls horizontally. Its adapter is set in render once a pattern
        // exists.
        view.findViewById<RecyclerView>(R.id.rvMaterials)!!.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // The checkbox modes are 0 to 3. render also sets isChecked, and CompoundButton calls this
        // listener only when the checked state actually changes.
        view.findViewById<CheckBox>(R.id.cbRemoveSingles)!!.setOnCheckedChangeListener(ImageImportCheckListener(this, 0))
        view.findViewById<CheckBox>(R.id.cbUseBlends)!!.setOnCheckedChangeListener(ImageImportCheckListener(this, 1))
        view.findViewById<CheckBox>(R.id.cbResizeSharpening)!!.setOnCheckedChangeListener(ImageImportCheckListener(this, 2))
        view.findViewById<CheckBox>(R.id.cbNeedResize)!!.setOnCheckedChangeListener(ImageImportCheckListener(this, 3))

        val spPalette = view.findViewById<Spinner>(R.id.spPalette)!!
        // The names follow the order of state.palettes, so spinner position i stands for
        // palettes[i].
        spPalette.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, state.palettes.map { it.name })
        // indexOf returns -1 when the selected palette is not in the list, and coerceAtLeast(0)
        // then falls back to the first palette. The listener is attached only after this selection
        // is made.
        spPalette.setSelection(state.palettes.indexOf(state.selectedPalette).coerceAtLeast(0), false)
        spPalette.onItemSelectedListener = ImageImportSpinnerListener(this, 1)
        val spDithering = view.findViewById<Spinner>(R.id.spDithering)!!
        // Each KERNELS entry is cast to DitheringMethod for its name, and a different element type
        // throws.
        val kernels = DitherKernels.KERNELS.map { (it as DitheringMethod).name }
        spDithering.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, listOf(getString(R.string.image_no_dithering)) + kernels)
        // Position 0 is the "no dithering" entry, so each kernel sits one place later. For
        // example, the kernel at index 2 shows at position 3, and a method not in KERNELS gives -1
        // + 1 = 0.
        spDithering.setSelection(DitherKernels.KERNELS.indexOf(state.ditheringMethod) + 1, false)
        spDithering.onItemSelectedListener = ImageImportSpinnerListener(this, 0)

        // Convert is ImageImportClickListener mode 0 and Save is mode 4.
        view.findViewById<Button>(R.id.btnConvert)!!.setOnClickListener(ImageImportClickListener(this, 0))
        view.findViewById<Button>(R.id.btnSave)!!.setOnClickListener(ImageImportClickListener(this, 4))

        viewLifecycleOwner.lifecycleScope.launch {
            // This collects in the view lifecycle's scope, so collection ends when the view is
            // destroyed.
            viewModel.stateHolder.collect { render(it) }
        }
        // The picture is loaded only when a path was passed and the shared state has no cropped
        // image yet. On recreation, an existing crop is therefore kept.
        val path = arguments?.getString("arg:filepath")
        if (path != null && viewModel.stateHolder.value.croppedImage == null) {
            viewLifecycleOwner.lifecycleScope.launch { loadImage(path) }
        }
    }

    /** Hands the picture to the import: the crop view reads it and shows it. */
    suspend fun loadImage(path: String) {
        // Uri.fromFile turns the plain path into a file URI for the crop view.
        ImageImportCoroutine(this, null, 0).invoke(Uri.fromFile(File(path)), null)
    }

    /**
     * The crop button (the merged FabricClickHandler's kind 17 and PreviewUpdater.updatePreview):
     * the crop window's picture becomes the source, fitted to the stitch size and corrected.
     */
    fun commitCrop() {
        // Nothing happens until the crop view can give a cropped bitmap.
        val bitmap = cropView.croppedImage ?: return
        // The page switch and the source size are written before the background work, so render
        // moves to the settings page at once.
        viewModel.stateFlow.update { it.copy(showPageNo = ImageImportPage.PAGE_SETTING, sourceWidth = bitmap.width, sourceHeight = bitmap.height) }
        // This runs in the view model's scope rather than the fragment's, so the fitting and
        // correction go on if this view is destroyed.
        viewModel.viewModelScope.launch {
            viewModel.previewBitmap = PixelDrawable(bitmap)
            // The order matters: the preview is set first, then the picture is fitted to the
            // current target size, and only then is it corrected on Dispatchers.Default. The
            // result becomes croppedImage, and render shows it.
            viewModel.fitSourceImage(viewModel.stateHolder.value.targetWidth, viewModel.stateHolder.value.targetHeight)
            val corrected = withContext(Dispatchers.Default) { viewModel.correctImage() }
            viewModel.stateFlow.update { it.copy(croppedImage = corrected) }
        }
    }

    /** Convert: the cropped picture at its stitch size, reduced to the chosen colours and matched to floss. */
    suspend fun convert(state: ImageImportUiState) {
        // Convert does nothing before a crop exists.
        if (state.croppedImage == null) return
        // The correction is rerun from the current settings on a background dispatcher, and the
        // result is passed to convertImage along with the latest state.
        val corrected = withContext(Dispatchers.Default) { viewModel.correctImage() }
        viewModel.convertImage(corrected, viewModel.stateHolder.value)
    }

    private fun render(state: ImageImportUiState) {
        val view = view ?: return
        // The crop view is reloaded only for a new URI with a non-empty path, so an unchanged
        // state does not reload the picture.
        if (cropView.imageUri != state.imageUri && state.imageUri.path != "") cropView.setImageUriAsync(state.imageUri)
        cropView.rotatedDegrees = state.rotation
        // A zero in either aspect term means free cropping.
        if (state.aspectRatioX != 0 && state.aspectRatioY != 0) cropView.setAspectRatio(state.aspectRatioX, state.aspectRatioY) else cropView.clearAspectRatio()
        // A null drawable clears the image view, so the view is empty until a crop or result
        // exists.
        view.findViewById<ImageView>(R.id.ivSource)!!.setImageDrawable(state.croppedImage)
        view.findViewById<ImageView>(R.id.ivResult)!!.setImageDrawable(state.resultImage)
        val pattern = state.resultPattern
        // The info text stays empty until a result pattern exists, and then shows its width,
        // height and number of materials.
        view.findViewById<TextView>(R.id.tvResultInfo)!!.text =
            if (pattern == null) "" else getString(R.string.image_result_info, pattern.width, pattern.height, pattern.materials.size)
        val materials = view.findViewById<RecyclerView>(R.id.rvMaterials)!!
        // The adapter is rebuilt only for a different pattern object (compared by identity), so
        // re-rendering the same pattern keeps the list as it is. A null pattern keeps the old
        // adapter.
        if (pattern != null && (materials.adapter as MaterialAdapter?)?.pattern !== pattern) {
            materials.adapter = MaterialAdapter(pattern, requireContext(), ImageImportValueHandler(this, 1), null, null)
        }
        // For example, status "Converting" with progress 40 is shown as "Converting 40%".
        view.findViewById<TextView>(R.id.tvStatus)!!.text = "${state.status} ${state.progress}%"
        view.findViewById<CheckBox>(R.id.cbRemoveSingles)!!.isChecked = state.removeSingles
        view.findViewById<CheckBox>(R.id.cbUseBlends)!!.isChecked = state.useBlends
        view.findViewById<CheckBox>(R.id.cbResizeSharpening)!!.isChecked = state.resizeSharpening
        view.findViewById<CheckBox>(R.id.cbNeedResize)!!.isChecked = state.needResize
        showNumber(controls.firstNumberInput, state.targetWidth)
        showNumber(controls.secondNumberInput, state.targetHeight)
        // The sliders take integers: brightness, saturation and the Lab share in hundredths,
        // shadows and whites in tenths.
        controls.ratioSlider.setPosition((state.brightness * 100).roundToInt())
        controls.percentSlider.setPosition((state.saturation * 100).roundToInt())
        controls.scaleSlider.setPosition((state.shadows * 10).roundToInt())
        controls.factorSlider.setPosition((state.whites * 10).roundToInt())
        // maxColors and the two counts below are already integers, so they go to their sliders
        // unscaled.
        controls.countSlider.setPosition(state.maxColors)
        view.findViewById<ValueSeekView>(R.id.sbColorMix)!!.setPosition((state.colorMix * 100).roundToInt())
        view.findViewById<ValueSeekView>(R.id.sbMinimumCount)!!.setPosition(state.minCount)
        view.findViewById<ValueSeekView>(R.id.sbSingleRadius)!!.setPosition(state.singleRadius)
    }

    /**
     * A focused field is never rewritten, so render does not replace a number the user is still
     * typing. Identical text is not written again either.
     */
    private fun showNumber(field: EditText, value: Int) {
        if (!field.hasFocus() && field.text.toString() != value.toString()) field.setText(value.toString())
    }

    /** Hands the text of the aspect ratio field on as it is typed. */
    private class TextChangeWatcher(val onText: (String) -> Any) : TextWatcher {
        /**
         * afterTextChanged is the only callback that forwards the text, and it also fires for text
         * set by code.
         */
        override fun afterTextChanged(s: Editable) {
            onText(s.toString())
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    companion object {
        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf()
    }
}
