/*
 * Holds the suspended state of PatternFilesUseCase.copyPatternToFolder: the locals kept across
 * suspension points, the last result and the resume label.
 */
package paradise.files;

import com.garrorel.crossstitch.db.PatternInfo;

import java.io.File;

import paradise.uf.ContinuationImpl;

public final class LoadPatternContinuation extends ContinuationImpl {
   
   public PatternTransferInfo transferInfo;
   
   public File targetFile;
   
   public File sourceFile;
   
   public paradise.of.i spilledValue;
   
   public PatternInfo patternInfo;
   
   public Object result;
   
   public int label;
   
   public final PatternFilesUseCase owner;
   
   public LoadPatternContinuation(PatternFilesUseCase owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= 0x80000000;
      // Calls back into copyPatternToFolder with itself as the continuation, so the copy goes on
      // from the saved label using the fields above.
      return this.owner.copyPatternToFolder(null, null, this);
   }

}
