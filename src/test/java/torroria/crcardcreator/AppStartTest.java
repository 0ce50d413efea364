package torroria.crcardcreator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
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
        assertEquals(List.of(CreateActivity.class.getName(), SavedActivity.class.getName()),
                launcherActivities());
        List<String> asked = new ArrayList<>();
        ActivityCompat.setPermissionCompatDelegate(new ActivityCompat.PermissionCompatDelegate() {
            @Override
            public boolean requestPermissions(Activity activity, String[] permissions, int code) {
                asked.addAll(List.of(permissions));
                return true;
            }

            @Override
            public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                return false;
            }
        });
        CreateActivity activity = Robolectric.setupActivity(CreateActivity.class);
        ActivityCompat.setPermissionCompatDelegate(null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertEquals(5, grid.getChildCount());
        assertEquals("Hitpoints", ((TextView) grid.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        assertEquals(List.of(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE), asked);
    }
}
