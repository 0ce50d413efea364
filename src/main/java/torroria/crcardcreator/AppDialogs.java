/*
 * Holds the card editor's popups as static nested Dialog subclasses. Each one has no title bar, a
 * transparent window background and its own layout, and it routes taps to a single onClick that
 * switches on the view id. Most of them report the user's choice through a listener that the
 * caller sets after construction, then dismiss themselves. AddAttrDialog shows a list of attribute
 * rows and opens an in-layout edit or option panel based on the tapped row's index. The range,
 * speed, target and item-update dialogs act on an existing entry whose position the caller passes
 * through parameterHelper before the dialog is shown.
 */
package torroria.crcardcreator;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import torroria.crcardcreator.Adapters.ListAdapter;
import torroria.crcardcreator.AppInterface.OnItemAddedListener;
import torroria.crcardcreator.AppInterface.OnItemChangeListener;
import torroria.crcardcreator.AppInterface.OnItemUpdateListener;
import torroria.crcardcreator.AppInterface.OnMainItemsAddedListener;
import torroria.crcardcreator.Utitliy.Constants;

/**
 * A namespace only: it has no fields or methods of its own, and every dialog is a static nested
 * class, so each can be built from any Context without an AppDialogs instance.
 */
public class AppDialogs  {


    /**
     * Shows attribute rows from ListAdapter in a one-column grid. Tapping a row opens an overlay
     * panel inside the same layout: a text box for most rows, or a fixed option list for rows 8,
     * 10 and 11. The confirmed value is written back into the tapped row view and reported to
     * onItemAddedListener together with the row index.
     */
    public static class AddAttrDialog extends Dialog implements View.OnClickListener  {

        RecyclerView mRecyclerView;
        TextView trAir, trGrd, trAirGrd, trBld, sdVSlow, sdSlow, sdMed, sdFast, sdVFast, rgMelee, rgRange;

        ImageView closeSpeed, closeTarget, closeRange, closeBtn;

        LinearLayout rangeDialog, speedDialog, targetDialog, editDialog;

        Button updateBtn, cancelBtn;
        EditText editText;
        ListAdapter listAdapter;
        /**
         * Index of the row last touched through the adapter callbacks. Both confirm paths (the
         * update button and targetCatFunc) report it, so it must be set by a row tap before a
         * panel is confirmed; it starts at 0.
         */
        int mIndex = 0;
        /**
         * The row view whose value the option panels overwrite. It is assigned only when row 8, 10
         * or 11 is tapped, which are also the only branches in this class that make the option
         * panels visible.
         */
        View catView;
        /**
         * Last value for the current row, set by the adapter's add callback, by an edit
         * confirmation or by an option tap; it is the string sent to onAddItem.
         */
        String mString;

        /**
         * Must be set through setOnItemAddedListener before any value is confirmed, because the
         * update button and targetCatFunc call it directly.
         */
        public OnItemAddedListener onItemAddedListener;

        public AddAttrDialog(@NonNull Context context) {
            super(context);
            // Must come before setContentView; Android only accepts window feature requests before
            // content is added to the window.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.addattr_layout);
            // Clearing the default window background lets the layout's own shaped background show
            // without the standard dialog frame behind it.
            getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));

            ///Recycler View & Adapter Section

            mRecyclerView = findViewById(R.id.recycler_view);

            ///Edit Dialog Section
            editDialog = findViewById(R.id.edit_dialog);
            editText = findViewById(R.id.edit_text);

            cancelBtn = findViewById(R.id.cancel_btn);
            updateBtn = findViewById(R.id.update_btn);


            //Speed Dialog Section
            speedDialog = findViewById(R.id.speed);

            //Target Dialog Section

            targetDialog = findViewById(R.id.target);

            ///Range Dialog Section

            rangeDialog = findViewById(R.id.range);


            ///Popups Controller Section
            closeSpeed  = findViewById(R.id.close_speed);
            closeTarget  = findViewById(R.id.close_target);
            closeRange  = findViewById(R.id.close_range);
            closeBtn  = findViewById(R.id.close_btn);


            ///TextView Section
            trAir = findViewById(R.id.tr_air);
            trGrd = findViewById(R.id.tr_grd);
            trAirGrd = findViewById(R.id.tr_airgrd);
            trBld = findViewById(R.id.tr_bld);

            sdVSlow = findViewById(R.id.sd_vslow);
            sdSlow = findViewById(R.id.sd_slow);
            sdMed = findViewById(R.id.sd_med);
            sdFast = findViewById(R.id.sd_fast);
            sdVFast = findViewById(R.id.sd_vfast);

            rgMelee = findViewById(R.id.rg_melee);
            rgRange = findViewById(R.id.rg_range);


            ///ClickListener Setup Section
            closeBtn.setOnClickListener(this);


            // Close views, and below them every option view of the three panels, share this
            // dialog's onClick, which dispatches by view id.
            closeRange.setOnClickListener(this);
            closeSpeed.setOnClickListener(this);
            closeTarget.setOnClickListener(this);

            trAir.setOnClickListener(this);
            trGrd.setOnClickListener(this);
            trAirGrd.setOnClickListener(this);
            trBld.setOnClickListener(this);

            sdVSlow.setOnClickListener(this);
            sdSlow.setOnClickListener(this);
            sdMed.setOnClickListener(this);
            sdFast.setOnClickListener(this);
            sdVFast.setOnClickListener(this);

            rgMelee.setOnClickListener(this);
            rgRange.setOnClickListener(this);




            ///Recyclerview Adapter Setup Section

            listAdapter = new ListAdapter(Constants.THUMBS, Constants.TITLES,Constants.VALUES,context);

            // The adapter's add event only records the index and value here. It is not forwarded
            // to onItemAddedListener; forwarding happens only when a panel is confirmed.
            listAdapter.setOnItemAddedListener(new OnItemAddedListener() {
                @Override
                public void onAddItem(int index, String string) {
                    mIndex = index;
                    mString = string;
                }
            });

            // Chooses the panel from the row index. For example, tapping row 10 sets mIndex to 10,
            // keeps the row in catView and shows the speed panel; tapping sd_med then runs
            // targetCatFunc, which writes that option's label into the row and reports (10,
            // label). Any index other than 8, 10 or 11 opens the free-text edit panel instead.
            listAdapter.setOnItemChangeListener(new OnItemChangeListener() {
                @Override
                public void OnItemChange(View view, final int index) {

                    // Set before branching so that every panel, whichever one opens, reports the
                    // same row index.
                    mIndex = index;

                    if (index == 8) {
                        catView = view;
                        ///.. Target Category ...
                        targetDialog.setVisibility(View.VISIBLE);
                    }
                    else if (index == 10)
                    {
                        catView = view;
                        ///.. Speed Category ...
                        speedDialog.setVisibility(View.VISIBLE);
                    }
                    else if (index == 11)
                    {
                        catView = view;
                        ///.. Range Category ...
                        rangeDialog.setVisibility(View.VISIBLE);
                    }
                    else {
                        ///.. Edit Dialog ...
                        editDialog.setVisibility(View.VISIBLE);
                    }

                    // Both button listeners are re-created on every row tap so the update closure
                    // captures the row view just tapped. Since a View holds one click listener,
                    // each new listener replaces the previous one.
                    cancelBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel hides only the edit panel; any text typed into the box stays
                            // there for the next edit.
                            editDialog.setVisibility(View.GONE);
                        }
                    });
                    updateBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty box is rejected with a toast and the panel stays open.
                            // length() counts characters, so input made only of spaces still
                            // passes.
                            if (editText.length()>0)
                            {
                                String newString = editText.getText().toString();
                                ((TextView) view).setText(newString);
                                // The typed text replaces mString before the report, so the
                                // listener receives what the row now shows rather than the
                                // adapter's earlier value.
                                mString = newString;
                                editDialog.setVisibility(View.GONE);
                                // Clearing the box after a confirmed edit means the next row opens
                                // with an empty field.
                                editText.setText("");
                                // Reports the index of the most recent row event, which is the row
                                // whose view was just changed unless the adapter fired another
                                // event in between.
                                onItemAddedListener.onAddItem(mIndex, mString);

                            }
                            else {
                                Toast.makeText(context, "Enter Value ...", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });


            ///Recyclerview Layout Manager Setup Section
            mRecyclerView.setLayoutManager(new GridLayoutManager(context,1));

            ///Recyclerview mAdapter Setup Section
            mRecyclerView.setAdapter(listAdapter);
        }

        public void setOnItemAddedListener(OnItemAddedListener onItemAddedListener){
            this.onItemAddedListener = onItemAddedListener;
        }


        /**
         * Close views hide only their own panel, except close_btn, which dismisses the whole
         * dialog. Every target, speed and range option goes to targetCatFunc despite that method's
         * name.
         */
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.close_btn :
                    dismiss();
                    break;
                case R.id.close_speed :
                    speedDialog.setVisibility(View.GONE);
                    break;
                case R.id.close_target :
                    targetDialog.setVisibility(View.GONE);
                    break;
                case R.id.close_range :
                    rangeDialog.setVisibility(View.GONE);
                    break;
                case R.id.tr_air : // Target Category ...
                    targetCatFunc(v);
                    break;
                case R.id.tr_grd:
                    targetCatFunc(v);
                    break;
                case R.id.tr_airgrd:
                    targetCatFunc(v);
                    break;
                case R.id.tr_bld:
                    targetCatFunc(v);
                    break;
                case R.id.sd_vslow : // Speed Category ...
                    targetCatFunc(v);
                    break;
                case R.id.sd_slow:
                    targetCatFunc(v);
                    break;
                case R.id.sd_med:
                    targetCatFunc(v);
                    break;
                case R.id.sd_fast:
                    targetCatFunc(v);
                    break;
                case R.id.sd_vfast:
                    targetCatFunc(v);
                    break;
                case R.id.rg_melee : // Range Category ...
                    targetCatFunc(v);
                    break;
                case R.id.rg_range:
                    targetCatFunc(v);
                    break;
            }
        }

        /**
         * Shared handler for the options of all three panels. It copies the tapped option's label
         * into catView, hides all three panels so the open one closes whichever it was, and
         * reports the row index with the label. catView must already hold a row view, which the
         * row 8, 10 and 11 branches provide before showing a panel.
         */
        public void targetCatFunc(View view)
        {
            // The chained assignment stores the label in both the local and mString, so the report
            // below sends exactly the text shown in the row.
            String newString = mString = ((TextView) view).getText().toString();
            ((TextView) catView).setText(newString);
            targetDialog.setVisibility(View.GONE);
            speedDialog.setVisibility(View.GONE);
            rangeDialog.setVisibility(View.GONE);
            onItemAddedListener.onAddItem(mIndex, mString);

        }
    }

    /**
     * Informational popup with a single close view. Because that view is the only one wired to
     * onClick, every click dismisses the dialog without checking the id.
     */
    public static class AddPhotoAlertDialog extends Dialog implements View.OnClickListener{

     ImageView closeBtn;


        public AddPhotoAlertDialog(@NonNull Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.profile_photo_alert);
            getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));

            closeBtn = findViewById(R.id.profile_alert_close);

            //Click Listeners
            closeBtn.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {

            dismiss();

        }

    }

    /**
     * Same pattern as the photo alert, using a different layout and close view; nothing is
     * reported to a caller.
     */
    public static class AddTitleAlertDialog extends Dialog implements View.OnClickListener{

        ImageView closeBtn;


        public AddTitleAlertDialog(@NonNull Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.title_name_alert);
            getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));

            closeBtn = findViewById(R.id.title_alert_close);

            //Click Listeners
            closeBtn.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {

            dismiss();

        }

    }




    /**
     * Switches a ViewFlipper between its children with a fade-in animation. The toggle's checked
     * state picks the direction and the matching button background; the close view dismisses.
     */
    public static class AddElixDialog extends Dialog implements View.OnClickListener{

        ToggleButton toggleButton;
        ViewFlipper viewFlipper;
        ImageView closeElix;
        /**
         * Reloaded on each toggle by transitionFunc, so this field only ever holds the animation
         * attached for the latest flip.
         */
        Animation animation;

        public AddElixDialog(@NonNull Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.elix_layout);
            getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));

            closeElix = findViewById(R.id.close_elix);
            toggleButton = findViewById(R.id.elix_toggle);
            viewFlipper = findViewById(R.id.elix_flipper);
            //Click Listeners
            toggleButton.setOnClickListener(this);
            closeElix.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {

            switch (v.getId()){

                case R.id.close_elix : {

                    dismiss();

                }
                break;


                case R.id.elix_toggle :{

                    // Only the toggle is registered under this id, so the click source can be cast
                    // to ToggleButton here.
                    ToggleButton toggle = (ToggleButton) v;

                    // ToggleButton flips its checked state before calling click listeners, so
                    // isChecked is already the new state. Checked moves to the next child,
                    // unchecked back to the previous one.
                    if (toggle.isChecked())
                    {
                        transitionFunc();
                        toggle.setBackground(getContext().getResources().getDrawable(R.drawable.elixir_dark_btn));
                        viewFlipper.showNext();
                    }
                    else {
                        transitionFunc();
                        toggle.setBackground(getContext().getResources().getDrawable(R.drawable.elixir_purple_btn));
                        viewFlipper.showPrevious();
                    }
                }
                break;
            }

        }


        /**
         * Attaches a fresh fade_in animation to the flipper just before the flip. setFlipInterval
         * affects only automatic flipping, and this class never calls startFlipping, so the
         * interval has no effect on these manual flips.
         */
        public void transitionFunc()
        {
            animation = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
            viewFlipper.setFlipInterval(1500);
            viewFlipper.setAnimation(animation);
        }


    }

    /**
     * Edits one text field of the card, prefilled with the given text. cat selects which field: 0
     * means the name (the label reads "Write Your Name", reported through onTitleNameAdded), and
     * any other value means the description (reported through onDesAdded).
     */
    public static class AddTextDialog extends Dialog implements View.OnClickListener{

        TextView demoTitle;
        EditText titleStr;
        ImageView checkNo, checkYes;
        int cat;
        String str;

        OnMainItemsAddedListener onMainItemsAddedListener;

        public AddTextDialog(@NonNull Context context, int cat ,String text) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Kept in a field because onClick reads it again later to choose the listener method,
            // long after the constructor has set the label.
            this.cat = cat;
            setContentView(R.layout.text_dialog_layout);
            getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));

            demoTitle = findViewById(R.id.demo_title);
            titleStr = findViewById(R.id.title_text);
            titleStr.setText(text);
            checkNo = findViewById(R.id.check_no);
            checkYes = findViewById(R.id.check_yes);

            //Click Listeners
            checkNo.setOnClickListener(this);
            checkYes.setOnClickListener(this);


            if (cat == 0)
                demoTitle.setText("Write Your Name");
            else
                demoTitle.setText("Write Your Description");

        }

        public void setOnMainItemsAddedListener(OnMainItemsAddedListener onMainItemsAddedListener){
            this.onMainItemsAddedListener = onMainItemsAddedListener;
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.check_no:
                    dismiss();
                    break;

                // The text is sent exactly as entered, including an empty string. The listener
                // must be set before confirming, since it is called directly.
                case R.id.check_yes: {

                    str = titleStr.getText().toString();
                    if (cat == 0)
                        onMainItemsAddedListener.onTitleNameAdded(str);
                    else
                        onMainItemsAddedListener.onDesAdded(str);

                    dismiss();
                }

                break;
            }

        }
    }

    /**
     * Offers four rarity choices. Each choice reports its button label together with a fixed
     * colour, then closes the dialog.
     */
    public static class AddRarityTextDialog extends Dialog implements View.OnClickListener{

        TextView commonBtn, rareBtn, epicBtn, legendBtn;
        ImageView closeBtn;


        OnMainItemsAddedListener onMainItemsAddedListener;

        public AddRarityTextDialog(@NonNull Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.rarity_dialog_layout);
            getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));

            commonBtn = findViewById(R.id.common_btn);
            rareBtn = findViewById(R.id.rare_btn);
            epicBtn = findViewById(R.id.epic_btn);
            legendBtn = findViewById(R.id.legend_btn);

            closeBtn = findViewById(R.id.close_btn);

            //Click Listeners
            commonBtn.setOnClickListener(this);
            rareBtn.setOnClickListener(this);
            epicBtn.setOnClickListener(this);
            legendBtn.setOnClickListener(this);
            closeBtn.setOnClickListener(this);


        }

        public void setOnMainItemsAddedListener(OnMainItemsAddedListener onMainItemsAddedListener){
            this.onMainItemsAddedListener = onMainItemsAddedListener;
        }


        @Override
        public void onClick(View v) {

            switch (v.getId()){

                case R.id.common_btn : {
                  // Color.parseColor turns a "#RRGGBB" string into an opaque ARGB int, which is
                  // the form onRarityAdded receives.
                  stringFunc(v, Color.parseColor("#807D7D"));
                }
                break;

                case R.id.rare_btn : {

                    stringFunc(v, Color.parseColor("#fda03c"));
                }
                break;

                case R.id.epic_btn: {
                    stringFunc(v, Color.parseColor("#cc33ff"));
                }break;

                case R.id.legend_btn : {
                    stringFunc(v, Color.parseColor("#65baba"));
                }
                break;

                case R.id.close_btn : {

                    dismiss();
                }
                break;

            }

        }


        /**
         * Reads the tapped view's own text, so whatever label the layout shows is exactly the
         * string reported. Dismisses only after the listener has returned.
         */
        public void stringFunc( View view , int color)
        {
            String str = ((TextView) view).getText().toString();
            onMainItemsAddedListener.onRarityAdded(str ,color);
            dismiss();
        }

    }


    /**
     * Offers the card type choices. Each choice reports its button label through onTypeAdded and
     * closes; close_btn only dismisses.
     */
    public static class AddTypeTextDialog extends Dialog implements View.OnClickListener{

        TextView troopBtn, buildBtn, spellBtn;
        ImageView closeBtn;


        OnMainItemsAddedListener onMainItemsAddedListener;
        public AddTypeTextDialog(@NonNull Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.type_dialog_layout);
            getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));

            troopBtn = findViewById(R.id.troop_btn);
            buildBtn = findViewById(R.id.build_btn);
            spellBtn = findViewById(R.id.spell_btn);
            closeBtn = findViewById(R.id.close_btn);

            //Click Listeners
            troopBtn.setOnClickListener(this);
            buildBtn.setOnClickListener(this);
            spellBtn.setOnClickListener(this);
            closeBtn.setOnClickListener(this);

        }


        @Override
        public void onClick(View v) {

            switch (v.getId()){
                case R.id.troop_btn : {

                    stringFunc(v);
                }
                break;

                case R.id.spell_btn : {

                    stringFunc(v);
                }
                break;

                case R.id.build_btn : {

                    stringFunc(v);
                }
                break;

                case R.id.close_btn : {

                    dismiss();
                }
                break;

            }

        }

        /**
         * Reports the tapped view's text as the type; the listener must already be set through
         * setOnItemAddedListener's counterpart, setOnMainItemsAddedListener.
         */
        public void stringFunc( View view)
        {
            String str = ((TextView) view).getText().toString();
            onMainItemsAddedListener.onTypeAdded(str);
            dismiss();
        }

        public void setOnMainItemsAddedListener(OnMainItemsAddedListener onMainItemsAddedListener){
            this.onMainItemsAddedListener = onMainItemsAddedListener;
        }
    }

    /**
     * Edits or deletes one existing entry. Before showing it, the caller passes the current text
     * through textParameterHelper and the entry index through parameterHelper; position stays 0 if
     * parameterHelper is never called.
     */
    public static class AddItemUpdateDialog extends Dialog implements View.OnClickListener{
        EditText editInput;
        ImageView editBtn, delBtn, closeBtn;
        int position;
        OnItemUpdateListener onItemUpdateListener;

        public AddItemUpdateDialog(@NonNull Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.update_layout);
            getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));

            editInput = findViewById(R.id.edit_input);
            editBtn = findViewById(R.id.edit_btn);
            delBtn = findViewById(R.id.del_btn);
            closeBtn = findViewById(R.id.update_close_btn);

            // edit_input matches no case in onClick, so a tap on the field falls through the
            // switch with no effect.
            editInput.setOnClickListener(this);
            editBtn.setOnClickListener(this);
            delBtn.setOnClickListener(this);
            closeBtn.setOnClickListener(this);


        }

        public void textParameterHelper(String s)
        {
            editInput.setText(s);
        }

        public void parameterHelper(int i)
        {
            position = i;
        }

        @Override
        public void onClick(View v) {

            switch (v.getId()){
                case R.id.edit_btn :
                {
                    // Whatever is in the field, empty or not, is sent as the entry's new value for
                    // the stored position.
                    String editString = editInput.getText().toString();
                    onItemUpdateListener.OnItemUpdated(position , editString);
                    dismiss();
                }
                    break;

                case R.id.del_btn :
                    // Removal reports only the index; the caller decides what deleting that entry
                    // means.
                    onItemUpdateListener.OnItemRemoved(position);
                    dismiss();
                    break;

                case R.id.update_close_btn :
                    dismiss();
                    break;
            }

        }

        public void setOnItemUpdateListener(OnItemUpdateListener onItemUpdateListener){
            this.onItemUpdateListener = onItemUpdateListener;
        }

    }


    /**
     * Replaces the value of the entry at position with one of two fixed range options, or removes
     * that entry. This follows the same position and listener contract as AddItemUpdateDialog.
     */
    public static class AddRangeDialog extends Dialog implements View.OnClickListener {

        OnItemUpdateListener onItemUpdateListener;
        TextView rgMelee, rgRange;
        ImageView rangeDelBtn, closeRange;
        int position;

        public AddRangeDialog (@NonNull Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.range_opt_layout);
            getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));

            rangeDelBtn = findViewById(R.id.remove_range);
            closeRange = findViewById(R.id.close_range);
            // Makes the remove view visible whatever its default in the layout, so deleting is
            // always offered from this dialog.
            rangeDelBtn.setVisibility(View.VISIBLE);

            rgMelee = findViewById(R.id.rg_melee);
            rgRange = findViewById(R.id.rg_range);

            ///ClickListener Setup Section
            rangeDelBtn.setOnClickListener(this);
            closeRange.setOnClickListener(this);
            rgMelee.setOnClickListener(this);
            rgRange.setOnClickListener(this);


        }

        public void parameterHelper(int i)
        {
            position = i;
        }

        public void setOnItemUpdateListener(OnItemUpdateListener onItemUpdateListener){
            this.onItemUpdateListener = onItemUpdateListener;
        }


        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.rg_melee:
                    stringFunc(v);
                    break;

                case R.id.rg_range:
                    stringFunc(v);
                    break;

                case R.id.remove_range:
                    onItemUpdateListener.OnItemRemoved(position);
                    dismiss();
                    break;
                case R.id.close_range:
                    dismiss();
                    break;
            }

        }

            /**
             * Reports the tapped option's label as the new value for the stored position, then
             * closes.
             */
            public void stringFunc(View view)
            {
                String str = ((TextView) view).getText().toString();
                onItemUpdateListener.OnItemUpdated(position , str);
                dismiss();
            }


        }


    /**
     * Speed counterpart of AddRangeDialog: five fixed options replace the value at position, and
     * the remove view deletes that entry.
     */
    public static class AddSpeedDialog extends Dialog implements View.OnClickListener {

        OnItemUpdateListener onItemUpdateListener;
        TextView sdVslow, sdSlow, sdMed, sdFast, sdVfast;
        ImageView speedDelBtn, closeSpeed;
        int position;

        public AddSpeedDialog (@NonNull Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.speed_opt_layout);
            getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));

            speedDelBtn = findViewById(R.id.remove_speed);
            closeSpeed = findViewById(R.id.close_speed);
            // Makes the remove view visible whatever its layout default, as the range dialog does.
            speedDelBtn.setVisibility(View.VISIBLE);

            sdVslow = findViewById(R.id.sd_vslow);
            sdSlow = findViewById(R.id.sd_slow);
            sdMed = findViewById(R.id.sd_med);
            sdFast = findViewById(R.id.sd_fast);
            sdVfast = findViewById(R.id.sd_vfast);

            ///ClickListener Setup Section
            speedDelBtn.setOnClickListener(this);
            closeSpeed.setOnClickListener(this);
            sdVslow.setOnClickListener(this);
            sdSlow.setOnClickListener(this);
            sdMed.setOnClickListener(this);
            sdFast.setOnClickListener(this);
            sdVfast.setOnClickListener(this);


        }

        public void parameterHelper(int i)
        {
            position = i;
        }

        public void setOnItemUpdateListener(OnItemUpdateListener onItemUpdateListener){
            this.onItemUpdateListener = onItemUpdateListener;
        }


        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.sd_vslow:
                    stringFunc(v);
                    break;

                case R.id.sd_slow:
                    stringFunc(v);
                    break;

                case R.id.sd_med:
                    stringFunc(v);
                    break;

                case R.id.sd_fast:
                    stringFunc(v);
                    break;

                case R.id.sd_vfast:
                    stringFunc(v);
                    break;


                case R.id.remove_speed:
                    onItemUpdateListener.OnItemRemoved(position);
                    dismiss();
                    break;
                case R.id.close_speed:
                    dismiss();
                    break;
            }

        }

        /**
         * Sends the tapped speed label with the stored position through OnItemUpdated and
         * dismisses.
         */
        public void stringFunc(View view)
        {
            String str = ((TextView) view).getText().toString();
            onItemUpdateListener.OnItemUpdated(position , str);
            dismiss();
        }


    }



    /**
     * Target counterpart of AddRangeDialog: four fixed options replace the value at position, and
     * the remove view deletes that entry.
     */
    public static class AddTargetDialog extends Dialog implements View.OnClickListener {

        OnItemUpdateListener onItemUpdateListener;
        TextView trAir, trGrd, trAirGrd, trBld;
        ImageView targetDelBtn, closeTarget;
        int position;

        public AddTargetDialog (@NonNull Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.target_opt_layout);
            getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));

            targetDelBtn = findViewById(R.id.remove_target);
            closeTarget = findViewById(R.id.close_target);
            // Makes the remove view visible whatever its layout default, as the range and speed
            // dialogs do.
            targetDelBtn.setVisibility(View.VISIBLE);

            trAir = findViewById(R.id.tr_air);
            trGrd = findViewById(R.id.tr_grd);
            trAirGrd = findViewById(R.id.tr_airgrd);
            trBld = findViewById(R.id.tr_bld);

            ///ClickListener Setup Section
            targetDelBtn.setOnClickListener(this);
            closeTarget.setOnClickListener(this);
            trAir.setOnClickListener(this);
            trGrd.setOnClickListener(this);
            trAirGrd.setOnClickListener(this);
            trBld.setOnClickListener(this);


        }

        public void parameterHelper(int i)
        {
            position = i;
        }

        public void setOnItemUpdateListener(OnItemUpdateListener onItemUpdateListener){
            this.onItemUpdateListener = onItemUpdateListener;
        }


        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.tr_air:
                    stringFunc(v);
                    break;

                case R.id.tr_grd:
                    stringFunc(v);
                    break;

                case R.id.tr_airgrd:
                    stringFunc(v);
                    break;

                case R.id.tr_bld:
                    stringFunc(v);
                    break;

                case R.id.remove_target:
                    onItemUpdateListener.OnItemRemoved(position);
                    dismiss();
                    break;
                case R.id.close_target:
                    dismiss();
                    break;
            }

        }

        /**
         * Sends the tapped target label with the stored position through OnItemUpdated and
         * dismisses.
         */
        public void stringFunc(View view)
        {
            String str = ((TextView) view).getText().toString();
            onItemUpdateListener.OnItemUpdated(position , str);
            dismiss();
        }


    }


    /**
     * Shows an instruction card. A tap on either the card or the close view closes the dialog and
     * notifies the listener, with no distinction between the two.
     */
    public static class AddInstDialog extends Dialog implements View.OnClickListener{

        ImageView instCard, instClose;
        OnItemUpdateListener onItemUpdateListener;

        public AddInstDialog(@NonNull Context context) {
            super(context);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.inst_layout);
            getWindow().setBackgroundDrawable( new ColorDrawable(Color.TRANSPARENT));

            instCard = findViewById(R.id.inst_card);
            instClose = findViewById(R.id.inst_close);

            //Click Listeners
            instCard.setOnClickListener(this);
            instClose.setOnClickListener(this);
        }

        public void setOnItemUpdateListener(OnItemUpdateListener onItemUpdateListener){
            this.onItemUpdateListener = onItemUpdateListener;
        }

        @Override
        public void onClick(View v) {
            // dismiss does not end this method, so the callback below still runs after the dialog
            // starts closing. The listener must be set first.
            dismiss();

            onItemUpdateListener.OnInstValueUpdated();
        }
    }



}
