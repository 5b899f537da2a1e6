package callbacks;

/**
 * Marker for the photo editor host that the text colour panel writes to.
 */
public interface PhotoEditorCallback {
}
