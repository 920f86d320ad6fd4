/*
 * Shows a modal two-button confirmation built from the shared simple dialog layout, with an ad
 * placed in its holder, and reports the positive button to an ExitListener. The owner calls attach
 * to build and show it, and onDestroy to close it; both act on the single dialog field. The
 * neutral button only closes the dialog, while the positive one closes it and then calls
 * onConfirm.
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

public class ExitDialog implements ViewController {

    private Context context;
    private ExitListener listener;
    /**
     * Holds the most recently built dialog, and is null until the first attach call.
     */
    private Dialog dialog;

    public interface ExitListener {

        void onConfirm();
    }

    public ExitDialog(Context context, ExitListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onDestroy() {

        // Only dismisses the dialog; the context and listener stay set, so attach can build the
        // dialog again later.
        dismissDialog();
    }

    @Override
    public void attach(View view) {

        // Returns early while a dialog is showing, so repeated calls do not stack copies; a dialog
        // that was dismissed is replaced by a new one.
        if (dialog != null && dialog.isShowing()) {return;}

        dialog = new Dialog(context, R.style.DialogTheme);
        // Must run before setContentView, because window features cannot be requested once content
        // has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_simple_dialog);

        ((TextView) dialog.findViewById(R.id.labelTitle)).setText(context.getResources().getString(R.string.dialog_title_exit));
        ((TextView) dialog.findViewById(R.id.labelMessage)).setText(context.getResources().getString(R.string.dialog_message_exit_app));
        ((TextView) dialog.findViewById(R.id.btnNeutral)).setText(context.getResources().getString(R.string.dialog_menu_discard).toUpperCase());
        ((TextView) dialog.findViewById(R.id.btnPositive)).setText(context.getResources().getString(R.string.dialog_menu_exit).toUpperCase());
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

                // Dismissing before the callback means the listener runs with the dialog already
                // closed; with a null listener the tap just closes it.
                dismissDialog();

                if (listener != null) {

                    listener.onConfirm();
                }
            }
        });

        // Any exception from placing the ad, including a failed cast of the holder, is swallowed
        // so the dialog still shows.
        try {

            NativeAdManager.getInstance().showAd(context, (LinearLayout) dialog.findViewById(R.id.adFrameLayoutHolder));
        } catch (Exception e) {}

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Because the dialog is not cancelable, back presses and outside taps do nothing; only the
        // two button holders close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void dismissDialog() {

        if (dialog != null && dialog.isShowing()) {

            dialog.dismiss();
        }
    }

}
