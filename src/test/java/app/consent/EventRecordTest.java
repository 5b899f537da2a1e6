package app.consent;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventRecordTest {

    @Test
    public void refusesBadArguments() {
        assertThrows(IllegalArgumentException.class, () -> new EventRecord("", "o", "open", 0, 1));
        assertThrows(IllegalArgumentException.class, () -> new EventRecord("app", "o", "", 0, 1));
        assertThrows(NullPointerException.class, () -> new EventRecord("app", "o", "open", 0, null));
    }
}
