/*
 * Adapts one captured target to the BiConsumer interface, with a fixed kind set at construction
 * choosing the delegate. Each call casts the target and both accepted values to the types that
 * delegate expects, forwards them and returns nothing. Kinds 0 to 4 pick specific static
 * delegates, and every other kind validates the pair against the target as a PredicatedMap. Both
 * fields are final, so one instance always routes to the same delegate.
 */
package paradise.adapters;

import java.util.StringJoiner;
import java.util.function.BiConsumer;
import java.util.function.Function;

import org.apache.commons.collections4.map.PredicatedMap;
import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableBiConsumer;
import org.apache.commons.lang3.stream.LangCollectors;
import org.apache.commons.lang3.time.CalendarUtils;
import org.apache.commons.text.AlphabetConverter;

/**
 * Bi-consumer that passes a captured target and both accepted values to a
 * delegate method.
 *
 * <p>The {@code kind} discriminant selects which delegate method is called.
 */
public final class BiConsumerAdapter implements BiConsumer {
    private final Object target;
    private final int kind;

    public BiConsumerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void accept(Object a, Object b) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                // The casts run before the delegate, so a target or value of the wrong type fails
                // with ClassCastException and the delegate is never reached.
                Functions.j((Functions.FailableBiConsumer) target, a, b);
                return;
            }
            case 1: {
                Failable.o((FailableBiConsumer) target, a, b);
                return;
            }
            case 2: {
                LangCollectors.a((Function) target, (StringJoiner) a, b);
                return;
            }
            case 3: {
                CalendarUtils.a((String[]) target, (String) a, (Integer) b);
                return;
            }
            case 4: {
                AlphabetConverter.a((StringBuilder) target,
                        (Integer) a, (String) b);
                return;
            }
            // Negative kinds and kinds above 4 all land here, so the target must then be a
            // PredicatedMap.
            default: {
                ((PredicatedMap) target).validate(a, b);
                return;
            }
        }
    }
}
