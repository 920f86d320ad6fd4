// Stand-in for the picker library's MediaType: the stand-in picker only offers pictures.
package app.picker;

import java.util.EnumSet;
import java.util.Set;

public enum MediaType {
    IMAGE;

    public static Set<MediaType> allTypes() {
        return EnumSet.allOf(MediaType.class);
    }
}
