/*
 * A view provider that lets callers register and remove listeners of a given type.
 */
package app.filter.base;

public interface Listenable<ListenerType> extends ViewProvider {
    void addListener(ListenerType listener);
    void removeListener(ListenerType listener);
}
