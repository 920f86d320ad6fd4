/*
 * Warns that progress will be lost and asks whether to reset, in a modal dialog built from the
 * shared simple layout with an ad placed inside. attach builds and shows the dialog. The reset
 * button closes it and calls ProgressLostListener.onConfirm, while the discard button only closes
 * it. onDestroy closes any showing dialog and clears the dialog, context and listener.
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

public class ProgressLostDialog implements ViewController {

    private Context context;
    private ProgressLostListener listener;
    private Dialog dialog;

    public interface ProgressLostListener {

        void onConfirm();
    }

    public ProgressLostDialog(Context context, ProgressLostListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onDestroy() {

        // Uses the same null and showing check as dismissDialog, so teardown does nothing harmful
        // when no dialog was ever shown.
        if (dialog != null && dialog.isShowing()) {

            dialog.dismiss();
        }
        dialog = null;
        context = null;
        listener = null;
    }

    @Override
    public void attach(View view) {

        // Returns while a dialog is on screen; otherwise a new Dialog replaces any earlier one
        // that was dismissed.
        if (dialog != null && dialog.isShowing()) {return;}

        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_simple_dialog);

        ((TextView) dialog.findViewById(R.id.labelTitle)).setText(context.getResources().getString(R.string.dialog_title_waring));
        ((TextView) dialog.findViewById(R.id.labelMessage)).setText(context.getResources().getString(R.string.dialog_message_progress_lost));
        ((TextView) dialog.findViewById(R.id.btnNeutral)).setText(context.getResources().getString(R.string.dialog_menu_discard).toUpperCase());
        ((TextView) dialog.findViewById(R.id.btnPositive)).setText(context.getResources().getString(R.string.dialog_menu_reset).toUpperCase());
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

                // Dismissal comes before the callback, and the callback is skipped when no
                // listener was passed.
                dismissDialog();

                if (listener != null) {

                    listener.onConfirm();
                }
            }
        });

        try {

            // Exceptions from the ad call or the holder cast are discarded, so a missing ad never
            // stops the dialog from showing.
            NativeAdManager.getInstance().showAd(context, (LinearLayout) dialog.findViewById(R.id.adFrameLayoutHolder));
        } catch (Exception e) {}

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Because the dialog is not cancelable, only the two button holders can close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void dismissDialog() {

        if (dialog != null && dialog.isShowing()) {

            dialog.dismiss();
        }
    }

}
