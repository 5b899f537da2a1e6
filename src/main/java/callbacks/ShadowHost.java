package callbacks;

/**
 * Marks the editor that hosts the shadow panel; the panel casts it to EditPhotoActivity.
 */
public interface ShadowHost {
}
