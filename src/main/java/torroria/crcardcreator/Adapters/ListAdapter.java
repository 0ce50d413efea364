/*
 * Lists editable card attributes, one row per index: an icon from mThumbs, a title from Titles and
 * a value from Values. A tap on a row's edit button or on its value text passes that row's value
 * TextView and position to the OnItemChangeListener. So setOnItemChangeListener must be called
 * before any row can be tapped. The row count comes from mThumbs alone.
 */
package torroria.crcardcreator.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import torroria.crcardcreator.AppInterface.OnItemAddedListener;
import torroria.crcardcreator.AppInterface.OnItemChangeListener;
import torroria.crcardcreator.R;

import com.bumptech.glide.Glide;

/**
 * Each row joins an icon, a title and a value that share an index. Titles and Values must be at
 * least as long as mThumbs.
 */
public class ListAdapter extends RecyclerView.Adapter<ListAdapter.MyViewHolder> {
    Integer[] mThumbs;
    String[] Titles;
    String[] Values;
    Context context;
    OnItemAddedListener onItemAddedListener;
    OnItemChangeListener onItemChangeListener;

    public ListAdapter(Integer[] mThumbs, String[] titles, String[] values, Context context) {
        this.mThumbs = mThumbs;
        Titles = titles;
        Values = values;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_attr_layout,parent,false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        Glide.with(context).load(mThumbs[position]).override(60,60).into(holder.imageView);

        holder.textView.setText(Titles[position]);

        // Kept final so that both click handlers below capture the same value TextView from this
        // binding.
        final TextView valueText = holder.vlTextView;
        valueText.setText(Values[position]);

        holder.editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edit button passes the value TextView, not itself, so the listener gets the
                // same view as a tap on the value text. The position is the one captured when the
                // row was bound.
                onItemChangeListener.OnItemChange(valueText,position);
            }
        });
        valueText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Here the clicked view is the value TextView itself.
                onItemChangeListener.OnItemChange(view,position);
            }
        });
    }

    public void setOnItemAddedListener(OnItemAddedListener listener){
        this.onItemAddedListener = listener;
    }
    public void setOnItemChangeListener(OnItemChangeListener listener){
        this.onItemChangeListener = listener;
    }
    @Override
    public int getItemCount() {
        // Only mThumbs sets the count: with 3 icons and 5 titles, only the first 3 titles are
        // shown.
        return mThumbs.length;
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView,editBtn,addBtn;
        public TextView textView,vlTextView;

        public MyViewHolder(View itemView) {
            super(itemView);
           // Child views are looked up once per holder, so rebinding a recycled row does not
           // search the layout again.
           imageView = itemView.findViewById(R.id.imageView);
           textView = itemView.findViewById(R.id.textView);
           editBtn = itemView.findViewById(R.id.edit_item);
            vlTextView = itemView.findViewById(R.id.value_text);
        }
    }
}
