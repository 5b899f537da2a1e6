// Stand-in for the Play asset-delivery library's internal logger (not served).
package app.assetpacks;

import android.util.Log;

public final class PackLog {
    public static final PackLog ERROR = new PackLog("AssetPackManager");
    public final String tag;

    public PackLog(String tag) {
        this.tag = tag;
    }

    public void error(String message) {
        Log.e(tag, message);
    }
}
