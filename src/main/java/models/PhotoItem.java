package models;

/**
 * One picked photo: its file path and the stable id the drag list uses.
 */
public final class PhotoItem {

    public String path;
    public long id;

    /**
     * The int id is widened into the long field.
     */
    public PhotoItem(String path, int id) {
        this.path = path;
        this.id = id;
    }
}
