package callbacks;

/**
 * Marks the editor that hosts the font picker; the panel casts it to EditPhotoActivity.
 */
public interface FontSelectionListener {
}
