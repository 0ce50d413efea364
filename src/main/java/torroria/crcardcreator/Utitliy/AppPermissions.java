/*
 * Wraps the run-time permission check for one Activity. Each public method pairs a storage
 * permission with a request code, 1 for read and 2 for write. checkFor then asks for it only when
 * it is not already granted.
 */
package torroria.crcardcreator.Utitliy;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks at run time for each storage permission that is not granted yet.
 */
public class AppPermissions {
    Activity mActivity;

    public AppPermissions(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void checkForReadPermission() {
        checkFor(Manifest.permission.READ_EXTERNAL_STORAGE, 1);
    }

    public void checkForWritePermission() {
        checkFor(Manifest.permission.WRITE_EXTERNAL_STORAGE, 2);
    }

    private void checkFor(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(mActivity, permission)
                != PackageManager.PERMISSION_GRANTED) {
            // The answer arrives later in the Activity's onRequestPermissionsResult under this
            // request code. Nothing here waits for it or reads it.
            ActivityCompat.requestPermissions(mActivity, new String[]{permission}, requestCode);
        }
    }
}
