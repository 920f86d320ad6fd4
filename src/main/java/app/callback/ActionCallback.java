/*
 * Callback interface with one no-argument method, fired when an action happens.
 */
package app.callback;

public interface ActionCallback {
    void onAction();
}
