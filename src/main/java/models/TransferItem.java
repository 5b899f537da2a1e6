package models;

/**
 * One row of the transition list: a thumbnail, a name and the movie type it builds.
 */
public final class TransferItem {
    public int image;
    public String name;
    /**
     * The movie type given to MovieConfig: 1 to 4 for the four transitions.
     */
    public int value;

    public TransferItem(int image, String name, int value) {
        this.image = image;
        this.name = name;
        this.value = value;
    }
}
