/*
 * Holds the suspended state of FileBrowserViewModel.findFavoriteGroupId between resumptions: the
 * last result, the resume label and a saved text.
 */
package paradise.files;

import paradise.uf.ContinuationImpl;

public final class BrowserContinuation extends ContinuationImpl {
   
   public String text;
   
   public Object result;
   
   public int label;
   
   public final FileBrowserViewModel browser;
   
   public BrowserContinuation(FileBrowserViewModel browser, ContinuationImpl completion) {
      super(completion);
      this.browser = browser;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // sign bit marks a resumed call
      this.label |= 0x80000000;
      // Re-enters findFavoriteGroupId with itself as the continuation, which carries the saved
      // state.
      return FileBrowserViewModel.findFavoriteGroupId(browser, null, this);
   }

}
