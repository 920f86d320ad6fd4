// Stand-in for the native ad template view: an empty FrameLayout that takes the style's background; the template
// id, a() and the native ad change nothing here.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context) {
        super(context);
    }

    public void setTemplateView(int templateId) { }

    public void a() { }

    public void setStyles(NativeTemplateStyle styles) {
        setBackground(styles.background);
    }

    public void setNativeAd(UnifiedNativeAd nativeAd) { }
}
