/*
 * Maps the three integer display types (1, 2, 3) to a successor in a cycle, a lowercase name and
 * an upper-case constant name, and adds small Parcel and string helpers.
 */
package share.display;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.bralevex.world.birthdaymoviemaker.activities.ShareActivity;

public final class DisplayTypes implements OnCompleteListener {

    private static final int HTML_DISPLAY = 1;
    private static final int NATIVE_DISPLAY = 2;
    private static final int VIDEO = 3;

    @Override
    public void onComplete(Task task) {
        int value = ShareActivity.PLACEHOLDER_VALUE;
    }
    /**
     * Cycles 1 to 2 to 3 and back to 1; any other input, such as 0, also yields 1, so the result
     * is always a valid type.
     */
    public static int nextDisplayType(int currentType) {
        switch (currentType) {
            case HTML_DISPLAY:
                return NATIVE_DISPLAY;
            case NATIVE_DISPLAY:
                return VIDEO;
            case VIDEO:
                return HTML_DISPLAY;
            default:
                return HTML_DISPLAY;
        }
    }

    public static String displayTypeName(int type) {
        switch (type) {
            case HTML_DISPLAY:
                return "htmlDisplay";
            case NATIVE_DISPLAY:
                return "nativeDisplay";
            case VIDEO:
                return "video";
            default:
                // An unknown type ends here, since throwing null raises a NullPointerException.
                throw null;
        }
    }

    public static String displayTypeConstant(int type) {
        switch (type) {
            case HTML_DISPLAY:
                return "HTML_DISPLAY";
            case NATIVE_DISPLAY:
                return "NATIVE_DISPLAY";
            case VIDEO:
                return "VIDEO";
            default:
                // Unlike displayTypeName, an unknown type yields the four-letter string "null"
                // rather than an exception.
                return "null";
        }
    }

    public static IObjectWrapper readInterface(Parcel source) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(source.readStrongBinder());
        // The parcel is recycled here, so callers must not read from or reuse it afterwards.
        source.recycle();
        return result;
    }

    public static String concatStrings(String prefix, String suffix) {
        return prefix + suffix;
    }

}
