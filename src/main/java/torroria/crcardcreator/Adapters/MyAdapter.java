/*
 * Fills a grid of attribute tiles from three lists that share an index: icon resource, title and
 * value. mThumbs sets the tile count. Binding loads the icon through Glide at 60 by 60 pixels and
 * sets both texts. It then resets the tile colour before turning positions 2, 3, 6 and 7 white.
 */
package torroria.crcardcreator.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import torroria.crcardcreator.R;

import com.bumptech.glide.Glide;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
    List<Integer> mThumbs;
    List<String> Titles;
    List<String> Values;
    Context context;

    public MyAdapter(List<Integer> mThumbs, List<String> titles, List<String> values, Context context) {
        this.mThumbs = mThumbs;
        Titles = titles;
        Values = values;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item,parent,false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Titles and Values must each hold at least as many entries as mThumbs, or get throws on
        // the later positions.
        Glide.with(context).load(mThumbs.get(position)).override(60,60).into(holder.imageView);

        holder.textView.setText(Titles.get(position));

        holder.attrValue.setText(Values.get(position));

        LinearLayout attrCard = holder.attrCard;

        // Only items 2-3 and 6-7 get a white background; the others get the tile colour back, as a
        // recycled holder may still be white.
        attrCard.setBackgroundResource(R.color.attr_tile);
        // Worked cases: positions 1 and 8 pass both checks and return with the tile colour.
        // Position 2 fails the first check and position 6 fails the second, so both fall through
        // to white.
        if (position < 2 || position > 3) {
            if (position < 6 || position > 7) {
                return;
            }
        }
        attrCard.setBackgroundColor(Color.WHITE);
    }
    @Override
    public int getItemCount() {
        // The count follows mThumbs only, so the other two lists can be longer without extra tiles
        // showing.
        return mThumbs.size();
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView textView,attrValue;
        public LinearLayout attrCard;
        public MyViewHolder(View itemView) {
            super(itemView);
           // Views are found once here, so onBindViewHolder only sets content.
           imageView = itemView.findViewById(R.id.imageView);
           textView = itemView.findViewById(R.id.textView);
           attrValue = itemView.findViewById(R.id.attr_values);
           attrCard = itemView.findViewById(R.id.attr_card);
        }
    }
}
