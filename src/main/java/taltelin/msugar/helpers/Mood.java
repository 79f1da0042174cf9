/*
 * Maps a mood id to a drawable: ids 1, 2, 4 and 5 get their own icons, any other id gets the mm3
 * pair, and showBold picks the variant without the trailing n.
 */
package taltelin.msugar.helpers;

import taltelin.msugar.R;

public class Mood {
    public static Integer getMoodIcon(int moodId, boolean showBold) {
        switch(moodId){
            case 1: return showBold?R.drawable.ic_mm1:R.drawable.ic_mm1n;
            case 2: return showBold?R.drawable.ic_mm2:R.drawable.ic_mm2n;
            case 4: return showBold?R.drawable.ic_mm4:R.drawable.ic_mm4n;
            case 5: return showBold?R.drawable.ic_mm5:R.drawable.ic_mm5n;
            default: return showBold?R.drawable.ic_mm3:R.drawable.ic_mm3n;
        }
    }
}
