package playback;

import com.hw.photomovie.render.MovieRenderer;

import java.util.ArrayList;
import java.util.List;

import photos.PhotoItem;
import photos.PhotoList;

/**
 * A movie: one segment per photo, shown one after another. {@link #type} is the transition between
 * consecutive photos, played over the last part of each segment: 2 slide left, 3 slide up, 4 zoom,
 * any other value a cross fade.
 */
public final class MovieConfig {
    public PhotoList photos;
    public List<MovieSegment> segments = new ArrayList<>();
    public MovieRenderer renderer;
    public int type;

    public static MovieConfig generate(PhotoList photos, int type, int photoDuration) {
        MovieConfig movie = new MovieConfig();
        movie.photos = photos;
        movie.type = type;
        // Each photo gets one segment of photoDuration ms, so no photos means no segments.
        for (PhotoItem photo : photos.items) {
            movie.segments.add(new MovieSegment(photo, photoDuration));
        }
        return movie;
    }

    /** Length of the movie in ms. */
    public int getDuration() {
        // For example, 5 photos at 3000 ms give 15000 ms.
        int duration = 0;
        for (MovieSegment segment : segments) {
            duration += segment.duration;
        }
        return duration;
    }

    /** Index of the segment showing at {@code timeMs} (the last one at or after the end), -1 if none. */
    public int segmentAt(int timeMs) {
        // For 3 segments of 2000 ms, 4500 gives index 2, and 6000 or later also gives 2. No
        // segments gives -1.
        int end = 0;
        for (int i = 0; i < segments.size(); i++) {
            end += segments.get(i).duration;
            if (timeMs < end) {
                return i;
            }
        }
        return segments.size() - 1;
    }

    /** Start time in ms of segment {@code index}. */
    public int startOf(int index) {
        int start = 0;
        // Sums the durations before index. An index past the end throws IndexOutOfBoundsException.
        for (int i = 0; i < index; i++) {
            start += segments.get(i).duration;
        }
        return start;
    }
}
