package opengl.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GlUtilTest {

    @Test
    public void noPendingErrorDoesNotThrow() {
        GlUtil.checkGlError("draw");
    }
}
