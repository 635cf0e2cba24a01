/*
 * Names three sides, right, left and top, with ordinals 0 to 2.
 */
package paradise.layout;

public enum Side {
    
    RIGHT,
    LEFT,
    TOP;
    
    private Side() {
    }
    
}
