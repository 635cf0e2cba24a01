/*
 * Ends a path on a LineExtractor context, chosen by variant: variant 0 hands the path to
 * finishPath, while other variants may close the subpath, then trim segments and discard the
 * collected curves and points.
 */
package paradise.pdf.text

import java.io.IOException
import com.tom_roush.pdfbox.contentstream.operator.Operator
import com.tom_roush.pdfbox.contentstream.operator.OperatorProcessor
import com.tom_roush.pdfbox.cos.COSBase
import paradise.chartpdf.LineExtractor

class NamedOperator(val operatorName: String, val variant: Int) :
	OperatorProcessor() {

	override fun getName(): String {
		return when (variant) {
			0 -> operatorName
			else -> operatorName
		}
	}

	@Suppress("ReturnCount")
	@Throws(IOException::class)
	override fun process(operator: Operator, args: MutableList<COSBase>) {
		when (variant) {
			0 -> {
				(context as? LineExtractor)?.finishPath()
			}

			else -> {
				val engine = context as? LineExtractor ?: return
				// Only an operator named "s" closes the subpath first; any other name ends the
				// path without the closing segment.
				val close = operatorName == "s"
				if (close) {
					// close the open subpath before ending the path
					val subpathStart = engine.subpathStart
					if (subpathStart != null) {
						val lastPoint = engine.lastPoint
						if (lastPoint != null) {
							engine.strokeSegment(
								lastPoint,
								subpathStart,
								true
							)
							engine.subpathStart = null
						}
					}
				}
				engine.trimPathSegments(close)
				// Both collections are cleared after trimming, so no curves or points carry over
				// into the next path.
				engine.pathQuads.clear()
				engine.pathPoints.clear()
			}
		}
	}
}
