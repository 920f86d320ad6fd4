package app.editor.filter.common.ads;

import androidx.appcompat.app.AppCompatActivity;

import app.filter.base.LayoutFactory;

import com.velnovel.colorsplash.utils.PermissionHelper;

/**
 * Per-screen helpers: the LayoutFactory over the activity's inflater and the PermissionHelper.
 */
public class AdHelper {
    private final LayoutFactory viewFactory;
    private final PermissionHelper permissionHelper;

    /**
     * Both helpers are created here, one pair per activity, and they keep a reference to it.
     */
    public AdHelper(AppCompatActivity activity) {
        viewFactory = new LayoutFactory(activity.getLayoutInflater());
        permissionHelper = new PermissionHelper(activity);
    }

    public LayoutFactory getViewFactory() {
        return viewFactory;
    }

    /**
     * The helpers live on this object itself.
     */
    public AdHelper getHelpers() {
        // Returning this lets callers write getHelpers().getPermissionHelper().
        return this;
    }

    public PermissionHelper getPermissionHelper() {
        return permissionHelper;
    }
}
