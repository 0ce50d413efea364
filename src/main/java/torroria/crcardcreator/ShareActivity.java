/*
 * Full-screen pager over the saved cards whose share action sends the card being viewed.
 * MyPagerAdapter supplies the pages and, through getImage, the File behind a page index. The
 * pager's current item is what links the card on screen to the file that is shared.
 */
package torroria.crcardcreator;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import torroria.crcardcreator.Adapters.MyPagerAdapter;

/**
 * Pages through the saved cards, opening at extra IMG_ID, and shares the card on screen.
 */
public class ShareActivity extends AppCompatActivity {

    ViewPager mViewPager;
    MyPagerAdapter myPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mViewPager = findViewById(R.id.view_pager);
        myPagerAdapter = new MyPagerAdapter(this);
        mViewPager.setAdapter(myPagerAdapter);
        // IMG_ID is a page index. If the extra is missing, the pager opens at the first card.
        mViewPager.setCurrentItem(getIntent().getIntExtra("IMG_ID", 0));
    }

    public void shareFunc(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        // The current page's file goes out as a file Uri in EXTRA_STREAM, typed image/png. The
        // chooser lets the user pick the receiving app.
        intent.putExtra(Intent.EXTRA_STREAM,
                Uri.fromFile(myPagerAdapter.getImage(mViewPager.getCurrentItem())));
        startActivity(Intent.createChooser(intent, "Share Card"));
    }
}
