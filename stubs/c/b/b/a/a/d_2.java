// Stand-in for the native ad template view: an empty FrameLayout that takes the style's background; the template
// id, a() and the native ad change nothing here.
package c.b.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.j;

public class d_2 extends FrameLayout {
    public d_2(Context context) {
        super(context);
    }

    public void setTemplateView(int templateId) { }

    public void a() { }

    public void setStyles(a_2 styles) {
        setBackground(styles.background);
    }

    public void setNativeAd(j nativeAd) { }
}
