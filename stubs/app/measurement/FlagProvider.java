// Stand-in for the measurement SDK's phenotype flag provider (not served). The phenotype server is
// not rebuilt, so the flags answer their default values.
package app.measurement;

public final class FlagProvider {
    public static final FlagProvider INSTANCE = new FlagProvider();
    public long longFlag = 0L;
    public long imageSize = 256L;

    public FlagProvider get() {
        return this;
    }

    public long getLongFlag() {
        return longFlag;
    }

    public long getImageSize() {
        return imageSize;
    }
}
