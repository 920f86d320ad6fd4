/*
 * Share screen: it shows the first of the given image paths, lets the user pick a share target or
 * ask to watch an ad, and shows a blocking progress dialog on request. Every button only notifies
 * listeners with a ShareTarget package name or a watch-ad event. The only state kept beyond the
 * views is the progress dialog. hideWatchAd swaps the ad button for the share label.
 */
package c.c.a.g.screen;

import android.app.ProgressDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.filter.base.ListenableComponent;

import c.c.a.g.contract.ShareView;

import com.velnovel.colorsplash.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

public class ShareScreen extends ListenableComponent<ShareView.ShareListener> implements ShareView {

    private LinearLayout watchAdButton;
    private ImageView previewImage;
    private ImageButton facebookButton, instagramButton, twitterButton, shareButton;
    private ProgressDialog progressDialog;
    private TextView shareLabel;

    public ShareScreen(LayoutInflater inflater, ViewGroup parent) {
        setView(inflater.inflate(R.layout.activity_share_image, parent, false));

        shareLabel = findView(R.id.labelShare);
        watchAdButton = findView(R.id.btnWatchAd);
        previewImage = findView(R.id.ivPreview);
        facebookButton = findView(R.id.btnFb);
        instagramButton = findView(R.id.btnInstagram);
        twitterButton = findView(R.id.btnTwitter);
        shareButton = findView(R.id.btnShare);

        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each share button sends its ShareTarget package name, and the generic button
                // sends "all".
                for (ShareListener listener : getListeners()) {
                    listener.onShareTo(ShareTarget.FB.getPackageName());
                }
            }
        });

        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ShareListener listener : getListeners()) {
                    listener.onShareTo(ShareTarget.INSTA.getPackageName());
                }
            }
        });

        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ShareListener listener : getListeners()) {
                    listener.onShareTo(ShareTarget.TWITTER.getPackageName());
                }
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ShareListener listener : getListeners()) {
                    listener.onShareTo(ShareTarget.DEFAULT.getPackageName());
                }
            }
        });

        watchAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button stays visible after the tap. It is hidden only when hideWatchAd is
                // called.
                for (ShareListener listener : getListeners()) {
                    listener.onWatchAdClick();
                }
            }
        });
    }

    @Override
    public void showImage(String... paths) {
        // An empty call leaves the current preview untouched, and only paths[0] is ever loaded.
        if (paths.length == 0)
            return;

        // asBitmap decodes the path as a still bitmap. The ObjectKey signature becomes part of
        // Glide's cache key for this load.
        Glide.with(getContext()).asBitmap().load(paths[0]).signature(new ObjectKey(paths)).into(previewImage);
    }

    @Override
    public View getAdView() {
        try {
            return findView(R.id.adView);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void hideProgress() {
        // Only a showing dialog is dismissed. The reference is kept until the next showProgress
        // replaces it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void hideWatchAd() {
        // GONE frees the button's space for the label made visible on the next line.
        watchAdButton.setVisibility(View.GONE);
        shareLabel.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {
        // While a dialog is showing, the call returns. Otherwise a new non-cancelable,
        // indeterminate dialog is built.
        if (progressDialog != null && progressDialog.isShowing())
            return;

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        // The message comes from a string resource, unlike the literal text used by the filter
        // screen.
        progressDialog.setMessage(getContext().getString(R.string.please_wait));
        progressDialog.show();
    }
}
