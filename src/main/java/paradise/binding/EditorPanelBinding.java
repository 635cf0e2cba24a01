/*
 * Collects the views of the pattern editor panel into public final fields, so callers can wire
 * listeners and read values through one object. The single constructor takes a long, fixed list of
 * views and copies them into fields one to one. No view is created, inflated, checked or touched
 * here. Because the fields are final, a binding always points at the views it was built with, and
 * a fresh layout needs a fresh binding.
 */
package paradise.binding;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.garrorel.crossstitch.ui.views.MaterialView;

import paradise.markers.Marker;

public final class EditorPanelBinding implements Marker {
    /**
     * These are ConstraintLayout Group helpers. Setting visibility on a Group applies it to every
     * view the group references in the layout, so a whole section can be shown or hidden at once.
     */
    public final Group primaryGroup;
    public final Group secondaryGroup;
    /**
     * Toolbar and tool buttons. They all share one type, so each one's role rests only on which
     * field it was passed into.
     */
    public final AppCompatImageButton undoButton;
    public final AppCompatImageButton redoButton;
    public final AppCompatImageButton zoomInButton;
    public final AppCompatImageButton zoomOutButton;
    public final AppCompatImageButton rotateButton;
    public final AppCompatImageButton mirrorButton;
    public final AppCompatImageButton gridButton;
    public final AppCompatImageButton selectButton;
    public final AppCompatImageButton eraseButton;
    /**
     * Text buttons for save, load and export, typed as AppCompatButton rather than as image
     * buttons.
     */
    public final AppCompatButton saveButton;
    public final AppCompatButton loadButton;
    public final AppCompatButton exportButton;
    /**
     * Typed as the platform ImageButton, a supertype of AppCompatImageButton, so either kind of
     * view can be passed in.
     */
    public final ImageButton closeButton;
    public final AppCompatCheckBox lockCheckBox;
    /**
     * Size inputs. An EditText holds text, so any numeric width or height has to be parsed and
     * range-checked by the caller.
     */
    public final EditText widthInput;
    public final EditText heightInput;
    public final Group toolsGroup;
    public final Group colorsGroup;
    public final Group symbolsGroup;
    public final AppCompatImageView previewImage;
    /**
     * A RecyclerView shows nothing until its caller attaches an adapter and a layout manager, and
     * neither is set here.
     */
    public final RecyclerView recyclerList;
    public final MaterialView patternView;
    public final Group overlayGroup;
    public final Group emptyGroup;
    /**
     * Eight sliders. A SeekBar reports an int progress between its min and max, so each caller
     * must map that range onto the value it controls.
     */
    public final SeekBar brightnessBar;
    public final SeekBar contrastBar;
    public final SeekBar hueBar;
    public final SeekBar saturationBar;
    public final SeekBar alphaBar;
    public final SeekBar sizeBar;
    public final SeekBar zoomBar;
    public final SeekBar opacityBar;
    /**
     * A Spinner stays empty until an adapter is given, and its selection is read back by position.
     */
    public final Spinner modeSpinner;
    public final Spinner fontSpinner;
    public final Spinner stitchSpinner;
    public final Group extraGroup;
    /**
     * Top and bottom containers, held directly so callers can change their visibility or layout
     * params.
     */
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    /**
     * Eight text views in numbered slots. This class gives them no further meaning, so callers
     * decide what each one shows.
     */
    public final TextView valueOne;
    public final TextView valueTwo;
    public final TextView valueThree;
    public final TextView valueFour;
    public final TextView valueFive;
    public final TextView valueSix;
    public final TextView valueSeven;
    public final TextView valueEight;

    /**
     * Arguments are matched by position only. Many neighbours share a type, such as the eight
     * SeekBars or the eight TextViews, so a swapped pair still compiles and binds the wrong view
     * without any error.
     */
    public EditorPanelBinding(ConstraintLayout rootLayout, Group primaryGroup, Group secondaryGroup, AppCompatImageButton undoButton, AppCompatImageButton redoButton, AppCompatImageButton zoomInButton,
                               AppCompatImageButton zoomOutButton, AppCompatImageButton rotateButton, AppCompatImageButton mirrorButton, AppCompatImageButton gridButton, AppCompatImageButton selectButton,
                               AppCompatImageButton eraseButton, AppCompatButton saveButton, AppCompatButton loadButton, AppCompatButton exportButton, ImageButton closeButton,
                               AppCompatCheckBox lockCheckBox, EditText widthInput, EditText heightInput, Group toolsGroup, Group colorsGroup, Group symbolsGroup, AppCompatImageView previewImage,
                               RecyclerView recyclerList, MaterialView patternView, Group overlayGroup, Group emptyGroup, SeekBar brightnessBar, SeekBar contrastBar, SeekBar hueBar, SeekBar saturationBar,
                               SeekBar alphaBar, SeekBar sizeBar, SeekBar zoomBar, SeekBar opacityBar, Spinner modeSpinner, Spinner fontSpinner, Spinner stitchSpinner, Group extraGroup,
                               ConstraintLayout topLayout, ConstraintLayout bottomLayout, AppCompatTextView titleText, AppCompatTextView subtitleText, TextView valueOne, TextView valueTwo,
                               TextView valueThree, TextView valueFour, TextView valueFive, TextView valueSix, TextView valueSeven, TextView valueEight) {
        // Each assignment copies one reference with no null check. A view missing from the layout
        // therefore surfaces later, as a NullPointerException at its first use.
        this.primaryGroup = primaryGroup;
        this.secondaryGroup = secondaryGroup;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.rotateButton = rotateButton;
        this.mirrorButton = mirrorButton;
        this.gridButton = gridButton;
        this.selectButton = selectButton;
        this.eraseButton = eraseButton;
        this.saveButton = saveButton;
        this.loadButton = loadButton;
        this.exportButton = exportButton;
        this.closeButton = closeButton;
        this.lockCheckBox = lockCheckBox;
        this.widthInput = widthInput;
        this.heightInput = heightInput;
        this.toolsGroup = toolsGroup;
        this.colorsGroup = colorsGroup;
        this.symbolsGroup = symbolsGroup;
        this.previewImage = previewImage;
        this.recyclerList = recyclerList;
        this.patternView = patternView;
        this.overlayGroup = overlayGroup;
        this.emptyGroup = emptyGroup;
        this.brightnessBar = brightnessBar;
        this.contrastBar = contrastBar;
        this.hueBar = hueBar;
        this.saturationBar = saturationBar;
        this.alphaBar = alphaBar;
        this.sizeBar = sizeBar;
        this.zoomBar = zoomBar;
        this.opacityBar = opacityBar;
        this.modeSpinner = modeSpinner;
        this.fontSpinner = fontSpinner;
        this.stitchSpinner = stitchSpinner;
        this.extraGroup = extraGroup;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
        this.valueEight = valueEight;
    }

}
