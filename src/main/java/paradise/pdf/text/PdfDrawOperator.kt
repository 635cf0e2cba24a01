/*
 * Handles one PDF content-stream operator per opcode and records its geometry on the stream
 * engine: rectangles, inline images, path closing, Bézier curves, XObjects, fills, line and move
 * commands, and line width. Coordinates are transformed through the engine's matrix before they
 * are stored. Most branches act only when the context is a LineExtractor or TextPositionEngine,
 * and the fill opcodes hand the accumulated path to finishPath.
 */
package paradise.pdf.text

import android.graphics.PointF
import java.io.IOException
import com.tom_roush.pdfbox.contentstream.operator.MissingOperandException
import com.tom_roush.pdfbox.contentstream.operator.Operator
import com.tom_roush.pdfbox.contentstream.operator.OperatorProcessor
import com.tom_roush.pdfbox.cos.COSBase
import com.tom_roush.pdfbox.cos.COSName
import com.tom_roush.pdfbox.cos.COSNumber
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import com.tom_roush.pdfbox.pdmodel.graphics.PDXObject
import com.tom_roush.pdfbox.pdmodel.graphics.form.PDFormXObject
import com.tom_roush.pdfbox.pdmodel.graphics.form.PDTransparencyGroup
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDInlineImage
import paradise.util.StorageHelper
import paradise.chartpdf.BezierCurve
import paradise.chartpdf.LineExtractor
import paradise.chartpdf.Quad
import paradise.chartpdf.TextPositionEngine
import paradise.font.PDFImage

class PdfDrawOperator(val opcode: Int) : OperatorProcessor() {

	/**
	 * Gives the operator name for each opcode; any opcode outside 0–8 reports "w".
	 */
	override fun getName(): String {
		return when (opcode) {
			0 -> "re"
			1 -> "BI"
			2 -> "h"
			3 -> "c"
			4 -> "Do"
			5 -> "f*"
			6 -> "f"
			7 -> "l"
			8 -> "m"
			else -> "w"
		}
	}

	@Suppress("ReturnCount")
	@Throws(IOException::class)
	override fun process(operator: Operator, args: List<COSBase>) {
		when (opcode) {
			0 -> { // Rectangle
				// Fewer than four operands throws MissingOperandException, while non-numeric
				// operands silently skip the rectangle.
				if (args.size < 4) throw MissingOperandException(operator, args)
				if (!checkArrayTypesClass(args, COSNumber::class.java)) return

				val x = (args[0] as COSNumber).floatValue()
				val y = (args[1] as COSNumber).floatValue()
				val width = (args[2] as COSNumber).floatValue()
				val height = (args[3] as COSNumber).floatValue()
				// The opposite corner is origin plus size: x=10, y=20, width=30, height=5 gives
				// (40, 25). Corners are passed in the order (x,y), (x2,y), (x2,y2), (x,y2).
				val x2 = width + x
				val y2 = height + y
				val engine = context as TextPositionEngine
				engine.appendRectangle(
					engine.transformPoint2(x, y),
					engine.transformPoint2(x2, y),
					engine.transformPoint2(x2, y2),
					engine.transformPoint2(x, y2)
				)
			}

			1 -> { // Inline Image
				// An inline image with no data is ignored and nothing is recorded.
				if (operator.imageData == null || operator.imageData.size == 0) return
				val image = PDInlineImage(
					operator.imageParameters,
					operator.imageData,
					context.resources
				)
				val engine = context as? LineExtractor ?: return
				// a scale below 1 falls back to the scaling factor, then to the image size
				val width =
					engine.graphicsState.currentTransformationMatrix.scaleX.takeUnless { it < 1f }
						?: engine.graphicsState.currentTransformationMatrix.scalingFactorX.takeUnless { it < 1f }
						?: image.width.toFloat()
				// If scaleY is 0.5 and scalingFactorY is 0.8, both are below 1, so a 40-pixel-tall
				// image records a height of 40.
				val height =
					engine.graphicsState.currentTransformationMatrix.scaleY.takeUnless { it < 1f }
						?: engine.graphicsState.currentTransformationMatrix.scalingFactorY.takeUnless { it < 1f }
						?: image.height.toFloat()
				val x = engine.graphicsState.currentTransformationMatrix.translateX
				val y = engine.graphicsState.currentTransformationMatrix.translateY
				val xPos = engine.toPageCoordinates(PointF(x, y))
				// The quad's y is the transformed origin's y minus the height, so the box's extent
				// ends at that origin.
				engine.images
					.add(
						PDFImage(Quad(xPos.x, xPos.y - height, width, height))
					)

			}

			2 -> { // close path
				val engine = context as? LineExtractor ?: return
				// The closing segment from the last point to the subpath start is added only when
				// both are known. Clearing subpathStart stops a second close from drawing the
				// segment again.
				val subpathStart = engine.subpathStart
				if (subpathStart != null) {
					val lastPoint = engine.lastPoint
					if (lastPoint != null) {
						engine.strokeSegment(lastPoint, subpathStart, true)
						engine.subpathStart = null
					}
				}
			}

			3 -> { // curve
				if (args.size < 6) throw MissingOperandException(operator, args)
				if (!checkArrayTypesClass(args, COSNumber::class.java)) return
				val p1 = context.transformedPoint(
					(args[0] as COSNumber).floatValue(), (args[1] as COSNumber).floatValue()
				)
				// Only these three points reach BezierCurve, and each one is converted from
				// transformed space to page coordinates.
				val p2 = context.transformedPoint(
					(args[2] as COSNumber).floatValue(), (args[3] as COSNumber).floatValue()
				)
				val p3 = context.transformedPoint(
					(args[4] as COSNumber).floatValue(), (args[5] as COSNumber).floatValue()
				)
				(context as? LineExtractor)?.apply {
					pathQuads.add(
						BezierCurve(
							toPageCoordinates(PointF(p1.x, p1.y)),
							toPageCoordinates(PointF(p2.x, p2.y)),
							toPageCoordinates(PointF(p3.x, p3.y)),
						)
					)
				}
			}

			4 -> { // XObject
				if (args.isEmpty()) throw MissingOperandException(operator, args)
				val objectName = args[0] as? COSName ?: return
				var xObject: PDXObject? = null
				try {
					// A failed lookup reports a null image to drawImage and then returns, because
					// xObject stays null.
					xObject = context.resources.getXObject(objectName)
				} catch (err: IOException) {
					(context as? LineExtractor)?.drawImage(null)
				}
				xObject ?: return

				if (xObject is PDImageXObject) {
					(context as? LineExtractor)?.apply {
						drawImage(xObject)
					}
				} else if (xObject is PDFormXObject) {
					if (context != null) {
						try {
							// The level is raised before the depth check and always lowered in
							// finally. This keeps the counter balanced even when more than 25
							// nested forms trigger the early return.
							context.increaseLevel()
							if (context.level > 25) {
								StorageHelper.logInfo(
									"CustomDrawObject",
									"recursion is too deep, skipping form XObject"
								)
								return
							}
							// A transparency group is a kind of form XObject, so it is tested
							// first and shown through its own method.
							if (xObject is PDTransparencyGroup) {
								context.showTransparencyGroup(xObject)
							} else {
								context.showForm(xObject as PDFormXObject)
							}
						} finally {
							context.decreaseLevel()
						}
					}
				}
			}

			5 -> { // fill path, even-odd rule
				(context as? LineExtractor)?.apply {
					finishPath()
				}
			}

			6 -> { // fill path, non-zero winding number rule
				if (context.textMatrix != null) {
					val engine = context as TextPositionEngine
					if (engine.operatorCount == 9) {
						val byte = byteArrayOf(0x81.toByte())
						context.graphicsState.textState.font = PDType1Font.SYMBOL
						context.showTextString(byte)
					}
				}
				(context as? LineExtractor)?.apply {
					// The fill ends the path the same way as f*; the fill rule makes no difference
					// here.
					finishPath()
				}
			}

			7 -> {
				if (args.size < 2) throw MissingOperandException(operator, args)
				val x = args[0]
				val y = args[1]
				// Non-numeric coordinates make the line command a no-op, while fewer than two
				// operands throws.
				if (x is COSNumber && y is COSNumber) {
					val pos = (context as TextPositionEngine).transformPoint2(
						x.floatValue(),
						y.floatValue()
					)
					(context as TextPositionEngine).onLineTo(pos)
				}
			}

			8 -> {
				if (args.size < 2) throw MissingOperandException(operator, args)
				val x = args[0]
				val y = args[1]
				if (x is COSNumber && y is COSNumber) {
					val pos = (context as TextPositionEngine).transformPoint2(
						x.floatValue(),
						y.floatValue()
					)
					(context as TextPositionEngine).operatorCount = 0
					(context as TextPositionEngine).onMoveTo(pos)
				}
			}

			else -> { // setLineWidth
				if (args.isEmpty()) throw MissingOperandException(operator, args)
				// The width is written straight into the graphics state; a non-numeric operand
				// fails the cast.
				val lineWidth = (args[0] as COSNumber).floatValue()
				context.graphicsState.lineWidth = lineWidth
			}
		}
	}
}
