/*
 * Three report kinds as enum constants, with ordinals 0 to 2 in declaration order.
 */
package paradise.session;

public enum ReportType {
    
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI;
    
    ReportType() {
        
    }
 
}
