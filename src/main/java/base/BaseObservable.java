package base;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the listeners of a non-view component, with the same methods as ListenableComponent. The
 * set is concurrent because background workers notify while the main thread adds or removes.
 */
public abstract class BaseObservable<ListenerType> {
    /**
     * Adding a listener twice keeps it once. Iterating never throws on a concurrent change.
     */
    private final Set<ListenerType> listeners = Collections.newSetFromMap(new ConcurrentHashMap<ListenerType, Boolean>());

    public void addListener(ListenerType listener) {
        listeners.add(listener);
    }

    public void removeListener(ListenerType listener) {
        listeners.remove(listener);
    }

    public Set<ListenerType> getListeners() {
        // The view is read-only but live: later adds and removes show through it.
        return Collections.unmodifiableSet(listeners);
    }
}
