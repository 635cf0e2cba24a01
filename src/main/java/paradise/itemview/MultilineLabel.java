/*
 * Draws a canvas item whose text is centred in the width left after room is kept for an icon. Text
 * that is too wide or holds newlines is wrapped into lines, lines beyond the available height are
 * dropped with an ellipsis, and an optional icon follows near the right edge. drawContent treats
 * its third argument as the height of the drawing area. Nothing, not even the icon, is drawn when
 * the text is null or empty.
 */
package paradise.itemview;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

public final class MultilineLabel extends CanvasItem {
   public final Paint textPaint;
   public String text;
   public final int iconSize;
   public final VectorDrawableCompat icon;

   public MultilineLabel(ColumnId id, float size, Paint paint, String text, int iconSize, VectorDrawableCompat icon) {
      super(id, size);
      Intrinsics.checkNotNullParameter(id, "id");
      Intrinsics.checkNotNullParameter(paint, "paint");
      this.textPaint = paint;
      this.text = text;
      this.iconSize = iconSize;
      this.icon = icon;
   }

   @Override
   public final void drawContent(Canvas canvas, float left, float right) {
      String text = this.text;
      if (text != null && text.length() > 0) {
         String s = this.text;
         Intrinsics.checkNotNull(s);
         // Text is centred in the item width minus the icon size, and y is the vertical middle,
         // half the height passed in.
         float x = left + (this.size - (float)this.iconSize) / 2.0F;
         float y = right / 2.0F;
         Paint textPaint = this.textPaint;
         Intrinsics.checkNotNullParameter(textPaint, "textPaint");
         float descent = textPaint.descent();
         // Ascent is negative, so this is half the glyph height, with the ascent scaled by 1.1.
         // Subtracting it lowers the baseline so the text's middle sits on y. Example: ascent -20
         // and descent 5 give -8.5, so the baseline lands 8.5 below y.
         float baselineShift = (descent + textPaint.ascent() * 1.1F) / 2.0F;
         ArrayList list = new ArrayList();
         String[] array;
         // Wrapping runs only when the whole text is at least as wide as the item or contains a
         // newline; otherwise the text is drawn as a single line.
         if (!(textPaint.measureText(s) < this.size) || s.indexOf((int) '\n') != -1) {
            // Wrap at line breaks, spaces and hyphens so that each line fits the item width
            int beginIndex = 0;
            int nextWord = 0;
            int i = 0;

            for (int length = s.length(); i < length; ++i) {
               if (s.charAt(i) == '\n' || s.charAt(i) == ' ' || s.charAt(i) == '-' || i == s.length() - 1) {
                  String candidate = s.substring(beginIndex, i);
                  Intrinsics.checkNotNullExpressionValue(candidate, "substring(...)");
                  // Once the text since beginIndex no longer fits, the line is cut just before the
                  // previous break, dropping that break character. Example: "aaa bbb" that is too
                  // wide by its end emits "aaa", and the rest starts at "bbb".
                  if (textPaint.measureText(candidate) > this.size && nextWord > 0 && beginIndex < nextWord) {
                     String line = s.substring(beginIndex, nextWord - 1);
                     Intrinsics.checkNotNullExpressionValue(line, "substring(...)");
                     list.add(line);
                     beginIndex = nextWord;
                  }
                  if (s.charAt(i) == '\n') {
                     String line = s.substring(beginIndex, i);
                     Intrinsics.checkNotNullExpressionValue(line, "substring(...)");
                     list.add(line);
                     nextWord = i + 1;
                     beginIndex = nextWord;
                  }

                  // nextWord marks the start of the word after the latest break. At the last
                  // character it is left unchanged, so the final flush can still cut at the last
                  // break.
                  if (i < s.length() - 1) {
                     nextWord = i + 1;
                  }
               }
            }

            // If no line was emitted yet, the text up to the last break becomes the first line, so
            // the trailing word stays separate.
            if (beginIndex != nextWord && list.size() == 0) {
               String firstLine = s.substring(0, nextWord - 1);
               Intrinsics.checkNotNullExpressionValue(firstLine, "substring(...)");
               list.add(firstLine);
               beginIndex = nextWord;
            }

            String rest = s.substring(beginIndex);
            Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
            list.add(rest);
            array = (String[])list.toArray(new String[0]);
         } else {
            array = new String[]{s};
         }

         float fontSpacing = textPaint.getFontSpacing();
         // lineCount is how many lines fit the height. Extra lines are dropped, and the last one
         // shown gets "...". Example: height 100 and spacing 30 show 3 of 5 lines. A height below
         // one spacing gives 0 lines, and nothing is drawn.
         int lineCount = (int)(right / fontSpacing);
         if (array.length > lineCount) {
            int last = lineCount - 1;
            if (last >= 0) array[last] = array[last] + "...";
         } else {
            lineCount = array.length;
         }

         // Starting half the block height above y centres the lines. Example: three lines at
         // spacing 30 are offset -30, 0 and 30.
         float offsetY = -fontSpacing * (float)(lineCount - 1) / 2.0F;
         int i = 0;

         for (int length = lineCount; i < length; ++i) {
            canvas.drawText(array[i], x, offsetY + y - baselineShift, textPaint);
            offsetY += fontSpacing;
         }

         VectorDrawableCompat icon = this.icon;
         if (icon != null) {
            // The icon centre sits half the height in from the item's right edge. It is drawn only
            // with non-empty text because it lies inside the text check.
            float iconX = this.size - y + left;
            icon.setBounds(0, 0, this.iconSize, this.iconSize);
            icon.setAlpha(230);
            float halfIcon = (float)this.iconSize / 2.0F;
            int save = canvas.save();
            canvas.translate(iconX - halfIcon, y - halfIcon);

            try {
               icon.draw(canvas);
            } finally {
               canvas.restoreToCount(save);
            }
         }
      }
   }
}
