/*
 * Names three page actions: creating, saving and buying.
 */
package paradise.printorganizer;

public enum PageAction {
    CREATE,
    SAVE,
    BUY
}
