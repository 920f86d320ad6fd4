/*
 * Tells the user that permissions are required and offers to open settings, in a modal dialog
 * built from the shared simple layout with an ad placed inside. attach builds and shows the
 * dialog. The positive button closes it and calls PermissionListener.onGoToSettings, and the
 * cancel button only closes it. onDestroy closes any showing dialog and clears all three fields.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.NativeAdManager;
import app.filter.base.ViewController;

import com.velnovel.colorsplash.R;

public class PermissionDialog implements ViewController {

    private Context context;
    private PermissionListener listener;
    /**
     * Replaced on each attach that finds no dialog showing, and kept between calls so that
     * dismissDialog and the guard can check it.
     */
    private Dialog dialog;

    public interface PermissionListener {

        void onGoToSettings();
    }

    public PermissionDialog(Context context, PermissionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onDestroy() {

        dismissDialog();
        dialog = null;
        context = null;
        listener = null;
    }

    @Override
    public void attach(View view) {

        // A second attach while the dialog is up returns at once instead of opening another copy.
        if (dialog != null && dialog.isShowing()) {return;}

        dialog = new Dialog(context, R.style.DialogTheme);
        // Requested before setContentView, because window features cannot be changed after content
        // is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the layout's own card shape define the
        // visible bounds.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_simple_dialog);

        ((TextView) dialog.findViewById(R.id.labelTitle)).setText(context.getResources().getString(R.string.dialog_title_required_permissions));
        ((TextView) dialog.findViewById(R.id.labelMessage)).setText(context.getResources().getString(R.string.dialog_message_label_required_permissions_msg));
        ((TextView) dialog.findViewById(R.id.btnNeutral)).setText(context.getResources().getString(R.string.dialog_menu_cancel).toUpperCase());
        ((TextView) dialog.findViewById(R.id.btnPositive)).setText(context.getResources().getString(R.string.dialog_menu_go_to_settings).toUpperCase());
        ((TextView) dialog.findViewById(R.id.btnPositive)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
        ((TextView) dialog.findViewById(R.id.btnNeutral)).setTextColor(context.getResources().getColor(R.color.colorDialogDismissBtn));
        dialog.findViewById(R.id.btnNeutral).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.btnPositive).setVisibility(View.VISIBLE);

        dialog.findViewById(R.id.btnNeutralHolder).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dismissDialog();
            }
        });

        dialog.findViewById(R.id.btnPositiveHolder).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Closes the dialog before notifying; when the listener is null, the tap only
                // closes it.
                dismissDialog();

                if (listener != null) {

                    listener.onGoToSettings();
                }
            }
        });

        try {

            // The cast to LinearLayout and the ad call both sit inside the try, so a failure in
            // either leaves the dialog to show without an ad.
            NativeAdManager.getInstance().showAd(context, (LinearLayout) dialog.findViewById(R.id.adFrameLayoutHolder));
        } catch (Exception e) {}

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Back presses and outside taps are ignored, so the user must pick one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Checks for null and isShowing, so it can be called from onDestroy or from a button even when
     * nothing is showing.
     */
    private void dismissDialog() {

        if (dialog != null && dialog.isShowing()) {

            dialog.dismiss();
        }
    }
}
