/*
 * Tests the saved-cards path from grid to share. Two small PNGs are written into the cards folder,
 * and SavedActivity shows them. A tapped tile opens ShareActivity at that page, and the share
 * chooser gets the file of the page on screen. A third file followed by a return from
 * ShareActivity shows the grid reloading.
 */
package torroria.crcardcreator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The saved cards: a grid, a tapped card paged to, and the card on screen shared. */
@RunWith(RobolectricTestRunner.class)
public class SavedCardsTest {

    @Test
    public void tappedCardOpensItsPageAndTheCardOnScreenIsShared() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "CR CARD CREATOR TORRORIA");
        folder.mkdirs();
        // Files 1.png and 2.png give a grid of two tiles.
        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "1.png"));
        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "2.png"));

        SavedActivity saved = Robolectric.setupActivity(SavedActivity.class);
        RecyclerView grid = saved.findViewById(R.id.recycleViewLibrary);
        // Idling lets the grid load and lay out before its children are counted.
        Screen.idle();
        assertEquals(2, grid.getChildCount());
        Screen.tapItem(grid, 1);
        Intent open = shadowOf(saved).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), open.getComponent().getClassName());
        // IMG_ID is the tapped grid position, and the pager opens on that page.
        assertEquals(1, open.getIntExtra("IMG_ID", -1));

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, open).setup().get();
        ViewPager pager = share.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        Screen.tapText(share, "Share");
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        // Page 0 is matched with the first entry of listFiles, so the adapter's order is expected
        // to follow listFiles.
        assertEquals(Uri.fromFile(folder.listFiles()[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));

        ImageIO.write(new BufferedImage(30, 40, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "3.png"));
        // Any result from ShareActivity, even a cancel, makes the grid reload and show the new
        // third file.
        shadowOf(saved).receiveResult(open, Activity.RESULT_CANCELED, null);
        Screen.idle();
        assertEquals(3, grid.getChildCount());
    }
}
