/*
 * Single-method callback that hands a result of type T back to its caller.
 */
package app.ads;

public interface AdCallback<T>
{
    void onResult(T response);
}
