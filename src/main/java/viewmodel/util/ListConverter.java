/*
 * Drains a Kotlin Sequence into a list whose kind depends on how many elements it held.
 */
package viewmodel.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.sequences.Sequence;

public final class ListConverter extends BaseViewModel {
    public static <T> List<T> toList(Sequence<? extends T> seq) {
        List<T> buffer = new ArrayList<>();
        Iterator<? extends T> iterator = seq.iterator();

        while(iterator.hasNext()) {
            buffer.add(iterator.next());
        }

        // An empty result is Kotlin's shared EmptyList and one element gets an immutable singleton
        // list; only two or more elements return the mutable ArrayList buffer.
        switch (buffer.size()) {
            case 0:
                return EmptyList.INSTANCE;
            case 1:
                return Collections.singletonList(buffer.get(0));
            default:
                return buffer;
        }
    }
}
