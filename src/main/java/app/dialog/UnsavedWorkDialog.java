/*
 * Warns about unsaved work and asks whether to leave, in a modal dialog built from the shared
 * simple layout with an ad placed inside. attach builds and shows the dialog. The leave button
 * closes it and calls UnsavedWorkListener.onConfirm, while the discard button only closes it.
 * onDestroy closes any showing dialog and releases the dialog, context and listener.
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

public class UnsavedWorkDialog implements ViewController {

    private Context context;
    private UnsavedWorkListener listener;
    /**
     * Holds the last built dialog, so the attach guard and dismissDialog can tell whether it is
     * showing.
     */
    private Dialog dialog;

    public interface UnsavedWorkListener {

        void onConfirm();
    }

    public UnsavedWorkDialog(Context context, UnsavedWorkListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onDestroy() {

        // Closing must come before nulling the field: dismissDialog reads the dialog field, so
        // clearing it first would leave a showing window open.
        dismissDialog();
        dialog = null;
        context = null;
        listener = null;
    }

    @Override
    public void attach(View view) {

        // Returns early while the dialog is showing; a dismissed dialog is rebuilt from scratch.
        if (dialog != null && dialog.isShowing()) {return;}

        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_simple_dialog);

        ((TextView) dialog.findViewById(R.id.labelTitle)).setText(context.getResources().getString(R.string.dialog_title_unsaved_work));
        ((TextView) dialog.findViewById(R.id.labelMessage)).setText(context.getResources().getString(R.string.dialog_message_unsaved_work));
        ((TextView) dialog.findViewById(R.id.btnNeutral)).setText(context.getResources().getString(R.string.dialog_menu_discard).toUpperCase());
        ((TextView) dialog.findViewById(R.id.btnPositive)).setText(context.getResources().getString(R.string.dialog_menu_leave).toUpperCase());
        ((TextView) dialog.findViewById(R.id.btnPositive)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
        ((TextView) dialog.findViewById(R.id.btnNeutral)).setTextColor(context.getResources().getColor(R.color.colorDialogDismissBtn));
        dialog.findViewById(R.id.btnNeutral).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.btnPositive).setVisibility(View.VISIBLE);

        // Tapping the discard area only closes the dialog and makes no listener call.
        dialog.findViewById(R.id.btnNeutralHolder).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dismissDialog();
            }
        });

        dialog.findViewById(R.id.btnPositiveHolder).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The callback runs after dismissal and only when a listener exists.
                dismissDialog();

                if (listener != null) {

                    listener.onConfirm();
                }
            }
        });

        try {

            // Exceptions from the cast or the ad call are swallowed so the dialog still opens.
            NativeAdManager.getInstance().showAd(context, (LinearLayout) dialog.findViewById(R.id.adFrameLayoutHolder));
        } catch (Exception e) {}

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Because the dialog is not cancelable, the user must choose one of the two buttons.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void dismissDialog() {

        if (dialog != null && dialog.isShowing()) {

            dialog.dismiss();
        }
    }

}
