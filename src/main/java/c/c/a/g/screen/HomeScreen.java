/*
 * Home screen: it inflates the home layout, fills an image slider with a single slide, and wires
 * the buttons. The policy, splash and shape buttons bump the shared click counter and then notify
 * listeners. The three app buttons and the generic share button only notify listeners, each with a
 * package name taken from ShareView.ShareTarget. The rate button opens this app's store listing
 * itself, without involving listeners or the counter.
 */
package c.c.a.g.screen;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.filter.base.ListenableComponent;

import c.c.a.g.contract.HomeView;
import c.c.a.g.contract.ShareView;

import com.velnovel.colorsplash.R;
import com.velnovel.colorsplash.utils.ClickCounter;
import com.smarteist.autoimageslider.SliderLayout;
import com.smarteist.autoimageslider.DefaultSliderView;
import com.smarteist.autoimageslider.SliderView;

public class HomeScreen extends ListenableComponent<HomeView.HomeListener> implements HomeView {

    private SliderLayout imageSlider;
    private TextView splashButton, policyButton, shapeButton;
    private ImageButton rateButton, facebookButton, instagramButton, twitterButton, shareButton;

    public HomeScreen(LayoutInflater inflater, ViewGroup parent) {
        setView(inflater.inflate(R.layout.activity_home, parent, false));

        imageSlider = findView(R.id.imageSlider);
        // The slider is filled as soon as it is found, before any button is wired.
        setupSlider();

        policyButton = findView(R.id.btnPolicy);
        splashButton = findView(R.id.btnSplash);
        shapeButton = findView(R.id.btnShape);

        policyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only these three menu buttons increment the click counter. The rate and share
                // buttons below do not.
                ClickCounter.getInstance(getContext()).increment();
                for (HomeListener listener : getListeners()) {
                    listener.onPolicyClick();
                }
            }
        });

        splashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickCounter.getInstance(getContext()).increment();
                for (HomeListener listener : getListeners()) {
                    listener.onSplashClick();
                }
            }
        });

        shapeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickCounter.getInstance(getContext()).increment();
                for (HomeListener listener : getListeners()) {
                    listener.onShapeClick();
                }
            }
        });

        rateButton = findView(R.id.btnRate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Handled inside the screen, so listeners never see rate taps.
                openPlayStore();
            }
        });

        facebookButton = findView(R.id.btnFb);
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners receive only the package name and decide how to share.
                for (HomeListener listener : getListeners())
                    listener.onShareTo(ShareView.ShareTarget.FB.getPackageName());
            }
        });

        instagramButton = findView(R.id.btnInstagram);
        instagramButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (HomeListener listener : getListeners())
                    listener.onShareTo(ShareView.ShareTarget.INSTA.getPackageName());
            }
        });

        twitterButton = findView(R.id.btnTwitter);
        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (HomeListener listener : getListeners())
                    listener.onShareTo(ShareView.ShareTarget.TWITTER.getPackageName());
            }
        });

        shareButton = findView(R.id.btnShare);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DEFAULT sends "all" instead of an app package name.
                for (HomeListener listener : getListeners())
                    listener.onShareTo(ShareView.ShareTarget.DEFAULT.getPackageName());
            }
        });
    }

    /**
     * Tries the market scheme first, which an installed store app handles. If no activity resolves
     * it, the ActivityNotFoundException branch opens the web listing for the same package.
     */
    private void openPlayStore() {
        try {
            // getPackageName makes both links point at this app's own listing.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getContext().getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
        }
    }

    private void setupSlider() {

        // The loop bound is 1, so exactly one slide is added.
        for (int i = 0; i < 1; i++) {
            SliderView sliderView = new DefaultSliderView(getContext());
            sliderView.setImageDrawable(R.drawable.slide);
            // CENTER_CROP fills the slide and crops edges that don't match its aspect ratio.
            sliderView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            sliderView.setOnSliderClickListener(new SliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(SliderView sliderView) {
                    // nothing to do here
                }
            });
            // add image slider
            imageSlider.addSliderView(sliderView);
        }
    }

    @Override
    public View getAdView() {
        // Looks up adHolder, unlike the adView id the other screens use. Any exception from the
        // lookup becomes null.
        try {
            return findView(R.id.adHolder);
        } catch (Exception e) {
            return null;
        }
    }
}
