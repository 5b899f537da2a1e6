package callbacks;

/**
 * What the photo list hands its clicks to; the listeners cast it to PhotoSelectionHandler.
 */
public interface PhotoListener {
}
