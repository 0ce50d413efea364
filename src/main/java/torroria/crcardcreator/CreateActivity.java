/*
 * Runs a card editor screen. onCreate puts the first five attribute tiles from Constants into
 * three parallel lists, which back a two-column grid; tapping a tile opens a dialog chosen by that
 * tile's thumbnail. The dialogs report back through OnItemUpdateListener and
 * OnMainItemsAddedListener, and those callbacks edit the lists or set the card's title,
 * description, rarity colour and type. The card image comes from a crop activity whose result
 * arrives in onActivityResult. saveFunc saves mainCard through SaveImage only once a title and a
 * cropped photo are both present.
 */
package torroria.crcardcreator;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import torroria.crcardcreator.Adapters.MyAdapter;
import torroria.crcardcreator.Adapters.RecyclerItemClickListener;
import torroria.crcardcreator.AppInterface.OnItemAddedListener;
import torroria.crcardcreator.AppInterface.OnItemUpdateListener;
import torroria.crcardcreator.AppInterface.OnMainItemsAddedListener;
import torroria.crcardcreator.Utitliy.AppPermissions;
import torroria.crcardcreator.Utitliy.Constants;
import torroria.crcardcreator.Utitliy.SaveImage;

import com.gcssloop.widget.RCRelativeLayout;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.util.ArrayList;
import java.util.List;

public class CreateActivity extends AppCompatActivity implements OnMainItemsAddedListener,
        OnItemUpdateListener {

    ImageView elixirImg, userPhoto;
    RecyclerView mRecyclerView;
    LinearLayout attrCard;
    TextView titleName, description, rarityText, typeText;
    MyAdapter myAdapter;
    /**
     * data, titles and values are parallel: index i in each describes the same grid tile, so every
     * add or remove must touch all three at the same index.
     */
    List<Integer> data;
    List<String> titles;
    List<String> values;
    AppDialogs.AddElixDialog addElixDialog;
    AppDialogs.AddInstDialog addInstDialog;
    AppDialogs.AddItemUpdateDialog addItemUpdateDialog;
    AppDialogs.AddAttrDialog addAttrDialog;
    AppDialogs.AddTargetDialog addTargetDialog;
    AppDialogs.AddSpeedDialog addSpeedDialog;
    AppDialogs.AddRangeDialog addRangeDialog;
    /**
     * Holds attribute 7's value without the "sec" suffix, so the update dialog can be seeded with
     * the bare number instead of the displayed text.
     */
    String rawHitSpeed;
    RCRelativeLayout mainCard, basicPanel;
    AppPermissions appPermissions;
    SharedPreferences mPreferences;
    boolean show = true;
    /**
     * Set to true only by a successful crop result; saveFunc refuses to save while it is false.
     */
    Boolean photoChecker = false;
    /**
     * Stays null until onTitleNameAdded runs, and saveFunc uses that null to ask for a title
     * first.
     */
    String titleNameString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //Permission
        appPermissions = new AppPermissions(this);
        appPermissions.checkForReadPermission();
        appPermissions.checkForWritePermission();
        //Dialogs
        addItemUpdateDialog = new AppDialogs.AddItemUpdateDialog(this);
        addTargetDialog = new AppDialogs.AddTargetDialog(this);
        addSpeedDialog = new AppDialogs.AddSpeedDialog(this);
        addRangeDialog = new AppDialogs.AddRangeDialog(this);
        addElixDialog = new AppDialogs.AddElixDialog(this);
        addInstDialog = new AppDialogs.AddInstDialog(this);
        addItemUpdateDialog.setOnItemUpdateListener(this);
        addTargetDialog.setOnItemUpdateListener(this);
        addSpeedDialog.setOnItemUpdateListener(this);
        addRangeDialog.setOnItemUpdateListener(this);
        addInstDialog.setOnItemUpdateListener(this);

        elixirImg = findViewById(R.id.elixir_img);
        userPhoto = findViewById(R.id.user_photo);
        mRecyclerView = findViewById(R.id.recycler_view);
        attrCard = findViewById(R.id.attr_card);
        titleName = findViewById(R.id.title_name);
        description = findViewById(R.id.description);
        rarityText = findViewById(R.id.rarity_text);
        typeText = findViewById(R.id.type_text);
        mainCard = findViewById(R.id.main_card);
        basicPanel = findViewById(R.id.basic_panel);

        data = new ArrayList<>();
        titles = new ArrayList<>();
        values = new ArrayList<>();

        // The bound is inclusive, so indices 0 through 4 give five starting tiles, and each
        // Constants array must hold at least five entries.
        for (int i = 0; i <= 4; i++) {
            data.add(Constants.THUMBS[i]);
            titles.add(Constants.TITLES[i]);
            values.add(Constants.VALUES[i]);
        }

        // The adapter is given these same list objects, so later changes to the lists show up once
        // the adapter is notified or set again.
        myAdapter = new MyAdapter(data, titles, values, this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(myAdapter);

        // Dispatch keys on the tile's thumbnail, not its position: thumbnails 8, 10 and 11 have
        // their own dialogs, and 7 is seeded with rawHitSpeed rather than the stored "Nsec" text.
        // Every other tile is seeded with its stored value.
        mRecyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(this, mRecyclerView, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override public void onItemClick(View view, int position) {
                        if (data.get(position).equals(Constants.THUMBS[8])) {
                            addTargetDialog.parameterHelper(position);
                            addTargetDialog.show();
                        }
                        else if (data.get(position).equals(Constants.THUMBS[10])) {
                            addSpeedDialog.parameterHelper(position);
                            addSpeedDialog.show();
                        }
                        else if (data.get(position).equals(Constants.THUMBS[11])) {
                            addRangeDialog.parameterHelper(position);
                            addRangeDialog.show();
                        }
                        else if (data.get(position).equals(Constants.THUMBS[7])) {
                            addItemUpdateDialog.parameterHelper(position);
                            addItemUpdateDialog.textParameterHelper(rawHitSpeed);
                            addItemUpdateDialog.show();
                        } else {
                            addItemUpdateDialog.parameterHelper(position);
                            addItemUpdateDialog.textParameterHelper(values.get(position));
                            addItemUpdateDialog.show();
                        }
                    }

                    // Long presses are deliberately ignored.
                    @Override public void onLongItemClick(View view, int position) {
                    }
                })
        );

        // The "show" flag defaults to true, so the instructions dialog appears until instFunc or
        // OnInstValueUpdated writes false.
        mPreferences = getSharedPreferences("pref", MODE_PRIVATE);
        show = mPreferences.getBoolean("show", true);
        if (show) {
            addInstDialog.show();
        }
    }

    public void demoCloseFunc(View view) {
        Toast.makeText(this, "This is just for decoration !",
                Toast.LENGTH_LONG).show();
    }

    public void instFunc(View view) {
        addInstDialog.show();
        // commit writes synchronously, so the flag is stored before this method returns.
        mPreferences.edit().putBoolean("show", false).commit();
    }

    public void saveFunc(View view) {
        // The title is checked before the photo, so with neither set only the title alert appears.
        if (titleNameString == null) {
            new AppDialogs.AddTitleAlertDialog(this).show();
        } else {
            if (!photoChecker) {
                new AppDialogs.AddPhotoAlertDialog(this).show();
            } else {
                new SaveImage(this, mainCard).SaveNow();
            }
        }
    }

    public void titleFunc(View view) {
        // The title dialog always starts empty, while desFunc pre-fills its dialog with the
        // current description text.
        AppDialogs.AddTextDialog addTextDialog = new AppDialogs.AddTextDialog(this, 0, "");
        addTextDialog.setOnMainItemsAddedListener(this);
        addTextDialog.show();
    }

    public void elixFunc(View view) {
        addElixDialog.show();
    }

    public void photoFunc(View view) {
        // Starts the crop screen with guidelines on; the cropped image comes back through
        // onActivityResult.
        CropImage.activity().setGuidelines(CropImageView.Guidelines.ON)
                .start(CreateActivity.this);
    }

    public void desFunc(View view) {
        String text = description.getText().toString();
        AppDialogs.AddTextDialog addTextDialog = new AppDialogs.AddTextDialog(this, 1, text);
        addTextDialog.setOnMainItemsAddedListener(this);
        addTextDialog.show();
    }

    public void rarityFunc(View view) {
        AppDialogs.AddRarityTextDialog addRarityTextDialog = new AppDialogs.AddRarityTextDialog(this);
        addRarityTextDialog.setOnMainItemsAddedListener(this);
        addRarityTextDialog.show();
    }

    public void typeFunc(View view) {
        AppDialogs.AddTypeTextDialog addTypeTextDialog = new AppDialogs.AddTypeTextDialog(this);
        addTypeTextDialog.setOnMainItemsAddedListener(this);
        addTypeTextDialog.show();
    }

    /**
     * Setting the adapter again rebinds every tile rather than only the changed position.
     */
    public void updateFunc(int position, String value) {
        values.set(position, value);
        mRecyclerView.setAdapter(myAdapter);
    }

    /**
     * Removes the same index from all three lists, animates the removal, and after 600 ms sets the
     * adapter again so the remaining tiles rebind with their new positions.
     */
    public void delFunc(int position) {
        data.remove(position);
        titles.remove(position);
        values.remove(position);
        myAdapter.notifyItemRemoved(position);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setAdapter(myAdapter);
            }
        }, 600);
    }

    /**
     * position indexes the Constants arrays, not the grid. A non-empty value is appended at the
     * end unless a tile with the same thumbnail already exists; isNew ends up false only when such
     * a match is found.
     */
    public void addFunc(int position, String value) {
        int count = data.size();
        Boolean isNew = true;

        if (value != null && value.length() > 0) {
            for (int i = 0; i < count; i++) {
                if (data.get(i).equals(Constants.THUMBS[position])) {
                    Toast.makeText(this, Constants.TITLES[position] +
                            " : Already Exist !", Toast.LENGTH_SHORT).show();
                    isNew = false;
                    break;
                } else {
                    isNew = true;
                }
            }
            if (isNew) {
                // Allows at most ten tiles: with 9 tiles, count is 9, so the add proceeds and
                // makes 10; with 10 tiles the add is refused.
                if (count <= 9) {
                    data.add(count, Constants.THUMBS[position]);
                    titles.add(count, Constants.TITLES[position]);
                    values.add(count, value);
                    myAdapter.notifyItemInserted(count);

                    Toast.makeText(this, "New Attribute is Added Successfully !",
                            Toast.LENGTH_SHORT).show();
                    // The attribute dialog closes only on success, so after a duplicate or the
                    // limit it stays open. The call relies on addAttrFunc having created
                    // addAttrDialog.
                    addAttrDialog.dismiss();
                } else {
                    Toast.makeText(this, "Maximum Attributes are Added !",
                            Toast.LENGTH_LONG).show();
                }
            }
        } else {
            Toast.makeText(this, "Add Value First !", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A fresh dialog is built on each call, and the field keeps the latest one so that addFunc can
     * dismiss it.
     */
    public void addAttrFunc(View view) {
        addAttrDialog = new AppDialogs.AddAttrDialog(this);
        addAttrDialog.setOnItemAddedListener(new OnItemAddedListener() {
            @Override
            public void onAddItem(int index, String value) {
                // Attribute 7 is shown with a "sec" suffix. For example, "2" is stored raw as "2"
                // and displayed as "2sec". The raw value is kept only while no tile 7 is on the
                // card, since addFunc refuses a duplicate.
                if (index == 7) {
                    // A repeat attribute 7 is refused by addFunc, so rawHitSpeed is only
                    // overwritten while no tile 7 exists.
                    if (!data.contains(Constants.THUMBS[7]))
                        rawHitSpeed = value;
                    value += "sec";
                }
                addFunc(index, value);
            }
        });
        addAttrDialog.show();
    }

    public void darkElixItemHelper(View view) {
        // The view's tag must parse as an integer index into DARK_ELIX_ITEMS; a non-numeric tag
        // makes parseInt throw.
        int i = Integer.parseInt(view.getTag().toString());
        elixirImg.setImageResource(Constants.DARK_ELIX_ITEMS[i]);
        addElixDialog.dismiss();
    }

    public void simpleElixItemHelper(View view) {
        // Same as the dark variant, but the index goes into SIMPLE_ELIX_ITEMS.
        int i = Integer.parseInt(view.getTag().toString());
        elixirImg.setImageResource(Constants.SIMPLE_ELIX_ITEMS[i]);
        addElixDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only crop results are handled. A cancelled crop matches neither branch, so photoChecker
        // stays unchanged.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult resultImage = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = resultImage.getUri();
                // The drawable is loaded from the cropped file's path before the photo is marked
                // as present.
                userPhoto.setImageDrawable(Drawable.createFromPath(resultUri.getPath()));
                photoChecker = true;

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = resultImage.getError();
                Toast.makeText(this, "Photo Not Added : " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onTitleNameAdded(String titleName) {
        this.titleName.setText(titleName);
        // Keeps the title as a string as well as in the view, because saveFunc tests it for null.
        titleNameString = titleName;
    }

    @Override
    public void onDesAdded(String des) {
        this.description.setText(des);
    }

    @Override
    public void onRarityAdded(String rarity, int colour) {
        this.rarityText.setText(rarity);
        // The rarity colour is applied to the whole basic panel background.
        basicPanel.setBackgroundColor(colour);
    }

    @Override
    public void onTypeAdded(String type) {
        this.typeText.setText(type);
    }

    @Override
    public void OnItemUpdated(int position, String value) {
        // Matches addAttrFunc's handling: the bare value goes into rawHitSpeed and "sec" is
        // appended for display. For example, "3" is displayed as "3sec".
        if (data.get(position).equals(Constants.THUMBS[7])) {
            rawHitSpeed = value;
            value += "sec";
        }
        updateFunc(position, value);
    }

    @Override
    public void OnItemRemoved(int position) {
        delFunc(position);
    }

    @Override
    public void OnInstValueUpdated() {
        // Same persistent opt-out as instFunc.
        mPreferences.edit().putBoolean("show", false).commit();
    }

    @Override
    public void onBackPressed() {
        // Back shows a confirmation instead of leaving at once: Yes finishes the activity and No
        // just closes the dialog.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Exit");
        dialog.setMessage("Unsaved Data Will Be Lost");
        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        dialog.show();
    }
}
