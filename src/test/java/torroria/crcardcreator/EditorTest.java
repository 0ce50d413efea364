/*
 * Robolectric tests of CreateActivity's editing controls, each driven by clicks. tap clicks a view
 * of the activity, idles the main looper and returns the newest dialog, which is how a test
 * reaches the dialog a control opens. text reads a TextView of the activity. The tests cover the
 * one-time instructions, name and description entry, rarity and type, elixir cost on two flipper
 * pages, the warning before leaving and the decoration toast.
 */
package torroria.crcardcreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The card editor's own controls, tapped as a user taps them. */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /**
     * Built before each test, so the instruction dialog shown at first start is already there.
     */
    CreateActivity activity = Robolectric.setupActivity(CreateActivity.class);

    Dialog tap(int id) {
        activity.findViewById(id).performClick();
        Screen.idle();
        return ShadowDialog.getLatestDialog();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void instructionsShowUntilClosedOnce() {
        // No tap is needed, because the newest dialog is the one shown during setup.
        Dialog instructions = ShadowDialog.getLatestDialog();
        assertTrue(instructions.isShowing());
        Screen.tap(instructions, R.id.inst_close);
        assertFalse(instructions.isShowing());
        // Closing stores false under key "show" in the "pref" preferences. The default of true
        // makes a missing key fail this check.
        assertFalse(activity.getSharedPreferences("pref", Context.MODE_PRIVATE).getBoolean("show", true));

        // reset forgets the recorded dialogs, so a null latest dialog proves the second start
        // showed none.
        ShadowDialog.reset();
        Robolectric.setupActivity(CreateActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void nameIsTypedOrLeftAlone() {
        Dialog dialog = tap(R.id.title_name);
        assertEquals("Write Your Name", ((TextView) dialog.findViewById(R.id.demo_title)).getText().toString());
        EditText field = dialog.findViewById(R.id.title_text);
        // The name field starts empty, while the description field below is prefilled.
        assertEquals("", field.getText().toString());
        field.setText("Knight");
        // check_no drops the typed name and leaves the "Name" placeholder.
        Screen.tap(dialog, R.id.check_no);
        assertEquals("Name", text(R.id.title_name));

        dialog = tap(R.id.title_name);
        ((EditText) dialog.findViewById(R.id.title_text)).setText("Knight");
        Screen.tap(dialog, R.id.check_yes);
        assertFalse(dialog.isShowing());
        assertEquals("Knight", text(R.id.title_name));
        // The confirmed name is held in the activity field as well as in the label.
        assertEquals("Knight", activity.titleNameString);
    }

    @Test
    public void descriptionIsPrefilledAndReplaced() {
        Dialog dialog = tap(R.id.description);
        assertEquals("Write Your Description", ((TextView) dialog.findViewById(R.id.demo_title)).getText().toString());
        EditText field = dialog.findViewById(R.id.title_text);
        assertEquals("Description", field.getText().toString());
        field.setText("Swings a sword");
        Screen.tap(dialog, R.id.check_yes);
        assertEquals("Swings a sword", text(R.id.description));
    }

    @Test
    public void raritySetsTextAndPanelColour() {
        Dialog dialog = tap(R.id.rarity_text);
        assertEquals("Legendary", ((TextView) dialog.findViewById(R.id.legend_btn)).getText().toString());
        Screen.tap(dialog, R.id.epic_btn);
        assertFalse(dialog.isShowing());
        assertEquals("Epic", text(R.id.rarity_text));
        // Rarity also recolours basic_panel, and Epic gives #cc33ff.
        assertEquals(Color.parseColor("#cc33ff"),
                ((ColorDrawable) activity.findViewById(R.id.basic_panel).getBackground()).getColor());
    }

    @Test
    public void typeSetsText() {
        Screen.tap(tap(R.id.type_text), R.id.build_btn);
        assertEquals("Building", text(R.id.type_text));
    }

    @Test
    public void elixirPagesFlipAndATapSetsTheCost() {
        Dialog dialog = tap(R.id.elixir_img);
        ViewFlipper flipper = dialog.findViewById(R.id.elix_flipper);
        View toggle = dialog.findViewById(R.id.elix_toggle);
        assertEquals(0, flipper.getDisplayedChild());
        // Each toggle tap flips the page and swaps the toggle's background: the dark button on
        // page 1, the purple one on page 0.
        Screen.tap(dialog, R.id.elix_toggle);
        assertEquals(1, flipper.getDisplayedChild());
        assertEquals(R.drawable.elixir_dark_btn, shadowOf(toggle.getBackground()).getCreatedFromResId());
        Screen.tap(dialog, R.id.elix_toggle);
        assertEquals(0, flipper.getDisplayedChild());
        assertEquals(R.drawable.elixir_purple_btn, shadowOf(toggle.getBackground()).getCreatedFromResId());

        Screen.tap(dialog, R.id.elix_toggle);
        ((ViewGroup) flipper.getChildAt(1)).findViewWithTag("2").performClick();
        // Choosing a cost also closes the dialog.
        assertFalse(dialog.isShowing());
        ImageView elixir = activity.findViewById(R.id.elixir_img);
        assertEquals(R.drawable.dark_elix_3, shadowOf(elixir.getDrawable()).getCreatedFromResId());

        dialog = tap(R.id.elixir_img);
        ((ViewGroup) dialog.findViewById(R.id.elix_flipper)).findViewWithTag("6").performClick();
        assertEquals(R.drawable.elix_7, shadowOf(elixir.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void backAsksBeforeLeaving() {
        activity.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unsaved Data Will Be Lost", shadowOf(ask).getMessage().toString());
        // The negative button keeps the activity, and the positive one below finishes it.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screen.idle();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screen.idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decorationOnlyExplainsItself() {
        // Clicks the first view whose text contains "X".
        Screen.tapText(activity, "X");
        assertEquals("This is just for decoration !", ShadowToast.getTextOfLatestToast());
    }
}
