package com.storymaker.photoeditor.view;

/**
 * Kinds of movable items the editor can place on the photo.
 */
public enum EditorItemType {
    /**
     * The only type; createItemView inflates a text item for it.
     */
    EMOJI
}
