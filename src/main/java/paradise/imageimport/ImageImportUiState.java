/*
 * Holds one immutable snapshot of the image-import screen: the source image and the page shown,
 * the cropped and result images, tone and color-reduction settings, palette choice, sizes,
 * progress counters and the finished pattern. Every field is final, so any change means building a
 * new instance. copy$default builds that instance from an existing state and one bitmask bit per
 * field, which decides whether each value comes from the old state or from the matching argument.
 * equals, hashCode and toString walk all 34 fields in declaration order, so snapshots with equal
 * field values (the palettes array by identity) compare equal and hash alike.
 */
package paradise.imageimport;

import android.net.Uri;

import com.garrorel.crossstitch.data.floss.ColorPalette;

import java.util.Arrays;

import paradise.color.DitheringMethod;
import paradise.color.PixelDrawable;
import paradise.hashing.HashUtils;
import paradise.pattern.PatternDocument;
import kotlin.jvm.internal.Intrinsics;
import paradise.billing.ArraysUtils;

public final class ImageImportUiState {
    /**
     * The constructor does not null-check this, but hashCode dereferences it and copy$default
     * rejects a null result, so in practice it must be non-null.
     */
    public final Uri imageUri;
    public final ImageImportPage showPageNo;
    /**
     * Nullable: equals, hashCode and toString all accept null here, and hashCode counts null as 0.
     */
    public final PixelDrawable croppedImage;
    /**
     * Nullable in the same way as croppedImage.
     */
    public final PixelDrawable resultImage;
    public final float brightness;
    public final float saturation;
    public final float shadows;
    public final float whites;
    public final boolean needResize;
    public final boolean resizeSharpening;
    public final int maxColors;
    public final int targetWidth;
    public final int targetHeight;
    public final boolean useBlends;
    public final boolean removeSingles;
    /**
     * Nullable; hashCode counts null as 0.
     */
    public final DitheringMethod ditheringMethod;
    public final float colorMix;
    public final int minCount;
    public final int singleRadius;
    public final int canvasCount;
    /**
     * Fixed for the life of a state chain: copy$default always passes the old array on, and equals
     * only matches the same array instance.
     */
    public final ColorPalette[] palettes;
    /**
     * Not null-checked by the constructor, yet hashCode dereferences it and copy$default rejects
     * null, so it is effectively required.
     */
    public final ColorPalette selectedPalette;
    public final int sourceWidth;
    public final int sourceHeight;
    public final int darkLimit;
    public final int whiteLimit;
    public final int completed;
    public final int progress;
    /**
     * Nullable; hashCode counts null as 0.
     */
    public final PatternDocument resultPattern;
    public final ProcessingStatus status;
    public final boolean canSaveAsPro;
    public final int rotation;
    public final int aspectRatioX;
    public final int aspectRatioY;

    /**
     * Stores every argument as given with no range checks; only showPageNo, palettes and status
     * are null-checked here, so a state built directly may hold a null imageUri or selectedPalette
     * that later fails in hashCode or copy$default.
     */
    public ImageImportUiState(Uri imageUri, ImageImportPage showPageNo, PixelDrawable croppedImage, PixelDrawable resultImage, float brightness, float saturation, float shadows, float whites, boolean needResize, boolean resizeSharpening, int maxColors, int targetWidth, int targetHeight, boolean useBlends, boolean removeSingles, DitheringMethod ditheringMethod, float colorMix, int minCount, int singleRadius, int canvasCount, ColorPalette[] palettes, ColorPalette selectedPalette, int sourceWidth, int sourceHeight, int darkLimit, int whiteLimit, int completed, int progress, PatternDocument resultPattern, ProcessingStatus status, boolean canSaveAsPro, int rotation, int aspectRatioX, int aspectRatioY) {
        Intrinsics.checkNotNullParameter(showPageNo, "showPageNo");
        Intrinsics.checkNotNullParameter(palettes, "palettes");
        Intrinsics.checkNotNullParameter(status, "status");
        this.imageUri = imageUri;
        this.showPageNo = showPageNo;
        this.croppedImage = croppedImage;
        this.resultImage = resultImage;
        this.brightness = brightness;
        this.saturation = saturation;
        this.shadows = shadows;
        this.whites = whites;
        this.needResize = needResize;
        this.resizeSharpening = resizeSharpening;
        this.maxColors = maxColors;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
        this.useBlends = useBlends;
        this.removeSingles = removeSingles;
        this.ditheringMethod = ditheringMethod;
        this.colorMix = colorMix;
        this.minCount = minCount;
        this.singleRadius = singleRadius;
        this.canvasCount = canvasCount;
        this.palettes = palettes;
        this.selectedPalette = selectedPalette;
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.darkLimit = darkLimit;
        this.whiteLimit = whiteLimit;
        this.completed = completed;
        this.progress = progress;
        this.resultPattern = resultPattern;
        this.status = status;
        this.canSaveAsPro = canSaveAsPro;
        this.rotation = rotation;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
    }

    // canvasCount and palettes are always taken from the original state
    public static ImageImportUiState copy$default(ImageImportUiState state, Uri imageUri, ImageImportPage showPageNo, PixelDrawable croppedImage, PixelDrawable resultImage, float brightness, float saturation, float shadows, float whites, boolean needResize, boolean resizeSharpening, int maxColors, int targetWidth, int targetHeight, boolean useBlends, boolean removeSingles, DitheringMethod ditheringMethod, float colorMix, int minCount, int singleRadius, ColorPalette selectedPalette, int sourceWidth, int sourceHeight, int darkLimit, int whiteLimit, int completed, int progress, PatternDocument resultPattern, ProcessingStatus status, boolean canSaveAsPro, int rotation, int aspectRatioX, int aspectRatioY, int mask, int mask2) {
        // A set bit in mask or mask2 keeps the old state's field and a clear bit takes the
        // argument, so callers pass placeholder arguments for the kept fields. Example: mask = ~16
        // (all bits but 16) and mask2 = 3 keep every field except brightness, which comes from the
        // argument.
        Uri newImageUri;
        ImageImportPage newShowPageNo;
        PixelDrawable newCroppedImage;
        PixelDrawable newResultImage;
        float newBrightness;
        float newSaturation;
        float newShadows;
        float newWhites;
        boolean newNeedResize;
        boolean newResizeSharpening;
        int newMaxColors;
        int newTargetWidth;
        int newTargetHeight;
        boolean newUseBlends;
        boolean newRemoveSingles;
        DitheringMethod newDitheringMethod;
        float newColorMix;
        int newMinCount;
        int newSingleRadius;
        ColorPalette newSelectedPalette;
        int newSourceWidth;
        int newSourceHeight;
        int newDarkLimit;
        int newWhiteLimit;
        int newCompleted;
        int newProgress;
        PatternDocument newResultPattern;
        ProcessingStatus newStatus;
        boolean newCanSaveAsPro;
        int newRotation;
        int newAspectRatioX;
        int newAspectRatioY;
        // Bits run in field order from bit 0 (imageUri) to bit 18 (singleRadius); bits 19 and 20
        // (524288 and 1048576) are never tested, so setting or clearing them changes nothing.
        if ((mask & 1) != 0) {
            newImageUri = state.imageUri;
        } else {
            newImageUri = imageUri;
        }
        if ((mask & 2) != 0) {
            newShowPageNo = state.showPageNo;
        } else {
            newShowPageNo = showPageNo;
        }
        if ((mask & 4) != 0) {
            newCroppedImage = state.croppedImage;
        } else {
            newCroppedImage = croppedImage;
        }
        if ((mask & 8) != 0) {
            newResultImage = state.resultImage;
        } else {
            newResultImage = resultImage;
        }
        if ((mask & 16) != 0) {
            newBrightness = state.brightness;
        } else {
            newBrightness = brightness;
        }
        if ((mask & 32) != 0) {
            newSaturation = state.saturation;
        } else {
            newSaturation = saturation;
        }
        if ((mask & 64) != 0) {
            newShadows = state.shadows;
        } else {
            newShadows = shadows;
        }
        if ((mask & 128) != 0) {
            newWhites = state.whites;
        } else {
            newWhites = whites;
        }
        if ((mask & 256) != 0) {
            newNeedResize = state.needResize;
        } else {
            newNeedResize = needResize;
        }
        if ((mask & 512) != 0) {
            newResizeSharpening = state.resizeSharpening;
        } else {
            newResizeSharpening = resizeSharpening;
        }
        if ((mask & 1024) != 0) {
            newMaxColors = state.maxColors;
        } else {
            newMaxColors = maxColors;
        }
        if ((mask & 2048) != 0) {
            newTargetWidth = state.targetWidth;
        } else {
            newTargetWidth = targetWidth;
        }
        if ((mask & 4096) != 0) {
            newTargetHeight = state.targetHeight;
        } else {
            newTargetHeight = targetHeight;
        }
        if ((mask & 8192) != 0) {
            newUseBlends = state.useBlends;
        } else {
            newUseBlends = useBlends;
        }
        if ((mask & 16384) != 0) {
            newRemoveSingles = state.removeSingles;
        } else {
            newRemoveSingles = removeSingles;
        }
        if ((mask & 32768) != 0) {
            newDitheringMethod = state.ditheringMethod;
        } else {
            newDitheringMethod = ditheringMethod;
        }
        if ((mask & 65536) != 0) {
            newColorMix = state.colorMix;
        } else {
            newColorMix = colorMix;
        }
        if ((mask & 131072) != 0) {
            newMinCount = state.minCount;
        } else {
            newMinCount = minCount;
        }
        if ((mask & 262144) != 0) {
            newSingleRadius = state.singleRadius;
        } else {
            newSingleRadius = singleRadius;
        }
        int newCanvasCount = state.canvasCount;
        ColorPalette[] colorPaletteArr = state.palettes;
        // Numbering resumes at bit 21 for selectedPalette, so each later field keeps the bit
        // position it would have if canvasCount and palettes had bits 19 and 20.
        if ((mask & 2097152) != 0) {
            newSelectedPalette = state.selectedPalette;
        } else {
            newSelectedPalette = selectedPalette;
        }
        if ((mask & 4194304) != 0) {
            newSourceWidth = state.sourceWidth;
        } else {
            newSourceWidth = sourceWidth;
        }
        if ((mask & 8388608) != 0) {
            newSourceHeight = state.sourceHeight;
        } else {
            newSourceHeight = sourceHeight;
        }
        if ((mask & 16777216) != 0) {
            newDarkLimit = state.darkLimit;
        } else {
            newDarkLimit = darkLimit;
        }
        if ((mask & 33554432) != 0) {
            newWhiteLimit = state.whiteLimit;
        } else {
            newWhiteLimit = whiteLimit;
        }
        if ((mask & 67108864) != 0) {
            newCompleted = state.completed;
        } else {
            newCompleted = completed;
        }
        if ((mask & 134217728) != 0) {
            newProgress = state.progress;
        } else {
            newProgress = progress;
        }
        if ((mask & 268435456) != 0) {
            newResultPattern = state.resultPattern;
        } else {
            newResultPattern = resultPattern;
        }
        if ((mask & 536870912) != 0) {
            newStatus = state.status;
        } else {
            newStatus = status;
        }
        if ((mask & 1073741824) != 0) {
            newCanSaveAsPro = state.canSaveAsPro;
        } else {
            newCanSaveAsPro = canSaveAsPro;
        }
        // Integer.MIN_VALUE is bit 31, the last bit an int holds, so rotation is the 32nd and
        // final field mask can cover.
        if ((mask & Integer.MIN_VALUE) != 0) {
            newRotation = state.rotation;
        } else {
            newRotation = rotation;
        }
        // The two fields that do not fit in mask use bits 0 and 1 of mask2; mask2 = 3 keeps both
        // aspect-ratio values.
        if ((mask2 & 1) != 0) {
            newAspectRatioX = state.aspectRatioX;
        } else {
            newAspectRatioX = aspectRatioX;
        }
        if ((mask2 & 2) != 0) {
            newAspectRatioY = state.aspectRatioY;
        } else {
            newAspectRatioY = aspectRatioY;
        }
        // These checks are stricter than the constructor's: a copy whose imageUri or
        // selectedPalette comes out null throws here, even when the source state was built with
        // that null.
        Intrinsics.checkNotNullParameter(newImageUri, "imageUri");
        Intrinsics.checkNotNullParameter(newShowPageNo, "showPageNo");
        Intrinsics.checkNotNullParameter(colorPaletteArr, "palettes");
        Intrinsics.checkNotNullParameter(newSelectedPalette, "selectedPalette");
        Intrinsics.checkNotNullParameter(newStatus, "status");
        return new ImageImportUiState(newImageUri, newShowPageNo, newCroppedImage, newResultImage, newBrightness, newSaturation, newShadows, newWhites, newNeedResize, newResizeSharpening, newMaxColors, newTargetWidth, newTargetHeight, newUseBlends, newRemoveSingles, newDitheringMethod, newColorMix, newMinCount, newSingleRadius, newCanvasCount, colorPaletteArr, newSelectedPalette, newSourceWidth, newSourceHeight, newDarkLimit, newWhiteLimit, newCompleted, newProgress, newResultPattern, newStatus, newCanSaveAsPro, newRotation, newAspectRatioX, newAspectRatioY);
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity shortcut; this also makes the palettes comparison below hold trivially for the
        // same object.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageImportUiState)) {
            return false;
        }
        ImageImportUiState imageImportUiState = (ImageImportUiState) obj;
        // Each field is compared in declaration order and the chain stops at the first mismatch.
        // Nullable references go through Intrinsics.areEqual, so null equals null; enums and
        // primitives use ==; floats use Float.compare, so NaN equals NaN while 0.0f and -0.0f
        // differ. For the palettes array, areEqual falls back to Object.equals, which is identity,
        // so two states holding different arrays with the same palettes are not equal.
        if (!Intrinsics.areEqual(this.imageUri, imageImportUiState.imageUri) || this.showPageNo != imageImportUiState.showPageNo || !Intrinsics.areEqual(this.croppedImage, imageImportUiState.croppedImage) || !Intrinsics.areEqual(this.resultImage, imageImportUiState.resultImage) || Float.compare(this.brightness, imageImportUiState.brightness) != 0 || Float.compare(this.saturation, imageImportUiState.saturation) != 0 || Float.compare(this.shadows, imageImportUiState.shadows) != 0 || Float.compare(this.whites, imageImportUiState.whites) != 0 || this.needResize != imageImportUiState.needResize || this.resizeSharpening != imageImportUiState.resizeSharpening || this.maxColors != imageImportUiState.maxColors || this.targetWidth != imageImportUiState.targetWidth || this.targetHeight != imageImportUiState.targetHeight || this.useBlends != imageImportUiState.useBlends || this.removeSingles != imageImportUiState.removeSingles || !Intrinsics.areEqual(this.ditheringMethod, imageImportUiState.ditheringMethod) || Float.compare(this.colorMix, imageImportUiState.colorMix) != 0 || this.minCount != imageImportUiState.minCount || this.singleRadius != imageImportUiState.singleRadius || this.canvasCount != imageImportUiState.canvasCount || !Intrinsics.areEqual(this.palettes, imageImportUiState.palettes) || !Intrinsics.areEqual(this.selectedPalette, imageImportUiState.selectedPalette) || this.sourceWidth != imageImportUiState.sourceWidth || this.sourceHeight != imageImportUiState.sourceHeight || this.darkLimit != imageImportUiState.darkLimit || this.whiteLimit != imageImportUiState.whiteLimit || this.completed != imageImportUiState.completed || this.progress != imageImportUiState.progress || !Intrinsics.areEqual(this.resultPattern, imageImportUiState.resultPattern) || this.status != imageImportUiState.status || this.canSaveAsPro != imageImportUiState.canSaveAsPro || this.rotation != imageImportUiState.rotation || this.aspectRatioX != imageImportUiState.aspectRatioX || this.aspectRatioY != imageImportUiState.aspectRatioY) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Dereferences imageUri directly, so hashing a state whose imageUri is null throws
        // NullPointerException.
        int uriHash = this.imageUri.hashCode() * 31;
        int pageHash = (this.showPageNo.hashCode() + uriHash) * 31;
        PixelDrawable croppedImage = this.croppedImage;
        // Each step adds the next field's hash to the running value and multiplies by 31; a null
        // image adds 0 instead.
        int croppedHash = (pageHash + (croppedImage == null ? 0 : croppedImage.hashCode())) * 31;
        PixelDrawable resultImage = this.resultImage;
        // Folds in the four float settings and then the two resize flags, passing the running hash
        // and 31 to each helper, so the result depends on the order of these fields.
        int adjustHash = HashUtils.combineBoolean(HashUtils.combineBoolean(ArraysUtils.combineFloat(ArraysUtils.combineFloat(ArraysUtils.combineFloat(ArraysUtils.combineFloat((croppedHash + (resultImage == null ? 0 : resultImage.hashCode())) * 31, this.brightness, 31), this.saturation, 31), this.shadows, 31), this.whites, 31), 31, this.needResize), 31, this.resizeSharpening);
        int maxColorsHash = HashUtils.hashInt(this.maxColors, adjustHash, 31);
        int targetWidthHash = HashUtils.hashInt(this.targetWidth, maxColorsHash, 31);
        int flagsHash = HashUtils.combineBoolean(HashUtils.combineBoolean(HashUtils.hashInt(this.targetHeight, targetWidthHash, 31), 31, this.useBlends), 31, this.removeSingles);
        DitheringMethod ditheringMethod = this.ditheringMethod;
        // A null ditheringMethod adds 0 before colorMix is folded in.
        int colorMixHash = ArraysUtils.combineFloat((flagsHash + (ditheringMethod == null ? 0 : ditheringMethod.hashCode())) * 31, this.colorMix, 31);
        int minCountHash = HashUtils.hashInt(this.minCount, colorMixHash, 31);
        int singleRadiusHash = HashUtils.hashInt(this.singleRadius, minCountHash, 31);
        int canvasCountHash = HashUtils.hashInt(this.canvasCount, singleRadiusHash, 31);
        // Arrays.hashCode hashes the palettes' contents. Because equals only matches the same
        // array instance, equal states always share an array and so always share this value.
        int palettesHash = (Arrays.hashCode(this.palettes) + canvasCountHash) * 31;
        // Dereferences selectedPalette directly, so a null selectedPalette makes hashCode throw.
        int selectedPaletteHash = (this.selectedPalette.hashCode() + palettesHash) * 31;
        int sourceWidthHash = HashUtils.hashInt(this.sourceWidth, selectedPaletteHash, 31);
        int sourceHeightHash = HashUtils.hashInt(this.sourceHeight, sourceWidthHash, 31);
        int darkLimitHash = HashUtils.hashInt(this.darkLimit, sourceHeightHash, 31);
        int whiteLimitHash = HashUtils.hashInt(this.whiteLimit, darkLimitHash, 31);
        int completedHash = HashUtils.hashInt(this.completed, whiteLimitHash, 31);
        int progressHash = HashUtils.hashInt(this.progress, completedHash, 31);
        PatternDocument resultPattern = this.resultPattern;
        // A null resultPattern adds 0 here.
        int patternHash = (progressHash + (resultPattern != null ? resultPattern.hashCode() : 0)) * 31;
        // status is enum-typed and null-checked by the constructor, so this dereference is safe
        // for any constructed state; canSaveAsPro is folded in right after it.
        int statusHash = HashUtils.combineBoolean((this.status.hashCode() + patternHash) * 31, 31, this.canSaveAsPro);
        int rotationHash = HashUtils.hashInt(this.rotation, statusHash, 31);
        int aspectRatioXHash = HashUtils.hashInt(this.aspectRatioX, rotationHash, 31);
        // The last field is added without a trailing multiply by 31, which ends the chain.
        return Integer.hashCode(this.aspectRatioY) + aspectRatioXHash;
    }

    @Override
    public final String toString() {
        // Arrays.toString lists the palettes' contents instead of printing the array's identity.
        String arrays = Arrays.toString(this.palettes);
        StringBuilder sb = new StringBuilder("ImageImportUiState(imageUri=");
        sb.append(this.imageUri);
        sb.append(", showPageNo=");
        sb.append(this.showPageNo);
        sb.append(", croppedImage=");
        sb.append(this.croppedImage);
        sb.append(", resultImage=");
        sb.append(this.resultImage);
        sb.append(", brightness=");
        sb.append(this.brightness);
        sb.append(", saturation=");
        sb.append(this.saturation);
        sb.append(", shadows=");
        sb.append(this.shadows);
        sb.append(", whites=");
        sb.append(this.whites);
        sb.append(", needResize=");
        // From here on, several fields are written through helper calls that each take a value,
        // the label text that follows it, a second value and the next label, so the output still
        // runs in field order.
        ArraysUtils.appendBooleans(sb, this.needResize, ", resizeSharpening=", this.resizeSharpening, ", maxColors=");
        HashUtils.appendInts(sb, this.maxColors, ", targetWidth=", this.targetWidth, ", targetHeight=");
        sb.append(this.targetHeight);
        sb.append(", useBlends=");
        sb.append(this.useBlends);
        sb.append(", removeSingles=");
        sb.append(this.removeSingles);
        sb.append(", ditheringMethod=");
        sb.append(this.ditheringMethod);
        sb.append(", colorMix=");
        sb.append(this.colorMix);
        sb.append(", minCount=");
        sb.append(this.minCount);
        sb.append(", singleRadius=");
        // Prints singleRadius and canvasCount and leaves the palettes label ready for the array
        // text built at the start of the method.
        HashUtils.appendInts(sb, this.singleRadius, ", canvasCount=", this.canvasCount, ", palettes=");
        sb.append(arrays);
        sb.append(", selectedPalette=");
        sb.append(this.selectedPalette);
        sb.append(", sourceWidth=");
        HashUtils.appendInts(sb, this.sourceWidth, ", sourceHeight=", this.sourceHeight, ", darkLimit=");
        HashUtils.appendInts(sb, this.darkLimit, ", whiteLimit=", this.whiteLimit, ", completed=");
        HashUtils.appendInts(sb, this.completed, ", progress=", this.progress, ", resultPattern=");
        sb.append(this.resultPattern);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", canSaveAsPro=");
        sb.append(this.canSaveAsPro);
        sb.append(", rotation=");
        sb.append(this.rotation);
        sb.append(", aspectRatioX=");
        sb.append(this.aspectRatioX);
        sb.append(", aspectRatioY=");
        sb.append(this.aspectRatioY);
        sb.append(")");
        return sb.toString();
    }
}
