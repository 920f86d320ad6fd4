/*
 * Asks the user to open an image in a modal two-button dialog built from the shared simple layout,
 * with an ad placed inside, and calls OpenImageListener.onOpenImage when the positive button is
 * pressed. attach builds and shows a fresh dialog unless one is already showing. onDestroy closes
 * it and drops every reference. The cancel button only closes the dialog.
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

public class OpenImageDialog implements ViewController {

    private Context context;
    private OpenImageListener listener;
    private Dialog dialog;

    public interface OpenImageListener {

        void onOpenImage();
    }

    public OpenImageDialog(Context context, OpenImageListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onDestroy() {

        dismissDialog();
        // Clearing the dialog, context and listener releases the objects this instance held once
        // it is torn down.
        dialog = null;
        context = null;
        listener = null;
    }

    @Override
    public void attach(View view) {

        // Skips building while the current dialog is showing, which keeps a single visible
        // instance.
        if (dialog != null && dialog.isShowing()) {return;}

        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_simple_dialog);

        ((TextView) dialog.findViewById(R.id.labelTitle)).setText(context.getResources().getString(R.string.dialog_title_open_image));
        ((TextView) dialog.findViewById(R.id.labelMessage)).setText(context.getResources().getString(R.string.dialog_message_open_image));
        ((TextView) dialog.findViewById(R.id.btnPositive)).setText(context.getResources().getString(R.string.dialog_menu_image).toUpperCase());
        ((TextView) dialog.findViewById(R.id.btnNeutral)).setText(context.getResources().getString(R.string.dialog_menu_cancel).toUpperCase());
        ((TextView) dialog.findViewById(R.id.btnPositive)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
        ((TextView) dialog.findViewById(R.id.btnNeutral)).setTextColor(context.getResources().getColor(R.color.colorDialogDismissBtn));
        dialog.findViewById(R.id.btnNeutral).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.btnPositive).setVisibility(View.VISIBLE);

        // Listeners go on the holder views rather than on the labels, so a tap anywhere in a
        // button area counts.
        dialog.findViewById(R.id.btnNeutralHolder).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dismissDialog();
            }
        });

        dialog.findViewById(R.id.btnPositiveHolder).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The dialog is closed first, and the callback then runs only if a listener was
                // given.
                dismissDialog();

                if (listener != null) {

                    listener.onOpenImage();
                }
            }
        });

        try {

            // Failures in placing the ad are caught and ignored, so the dialog still opens without
            // an ad.
            NativeAdManager.getInstance().showAd(context, (LinearLayout) dialog.findViewById(R.id.adFrameLayoutHolder));
        } catch (Exception e) {}

        // The animation style is set before show so that it already applies when the window
        // appears.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // With cancelling turned off, only the two buttons can close the dialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void dismissDialog() {

        if (dialog != null && dialog.isShowing()) {

            dialog.dismiss();
        }
    }
}
