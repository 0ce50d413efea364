/*
 * Pages through the image files in the app's save folder on external storage, one ImageView per
 * page, decoded with BitmapFactory. The folder is listed once, when the adapter is created. A file
 * saved later shows up only in a newly created adapter.
 */
package torroria.crcardcreator.Adapters;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;

public class MyPagerAdapter extends PagerAdapter {
    Context mContext;
    /**
     * listFiles returns null when the folder is missing or cannot be read, and getCount then
     * reports zero pages.
     */
    File[] cardFiles = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+File.separator+"CR CARD CREATOR TORRORIA").listFiles();

    public MyPagerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        try {
            return cardFiles.length;
        }catch (Exception e){
            return 0;
        }

    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the ImageView itself as the page key, so comparing identities is
        // enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView img = new ImageView(mContext);
        img.setImageBitmap(BitmapFactory.decodeFile(cardFiles[position].getAbsolutePath()));
        container.addView(img,0);
        return img;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public File getImage(int position){
        // Uses the same array and order as the pages, so a pager position gives the file shown on
        // that page.
        return cardFiles[position];
    }
}
