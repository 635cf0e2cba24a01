/*
 * Routes each accepted value to one of seventeen numbered calls, or to a default, on a target that
 * is fixed at construction. The selector decides which call runs. Both target and value are cast
 * to the types that case needs. A mismatched pair therefore fails with ClassCastException when
 * accept runs, not when the object is built. Whatever a chosen call returns is dropped, so only
 * its side effects remain.
 */
package paradise.adapters;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Deque;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.apache.commons.collections4.bag.AbstractMapBag;
import org.apache.commons.collections4.bloomfilter.LayerManager;
import org.apache.commons.lang3.CharSet;
import org.apache.commons.lang3.arch.Processor;
import org.apache.commons.lang3.concurrent.BackgroundInitializer;
import org.apache.commons.lang3.concurrent.MultiBackgroundInitializer;
import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailableConsumer;
import org.apache.commons.lang3.time.FastDateParser;
import org.apache.commons.text.diff.CommandVisitor;
import org.apache.commons.text.diff.EditCommand;
import org.apache.commons.text.diff.EditScript;

/**
 * {@link Consumer} that hands each value to one of several calls on {@link #target}, chosen by {@link #selector}.
 */
public final class MultiConsumer implements Consumer {

	/**
	 * Read on every accept. A value outside 0 to 16 falls to the default, which treats target as a
	 * Collection and adds the value to it.
	 */
	public final int selector;

	/**
	 * The constructor stores the reference as given. Every accept calls or changes this same
	 * object, so anyone holding it sees the changes.
	 */
	public final Object target;

	/**
	 * @param target the object the selected call works on
	 * @param selector the code that identifies this invocation method
	 */
	public MultiConsumer(Object target, int selector) {
		super();
		this.selector = selector;
		this.target = target;
	}

	@Override
	public void accept(Object t) {
		switch (selector) {
		case 0:
			org.apache.commons.lang3.ArchUtils.a((Processor) target, (String) t);
			break;
		case 1:
			((CharSet) target).add((String) t);
			break;
		case 2:
			org.apache.commons.lang3.EnumUtils.a((EnumSet) target, (Enum) t);
			break;
		case 3:
			// This is the FailableConsumer nested in the older Functions class, not the
			// function-package type used by case 8. A target of one type fails the cast for the
			// other.
			org.apache.commons.lang3.Functions.i((org.apache.commons.lang3.Functions.FailableConsumer) target, t);
			break;
		case 4:
			MultiBackgroundInitializer.b((ExecutorService) target, (BackgroundInitializer<?>) t);
			break;
		// Cases 5 and 6 each print the string followed by a line separator. A null value prints
		// the text "null".
		case 5:
			((PrintStream) target).println((String) t);
			break;
		case 6:
			((PrintWriter) target).println((String) t);
			break;
		// The function's result is thrown away, so only its side effects count.
		case 7:
			((Function) target).apply(t);
			break;
		case 8:
			Failable.c((FailableConsumer) target, t);
			break;
		// The cast to Method is checked at run time even though the List is raw. A value that is
		// not a Method throws before anything is added.
		case 9:
			((List) target).add((Method) t);
			break;
		// Cases 10, 12 and 13 append to three different builder classes from two libraries. The
		// target must be an instance of the exact class named in the case.
		case 10:
			((org.apache.commons.lang3.text.StrBuilder) target).append(t);
			break;
		case 11:
			FastDateParser.a((StringBuilder) target, (String) t);
			break;
		case 12:
			((org.apache.commons.text.StrBuilder) target).append(t);
			break;
		case 13:
			((org.apache.commons.text.TextStringBuilder) target).append(t);
			break;
		case 14:
			EditScript.a((CommandVisitor) target, (EditCommand) t);
			break;
		case 15:
			((AbstractMapBag) target).add(t);
			break;
		case 16:
			LayerManager.Cleanup.a((Predicate) target, (Deque) t);
			break;
		// Also reached by every selector above 16 and every negative one.
		default:
			((Collection<Object>) target).add(t);
		}
	}
}
