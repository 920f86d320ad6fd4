// Stand-in for the native template's style object; a_3 is its builder (a(ColorDrawable) main background, a() builds).
package c.b.b.a.a;

import android.graphics.drawable.ColorDrawable;

public final class a_2 {
    final ColorDrawable background;

    private a_2(ColorDrawable background) {
        this.background = background;
    }

    public static final class a_3 {
        private ColorDrawable background;

        public a_3 a(ColorDrawable background) {
            this.background = background;
            return this;
        }

        public a_2 a() {
            return new a_2(background);
        }
    }
}
