/*
 * Mutable builder over a SessionService message. Every setter, clear, reset, flush and add method
 * first calls ensureMutable from BuilderBase, then forwards its argument unchanged to the matching
 * method on the message. Methods that take a nested builder call its build() at the moment of the
 * call and pass the result on. The three reads, getEntries, getCount and getDisplayName, skip
 * ensureMutable and read the message directly.
 */
package paradise.binder;

import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SessionBuilder extends BuilderBase {
    /**
     * Every method casts this.message to SessionService, so the builder must be given a
     * SessionService. Any other ProtoLiteMessage fails with ClassCastException on the first method
     * call, not here.
     */
    public SessionBuilder(ProtoLiteMessage protoLiteMessage) {
        super(protoLiteMessage);
    }

    public final void addFilter(Filter filter) {
        // ensureMutable comes before the cast and write in each mutator; a new mutator should keep
        // that same order.
        ensureMutable();
        ((SessionService) this.message).addFilter(filter);
    }

    public final void setPolicy(Policy policy) {
        ensureMutable();
        ((SessionService) this.message).setPolicy(policy);
    }

    public final void setTimeout(long timeout) {
        ensureMutable();
        ((SessionService) this.message).setTimeout(timeout);
    }

    /**
     * The Destination is taken from destinationBuilder.build() now. The cast to Destination throws
     * ClassCastException if build returns another type.
     */
    public final void addDestination(DestinationBuilder destinationBuilder) {
        ensureMutable();
        ((SessionService) this.message).addDestination((Destination) destinationBuilder.build());
    }

    public final void setName(String str) {
        ensureMutable();
        ((SessionService) this.message).setName(str);
    }

    public final void setVersion(String str) {
        ensureMutable();
        ((SessionService) this.message).setVersion(str);
    }

    /**
     * Like the other argument-free clear, reset and flush methods, this only guards mutability and
     * leaves the actual work to the message.
     */
    public final void clearData() {
        ensureMutable();
        ((SessionService) this.message).clearData();
    }

    public final void setOrigin(String str) {
        ensureMutable();
        ((SessionService) this.message).setOrigin(str);
    }

    public final void clearAll() {
        ensureMutable();
        ((SessionService) this.message).clearAll();
    }

    /**
     * The list reference is passed on as given, with no copy made here. setKeys below does the
     * same with a List.
     */
    public final void setItems(ArrayList arrayList) {
        ensureMutable();
        ((SessionService) this.message).setItems(arrayList);
    }

    public final void setKey(String str) {
        ensureMutable();
        ((SessionService) this.message).setKey(str);
    }

    /**
     * No range check is made here; any int, including zero or a negative, reaches the message.
     */
    public final void setLimit(int i) {
        ensureMutable();
        ((SessionService) this.message).setLimit(i);
    }

    public final void resetCounter() {
        ensureMutable();
        ((SessionService) this.message).resetCounter();
    }

    public final void setKeys(List list) {
        ensureMutable();
        ((SessionService) this.message).setKeys((List) list);
    }

    public final void setDuration(long duration) {
        ensureMutable();
        ((SessionService) this.message).setDuration(duration);
    }

    public final void setStart(long start) {
        ensureMutable();
        ((SessionService) this.message).setStart(start);
    }

    public final void setLabel(String str) {
        ensureMutable();
        ((SessionService) this.message).setLabel(str);
    }

    public final void setTag(String str) {
        ensureMutable();
        ((SessionService) this.message).setTag(str);
    }

    public final void setInterval(long interval) {
        ensureMutable();
        ((SessionService) this.message).setInterval(interval);
    }

    public final void setEnabled(boolean enabled) {
        ensureMutable();
        ((SessionService) this.message).setEnabled(enabled);
    }

    public final List getEntries() {
        // The returned view is read-only: attempts to modify it throw
        // UnsupportedOperationException.
        return Collections.unmodifiableList(((SessionService) this.message).getEntries());
    }

    public final int getCount() {
        return ((SessionService) this.message).getCount();
    }

    public final void putItem(int i, ItemBuilder itemBuilder) {
        // Index i is handed to the message unchanged along with the built Item; no bounds check is
        // made here.
        ensureMutable();
        ((SessionService) this.message).putItem(i, (Item) itemBuilder.build());
    }

    public final void addItem(ItemBuilder itemBuilder) {
        // Unlike putItem, no position is given; the built Item goes to the message's addItem.
        ensureMutable();
        ((SessionService) this.message).addItem((Item) itemBuilder.build());
    }

    public final void setLevel(int i) {
        ensureMutable();
        ((SessionService) this.message).setLevel(i);
    }

    public final void setFormat(FormatBuilder formatBuilder) {
        // Same pattern as addDestination: build() runs now and its result is cast to Format.
        ensureMutable();
        ((SessionService) this.message).setFormat((Format) formatBuilder.build());
    }

    public final void clearItems() {
        ensureMutable();
        ((SessionService) this.message).clearItems();
    }

    public final void setRetention(long retention) {
        ensureMutable();
        ((SessionService) this.message).setRetention(retention);
    }

    public final void clearCache() {
        ensureMutable();
        ((SessionService) this.message).clearCache();
    }

    public final void setBatchSize(long batchSize) {
        ensureMutable();
        ((SessionService) this.message).setBatchSize(batchSize);
    }

    public final void flush() {
        ensureMutable();
        ((SessionService) this.message).flush();
    }

    public final void clearBuffer() {
        ensureMutable();
        ((SessionService) this.message).clearBuffer();
    }

    public final void resetDeviceModel() {
        String str = Build.MODEL;
        ensureMutable();
        ((SessionService) this.message).resetDeviceModel();
    }

    public final void setDeviceId(String str) {
        ensureMutable();
        ((SessionService) this.message).setDeviceId(str);
    }

    public final void setRate(int i) {
        ensureMutable();
        ((SessionService) this.message).setRate(i);
    }

    public final void setSession(String str) {
        ensureMutable();
        ((SessionService) this.message).setSession(str);
    }

    public final String getDisplayName() {
        return ((SessionService) this.message).getDisplayName();
    }

    public final void setToken(String str) {
        ensureMutable();
        ((SessionService) this.message).setToken(str);
    }

    public final void setTimezone(String str) {
        ensureMutable();
        ((SessionService) this.message).setTimezone(str);
    }

    /**
     * Long values such as this delay pass through unchecked, so zero or negative values reach the
     * message as given.
     */
    public final void setDelay(long delay) {
        ensureMutable();
        ((SessionService) this.message).setDelay(delay);
    }

    public final void reset() {
        ensureMutable();
        ((SessionService) this.message).reset();
    }

    public final void setNote(String str) {
        ensureMutable();
        ((SessionService) this.message).setNote(str);
    }

    public final void setActive(boolean active) {
        ensureMutable();
        ((SessionService) this.message).setActive(active);
    }

    public final void setRegion(String str) {
        ensureMutable();
        ((SessionService) this.message).setRegion(str);
    }

    public final void setWindow(long window) {
        ensureMutable();
        ((SessionService) this.message).setWindow(window);
    }

    public final void setBatchCount(int i) {
        ensureMutable();
        ((SessionService) this.message).setBatchCount(i);
    }

    public final void clearSession() {
        ensureMutable();
        ((SessionService) this.message).clearSession();
    }

    /**
     * Like setBatchCount and setLimit, this forwards the int with no range check.
     */
    public final void setBatchLimit(int i) {
        ensureMutable();
        ((SessionService) this.message).setBatchLimit(i);
    }
}
