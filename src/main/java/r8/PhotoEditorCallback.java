package r8;

/**
 * Marker for the photo editor host that the text colour panel writes to.
 */
public interface PhotoEditorCallback {
}
