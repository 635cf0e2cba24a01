/*
 * Resumes a suspended load. invokeSuspend saves the value it is resumed with and sets the sign bit
 * of state. It then calls ColorUtil.load again with null, 0 and itself, returning that call's
 * result.
 */
package paradise.pattern;

import com.garrorel.crossstitch.format.hvn.ProgressFile;

import paradise.continuations.BaseContinuation;
import paradise.coroutines.Continuation;
import paradise.loading.ColorUtil;

public final class LoadContinuation extends BaseContinuation {

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.state |= Integer.MIN_VALUE;
      Object loadSectionCount = ColorUtil.load(null, 0, (LoadContinuation) this);
    return loadSectionCount;
  }

  public ProgressFile serviceInterface;

  public int state;

  public Object result;

  public int i;

  public LoadContinuation(Continuation continuation) {
    super(continuation);
  }
}
