/*
 * Pairs a string key with a PdfRenderTask as a value object; equality and hashing use both, so
 * neither may be null.
 */
package paradise.startup;

import paradise.pdfconvert.PdfRenderTask;

public final class Task2 {
   public final String key;
   public final PdfRenderTask block;

   public Task2(String key, PdfRenderTask block) {
      this.key = key;
      this.block = block;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof Task2) {
            Task2 task = (Task2)other;
            // Equality defers to the block's own equals, which decides whether two tasks with the
            // same key match.
            if (this.key.equals(task.key) && this.block.equals(task.block)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   @Override
   public final int hashCode() {
      int result = this.key.hashCode() * 31;
      return this.block.hashCode() + result;
   }

   @Override
   public final String toString() {
      return "Task(key=" + this.key + ", block=" + this.block + ")";
   }
}
