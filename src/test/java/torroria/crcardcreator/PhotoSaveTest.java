/*
 * Tests the photo and save paths of CreateActivity end to end. The photo test plays both sides of
 * the crop round trip. It starts CropImageActivity from the intent CreateActivity sent, answers
 * the cropper's gallery request with a generated PNG, presses crop and feeds the result back. The
 * save tests check that a name and then a photo are required, and that a good save writes one
 * digits-only PNG the size of main_card and opens SavedShow on it. They also check that a failed
 * write only shows a toast.
 */
package torroria.crcardcreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The card's photo, picked and cropped, and the card saved as a PNG and shown. */
@RunWith(RobolectricTestRunner.class)
public class PhotoSaveTest {

    CreateActivity activity = Robolectric.setupActivity(CreateActivity.class);

    @Test
    public void pickedAndCroppedPhotoShowsOnTheCard() throws Exception {
        activity.findViewById(R.id.user_photo).performClick();
        // Tapping the photo starts cropping for a result under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);

        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent)
                .setup().get();
        // The cropper first asks for a picture with ACTION_GET_CONTENT for any image type.
        ShadowActivity.IntentForResult pick = shadowOf(cropper).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        File picked = File.createTempFile("picked", ".png");
        // A 200 by 100 black PNG is written and handed back as the picked file.
        ImageIO.write(new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB), "png", picked);
        shadowOf(cropper).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));
        ViewGroup layout = (ViewGroup) cropper.findViewById(android.R.id.content);
        ((ViewGroup) layout.getChildAt(0)).getChildAt(1).performClick();
        assertTrue(cropper.isFinishing());

        Intent result = shadowOf(cropper).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        File cropped = new File(CropImage.getActivityResult(result).getUri().getPath());
        // The cropped file is 80 pixels wide, not the picked 200, so the options carried in the
        // crop intent shape the output.
        assertEquals(80, ImageIO.read(cropped).getWidth());
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, result);
        assertNotNull(((ImageView) activity.findViewById(R.id.user_photo)).getDrawable());
        // photoChecker records that a photo is set, and the save tests below set it directly
        // instead of cropping.
        assertTrue(activity.photoChecker);
    }

    @Test
    public void savingNeedsANameThenAPhoto() {
        // With no name, Save shows the name alert, and its close button dismisses it.
        Screen.tapText(activity, "Save");
        Dialog noName = ShadowDialog.getLatestDialog();
        assertNotNull(noName.findViewById(R.id.title_alert_close));
        noName.findViewById(R.id.title_alert_close).performClick();
        assertFalse(noName.isShowing());

        // onTitleNameAdded supplies a name without the dialog, so the photo alert comes next.
        activity.onTitleNameAdded("Knight");
        Screen.tapText(activity, "Save");
        Dialog noPhoto = ShadowDialog.getLatestDialog();
        noPhoto.findViewById(R.id.profile_alert_close).performClick();
        assertFalse(noPhoto.isShowing());
        // Neither refusal creates the cards folder.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "CR CARD CREATOR TORRORIA").exists());
    }

    @Test
    public void savedCardIsAPngOfTheCardAndIsShown() throws Exception {
        activity.onTitleNameAdded("Knight");
        activity.photoChecker = true;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the write runs within the tap
        Screen.tapText(activity, "Save");
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(SavedShow.class.getName(), shown.getComponent().getClassName());

        File[] saved = new File(Environment.getExternalStorageDirectory(), "CR CARD CREATOR TORRORIA")
                .listFiles();
        assertEquals(1, saved.length);
        // The file name is digits only, followed by .png.
        assertTrue(saved[0].getName().matches("\\d+\\.png"));
        View card = activity.findViewById(R.id.main_card);
        BufferedImage png = ImageIO.read(saved[0]);
        // The PNG has exactly main_card's size, so that view is what gets drawn into the file.
        assertEquals(card.getWidth(), png.getWidth());
        assertEquals(card.getHeight(), png.getHeight());
        // SAVED_FILE carries the file Uri as a string, which SavedShow parses back into a path.
        assertEquals(Uri.fromFile(saved[0]).toString(), shown.getStringExtra("SAVED_FILE"));

        SavedShow show = Robolectric.buildActivity(SavedShow.class, shown).setup().get();
        ImageView picture = (ImageView) ((ViewGroup) show.findViewById(android.R.id.content)).getChildAt(0);
        // The shown picture has the card's width, so the decoded bitmap is not scaled.
        assertEquals(card.getWidth(), picture.getDrawable().getIntrinsicWidth());
    }

    @Test
    public void failedWriteIsReportedAndNoCardIsShown() throws Exception {
        // A plain file where the cards folder should be makes the write fail.
        new File(Environment.getExternalStorageDirectory(), "CR CARD CREATOR TORRORIA").createNewFile();
        activity.onTitleNameAdded("Knight");
        activity.photoChecker = true;
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Earlier starts are cleared, so a null next activity means Save started nothing.
        shadowOf(activity).clearNextStartedActivities();
        Screen.tapText(activity, "Save");
        assertEquals("Picture Not Saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
