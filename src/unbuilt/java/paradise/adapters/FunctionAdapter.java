/*
 * Exposes one captured target as a Function, with the fixed kind choosing how apply uses it. Most
 * kinds pass the target and the argument to a static delegate. Kinds 7 to 9 call a lookup method
 * on the target itself, and kind 10 rebuilds a session event around a new execution signal. Every
 * branch casts the target and argument to the types it expects, so a mismatched pair raises
 * ClassCastException. Any kind outside 0 to 11 reaches the SortedProperties branch.
 */
package paradise.adapters;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Function;

import org.apache.commons.collections4.properties.OrderedProperties;
import org.apache.commons.collections4.properties.SortedProperties;
import org.apache.commons.lang3.Functions;
import org.apache.commons.lang3.Streams;
import org.apache.commons.lang3.concurrent.Computable;
import org.apache.commons.lang3.concurrent.Memoizer;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableFunction;
import org.apache.commons.logging.impl.LogFactoryImpl;

import paradise.files.CallbackDispatcher;
import paradise.report.AppExitInfo;
import paradise.report.EventApplication;
import paradise.report.EventApplicationBuilder;
import paradise.report.EventApplicationImpl;
import paradise.report.EventExecution;
import paradise.report.ExceptionInfo;
import paradise.report.ExecutionDetails;
import paradise.report.ExecutionSignal;
import paradise.report.SessionEvent;
import paradise.report.SessionEventBuilder;
import paradise.util.HashUtils;

import yads.m13;

/**
 * Function adapter that wraps a target object and delegates
 * a single {@link java.util.function.Function#apply(Object)} call to it.
 *
 * <p>The {@code kind} discriminant determines which method on the target
 * is invoked and how the argument is reshaped before delegation.
 */
public final class FunctionAdapter implements Function {
    private final Object target;
    private final int kind;

    public FunctionAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Object apply(Object a) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                return Functions.n((Functions.FailableFunction) target, a);
            }
            case 1: {
                return Streams.ArrayCollector.b
                        ((Streams.ArrayCollector) target, (List) a);
            }
            case 2: {
                return Memoizer.d((Computable) target, a);
            }
            case 3: {
                // Argument order is reversed here: the accepted string goes first and the captured
                // throwable second.
                return ExceptionUtils.a((String) a, (Throwable) target);
            }
            case 4: {
                return Failable.s
                        ((FailableFunction) target, a);
            }
            case 5: {
                return org.apache.commons.lang3.stream.Streams.ArrayCollector.b
                        ((org.apache.commons.lang3.stream.Streams.ArrayCollector) target, (List) a);
            }
            case 6: {
                return m13.a((CallbackDispatcher) target, a);
            }
            case 7: {
                // Asks the captured log factory for an instance named by the argument string.
                return ((LogFactoryImpl) target).newInstance((String) a);
            }
            case 8: {
                // Properties.getProperty returns null for a missing key and also checks the
                // default properties.
                return ((Properties) this.target).getProperty((String) a);
            }
            case 9: {
                // A plain map lookup, which returns null both for a missing key and for a key
                // mapped to null.
                return ((Map) target).get((String) a);
            }
            case 10: {
                // Rebuilds the event with the given value replaced in its execution
                SessionEvent holder = (SessionEvent) target;
                ExecutionSignal taskFactory = (ExecutionSignal) a;
                // Works on builders taken from the event and its app. Every execution field except
                // the signal is copied from the current execution, and the signal comes from the
                // argument.
                SessionEventBuilder mgr = holder.toBuilder();
                EventApplication stub = holder.app;
                EventApplicationBuilder builder = stub.toBuilder();
                // The app must be an EventApplicationImpl and its execution an EventExecution, or
                // these casts fail.
                EventExecution metaStub = (EventExecution) ((EventApplicationImpl) stub).execution;
                List threads = metaStub.threads;
                ExceptionInfo exception = metaStub.exception;
                AppExitInfo exitInfo = metaStub.exitInfo;
                ExecutionDetails details = metaStub.details;
                List binaries = metaStub.binaries;
                // A null binaries list stops the rebuild with an IllegalStateException naming the
                // missing property. This happens before either builder is assigned anything.
                if (binaries == null) {
                    StringBuilder sb = new StringBuilder();
                    if (binaries == null) sb.append(" binaries");
                    throw new IllegalStateException(HashUtils
                            .buildMessage(sb, "Missing required properties:"));
                }
                EventExecution metaData = new EventExecution
                        (threads, exception, exitInfo, taskFactory, details, binaries);
                // The new execution goes into the app builder first, then the built app goes into
                // the event builder. That order is what makes the returned event carry the new
                // signal.
                builder.execution = metaData;
                mgr.app = builder.build();
                return mgr.build();
            }
            case 11: {
                return OrderedProperties
                        .b((OrderedProperties) target, a);
            }
            default: {
                return SortedProperties
                        .a((SortedProperties) target,
                                (String) a);
            }
        }
    }
}
