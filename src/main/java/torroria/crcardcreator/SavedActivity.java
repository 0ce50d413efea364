/*
 * Lists the files of a fixed folder on external storage in a four-column grid built by
 * LibraryAdapter. Tapping a cell opens ShareActivity with the tapped position. When any result
 * comes back, the folder is listed again and a new adapter is set, so the grid matches the
 * folder's current contents.
 */
package torroria.crcardcreator;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import torroria.crcardcreator.Adapters.LibraryAdapter;
import torroria.crcardcreator.Adapters.RecyclerItemClickListener;

import java.io.File;

public class SavedActivity extends AppCompatActivity {

    RecyclerView mRecyclerView;
    /**
     * Holds the current folder listing, in the order listFiles returned it.
     */
    File[] libraryFiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // listFiles returns null when the folder does not exist or is not a directory, and that
        // value goes to the adapter unchanged.
        libraryFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + "CR CARD CREATOR TORRORIA").listFiles();

        mRecyclerView = findViewById(R.id.recycleViewLibrary);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerView.setAdapter(new LibraryAdapter(libraryFiles, this));

        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Only the position is passed, so it refers to the order of the current
                        // listing.
                        openShareActivity(position);
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                })
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs on any returning result, whatever the request code, and re-reads the folder
        // listing into the grid.
        libraryFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + "CR CARD CREATOR TORRORIA").listFiles();
        mRecyclerView.setAdapter(new LibraryAdapter(libraryFiles, this));
    }

    public void openShareActivity(int position) {
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("IMG_ID", position);
        // 444 is not checked when the result returns, since onActivityResult reloads for any
        // request.
        startActivityForResult(intent, 444);
    }
}
