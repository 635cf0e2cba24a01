/*
 * Immutable value, name and stub; the constructor casts the handle, so a handle that is not a
 * StubBase throws ClassCastException.
 */
package paradise.v6;

public final class BindingInfo 
{    
    public final Object value;

    public final String name;

    public final StubBase stub;

    public BindingInfo(Object value, CallbackHandle id, String name) 
    {
        this.value = value;
        this.stub = (StubBase) id;
        this.name = name;
    }
}
