/*
 * Singleton browser state with no fields, shared through INSTANCE.
 */
package paradise.files;

public final class IdleBrowserState extends BrowserState {
   
   public static final IdleBrowserState INSTANCE = new IdleBrowserState();

}
