/*
 * Shows saved card image files in a RecyclerView grid. Each file in the array becomes one cell,
 * and Glide loads it into that cell's ImageView at 115 by 170 pixels.
 */
package torroria.crcardcreator.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import torroria.crcardcreator.R;

import com.bumptech.glide.Glide;

import java.io.File;

public class LibraryAdapter extends RecyclerView.Adapter<LibraryAdapter.MyViewHolder> {
    File[] mCards;
    Context context;

    public LibraryAdapter(File[] mCards,Context context) {
        this.mCards = mCards;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.library_grid_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Glide resizes each file before showing it, so a large saved card is not held at full
        // size in every cell.
        Glide.with(context).load(mCards[position]).override(115,170).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // A null array, which File.listFiles returns for a missing folder, gives an empty grid
        // instead of an exception.
        return mCards == null ? 0 :mCards.length;
    }
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.my_image_view);
        }
    }
}
