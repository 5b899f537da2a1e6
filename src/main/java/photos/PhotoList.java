package photos;

import java.util.List;

/** The photos of a movie, in showing order. */
public final class PhotoList {
    /**
     * The list order is the order the photos show in the movie.
     */
    public final List<PhotoItem> items;

    public PhotoList(List<PhotoItem> items) {
        this.items = items;
    }
}
