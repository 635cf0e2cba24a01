/*
 * Holds the dialog's editable copy of the usage settings and of the pattern's fabric count. The
 * list choices are kept as selected indexes in the state flow; save maps the extra and strand
 * indexes back through extraValues and strandsValues, takes the unit from selectedEntry and the
 * fabric count from selectedValue, and writes every setting. Lengths stay in cm in the public
 * fields and are shown multiplied by the selected unit's multiplier.
 */
package paradise.usage2

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.greenrobot.eventbus.EventBus
import paradise.color2.MeasureUnits
import paradise.color2.UsageUnit
import paradise.config2.UsageSettings
import paradise.events.ClearSignal
import paradise.fabric2.FabricCounts
import paradise.pattern.PatternDocument
import paradise.pattern2.PatternHolder
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The usage settings dialog's model: the pattern's fabric count, the stored usage settings
 * ([UsageSettings]: extra thread for stitches and back stitches, skein length, strands per skein,
 * minimal cut length, units, round up, only the stitches not completed, blends apart) and the
 * pattern size they give. [save] stores them; the usage tab then recomputes.
 */
class UsageSettingsViewModel : ViewModel() {
    /**
     * A pattern must be loaded first; the !! throws when PatternHolder holds none.
     */
    @JvmField val document: PatternDocument = PatternHolder.pattern!!

    /** Fabric counts in tenths (14ct = 140). */
    @JvmField val values: IntArray = FabricCounts.counts.map { Math.round(it.count * 10).toInt() }.toIntArray()
    @JvmField var selectedValue: Float = document.settings.fabricCount.toFloat()

    @JvmField val entries: Array<UsageUnit> = arrayOf(MeasureUnits.CM, MeasureUnits.METER, MeasureUnits.INCH, MeasureUnits.YARD)
    @JvmField var selectedEntry: UsageUnit = MeasureUnits.getSizeUnit()

    /** Skein length and minimal cut length, in cm. */
    @JvmField var skeinCount: Int = (UsageSettings.skeinLength.getValue(UsageSettings.INSTANCE, UsageSettings.`$$delegatedProperties`[3]) as Number).toInt()
    @JvmField var extraSkeinCount: Int = (UsageSettings.minimalCutLength.getValue(UsageSettings.INSTANCE, UsageSettings.`$$delegatedProperties`[4]) as Number).toInt()

    /** Extra thread, in percent, for stitches and for back stitches; strands per skein. */
    @JvmField val extraValues: IntArray = IntArray(21) { it * 10 }
    /**
     * The state stores indexes into these arrays and into extraValues, which runs from 0 to 200 in
     * steps of 10; save maps each index back to its value.
     */
    @JvmField val strandsValues: IntArray = IntArray(6) { it + 1 }

    @JvmField val state: MutableStateFlow<UsageSettingUiState>
    @JvmField val uiStateFlow: kotlinx.coroutines.flow.StateFlow<UsageSettingUiState>

    init {
        val s = UsageSettings.INSTANCE
        val p = UsageSettings.`$$delegatedProperties`
        val strands = (UsageSettings.strandsPerSkein.getValue(s, p[6]) as Number).toInt()
        // A stored value missing from its list falls back to index 0 through maxOf, so an extra of
        // 15 shows as 0% and 8 strands show as 1, and save writes that entry back.
        state = MutableStateFlow(
            UsageSettingUiState(
                UsageSettings.roundUpSkeins.getValue(s, p[5]) as Boolean, s.calcRemained,
                FabricCounts.counts.map { it.name }.toTypedArray(), indexOfCount(selectedValue),
                extraValues.map { "$it%" }.toTypedArray(), maxOf(0, extraValues.indexOf(s.stitchesExtra)),
                extraValues.map { "$it%" }.toTypedArray(), maxOf(0, extraValues.indexOf(s.backStitchesExtra)),
                entries.map { it.name }.toTypedArray(), entries.indexOf(selectedEntry),
                strandsValues.map { it.toString() }.toTypedArray(), maxOf(0, strandsValues.indexOf(strands)),
                skeinLengthText(), false, resultSizeText(), selectedEntry.unit,
                BigDecimal.valueOf(selectedEntry.multiplier * extraSkeinCount).setScale(2, RoundingMode.HALF_UP).toString(),
                UsageSettings.separateBlends.getValue(s, p[8]) as Boolean
            )
        )
        // This is a read-only view of the same flow for the UI; all writes go through state.
        uiStateFlow = state.asStateFlow()
    }

    /**
     * For example, 14.0 rounds to 140 and matches the 14ct entry, while a count with no entry
     * falls back to index 0.
     */
    private fun indexOfCount(count: Float): Int = maxOf(0, values.indexOf(Math.round(count * 10)))

    /** The pattern's size on the selected fabric count, in the size unit of the selected unit (cm or in). */
    fun resultSizeText(): String {
        val unit = selectedEntry.self
        // This is cm per stitch: 140 stitches on 14 count are 140 * 2.54 / 14 = 25.4 cm before the
        // unit multiplier, rounded half-up to one decimal.
        val cm = 2.54 / selectedValue
        val w = BigDecimal.valueOf(document.width * cm * unit.multiplier).setScale(1, RoundingMode.HALF_UP)
        val h = BigDecimal.valueOf(document.height * cm * unit.multiplier).setScale(1, RoundingMode.HALF_UP)
        return "$w x $h ${unit.unit}"
    }

    /** The skein length in the selected unit. */
    fun skeinLengthText(): String =
        BigDecimal.valueOf(skeinCount * selectedEntry.multiplier).setScale(2, RoundingMode.HALF_UP).toString()

    fun setCalcRemained(value: Boolean) {
        // Only the calculate-remaining flag changes here; save reads it later from the state.
        state.value = UsageSettingUiState.copy(state.value, false, value, 0, 0, 0, 0, 0, null, false, null, null, null, false, 262141)
    }

    /** Stores the settings and the fabric count; the usage tab recomputes. */
    fun save() {
        // Every choice comes from this one snapshot of the state, so the indexes are read
        // together.
        val ui = state.value
        val s = UsageSettings.INSTANCE
        val p = UsageSettings.`$$delegatedProperties`
        // Each delegate is written with its entry of the property array (indexes 0 for units
        // through 8 for separate blends), the same pairing the constructor reads with.
        UsageSettings.usageUnits.setValue(s, p[0], selectedEntry.unit)
        UsageSettings.stitchesExtra.setValue(s, p[1], extraValues[ui.selectedExtraStitches])
        UsageSettings.backStitchesExtra.setValue(s, p[2], extraValues[ui.selectedExtraBackStitches])
        UsageSettings.skeinLength.setValue(s, p[3], skeinCount)
        UsageSettings.minimalCutLength.setValue(s, p[4], extraSkeinCount)
        UsageSettings.roundUpSkeins.setValue(s, p[5], ui.roundUpSkeinCount)
        UsageSettings.strandsPerSkein.setValue(s, p[6], strandsValues[ui.selectedStrandsPerSkein])
        UsageSettings.calcRemained.setValue(s, p[7], ui.calcRemained)
        UsageSettings.separateBlends.setValue(s, p[8], ui.separateBlends)
        // Only a changed count is written, and only then is the document marked dirty.
        if (document.settings.fabricCount != selectedValue.toDouble()) {
            document.settings.fabricCount = selectedValue.toDouble()
            document.dirty = true
        }
        // This is posted last, after every setting is stored, so its receivers find the new
        // values.
        EventBus.getDefault().post(ClearSignal())
    }
}
