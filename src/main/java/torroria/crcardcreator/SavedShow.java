/*
 * Displays one saved card. A plain ImageView built in code becomes the whole content view, and the
 * SAVED_FILE string is turned back into a path and decoded into its bitmap.
 */
package torroria.crcardcreator;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows the card that SaveImage has just written; its file Uri string comes in extra SAVED_FILE.
 */
public class SavedShow extends AppCompatActivity {

    ImageView savedImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        savedImg = new ImageView(this);
        setContentView(savedImg);
        // getPath drops the scheme, so a file Uri string becomes the plain path that decodeFile
        // needs.
        savedImg.setImageBitmap(BitmapFactory.decodeFile(
                Uri.parse(getIntent().getStringExtra("SAVED_FILE")).getPath()));
    }
}
