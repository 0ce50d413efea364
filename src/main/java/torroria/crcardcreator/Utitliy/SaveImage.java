/*
 * Saves the rendered card layout as a PNG in the app's folder on external storage, then opens
 * SavedShow for it. SaveNow takes the view's drawing cache on the calling thread and passes the
 * bitmap to an AsyncTask. While a progress dialog shows, the task writes the file in the
 * background. Back on the UI thread, it closes the dialog, shows the result in a toast and
 * releases the cache. On success it also has the media scanner index the file and starts SavedShow
 * with the file URI as a string under "SAVED_FILE".
 */
package torroria.crcardcreator.Utitliy;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import torroria.crcardcreator.SavedShow;

import com.gcssloop.widget.RCRelativeLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveImage {
    Context mContext;
    RCRelativeLayout mainCard;

    public SaveImage(Context mContext, RCRelativeLayout mainCard) {
        this.mContext = mContext;
        this.mainCard = mainCard;
    }

    public void SaveNow() {
        // The bitmap comes from this cache, so onPostExecute disables and destroys the cache only
        // after the file has been written.
        mainCard.setDrawingCacheEnabled(true);
        mainCard.buildDrawingCache(true);
        Bitmap b = mainCard.getDrawingCache();
        try {
            saveImageInSdCard(b);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void saveImageInSdCard(Bitmap cardBitmap) throws IOException {
        // A local class, so the task can use cardBitmap and the outer mContext and mainCard
        // directly.
        class Save extends AsyncTask<Void, Void, File> {
            ProgressDialog dialog;

            @Override
            protected void onPreExecute() {
                dialog = new ProgressDialog(mContext);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setMessage("Saving In Progress");
                dialog.show();
            }

            @Override
            protected File doInBackground(Void... voids) {
                String fpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator+"CR CARD CREATOR TORRORIA";
                File dir = new File(fpath);
                if (!dir.exists())
                    dir.mkdirs();

                // The name is the current time in milliseconds, which normally gives each save its
                // own file.
                File file = new File(dir, System.currentTimeMillis() + ".png");
                FileOutputStream fOut = null;
                try {
                    fOut = new FileOutputStream(file);
                    // PNG is lossless, so the encoder ignores the quality value 80.
                    cardBitmap.compress(Bitmap.CompressFormat.PNG, 80, fOut);
                    fOut.flush();
                    fOut.close();
                } catch (FileNotFoundException e) {
                    Log.e("ERROR: "," FIle Not Found");
                    return null;
                } catch (IOException e) {
                    Log.e("ERROR: ","FIle UNKNOWN ERROR");
                    e.printStackTrace();
                    return null;
                }
                return file;
            }

            @Override
            protected void onPostExecute(File file) {
                dialog.dismiss();
                // A failed write returns null: it is reported and no viewer is opened.
                Toast.makeText(mContext,file == null ? "Picture Not Saved" : "Picture Saved Successfully",Toast.LENGTH_SHORT).show();
                mainCard.setDrawingCacheEnabled(false);
                mainCard.destroyDrawingCache();
                if (file == null)
                    return;
                // The scan request makes gallery and media apps list the new picture.
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,Uri.fromFile(file)));
                Intent i = new Intent(mContext, SavedShow.class);
                // The URI goes in as a string under "SAVED_FILE", and SavedShow must read it back
                // with that key.
                i.putExtra("SAVED_FILE",Uri.fromFile(file).toString());
                mContext.startActivity(i);
            }
        }

        new Save().execute();

    }
}
