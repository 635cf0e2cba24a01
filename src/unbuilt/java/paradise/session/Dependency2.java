/*
 * Value holder pairing a CountDownLatch with a mutable subscriber slot that starts null. Equality,
 * hashing and the text form all come from both fields, so two holders sharing one latch stop being
 * equal once their subscribers differ.
 */
package paradise.session;

import java.util.concurrent.CountDownLatch;

import paradise.dg.Intrinsics;
import paradise.o9.i;

public final class Dependency2 {
   
    public final CountDownLatch latch;
    public i subscriber;
  
    public Dependency2(CountDownLatch latch) {
        this.latch = latch;
        this.subscriber = null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (!(o instanceof Dependency2)) {
                return false;
            }
        }
        
        if (!Intrinsics.areEqual(latch, ((Dependency2)o).latch)) {
            return false;
        } else {
            
            if (!Intrinsics.areEqual(subscriber, ((Dependency2)o).subscriber)) {
                return false;
            } else {
               
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Multiplies the latch hash by 31 and adds the subscriber hash, or 0 when the slot is
        // null; for example, latch hash 2 with no subscriber gives 62. Because subscriber can be
        // reassigned, the hash changes after assignment, so an instance should not be changed
        // while it sits in a hash-based collection.
        int result = latch.hashCode() * 31;
        i subscriber = this.subscriber;
        int ret;
        if (subscriber == null) {
            ret = 0;
        } else {
            ret = subscriber.hashCode();
        }
        return result + ret;
    }
   
    @Override
    public final String toString() {
        return "Dependency(latch=" + latch + ", subscriber=" + subscriber + ")";
    }
}
