package app.consent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every registered flag cache; the suppliers read it, and a refresh walks it.
 */
public final class FlagRegistry {
    /**
     * Single calls are locked, but iterating the list must be done inside synchronized (flags).
     */
    public static final List flags = Collections.synchronizedList(new ArrayList());
}
