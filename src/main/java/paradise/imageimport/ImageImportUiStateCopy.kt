package paradise.imageimport

import android.net.Uri
import com.garrorel.crossstitch.data.floss.ColorPalette
import paradise.color.DitheringMethod
import paradise.color.PixelDrawable
import paradise.pattern.PatternDocument

/** The data-class copy of the Java UI state, for the view model's named-argument updates. */
fun ImageImportUiState.copy(
    imageUri: Uri = this.imageUri,
    showPageNo: ImageImportPage = this.showPageNo,
    croppedImage: PixelDrawable? = this.croppedImage,
    resultImage: PixelDrawable? = this.resultImage,
    brightness: Float = this.brightness,
    saturation: Float = this.saturation,
    shadows: Float = this.shadows,
    whites: Float = this.whites,
    needResize: Boolean = this.needResize,
    resizeSharpening: Boolean = this.resizeSharpening,
    maxColors: Int = this.maxColors,
    targetWidth: Int = this.targetWidth,
    targetHeight: Int = this.targetHeight,
    useBlends: Boolean = this.useBlends,
    removeSingles: Boolean = this.removeSingles,
    ditheringMethod: DitheringMethod? = this.ditheringMethod,
    colorMix: Float = this.colorMix,
    minCount: Int = this.minCount,
    singleRadius: Int = this.singleRadius,
    canvasCount: Int = this.canvasCount,
    palettes: Array<ColorPalette> = this.palettes,
    selectedPalette: ColorPalette = this.selectedPalette,
    sourceWidth: Int = this.sourceWidth,
    sourceHeight: Int = this.sourceHeight,
    darkLimit: Int = this.darkLimit,
    whiteLimit: Int = this.whiteLimit,
    completed: Int = this.completed,
    progress: Int = this.progress,
    resultPattern: PatternDocument? = this.resultPattern,
    status: ProcessingStatus = this.status,
    canSaveAsPro: Boolean = this.canSaveAsPro,
    rotation: Int = this.rotation,
    aspectRatioX: Int = this.aspectRatioX,
    aspectRatioY: Int = this.aspectRatioY
) = ImageImportUiState(imageUri, showPageNo, croppedImage, resultImage, brightness, saturation, shadows, whites, needResize, resizeSharpening, maxColors, targetWidth, targetHeight, useBlends, removeSingles, ditheringMethod, colorMix, minCount, singleRadius, canvasCount, palettes, selectedPalette, sourceWidth, sourceHeight, darkLimit, whiteLimit, completed, progress, resultPattern, status, canSaveAsPro, rotation, aspectRatioX, aspectRatioY)
