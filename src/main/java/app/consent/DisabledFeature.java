/*
 * Feature whose isEnabled always returns false, whatever app context it is built with.
 */
package app.consent;

public final class DisabledFeature extends BaseFeature {

    public DisabledFeature(AppContext appContext) {
        super(appContext);
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }
}
