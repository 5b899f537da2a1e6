package fragments;

import app.adapters.ThumbnailAdapter;
import app.adapters.TransferAdapter;

/**
 * The transition list's listener; the click listeners reach the fragment through it.
 */
public final class TransferSelectionHandler implements TransferAdapter.TransferListener, ThumbnailAdapter.ThumbnailListener {
    public final TransferFragment fragment;

    /**
     * Keeps the fragment itself, not its view, for the listeners.
     */
    public TransferSelectionHandler(TransferFragment fragment) {
        this.fragment = fragment;
    }
}
