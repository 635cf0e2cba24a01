/*
 * Builds a fixed OID tree once and publishes it as the root constant; each nested level comes from
 * calling branch on a node that an earlier branch call returned.
 */
package paradise.oid;

import paradise.oid.OidNode;
import paradise.ads4.LayoutInflater2;

/**
 * Набор всяких OID.
 */
public interface OidTable {
  OidNode root = td();

  static OidNode td() {
    final OidNode td = new OidNode("1.2.643.7").branch("1");
    td.branch("1.2.2");
    td.branch("1.2.3");
    td.branch("1.4.1");
    LayoutInflater2.addBranches(td, "1.4.2", "1.1.1", "1.1.2", "1.3.2");
    td.branch("1.3.3");
    // Children added through tk3 sit under "1.6" rather than directly under td.
    final OidNode tk3 = td.branch("1.6");
    tk3.branch("1");
    tk3.branch("2");

    final OidNode mp = td.branch("2.1.1");
    mp.branch("1");
    mp.branch("2");
    mp.branch("3");
    mp.branch("4");

    final OidNode kipz = td.branch("2.1.2");
    kipz.branch("1");
    kipz.branch("2");
    kipz.branch("3");

    final OidNode spo = td.branch("2.5.1.1");
    return td;
  }
}
