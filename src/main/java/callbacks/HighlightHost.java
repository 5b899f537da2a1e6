package callbacks;

/**
 * Marks the editor that hosts the highlight panel; the panel casts it to EditPhotoActivity.
 */
public interface HighlightHost {
}
