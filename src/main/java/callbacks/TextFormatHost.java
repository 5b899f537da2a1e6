package callbacks;

/**
 * Marks the editor that hosts the text format panel; the panel casts it to EditPhotoActivity.
 */
public interface TextFormatHost {
}
