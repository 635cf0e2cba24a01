/*
 * Turns a pattern file on disk into a PatternDocument, choosing a format reader from the
 * lower-cased extension. The .xsd and .xsp formats are parsed by outside classes and then
 * translated here into the document's materials, part stitches, back stitches, knots, beads and
 * specialty groups, each pointing at its Material object. A .pxsd is first decrypted into a
 * temporary .xsd and then follows the same path. An .hks picks one of two readers from its first
 * six bytes. Every path ends in readPattern, which logs failures, returns null for them and
 * normalizes the materials of any document it returns.
 */
package paradise.pattern2

import com.garrorel.crossstitch.data.floss.Material
import com.garrorel.crossstitch.format.PatternMakerFile
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import paradise.audio.PatternFile
import paradise.audio.PatternLoader
import paradise.bytes.DataBlock
import paradise.chunks.PatternFileReader
import paradise.color2.BlendColor
import paradise.color2.PaletteRegistry
import paradise.color2.Strands
import paradise.filter.OxsChartLoader
import paradise.fragments.BackStitch
import paradise.fragments.XspNode
import paradise.fragments.Stitch
import paradise.fragments.XspPattern
import paradise.pattern.PatternDocument
import paradise.stitch2.Ellipse
import paradise.stitch2.LineStitch
import paradise.stitch2.PartStitch
import paradise.stitch2.StitchGroup
import paradise.stitch2.StitchType
import paradise.util.AppUtils
import paradise.util.StorageHelper

/**
 * Reads a pattern file with the reader its extension calls for. `full` is true when the pattern is
 * opened for stitching and false when it is read for a list preview; both read the whole file.
 */
class PatternReader(private val file: File, private val full: Boolean) {
    /**
     * Each call reads the file again; nothing is cached between calls.
     */
    operator fun invoke(): PatternDocument? = readPattern(file, full)
}

/**
 * Returns null when the extension has no reader or the file cannot be read. The derived data
 * (colour list, cell grid, counters) is built before the pattern is returned.
 */
fun readPattern(file: File, full: Boolean): PatternDocument? {
    val path = file.path
    val pattern: PatternDocument? = try {
        // Extensions are compared in lower case, so .XSD and .xsd take the same branch; any other
        // extension returns null without opening the file.
        when (AppUtils.getLowerExtension(path, true)) {
            "dize" -> {
                val document = PatternDocument(path)
                val ok = PatternFileReader(document).read(path, BufferedInputStream(FileInputStream(file)), AppUtils.getLicenseKeyForFile(file))
                // A false result from the reader discards the partly filled document instead of
                // returning it.
                if (ok) document else null
            }
            "xsd" -> xsdDocument(PatternMakerFile(path, false))
            "pxsd" -> keyedXsdDocument(file)
            "oxs" -> OxsChartLoader(0).loadChart(path)
            "xsp" -> xspDocument(XspPattern(path))
            "hks" -> hksDocument(file)
            else -> null
        }
    } catch (e: Exception) {
        // Any exception from any reader, a missing file included, is logged with the path and
        // becomes a null result.
        StorageHelper.logError("PatternReader", "read failed", path, e)
        null
    }
    // Runs only on a document that was read; a null result skips it.
    pattern?.normalizeMaterials()
    return pattern
}

/**
 * A .pxsd is an .xsd XORed with the account's licence key (see KeyedFileReader). Without a stored
 * account there is no key and the file is not opened.
 */
private fun keyedXsdDocument(file: File): PatternDocument? {
    val key = AppUtils.getLicenseKeyForFile(file) ?: return null
    // The decrypted bytes go to a temporary .xsd because PatternMakerFile is built from a path,
    // not from bytes.
    val plain = File.createTempFile("pattern", ".xsd")
    try {
        KeyedFileReader(file).use { reader ->
            reader.key = key
            // The buffer is sized to the whole file, so the decrypted content is read in one call.
            val bytes = ByteArray(file.length().toInt())
            reader.readDecrypted(bytes)
            plain.writeBytes(bytes)
        }
        val document = xsdDocument(PatternMakerFile(plain.path, false))
        // Points the document back at the .pxsd, since the temporary file is deleted before the
        // document is used.
        document.filePath = file.path
        return document
    } finally {
        // Runs even when decryption or parsing throws, so no plain copy stays in the temp folder.
        plain.delete()
    }
}

/**
 * An .hks file starts with its HKP signature. `audio/PatternFile.read` reads the HKP 2.0 and 2.1
 * bodies and takes HKP 1.0 without reading a body; the 1.0 layout is the one `audio/PatternLoader.readPattern`
 * reads.
 */
private fun hksDocument(file: File): PatternDocument {
    // Only the signature is read here: the 1.0 reader reads the file itself.
    val head = ByteArray(6)
    // use closes the stream after the read. A file shorter than six bytes reads fewer and goes to
    // the PatternFile reader.
    val read = FileInputStream(file).use { it.read(head) }
    // Any other head, HKP2.0 and HKP2.1 included, is parsed by PatternFile from the file's full
    // bytes.
    return if (read == 6 && String(head, Charsets.UTF_8) == "HKP1.0") PatternLoader(file, 0).readPattern()
    else PatternFile(file).read(DataBlock(file.readBytes()))
}

/** The palette brand whose PatternMaker codes include this floss code; the code itself when none does. */
private fun brandOf(flossCode: Int): Int = PaletteRegistry.getPalette(flossCode)?.code ?: flossCode

/**
 * Builds the document from a parsed PatternMaker (.xsd) file. Entries whose palette index is out of
 * range are dropped, as are part stitches outside the grid.
 */
private fun xsdDocument(file: PatternMakerFile): PatternDocument {
    // Material i is built from palette entry i and strand entry i, so a stitch's palette index is
    // also its position in document.materials.
    val document = PatternDocument(file.filePath)
    document.width = file.header.stitchHorizCount
    document.height = file.header.stitchVertCount
    document.defaults.fabricCount = file.header.stitchPerInchHoriz
    document.defaults.fabricName = file.fabricInfo.name
    document.defaults.fabricColor = file.fabricInfo.color
    document.extraSettings.title = file.patternInfo.patternName
    document.extraSettings.designer = file.patternInfo.designedBy
    document.extraSettings.company = file.patternInfo.company
    document.extraSettings.copyright = file.patternInfo.copyright
    document.extraSettings.comments = file.patternInfo.patentInfoNotes
    document.materials = Array(file.palette.size) { i ->
        val palette = file.palette[i]
        val strands = file.strands[i]
        val material = Material(i, i, 4194302)
        material.color = palette.paletteColor
        material.colorCode = palette.flossNumber
        material.colorName = palette.flossName
        material.brandCode = brandOf(palette.flossCode)
        material.strands = Strands(strands.fullStitchesStrands, strands.halfStitchesStrands, strands.quarterStitchesStrands,
            strands.backStitchesStrands, strands.frenchKnotsStrands, strands.petiteStitchesStrands,
            strands.specialtyStitchesStrands, strands.straightStitchesStrands)
        // Bead sizes are stored in tenths: a stored 25 gives 2.5.
        material.beadDiameter = palette.beadDiameter / 10f
        material.beadLength = palette.beadLength / 10f
        if (palette.blendCount > 1) {
            // Only an entry with more than one colour gets blends, and their count is capped by
            // the blends actually read: blendCount 3 with two entries gives two BlendColors.
            material.blends = Array(minOf(palette.blendCount, palette.blends.size)) { b ->
                BlendColor(brandOf(palette.blends[b].flossCode), 0, palette.blendStrands[b], -1,
                    palette.blends[b].flossNumber, "", i)
            }
        }
        material
    }
    val materials = document.materials
    // A negative or too-large index gives null, which makes each mapNotNull below drop that entry
    // instead of throwing.
    fun materialAt(index: Int): Material? = if (index >= 0 && index < materials.size) materials[index] else null
    document.stitches = file.stitches.mapNotNull { s ->
        val material = materialAt(s.material)
        // Part stitches are also checked against the grid: with width 100, x = 100 is dropped.
        // Back stitches, nodes and special stitches get no such check.
        if (material == null || s.x < 0 || s.y < 0 || s.x >= document.width || s.y >= document.height) null
        else PartStitch(StitchType.valueOf(s.type.name), s.x, s.y, material)
    }.toTypedArray()
    document.backStitches = file.backStitches.mapNotNull { b ->
        materialAt(b.material)?.let { LineStitch(StitchType.valueOf(b.type.name), b.x1, b.y1, b.x2, b.y2, it) }
    }.toTypedArray()
    // Nodes are split by type name, so a node of any other type becomes neither a knot nor a bead.
    document.frenchKnots = file.nodes.filter { it.type.name == "FrenchKnot" }.mapNotNull { n ->
        materialAt(n.material)?.let { Ellipse(n.x, n.y, n.rotation, it, StitchType.FrenchKnot) }
    }.toTypedArray()
    document.beads = file.nodes.filter { it.type.name == "Bead" }.mapNotNull { n ->
        materialAt(n.material)?.let { Ellipse(n.x, n.y, n.rotation, it, StitchType.Bead) }
    }.toTypedArray()
    document.specialStitches = file.specialStitches.mapNotNull { sp ->
        materialAt(sp.material)?.let { material ->
            val group = StitchGroup(StitchType.SpecialtyStitch, sp.x, sp.y, material)
            group.name = sp.name1
            group.description = sp.name2
            // The group's lines and ellipses all take the group's material.
            group.lines = sp.backStitches.map { b -> LineStitch(StitchType.valueOf(b.type.name), b.x1, b.y1, b.x2, b.y2, material) }.toTypedArray()
            group.ellipses = sp.nodes.map { n -> Ellipse(n.x, n.y, n.rotation, material, StitchType.valueOf(n.type.name)) }.toTypedArray()
            // Called after the lines and ellipses are set, so the bounds cover them.
            group.updateBounds()
            group
        }
    }.toTypedArray()
    return document
}

/**
 * Builds the document from a parsed .xsp file. A stitch names a thread slot from 1 to 219 (0 is no
 * thread): slot t has its colour at index t of the 220-entry colour table (entry 0 is not a thread), and its
 * name, which also stands as its code (the int code table cannot hold codes such as "ECRU"), and its
 * strand counts at index t - 1 of the 219-entry tables. A French
 * knot or bead node keeps its slot in the one byte read for it (`thread`) and its position in half cells.
 * Only the slots that stitches use become materials, in slot order. Stitches outside the grid are dropped.
 */
private fun xspDocument(xsp: XspPattern): PatternDocument {
    val document = PatternDocument(xsp.filePath)
    document.width = xsp.header.width
    document.height = xsp.header.height
    val threads = xsp.threads
    val colors = threads.colors as IntArray
    val names = threads.names as Array<*>
    val lengths = threads.lengths as IntArray
    val secondLengths = threads.secondLengths as IntArray
    @Suppress("UNCHECKED_CAST") val cells = xsp.stitches as List<Stitch>
    @Suppress("UNCHECKED_CAST") val lines = xsp.backStitches as List<BackStitch>
    // Only knots and beads are kept, so other node types neither become ellipses nor add slots.
    @Suppress("UNCHECKED_CAST") val nodes = (xsp.nodes as List<XspNode>).filter { it.type == StitchType.FrenchKnot || it.type == StitchType.Bead }
    // Slots from all stitch kinds are merged, limited to 1 through the colour table size minus
    // one, de-duplicated and sorted. For example, threads 5, 3, 5, 0 give slots [3, 5], so
    // material 0 is slot 3 and material 1 is slot 5.
    val slots = (cells.map { it.thread } + lines.map { it.thread } + nodes.map { it.thread }).filter { it in 1 until colors.size }.distinct().sorted()
    val brand = PaletteRegistry.findPaletteCode(xsp.threadBrand)
    document.materials = Array(slots.size) { i ->
        val slot = slots[i]
        val material = Material(i, i, 4194302)
        material.color = colors[slot]
        // The name and strand tables start at slot 1, hence slot - 1, while the colour table keeps
        // entry 0 and is indexed by the slot itself.
        material.colorName = names[slot - 1] as String
        material.colorCode = material.colorName
        material.brandCode = brand
        val strands = lengths[slot - 1]
        // A zero or negative second length makes back and straight stitches use the main count:
        // lengths 2 and 0 give 2 for every stitch kind.
        val backStrands = secondLengths[slot - 1].takeIf { it > 0 } ?: strands
        // A non-positive strand count leaves the Material's strands as constructed.
        if (strands > 0) material.strands = Strands(strands, strands, strands, backStrands, strands, strands, strands, backStrands)
        material
    }
    // Maps each slot to its material so stitches find it by thread number. A thread with no slot
    // maps to nothing, and its stitch is dropped.
    val materialOf = slots.withIndex().associate { it.value to document.materials[it.index] }
    document.stitches = cells.mapNotNull { s ->
        val material = materialOf[s.thread]
        if (material == null || s.x < 0 || s.y < 0 || s.x >= document.width || s.y >= document.height) null
        else PartStitch(s.type, s.x, s.y, material)
    }.toTypedArray()
    document.backStitches = lines.mapNotNull { b ->
        materialOf[b.thread]?.let { LineStitch(b.type, b.x1, b.y1, b.x2, b.y2, it) }
    }.toTypedArray()
    // Knots and beads are built in one pass and split by type below.
    val ellipses = nodes.mapNotNull { n -> materialOf[n.thread]?.let { Ellipse(n.x, n.y, 0, it, n.type) } }
    document.frenchKnots = ellipses.filter { it.type == StitchType.FrenchKnot }.toTypedArray()
    document.beads = ellipses.filter { it.type == StitchType.Bead }.toTypedArray()
    return document
}
