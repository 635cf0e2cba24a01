/*
 * Pairs an sk1 owner with a y91 state and forwards one argument to an sk1 static routine picked by
 * kind. Kinds 0 and 1 unbox a Boolean for b or a, and kind 2 passes a String. Kind 3 passes an aa1
 * to a, and any higher kind passes an aa1 to b.
 */
package paradise.dispatch2;

import yads.aa1;
import yads.sk1;
import yads.y91;

import paradise.cg.Function1;

public final class StateBinder implements Function1 {
    public final int kind;
    public final sk1 owner;
    public final y91 state;

    public StateBinder(sk1 owner, y91 state, int i) {
        this.kind = i;
        this.owner = owner;
        this.state = state;
    }

    @Override // paradise.cg.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        sk1 owner = this.owner;
        y91 state = this.state;
        switch (i) {
            case 0: {
                // Unboxing a null argument throws NullPointerException before sk1 is called.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return sk1.b(owner, state, booleanValue);
            }
            case 1: {
                boolean booleanValue = ((Boolean) obj).booleanValue();
                return sk1.a(owner, state, booleanValue);
            }
            case 2:
                return sk1.a(owner, state, (String) obj);
            case 3:
                return sk1.a(owner, state, (aa1) obj);
            default:
                return sk1.b(owner, state, (aa1) obj);
        }
    }
}
