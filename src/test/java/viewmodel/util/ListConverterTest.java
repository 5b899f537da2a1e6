/*
 * Checks that ListConverter.toList copies a Kotlin Sequence into a list in iteration order, for
 * zero, one and three items, using sequences built from Java lambdas.
 */
package viewmodel.util;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.sequences.Sequence;

@RunWith(RobolectricTestRunner.class)
public class ListConverterTest {

    static Sequence<String> seq(String... items) {
        // Sequence has a single method, so a lambda works, and it returns a fresh iterator on each
        // call; seq() with no arguments gives an empty sequence.
        return () -> Arrays.asList(items).iterator();
    }

    @Test
    public void toList() {
        assertEquals(Collections.emptyList(), ListConverter.toList(seq()));
        assertEquals(Collections.singletonList("a"), ListConverter.toList(seq("a")));
        assertEquals(Arrays.asList("a", "b", "c"), ListConverter.toList(seq("a", "b", "c")));
    }
}
