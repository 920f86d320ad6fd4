package app.filter.base;

import android.view.View;

/**
 * View provider represents a view component of the screen.
 */
public interface ViewProvider {
    /**
     * @return the view of this class
     */
    View getView();
}
