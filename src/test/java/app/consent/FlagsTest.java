/*
 * Unit tests for the static helpers on Flags and its shared INSTANCE: identity text, wheel
 * creation by code, positive random ints, XML pull-parser checks, and the success and failure
 * callbacks.
 */
package app.consent;

import static org.junit.Assert.*;

import android.util.Xml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

import app.colorwheel.LinearWheel;
import app.colorwheel.RadialWheel;
import app.component.CleanupTarget;

@RunWith(RobolectricTestRunner.class)
public class FlagsTest {

    @Test
    public void appendIdentity() {
        Object o = new Object();
        StringBuilder sb = new StringBuilder();
        Flags.appendIdentity(o, sb);
        // The expected text is the simple class name, a brace and the identity hash in hex, with
        // no closing brace; null is written as the word null.
        assertEquals("Object{" + Integer.toHexString(System.identityHashCode(o)), sb.toString());
        sb.setLength(0);
        Flags.appendIdentity(null, sb);
        assertEquals("null", sb.toString());
        sb.setLength(0);
        // An anonymous class keeps its binary name without the package, giving FlagsTest$1.
        Flags.appendIdentity(new Object() { }, sb);
        assertTrue(sb.toString().startsWith("FlagsTest$1{"));
    }

    @Test
    public void createWheel() {
        assertEquals(LinearWheel.class, Flags.createWheel(1).getClass());
        assertEquals(RadialWheel.class, Flags.createWheel(2).getClass());
        // Code 1 makes a LinearWheel and 2 a RadialWheel. Code 0 fails with NullPointerException
        // and 3 with IllegalArgumentException, so the two bad codes fail differently.
        assertThrows(NullPointerException.class, () -> Flags.createWheel(0));
        assertThrows(IllegalArgumentException.class, () -> Flags.createWheel(3));
    }

    @Test
    public void nonZeroRandomInt() {
        // Fifty draws give a sampled check only that results are above zero.
        for (int i = 0; i < 50; i++) assertTrue(Flags.nonZeroRandomInt() > 0);
    }

    @Test
    public void xmlHelpers() throws Exception {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(new StringReader("<a x=\"1\"/>"));
        // Before next() the parser sits at the document start, so not even the matching name
        // counts as a start tag.
        assertFalse(Flags.isStartTag(parser, "a"));
        parser.next();
        assertTrue(Flags.isStartTag(parser, "a"));
        assertFalse(Flags.isStartTag(parser, "b"));
        assertEquals("1", Flags.getAttributeValue(parser, "x"));
        assertNull(Flags.getAttributeValue(parser, "y"));
    }

    @Test
    public void suppliersAndListeners() {
        boolean[] cleaned = {false};
        // Passing a CleanupTarget as the success value makes onSuccess run it, which sets the
        // flag.
        Flags.INSTANCE.onSuccess((CleanupTarget) () -> cleaned[0] = true);
        assertTrue(cleaned[0]);
        Flags.INSTANCE.onFailure(new Exception("boom"));
        // onFailure must log the exception's message under the tag read here.
        assertTrue(ShadowLog.getLogsForTag("AssetPackManager").get(0).msg.contains("boom"));
    }
}
