/*
 * Implements di3's single-String method by forwarding the captured xh3 owner and name, plus the
 * incoming string, to xh3.a for kind 0 or xh3.b otherwise.
 */
package paradise.dispatch2;

import yads.di3;
import yads.xh3;

public final class StringConsumer implements di3 {
    public final int kind;
    public final xh3 owner;
    public final String name;

    public StringConsumer(xh3 owner, String name, int i) {
        this.kind = i;
        this.owner = owner;
        this.name = name;
    }

    @Override // yads.di3
    public final void a(String str) {
        int i = this.kind;
        String name = this.name;
        xh3 owner = this.owner;
        switch (i) {
            case 0:
                xh3.a(owner, name, str);
                return;
            default:
                xh3.b(owner, name, str);
                return;
        }
    }
}
