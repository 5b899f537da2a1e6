package models;

/**
 * One row of the filter list: a thumbnail, a name and the filter type (0 none, 1..9 a filter).
 */
public final class FilterItem {
    public int image;
    public String name;
    /**
     * This is the index into FilterFragment.NAMES, where 0 means no filter.
     */
    public int type;

    public FilterItem(int image, String name, int type) {
        this.image = image;
        this.name = name;
        this.type = type;
    }
}
