/*
 * Robolectric tests of what a user meets at start. launcherActivities asks the package manager
 * which activities of this app answer a MAIN/LAUNCHER intent. The first test starts CreateActivity
 * with a permission delegate that records each request instead of showing it. It then checks the
 * five default tiles and the order of the storage requests. The second test starts SavedActivity
 * while nothing is saved.
 */
package torroria.crcardcreator;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its launcher does: each launcher entry of the manifest is opened.
 * {@code mvn -B test -Dtest=AppStartTest} is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    static List<String> launcherActivities() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0)) {
            names.add(info.activityInfo.name);
        }
        return names;
    }

    @Test
    public void launcherOpensTheEditorWithFiveTilesAndAsksForStorage() {
        // The two names are compared as an ordered list, so they must resolve in this sequence.
        assertEquals(List.of(CreateActivity.class.getName(), SavedActivity.class.getName()),
                launcherActivities());
        List<String> asked = new ArrayList<>();
        ActivityCompat.setPermissionCompatDelegate(new ActivityCompat.PermissionCompatDelegate() {
            @Override
            public boolean requestPermissions(Activity activity, String[] permissions, int code) {
                asked.addAll(List.of(permissions));
                // Returning true tells ActivityCompat the delegate has handled the request, so no
                // system prompt is shown.
                return true;
            }

            @Override
            public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                return false;
            }
        });
        CreateActivity activity = Robolectric.setupActivity(CreateActivity.class);
        // The delegate is static, so it is cleared right after setup; otherwise it would keep
        // recording in later tests.
        ActivityCompat.setPermissionCompatDelegate(null);
        assertEquals(List.of("Hitpoints=1000", "Damage=100", "Damage per second=80", "Count=x1",
                "Radius=2"), Screen.tiles(activity));
        // Read must be asked before write.
        assertEquals(List.of(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), asked);
    }

    @Test
    public void launcherOpensTheSavedCardsEmptyWhenNothingIsSaved() {
        SavedActivity activity = Robolectric.setupActivity(SavedActivity.class);
        RecyclerView grid = activity.findViewById(R.id.recycleViewLibrary);
        // Zero items relies on the fresh Robolectric storage holding no cards folder or an empty
        // one.
        assertEquals(0, grid.getAdapter().getItemCount());
    }
}
