/*
 * Single-method callback through which an implementer is handed a BaseActivity.
 */
package paradise.ads;

import paradise.db.BaseActivity;

public interface ContextReceiver
{
  void receive(BaseActivity activity);
}
