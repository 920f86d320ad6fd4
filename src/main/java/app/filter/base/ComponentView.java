package app.filter.base;

import android.content.Context;
import android.view.View;

/**
 * This an abstract implementation of {@link ViewProvider} interface. Contain the view (or root layout)
 * of the screen and some helper methods.
 */
public abstract class ComponentView implements ViewProvider {
    private View view;

    protected void setView(View view) {
        this.view = view;
    }

    protected Context getContext() {
        return view.getContext();
    }

    @Override
    public View getView() {
        return view;
    }

    protected <T extends View> T findView(int resId) {
        return view.findViewById(resId);
    }
}
