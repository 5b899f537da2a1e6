package dragdrop;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the rows of one list be dragged to new places. A touch on a row starts a drag once it
 * moves past touchSlop (initiateOnMove) or is held for a long press (initiateOnLongPress); the
 * dragging itself is androidx's ItemTouchHelper, and each step of it moves the item in the
 * wrapped adapter's data through its DraggableItemAdapter contract.
 */
public final class DragDropManager {

    static final int MSG_LONG_PRESS = 1;

    public boolean initiateOnLongPress = true, initiateOnMove = true;
    public DragWrapperAdapter<?> wrapperAdapter;
    public RecyclerView recyclerView;
    public float displayDensity = 1F;
    /**
     * With initiateOnMove, a move past touchSlop starts a drag; a move past scrollTouchSlop that
     * starts none only cancels the pending long press.
     */
    public int touchSlop, scrollTouchSlop;
    /**
     * Without a handler no long press ever starts a drag.
     */
    public DragHandler handler;
    public EdgeEffectDecorator edgeEffectDecorator;
    public final ItemTouchHelper touchHelper = new ItemTouchHelper(new DragCallback());
    RecyclerView.ViewHolder touchedHolder;
    float downX, downY;
    boolean dragging;

    /** Watches touches on the list for the start of a drag; never takes them over itself. */
    public final RecyclerView.OnItemTouchListener itemTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    touchedHolder = child == null ? null : rv.getChildViewHolder(child);
                    downX = e.getX();
                    downY = e.getY();
                    if (initiateOnLongPress && touchedHolder != null && handler != null) {
                        // Unless a move, lift or list scroll cancels it first, this message starts
                        // the drag after the long-press timeout.
                        handler.sendEmptyMessageDelayed(MSG_LONG_PRESS, ViewConfiguration.getLongPressTimeout());
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The larger axis counts: moving 5 across and 12 down gives 12.
                    float distance = Math.max(Math.abs(e.getX() - downX), Math.abs(e.getY() - downY));
                    if (initiateOnMove && distance > touchSlop) {
                        // Runs on each later move too; startDrag has already cleared
                        // touchedHolder, so repeats do nothing.
                        startDrag();
                    } else if (distance > scrollTouchSlop) {
                        cancelLongPress();
                    }
                    break;
                default:
                    cancelLongPress();
                    touchedHolder = null;
                    break;
            }
            return false;
        }
    };

    /** A list that starts scrolling is not a long press on a row. */
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !dragging) {
                cancelLongPress();
            }
        }
    };

    /** Starts the long-press drag when its time has come. */
    public static class DragHandler extends Handler {
        public final DragDropManager manager;

        public DragHandler(DragDropManager manager) {
            super(Looper.getMainLooper());
            this.manager = manager;
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_LONG_PRESS) {
                manager.startDrag();
            }
        }
    }

    void cancelLongPress() {
        if (handler != null) {
            handler.removeMessages(MSG_LONG_PRESS);
        }
    }

    /** Hands the touched row to the touch helper, which follows the finger from here on. */
    void startDrag() {
        // The holder is taken and cleared first, so a later move or long press cannot start a
        // second drag.
        RecyclerView.ViewHolder holder = touchedHolder;
        touchedHolder = null;
        cancelLongPress();
        // recyclerView must be set to this same list and the row still bound to a position, or
        // nothing starts.
        if (!dragging && holder instanceof DraggableItemViewHolder && holder.getAdapterPosition() != RecyclerView.NO_POSITION
                && holder.itemView.getParent() == recyclerView) {
            touchHelper.startDrag(holder);
        }
    }

    @SuppressWarnings("unchecked")
    DraggableItemAdapter<RecyclerView.ViewHolder> dragAdapter() {
        // The wrapped adapter must implement DraggableItemAdapter; otherwise the first drag
        // callback fails with a ClassCastException.
        return (DraggableItemAdapter<RecyclerView.ViewHolder>) wrapperAdapter.adapter;
    }

    final class DragCallback extends ItemTouchHelper.Callback {
        @Override
        public int getMovementFlags(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder holder) {
            int directions = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(holder instanceof DraggableItemViewHolder ? directions : 0, 0);
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Long presses are timed by this class, so they obey initiateOnLongPress and the
            // handler.
            return false;
        }

        @Override
        public boolean onMove(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder holder, @NonNull RecyclerView.ViewHolder target) {
            int from = holder.getAdapterPosition(), to = target.getAdapterPosition();
            // A position is NO_POSITION while adapter updates are pending; such a move is refused.
            if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
                return false;
            }
            // The data moves before the list hears of it, so rows rebound from here read the new
            // order.
            dragAdapter().onMoveItem(from, to);
            wrapperAdapter.notifyItemMoved(from, to);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder holder, int direction) {
            // No swipe directions are given, so no row is ever swiped away.
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
            super.onSelectedChanged(holder, actionState);
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && holder != null) {
                dragging = true;
                dragAdapter().onDragSessionStarted();
                dragAdapter().onItemDragStarted(holder);
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView rv, @NonNull RecyclerView.ViewHolder holder) {
            super.clearView(rv, holder);
            if (edgeEffectDecorator != null) {
                edgeEffectDecorator.release();
            }
            // The dragging flag makes session start and end pair up exactly once per drag.
            if (dragging) {
                dragging = false;
                dragAdapter().onItemDragFinished(holder);
                dragAdapter().onDragSessionEnded();
            }
        }

        /**
         * Scrolls up to 16 dp a frame towards the end the dragged row is pushed past; at an end the
         * list cannot pass, the edge glows instead and the scrolling rests until the finger moves.
         */
        @Override
        public int interpolateOutOfBoundsScroll(@NonNull RecyclerView rv, int viewSize, int outOfBounds, int totalSize, long msSinceStartScroll) {
            int direction = outOfBounds < 0 ? -1 : 1;
            if (!rv.canScrollHorizontally(direction) && !rv.canScrollVertically(direction)) {
                if (edgeEffectDecorator != null) {
                    edgeEffectDecorator.pull(outOfBounds, totalSize);
                }
                return 0;
            }
            // E.g. at density 3: at most 48 px a frame, and 10 px out of bounds gives 10. The
            // elapsed time is not used.
            return direction * (int) Math.min(Math.abs(outOfBounds), Math.max(1F, 16F * displayDensity));
        }
    }
}
