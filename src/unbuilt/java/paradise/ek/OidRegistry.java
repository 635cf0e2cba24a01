/*
 * Builds fixed trees of OidNode objects, each rooted at a dotted OID string with children added by
 * suffix. Fields in an interface are static and final, so netscapeOid, vendorOid and initialized
 * are computed once, in that order, when the interface is initialized, and each one runs its
 * builder method. initialize only builds nodes and always returns true.
 */
package paradise.ek;

import paradise.uj.OidNode;
import paradise.ads4.OidHelper;

/**
 * A registry of OID instances
 *
 *
 * @see  OidNode
 */
public interface OidRegistry
{
    /**
     * Creates the OID branches below and returns the last branch created.
     *
     *
     * @see  OidNode
     */
    
    static OidNode buildNetscapeOid()
    {
        OidNode rn = new OidNode("2.16.840.1.113730.1");
        rn.addChild ( "1" );
        rn.addChild ( "2" );
        rn.addChild ( "3" );
        rn.addChild ( "4" );
        rn.addChild ( "7" );
        rn.addChild ( "8" );
        rn.addChild ( "12" );
        rn.addChild ( "13" );
        OidNode sdkoid = new OidNode("2.16.840.1.113733.1");
        sdkoid.addChild ( "6.3" );
        sdkoid.addChild ( "6.9" );
        sdkoid.addChild ( "6.11" );
        sdkoid.addChild ( "6.13" );
        sdkoid.addChild ( "6.15" );
        sdkoid.addChild ( "8.1" );
        OidNode sdoid = new OidNode ( "2.16.840.1.113719" );
        sdoid.addChild ( "1.9.4.1" );
        // rn is reassigned here, so the node returned is the 66.10 child of this later root, not a
        // child of the first rn.
        rn = new OidNode ( "1.2.840.113533.7" );
        rn.addChild ( "65.0" );
        return rn.addChild ( "66.10" );
    }

    /**
     * Creates two OID nodes and returns the second one.
     *
     *
     * @see  OidNode
     */
    
    static OidNode buildVendorOid()
    {
        new OidNode ( "1.3.6.1.5.5.8.1.2" );
        return new OidNode ( "1.3.6.1.4.1.188.7.1.1.2" );
    }

    /**
     * Holds that 66.10 node; building it also creates the other roots in buildNetscapeOid, which
     * are not kept in any field here.
     */
    OidNode netscapeOid = buildNetscapeOid();

    OidNode vendorOid = buildVendorOid();

    static boolean initialize()
    {
        OidNode internet = new OidNode("1.3.6.1.4.1.3029" );
        // addChild returns the new child, so the four children below are added under this 1 node
        // rather than under the root.
        OidNode iana = internet.addChild( "1" );
        iana.addChild ( "1.1" );
        iana.addChild ( "1.2" );
        iana.addChild ( "1.3" );
        iana.addChild ( "1.4" );
        OidNode icp = new OidNode ( "1.3.6.1.4.1.1722.12.2" );
        icp.addChild ( "1.5" );
        icp.addChild ( "1.8" );
        // OidHelper.addChildren takes the parent and several suffixes in one call, and it is used
        // the same way for pca below.
        OidHelper.addChildren ( icp, "1.12", "1.16", "2.4", "2.5" );
        icp.addChild ( "2.7" );
        icp.addChild ( "2.8" );
        // Chained, this puts 8 under the new 3 child of icp.
        icp.addChild ( "3" ).addChild ( "8" );
        new OidNode ( "1.3.6.1.4.1.11591.4.11" );
        new OidNode ( "1.3.6.1.4.1.18227.2.1" );
        new OidNode ( "2.16.840.1.114027.80.4.1" );
        new OidNode ( "2.16.840.1.113894.746875.1.1" );
        OidNode pca = new OidNode ( "2.16.840.1.114027.80.8.1" );
        OidHelper.addChildren ( pca, "21", "22", "23", "24" );
        OidHelper.addChildren ( pca, "26", "27", "34", "35" );
        OidHelper.addChildren ( pca, "28", "29", "30", "31" );
        OidHelper.addChildren ( pca, "32", "33", "40", "41" );
        OidHelper.addChildren ( pca, "42", "43", "44", "45" );
        OidHelper.addChildren ( pca, "46", "47", "48", "49" );
        OidHelper.addChildren ( pca, "50", "51", "52", "53" );
        return true;
    }

    /**
     * initializes the hierarchy
     */
    boolean initialized = initialize();
}
