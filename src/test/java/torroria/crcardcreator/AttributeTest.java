/*
 * Drives the attribute dialog and the tiles of CreateActivity's grid through the Screen helpers.
 * Each activity starts with five default tiles, rows 0 to 4 of Constants, so every added attribute
 * lands at index 5 or later. openAttributes taps "+ Attribute" and returns the newest dialog.
 * tapValue brings a row into view before clicking its value, and addValue adds a typed value on
 * top of that. The tests cover free-text rows, option rows 8, 10 and 11, refusal of duplicates and
 * of an eleventh tile, editing and removal.
 */
package torroria.crcardcreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The attribute tiles: added through the attribute dialog, edited and removed from the card. */
@RunWith(RobolectricTestRunner.class)
public class AttributeTest {

    /**
     * A field initialiser, so JUnit builds a fresh activity for every test method.
     */
    CreateActivity activity = Robolectric.setupActivity(CreateActivity.class);

    Dialog openAttributes() {
        Screen.tapText(activity, "+ Attribute");
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the value of the dialog's row {@code index}, which opens its panel. */
    static void tapValue(Dialog dialog, int index) {
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        // findViewHolderForAdapterPosition returns null for rows that are not laid out. The list
        // is therefore scrolled and the looper idled first; without this, rows past the visible
        // ones would throw a NullPointerException.
        list.scrollToPosition(index);
        Screen.idle();
        list.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.value_text).performClick();
    }

    /** Adds attribute {@code index} with a free value, as a user does. */
    void addValue(int index, String value) {
        Dialog dialog = openAttributes();
        tapValue(dialog, index);
        ((EditText) dialog.findViewById(R.id.edit_text)).setText(value);
        Screen.tap(dialog, R.id.update_btn);
    }

    @Test
    public void freeValueIsAddedOnlyWhenTyped() {
        Dialog dialog = openAttributes();
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        // Twelve rows, one per Constants entry, and row 5 is Deploy Time.
        assertEquals(12, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(5).itemView;
        assertEquals("Deploy Time", ((TextView) row.findViewById(R.id.textView)).getText().toString());

        // The edit icon opens the free-value panel, and cancel hides it again.
        row.findViewById(R.id.edit_item).performClick();
        View panel = dialog.findViewById(R.id.edit_dialog);
        assertEquals(View.VISIBLE, panel.getVisibility());
        Screen.tap(dialog, R.id.cancel_btn);
        assertEquals(View.GONE, panel.getVisibility());

        tapValue(dialog, 5);
        // An empty value is refused with a toast and adds nothing, so there are still five tiles.
        Screen.tap(dialog, R.id.update_btn);
        assertEquals("Enter Value ...", ShadowToast.getTextOfLatestToast());
        assertEquals(5, Screen.tiles(activity).size());

        ((EditText) dialog.findViewById(R.id.edit_text)).setText("3");
        Screen.tap(dialog, R.id.update_btn);
        assertFalse(dialog.isShowing());
        // For Deploy Time the typed "3" is shown exactly as typed, while Hit Speed below gains
        // "sec".
        assertEquals("Deploy Time=3", Screen.tiles(activity).get(5));
    }

    @Test
    public void optionRowsAddTheChosenLabel() {
        // Each entry is the dialog row, its option panel and the option tapped: row 8 target, row
        // 10 speed, row 11 range.
        int[][] rowPanelOption = {{8, R.id.target, R.id.tr_airgrd}, {10, R.id.speed, R.id.sd_fast},
                {11, R.id.range, R.id.rg_melee}};
        for (int[] r : rowPanelOption) {
            Dialog dialog = openAttributes();
            tapValue(dialog, r[0]);
            assertEquals(View.VISIBLE, dialog.findViewById(r[1]).getVisibility());
            // Option rows show their own panel in place of the free-value one.
            assertEquals(View.GONE, dialog.findViewById(R.id.edit_dialog).getVisibility());
            Screen.tap(dialog, r[2]);
            // An option tap adds the tile and closes the dialog at once, with no update button.
            assertFalse(dialog.isShowing());
        }
        // The three tiles follow the five defaults in the order added, at indexes 5 to 7.
        assertEquals(List.of("Targets=Air & Ground", "Speed=Fast", "Range=Melee"),
                Screen.tiles(activity).subList(5, 8));
    }

    @Test
    public void hitSpeedShowsSecondsAndEditsTheRawNumber() {
        // Typing "2" for Hit Speed shows "2sec" on the tile, but the edit dialog offers the raw
        // "2". Typing "3" there gives "3sec", not "3secsec".
        addValue(7, "2");
        assertEquals("Hit Speed=2sec", Screen.tiles(activity).get(5));

        Screen.tapItem(activity.findViewById(R.id.recycler_view), 5);
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText input = edit.findViewById(R.id.edit_input);
        assertEquals("2", input.getText().toString());
        input.setText("3");
        Screen.tap(edit, R.id.edit_btn);
        assertEquals("Hit Speed=3sec", Screen.tiles(activity).get(5));
    }

    @Test
    public void duplicatesAndAnEleventhTileAreRefused() {
        Dialog dialog = openAttributes();
        // Row 0 is Hitpoints, which is already a default tile.
        tapValue(dialog, 0);
        ((EditText) dialog.findViewById(R.id.edit_text)).setText("900");
        Screen.tap(dialog, R.id.update_btn);
        assertEquals("Hitpoints : Already Exist !", ShadowToast.getTextOfLatestToast());
        // A refused duplicate keeps the dialog open and the old value 1000.
        assertTrue(dialog.isShowing());
        assertEquals("Hitpoints=1000", Screen.tiles(activity).get(0));

        // Five defaults plus rows 5, 6, 7 and 9 make nine tiles, and the Targets option then makes
        // ten.
        for (int index : new int[]{5, 6, 7, 9}) {
            addValue(index, "1");
        }
        dialog = openAttributes();
        tapValue(dialog, 8);
        Screen.tap(dialog, R.id.tr_air);
        assertEquals(10, Screen.tiles(activity).size());
        dialog = openAttributes();
        tapValue(dialog, 11);
        // An eleventh tile is refused with a toast. The range panel is hidden while the count
        // stays at ten.
        Screen.tap(dialog, R.id.rg_melee);
        assertEquals("Maximum Attributes are Added !", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, dialog.findViewById(R.id.range).getVisibility());
        assertEquals(10, Screen.tiles(activity).size());
    }

    @Test
    public void tappedTileIsEditedOrRemoved() {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Tile 1 is Damage, and its edit dialog is prefilled with 100.
        Screen.tapItem(grid, 1);
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText input = edit.findViewById(R.id.edit_input);
        assertEquals("100", input.getText().toString());
        input.setText("120");
        Screen.tap(edit, R.id.edit_btn);
        assertEquals("Damage=120", Screen.tiles(activity).get(1));

        Screen.tapItem(grid, 0);
        Screen.tap(ShadowDialog.getLatestDialog(), R.id.del_btn);
        // The removal shows only after the main looper clock is advanced by 700 ms, so it runs as
        // delayed work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals(List.of("Damage=120", "Damage per second=80", "Count=x1", "Radius=2"),
                Screen.tiles(activity));
    }

    @Test
    public void optionTilesOpenTheirOwnEditors() {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // Each entry is the dialog row, the option that adds the tile, the option chosen in the
        // tile's own editor, and that editor's remove button.
        int[][] rowOptionNewOptionRemove = {{8, R.id.tr_air, R.id.tr_bld, R.id.remove_target},
                {10, R.id.sd_slow, R.id.sd_vfast, R.id.remove_speed},
                {11, R.id.rg_melee, R.id.rg_range, R.id.remove_range}};
        String[] edited = {"Targets=Buildings", "Speed=Very Fast", "Range=Ranged"};
        for (int i = 0; i < 3; i++) {
            int[] r = rowOptionNewOptionRemove[i];
            Dialog dialog = openAttributes();
            tapValue(dialog, r[0]);
            Screen.tap(dialog, r[1]);

            // The new tile is always at index 5, because the previous pass removed its tile again.
            Screen.tapItem(grid, 5);
            Screen.tap(ShadowDialog.getLatestDialog(), r[2]);
            assertEquals(edited[i], Screen.tiles(activity).get(5));

            Screen.tapItem(grid, 5);
            Screen.tap(ShadowDialog.getLatestDialog(), r[3]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
            // Back to the five defaults, so the next pass can use index 5 again.
            assertEquals(5, Screen.tiles(activity).size());
        }
    }
}
