/*
 * Callback interface that receives one ResultData through onResult.
 */
package paradise.core;

public interface ResultCallback
{
    void onResult(ResultData result);
}
