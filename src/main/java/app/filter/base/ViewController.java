package app.filter.base;

import android.view.View;

/**
 * ViewController is a component of the screen that does not have its own view.
 */
public interface ViewController {
    /**
     * Attach the view to the root layout of the screen.
     *
     * @param view root layout view
     */
    void attach(View view);

    /**
     * Destroy this view.
     */
    void onDestroy();
}
