/*
 * Shows a swipeable stack of Dialogue cards passed in through the launching intent. onCreate binds
 * the views, reads the extras (the card list and the category name for the header), then attaches
 * a CardStackAdapter and registers this activity as the stack listener. When the last card is
 * swiped away, the stack is reset.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.Dialogue;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.database.ServiceDatabase;

import com.TalneTec.IndianMusicPlayer.Adapter.CardStackAdapter;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.CustomClass.SwipeStack.SwipeStack;
import com.TalneTec.IndianMusicPlayer.R;

import java.util.ArrayList;

public class SwipeStackActivity extends BaseActivity implements SwipeStack.SwipeStackListener {
    CardStackAdapter cardAdapter;
    ArrayList<Dialogue> cards;
    /**
     * Filled from the Selected_category extra and shown as the header text.
     */
    String selectedCategory = "";
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;

    @BindView(R.id.swipeStack)
    SwipeStack swipeStack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_stack);
        ButterKnife.bind(this);
        readIntentExtras();
        setupSwipeStack();
    }

    private void readIntentExtras() {
        try {
            // This is an unchecked cast. If it fails, the exception is printed and cards stays
            // null, and that null is what the adapter receives.
            cards = (ArrayList<Dialogue>) this.getIntent().getExtras().get("Parcel_key_of_intent");
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.getIntent().getExtras().getInt("Selected_position");

        selectedCategory = this.getIntent().getExtras().getString("Selected_category");

        new ServiceDatabase(SwipeStackActivity.this);
        // The search icon is hidden on this screen.
        iv_search.setVisibility(View.GONE);
        tv_header_name.setText(selectedCategory);
    }

    private void setupSwipeStack() {
        // cards must already be read by readIntentExtras, which is why onCreate calls it first.
        cardAdapter = new CardStackAdapter(this, cards);

        swipeStack.setAdapter(cardAdapter);

        swipeStack.setListener(this);
    }

    @Override
    public void onViewSwiped(int position) {
    }

    @Override
    public void onStackEmpty() {
        // Called each time the last card leaves, so the stack is rebuilt instead of staying blank.
        swipeStack.resetStack();
    }

    @Override
    public void onViewSwipedTo(int direction) {
    }

    /**
     * The generated binding wires this to the iv_back_home view.
     */
    @OnClick(R.id.iv_back_home)
    public void SetBack() {
        onBackPressed();
    }
}
