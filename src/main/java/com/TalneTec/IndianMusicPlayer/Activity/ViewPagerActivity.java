/*
 * Pages through a list of Dialogue items passed in the launching intent. readIntentExtras reads
 * the items, the starting position and the category shown as the header, and hides the search
 * icon. setupPager then builds the ImagePagerAdapter, moves to the starting page, and links the
 * left and right arrows to the pager. The arrows are shown or hidden as the page changes: the left
 * arrow is hidden on the first page, the right arrow on the last, and both when there is only one
 * item.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Dialogue;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Adapter.ImagePagerAdapter;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;

import java.util.ArrayList;

import app.database.ServiceDatabase;

/**
 * Shows the {@link Dialogue} items in a {@link ViewPager} with left and right arrows,
 * using {@link ImagePagerAdapter}.
 */
public class ViewPagerActivity extends BaseActivity {

    ImagePagerAdapter imagePagerAdapter;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.iv_left_arrow)
    ImageView iv_left_arrow;
    @BindView(R.id.iv_right_arrow)
    ImageView iv_right_arrow;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Filled from the intent extras and used both by the adapter and for the arrow visibility
     * checks.
     */
    ArrayList<Dialogue> items;
    //shown as the header text
    String category = "";
    /**
     * The page the pager opens on. It is read from the "Selected_position" extra.
     */
    int startPosition = 0;

    /**
     * Reads the items, start position and category from the intent extras.
     */
    private void readIntentExtras() {
        iv_search.setVisibility(View.GONE);
        AppUtils utils = new AppUtils(this);
        ServiceDatabase manager = new ServiceDatabase(this);
        try {
            // The cast sits inside a try. A failure here is only printed, and items is not
            // assigned.
            items = (ArrayList<Dialogue>) getIntent().getExtras().get("Parcel_key_of_intent");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These getInt and getString calls sit outside the try, so they need the intent to carry
        // extras.
        startPosition = getIntent().getExtras().getInt("Selected_position");
        category = getIntent().getExtras().getString("Selected_category");
        tv_header_name.setText(category);

    }

    private void setupPager() {
        imagePagerAdapter = new ImagePagerAdapter(ViewPagerActivity.this, items, category);
        viewPager.setAdapter(imagePagerAdapter);
        // The page listener is registered after this call, so it does not hear about the starting
        // page. The arrows for that page are set further down.
        viewPager.setCurrentItem(startPosition);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With more than one item, page 0 hides the left arrow and shows the right one.
                // Any later page shows the left arrow and hides the right one only on the last
                // page. For example, with 5 items, page 4 matches 4 + 1 == 5, so the right arrow
                // is hidden.
                if (items.size() != 1) {
                    if (viewPager.getCurrentItem() == 0) {
                        iv_left_arrow.setVisibility(View.GONE);
                        iv_right_arrow.setVisibility(View.VISIBLE);
                    } else {
                        iv_left_arrow.setVisibility(View.VISIBLE);
                        if (items.size() == viewPager.getCurrentItem() + 1) {
                            iv_right_arrow.setVisibility(View.GONE);
                        } else {
                            iv_right_arrow.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    iv_left_arrow.setVisibility(View.GONE);
                    iv_right_arrow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });

        // Sets the starting arrow state by the same rules. With 3 items and starting position 0,
        // only the left arrow is hidden.
        if (items.size() == 1) {
            iv_left_arrow.setVisibility(View.GONE);
            iv_right_arrow.setVisibility(View.GONE);
        }
        if (viewPager.getCurrentItem() == 0) {
            iv_left_arrow.setVisibility(View.GONE);
        }
        if (items.size() == viewPager.getCurrentItem() + 1) {
            iv_right_arrow.setVisibility(View.GONE);
        }
        iv_left_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one page left. On page 0 it stays on page 0.
                viewPager.setCurrentItem(viewPager.getCurrentItem() != 0
                        ? viewPager.getCurrentItem() - 1
                        : viewPager.getCurrentItem());
            }
        });

        iv_right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Moves one page right unless the current index equals the item count.
                viewPager.setCurrentItem(viewPager.getCurrentItem() != items.size() ? viewPager.getCurrentItem() + 1
                        : viewPager.getCurrentItem());
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        ButterKnife.bind(this);
        readIntentExtras();
        setupPager();
    }

    @OnClick(R.id.iv_back_home)
    public void SetBack() {
        onBackPressed();
    }


}
