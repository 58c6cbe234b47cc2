/*
 * Edits the text that the image editor lays over its picture and previews each change live in the
 * EditText. Every control writes its choice into the MediaDataManager singleton and then calls
 * applyTextStyle, which reads all the styling back from that singleton. The preview is therefore
 * always rebuilt from the stored state and never from the widgets. SetDone copies the field's
 * final styling onto a fresh TextView, draws it into a bitmap and stores the text, the drawing and
 * a position of 0 in MediaDataManager before the activity finishes.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.TalneTec.IndianMusicPlayer.Adapter.ColorAdapter;
import com.TalneTec.IndianMusicPlayer.Adapter.FontAdapter;
import com.TalneTec.IndianMusicPlayer.Application.BaseActivity;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
import com.TalneTec.IndianMusicPlayer.Utility.MediaDataManager;

import java.util.ArrayList;

/**
 * Typed text for the image editor, with the editor's style, alignment, line spacing, font and
 * colour. Done hands the text and a drawing of it back to PhotoActivity through MediaDataManager.
 */
public class CustomTextActivity extends BaseActivity {
    ImageView iv_search;
    TextView tv_header_name;
    EditText et_custom_text;
    LinearLayout linearlayout;
    RadioGroup radioGroup_style;
    RadioGroup radioGroup_gravity;
    RadioButton radioBold;
    RadioButton radioItalic;
    RadioButton radioNormal;
    RadioButton radio_left;
    RadioButton radio_center;
    RadioButton radio_right;
    SeekBar sb_line_space;
    LinearLayout ll_font_list;
    GridView gridView;
    ScrollView scrollview;
    ImageView iv_background;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_text);
        // Runs after setContentView, because binding looks the views up in the layout that was
        // just inflated.
        ButterKnife.bind(this);
        final MediaDataManager data = MediaDataManager.getInstance();
        tv_header_name.setText(getResources().getString(R.string.editor_custom_text));
        // The editor's background colour behind the text; -1 means a picture is in use, and the text
        // is typed over the screen's dark background.
        int colorPosition = getIntent().getIntExtra("position_for_color", 0);
        if (colorPosition != -1) {
            // The modulo keeps any stored position in range: with 10 theme colours, position 12
            // uses colour 2.
            iv_background.setColorFilter(getResources().getColor(Constant.themeColorIds.get(colorPosition % Constant.themeColorIds.size())));
        } else {
            iv_background.setVisibility(View.INVISIBLE);
        }
        if (data.getText() != null) {
            et_custom_text.setText(data.getText());
        }
        // These setChecked calls run before the listeners are attached, so restoring the saved
        // state does not write it back. A stored style or gravity that matches none of the buttons
        // leaves that group unchecked.
        radioBold.setChecked(data.getTextStyle() == Typeface.BOLD);
        radioItalic.setChecked(data.getTextStyle() == Typeface.ITALIC);
        radioNormal.setChecked(data.getTextStyle() == Typeface.NORMAL);
        radio_left.setChecked(data.getGravity() == Gravity.LEFT);
        radio_center.setChecked(data.getGravity() == Gravity.CENTER);
        radio_right.setChecked(data.getGravity() == Gravity.RIGHT);
        // The progress is the stored spacing cast to int, which is the same value applyTextStyle
        // divides by 100.
        sb_line_space.setProgress((int) data.getLineSpacing());
        // Styles the preview once so it matches the restored state before the user changes
        // anything.
        applyTextStyle();
        radioGroup_style.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than bold or italic is stored as NORMAL.
                data.setTextStyle(checkedId == R.id.radioBold ? Typeface.BOLD
                        : checkedId == R.id.radioItalic ? Typeface.ITALIC : Typeface.NORMAL);
                applyTextStyle();
            }
        });
        radioGroup_gravity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than left or right is stored as CENTER.
                data.setGravity(checkedId == R.id.radio_left ? Gravity.LEFT
                        : checkedId == R.id.radio_right ? Gravity.RIGHT : Gravity.CENTER);
                applyTextStyle();
            }
        });
        sb_line_space.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is not checked here. Programmatic progress changes would also store and
                // apply the spacing, but the initial setProgress above runs before this listener
                // exists.
                data.setLineSpacing(progress);
                applyTextStyle();
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The grid position doubles as the index into Constant.fontAssetPaths, and the click
        // handler stores it as fontIndex.
        gridView.setAdapter(new FontAdapter(this, Constant.fontAssetPaths));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                data.setFontIndex(position);
                applyTextStyle();
                // The font list is hidden as soon as a font is picked.
                SetFontlistClose();
            }
        });
    }

    /**
     * Draws the typed text as the editor state says, with the same line spacing formula as
     * PhotoActivity (progress/100 + 0.1).
     */
    private void applyTextStyle() {
        MediaDataManager data = MediaDataManager.getInstance();
        // The font is loaded from assets again on every call. fontIndex must be a valid index into
        // fontAssetPaths, or the array access throws.
        et_custom_text.setTypeface(Typeface.createFromAsset(getAssets(), Constant.fontAssetPaths[data.getFontIndex()]), data.getTextStyle());
        et_custom_text.setGravity(data.getGravity());
        et_custom_text.setTextColor(data.getTextColor());
        // The multiplier is progress / 100 + 0.1: progress 50 gives 0.6, progress 0 gives 0.1, and
        // progress 100 gives 1.1.
        et_custom_text.setLineSpacing(0.0f, (float) ((data.getLineSpacing() / 100.0) + 0.1));
    }

    public void ClearAllText() {
        et_custom_text.setText("");
    }

    public void SetBack() {
        onBackPressed();
    }

    public void SetColorPress() {
        // The list is final so the click callback can map which to the same index the ColorAdapter
        // shows.
        final ArrayList<Integer> colors = AppUtils.getColorPalette();
        new AlertDialog.Builder(this)
                .setAdapter(new ColorAdapter(this, colors), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen colour goes into the shared state first, so applyTextStyle
                        // picks it up.
                        MediaDataManager.getInstance().setTextColor(colors.get(which));
                        applyTextStyle();
                    }
                }).show();
    }

    /**
     * Stores the text and a drawing of it, as wide as the text field at most, for PhotoActivity's
     * onResume to place on its canvas; empty text places nothing.
     */
    public void SetDone() {
        // toString keeps only the characters, so any spans in the field are dropped.
        CharSequence text = et_custom_text.getText().toString();
        if (text.length() > 0) {
            TextView drawn = new TextView(this);
            drawn.setText(text);
            // getTextSize returns pixels, so the size is set in PX units; the default SP unit
            // would scale it a second time.
            drawn.setTextSize(TypedValue.COMPLEX_UNIT_PX, et_custom_text.getTextSize());
            drawn.setTypeface(et_custom_text.getTypeface());
            drawn.setGravity(et_custom_text.getGravity());
            drawn.setTextColor(et_custom_text.getCurrentTextColor());
            drawn.setLineSpacing(et_custom_text.getLineSpacingExtra(), et_custom_text.getLineSpacingMultiplier());
            // AT_MOST with the field's width wraps long lines as they wrap in the field, and
            // max(..., 1) keeps that limit positive if the field has no width yet. The UNSPECIFIED
            // height lets the view grow to fit every line.
            drawn.measure(View.MeasureSpec.makeMeasureSpec(Math.max(et_custom_text.getWidth(), 1), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // layout gives the detached TextView its bounds, without which draw would have nothing
            // to fill.
            drawn.layout(0, 0, drawn.getMeasuredWidth(), drawn.getMeasuredHeight());
            Bitmap bitmap = Bitmap.createBitmap(drawn.getMeasuredWidth(), drawn.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            drawn.draw(new Canvas(bitmap));
            MediaDataManager.getInstance().setText(text);
            MediaDataManager.getInstance().setCustomTextDrawable(new BitmapDrawable(getResources(), bitmap));
            // Each new drawing resets the stored position to 0.
            MediaDataManager.getInstance().setCustomTextPosition(0);
        }
        // For empty text the activity finishes without touching MediaDataManager, so the previous
        // text and drawing stay as they were.
        finish();
    }

    public void SetFontPress() {
        ll_font_list.setVisibility(View.VISIBLE);
    }

    public void SetFontlistClose() {
        ll_font_list.setVisibility(View.GONE);
    }
}
