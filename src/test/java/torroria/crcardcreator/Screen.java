/*
 * Static helpers that act and read the way a user would for the tests. Every action idles the main
 * looper afterwards, so dialogs, toasts and adapter updates posted by a click have run before the
 * caller checks anything. tiles reads the card grid as "title=value" strings that tests compare as
 * lists.
 */
package torroria.crcardcreator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** What a user does and sees in the tests: taps, and the attribute tiles of the card. */
class Screen {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on a dialog's control. */
    static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /** A tap on the control of the activity that shows {@code text}. */
    static void tapText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is clicked, and with no match get(0) throws.
        found.get(0).performClick();
        idle();
    }

    /** A finger tap on item {@code position} of a grid, as RecyclerItemClickListener sees it. */
    static void tapItem(RecyclerView grid, int position) {
        View item = grid.findViewHolderForAdapterPosition(position).itemView;
        // The tap point is the item's centre in the grid's own coordinates.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN then UP 50 ms later at one point is a single tap, well short of a long press, so
        // RecyclerItemClickListener reports onItemClick.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The card's tiles as "title=value", in grid order. */
    static List<String> tiles(CreateActivity activity) {
        // Idling first makes pending adapter changes show before the items are read.
        idle();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        List<String> tiles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Every tile must be laid out, because a position with no view holder would throw
            // here.
            View tile = grid.findViewHolderForAdapterPosition(i).itemView;
            tiles.add(((TextView) tile.findViewById(R.id.textView)).getText() + "="
                    + ((TextView) tile.findViewById(R.id.attr_values)).getText());
        }
        return tiles;
    }
}
