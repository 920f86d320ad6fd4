/*
 * Callback interface that hands one boolean result back to its caller.
 */
package app.callback;

public interface BooleanCallback {
    void onResult(boolean result);
}
