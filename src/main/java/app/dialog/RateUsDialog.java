/*
 * Asks the user to rate the app in a modal dialog built from the shared simple layout, with an ad
 * placed inside. Both buttons report back: the positive one calls RateUsListener.onRateUs and the
 * neutral one calls onLater, each after closing the dialog. attach builds and shows the dialog,
 * and onDestroy only closes it.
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

public class RateUsDialog implements ViewController {

    private Context context;
    private RateUsListener listener;
    private Dialog dialog;

    /**
     * Each method matches one button, so an implementation learns which choice was made; since
     * cancelling is off, one of them runs whenever the user closes the dialog, provided a listener
     * was given.
     */
    public interface RateUsListener {

        void onRateUs();

        void onLater();
    }

    public RateUsDialog(Context context, RateUsListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onDestroy() {

        // Only dismisses the dialog; the context and listener stay set for a later attach.
        dismissDialog();
    }

    @Override
    public void attach(View view) {

        // The guard keeps only one dialog on screen at a time.
        if (dialog != null && dialog.isShowing()) {return;}

        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_simple_dialog);

        ((TextView) dialog.findViewById(R.id.labelTitle)).setText(context.getResources().getString(R.string.dialog_title_rate_us));
        ((TextView) dialog.findViewById(R.id.labelMessage)).setText(context.getResources().getString(R.string.dialog_message_rate_us));
        ((TextView) dialog.findViewById(R.id.btnNeutral)).setText(context.getResources().getString(R.string.dialog_menu_later).toUpperCase());
        ((TextView) dialog.findViewById(R.id.btnPositive)).setText(context.getResources().getString(R.string.dialog_menu_rate_us).toUpperCase());
        ((TextView) dialog.findViewById(R.id.btnPositive)).setTextColor(context.getResources().getColor(R.color.colorPrimary));
        ((TextView) dialog.findViewById(R.id.btnNeutral)).setTextColor(context.getResources().getColor(R.color.colorDialogDismissBtn));
        dialog.findViewById(R.id.btnNeutral).setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.btnPositive).setVisibility(View.VISIBLE);

        dialog.findViewById(R.id.btnNeutralHolder).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The later choice also notifies the listener, after the dialog is closed.
                dismissDialog();

                if (listener != null) {

                    listener.onLater();
                }
            }
        });

        dialog.findViewById(R.id.btnPositiveHolder).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                dismissDialog();

                if (listener != null) {

                    listener.onRateUs();
                }
            }
        });

        try {

            // Ad failures are swallowed so the prompt still appears.
            NativeAdManager.getInstance().showAd(context, (LinearLayout) dialog.findViewById(R.id.adFrameLayoutHolder));
        } catch (Exception e) {}

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Cancelling is off, so back presses and outside taps cannot bypass the two choices.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void dismissDialog() {

        if (dialog != null && dialog.isShowing()) {

            dialog.dismiss();
        }
    }
}
