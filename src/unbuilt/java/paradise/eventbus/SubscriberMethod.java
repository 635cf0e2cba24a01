/*
 * Describes one subscriber method: the reflective method, its event type, thread mode, priority
 * and sticky flag. Equality compares a signature string that is built lazily, while the hash code
 * comes from the reflective method.
 */
package paradise.eventbus;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public final class SubscriberMethod {
    public final Method method;
    public final ThreadMode threadMode;
    public final Class eventType;
    public final int priority;
    public final boolean sticky;
    /** Used for efficient comparison */
    public String methodString;

    public SubscriberMethod(Method method, Class eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    /**
     * Builds the signature once, as the declaring class name, '#', the method name, '(' and the
     * event type name, for example "com.a.Foo#onEvent(com.a.Msg". It is synchronized, so
     * concurrent callers share one string.
     */
    public final synchronized void buildMethodString() {
        if (methodString == null) {
            StringBuilder builder = new StringBuilder(64);
            builder.append(method.getDeclaringClass().getName());
            builder.append('#').append(method.getName());
            builder.append('(').append(eventType.getName());
            methodString = builder.toString();
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof SubscriberMethod) {
            buildMethodString();
            SubscriberMethod otherSubscriberMethod = (SubscriberMethod)other;
            otherSubscriberMethod.buildMethodString();
            return methodString.equals(otherSubscriberMethod.methodString);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return method.hashCode();
    }

}
