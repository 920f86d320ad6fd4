/*
 * Base view component that keeps its listeners in a set, so adding the same listener twice keeps
 * only one entry.
 */
package app.filter.base;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class ListenableComponent<ListenerType> extends ComponentView implements Listenable<ListenerType> {
    private Set<ListenerType> listeners;

    public ListenableComponent() {
        listeners = new HashSet<>();
    }

    @Override
    public void addListener(ListenerType listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(ListenerType listener) {
        listeners.remove(listener);
    }

    /**
     * Returns an unmodifiable view backed by the live set, so later adds and removals show through
     * it.
     */
    public Set<ListenerType> getListeners() {
        return Collections.unmodifiableSet(listeners);
    }
}
