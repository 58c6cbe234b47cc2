/*
 * Composes a shareable picture from a line of text laid over a background, which is either a
 * tinted default image or a photo the user supplies, and saves the result as a JPEG. onCreate
 * binds the views, reads the text and background from the intent, then wires the font, colour,
 * frame, tint and blur controls. Each text change writes to the MediaDataManager singleton,
 * re-renders tv_extra from it, and refreshTextBitmap snapshots that view into a drawable placed in
 * PhotoSorterView. updateLayoutSize keeps the overlay and frameLayout the size of the image, so
 * the save step, which captures frameLayout's drawing cache, holds exactly image, frame and text.
 * A new photo goes from the camera or gallery into tempFile, through the crop screen, and is
 * decoded in onActivityResult.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TalneTec.IndianMusicPlayer.Adapter.ColorAdapter;
import com.TalneTec.IndianMusicPlayer.Adapter.FontAdapter;
import com.TalneTec.IndianMusicPlayer.Adapter.FrameAdapter;
import com.TalneTec.IndianMusicPlayer.Adapter.TintAdapter;
import com.TalneTec.IndianMusicPlayer.CustomClass.AppPreferences;
import com.TalneTec.IndianMusicPlayer.CustomClass.HorizontalListView;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
import com.TalneTec.IndianMusicPlayer.Utility.CropUtills.CropImage;
import com.TalneTec.IndianMusicPlayer.Utility.MediaDataManager;
import com.TalneTec.IndianMusicPlayer.Utility.MultiTouchController.PhotoSorterView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.model.Dialogue;

public class PhotoActivity extends AppCompatActivity {
    /**
     * Counts the hint scrolls run by the runnable in loadIntentData; it stops rescheduling once
     * this reaches 2.
     */
    int scrollCount = 0;
    /**
     * Picks the theme colour for the default background, and -10 marks that an image URI came in
     * the intent instead; also handed on to the custom text screen.
     */
    int colorPosition = 0;
    /**
     * Filled in loadIntentData and read by the ColorAdapter and its click listener in
     * setupAdapters, so loadIntentData has to run first.
     */
    ArrayList<Integer> colors;
    FontAdapter fontAdapter;
    ColorAdapter colorAdapter;
    FrameAdapter frameAdapter;
    TintAdapter tintAdapter;
    Typeface typeface;
    Drawable textDrawable;
    String selectedText;
    /**
     * Shared buffer for camera output, gallery copies and crop input, and the file decoded once
     * cropping returns.
     */
    File tempFile;
    /**
     * True while the background is the tinted default image; cleared once a photo from the intent
     * or from cropping replaces it.
     */
    boolean useDefaultImage = true;

    /**
     * Makes back press offer the save dialog; set to false once an image has been saved, so
     * leaving afterwards asks nothing.
     */
    private boolean shouldConfirmExit = true;
    @BindView(R.id.photoSorterView)
    PhotoSorterView photoSorterView;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.llEffect)
    LinearLayout llEffect;
    @BindView(R.id.ll_menu)
    LinearLayout ll_menu;
    @BindView(R.id.ll_font_select)
    LinearLayout ll_font_select;
    @BindView(R.id.llColorSelect)
    LinearLayout llColorSelect;
    @BindView(R.id.llFrameSelect)
    LinearLayout llFrameSelect;
    @BindView(R.id.llBlurChange)
    LinearLayout llBlurChange;
    @BindView(R.id.radioGroupStyle)
    RadioGroup radioGroupStyle;
    @BindView(R.id.radioGroupGravity)
    RadioGroup radioGroupGravity;
    @BindView(R.id.gvFontList)
    GridView gvFontList;
    @BindView(R.id.hlv_frame_list)
    HorizontalListView hlv_frame_list;
    @BindView(R.id.hlv_color_list)
    HorizontalListView hlv_color_list;
    @BindView(R.id.hlv_tint_effect)
    HorizontalListView hlv_tint_effect;
    @BindView(R.id.iv_display_image)
    ImageView iv_display_image;
    @BindView(R.id.iv_frame)
    ImageView iv_frame;
    @BindView(R.id.tv_extra)
    TextView tv_extra;
    @BindView(R.id.sbBlur)
    SeekBar sbBlur;
    @BindView(R.id.seekbar_line_spacing)
    SeekBar seekbar_line_spacing;
    @BindView(R.id.tvBlur)
    TextView tvBlur;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.radio_center)
    RadioButton radio_center;
    @BindView(R.id.radio_left)
    RadioButton radio_left;
    @BindView(R.id.radio_right)
    RadioButton radio_right;
    @BindView(R.id.radio_normal)
    RadioButton radio_normal;
    @BindView(R.id.radio_bold)
    RadioButton radio_bold;
    @BindView(R.id.radio_italic)
    RadioButton radio_italic;
    @BindView(R.id.horizontal_scroll)
    HorizontalScrollView horizontalScrollView;
    /**
     * Last measured size of the image view, used to centre the text drawable; holds 1000 by 1000
     * until updateLayoutSize has measured.
     */
    int viewWidth = 1000, viewHeight = 1000;
    @BindView(R.id.tv_header_name)
    TextView tv_header_name;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    /**
     * originalBitmap is the unblurred source for blur, tint and frame previews; it stays null on
     * the default background until a panel snapshots the view.
     */
    Bitmap originalBitmap, textBitmap;
    AppUtils appUtils;

    private Bitmap blurBitmap(Bitmap bitmap, int radius) {
        // The input is shrunk to 40 percent per side before blurring, so a 1000 by 800 image is
        // blurred at 400 by 320, which cuts the work and widens the apparent blur; the view scales
        // it back up.
        bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * 0.4f), Math.round(bitmap.getHeight() * 0.4f), false);

        Bitmap outputBitmap = Bitmap.createBitmap(bitmap);

        // Below API 17 the method returns the scaled copy without blurring, and setupViews hides
        // the blur label on those devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            RenderScript renderScript = RenderScript.create(this);

            // Create an Intrinsic Blur Script using the Renderscript
            ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

            // Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
            Allocation allIn = Allocation.createFromBitmap(renderScript, bitmap);
            Allocation allOut = Allocation.createFromBitmap(renderScript, outputBitmap);

            // Set the radius of the blur
            blurScript.setRadius(radius);

            // Perform the Renderscript
            blurScript.setInput(allIn);
            blurScript.forEach(allOut);

            // Copy the final bitmap created by the out Allocation to the outBitmap
            allOut.copyTo(outputBitmap);
            allIn.destroy();
            allOut.destroy();
            blurScript.destroy();
            renderScript.destroy();
        }
        // The RenderScript context and the allocations are created on every call and destroyed
        // once the result is copied, so each seekbar step builds and frees a fresh set.
        return outputBitmap;
    }

    private void applyLineSpacing(double value) {
        // The stored spacing is the whole-number progress, while the multiplier uses the exact
        // value: progress 90 gives 90 / 100 + 0.1 = 1.0, normal spacing, and progress 0 gives 0.1,
        // lines nearly overlapping.
        int spacing = (int) value;
        MediaDataManager.getInstance().setLineSpacing(spacing);
        tv_extra.setLineSpacing(0.0f, (float) ((value / 100.0) + 0.1));
        // Every text property is reapplied from the shared state before the snapshot, so the
        // bitmap reflects the current font, style, gravity and colour, not only the new spacing.
        tv_extra.setTextColor(MediaDataManager.getInstance().getTextColor());
        tv_extra.setText(MediaDataManager.getInstance().getText());
        typeface = Typeface.createFromAsset(getAssets(), Constant.fontAssetPaths[MediaDataManager.getInstance().getFontIndex()]);
        tv_extra.setTypeface(typeface, MediaDataManager.getInstance().getTextStyle());
        tv_extra.setGravity(MediaDataManager.getInstance().getGravity());
        refreshTextBitmap();
    }

    private void applyGrayscale(ImageView imageView) {
        // Each of red, green and blue becomes the same weighted sum of all three at 0.33 each
        // while alpha passes through, so a pixel of 90, 150, 60 turns into about 99 on every
        // channel.
        float[] matrix = {
                0.33f, 0.33f, 0.33f, 0F, 0F,
                0.33f, 0.33f, 0.33f, 0F, 0F,
                0.33f, 0.33f, 0.33f, 0F, 0F,
                0F, 0F, 0F, 1F, 0F
        };
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    private void showStoragePermissionDialog(int requestCode) {
        // The rationale check is false when the user denied with "don't ask again", and then the
        // only route is the app's settings page; the request code travels with it so
        // onActivityResult can recheck the permission and retry.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
            mBuilder.setTitle(getString(R.string.permission))
                    .setMessage(getString(R.string.storage_permission))
                    .setCancelable(true)
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            i.setData(uri);
                            startActivityForResult(i, requestCode);
                            Toast.makeText(PhotoActivity.this, getString(R.string.grant_storage), Toast.LENGTH_SHORT).show();
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
            AlertDialog alert = mBuilder.create();
            alert.show();
        }
    }

    private void setupViews() {
        appUtils = new AppUtils(this);
        iv_search.setImageResource(R.drawable.btn_save);
        iv_search.setPadding(6, 6, 6, 6);
        // A fixed hidden file in the storage root, so each new capture or pick overwrites the last
        // one.
        tempFile = new File(Environment.getExternalStorageDirectory(), ".temp_photo.jpg");
        tv_header_name.setText(getResources().getString(R.string.app_name));
        // Starts with font 0 until a font or style change reloads the typeface from the stored
        // font index.
        typeface = Typeface.createFromAsset(getAssets(), Constant.fontAssetPaths[0]);
        Constant.screenWidth = appUtils.getScreenWidth();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            tvBlur.setVisibility(View.GONE);
        }
        seekbar_line_spacing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only moves made by the user apply spacing; OpenChangeFontLayout calls
                // setProgress to show the stored value, and that call must not trigger a
                // re-render.
                if (fromUser) {
                    applyLineSpacing(progress);
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Opens the editor on a dialogue's Hindi text, over the background colour its position picks.
     */
    public static Intent forDialogue(Context context, Dialogue dialogue, int position) {
        // The extra keys must match those loadIntentData reads: the text goes under
        // "selected_dialogue" and the colour choice under "position_for_color".
        return new Intent(context, PhotoActivity.class)
                .putExtra("selected_dialogue", dialogue.hindi).putExtra("position_for_color", position);
    }

    private void loadIntentData() {
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                // Fires first at 1000 ms and scrolls right, then 500 ms later scrolls left, after
                // which scrollCount is 2 and it stops rescheduling.
                if (scrollCount % 2 == 0) {
                    //Scroll right side.
                    horizontalScrollView.fullScroll(View.FOCUS_RIGHT);
                } else {
                    //Scroll left side.
                    horizontalScrollView.fullScroll(View.FOCUS_LEFT);
                }
                scrollCount++;
                if (scrollCount < 2) {
                    horizontalScrollView.postDelayed(this, 500L);
                }
            }
        };
        horizontalScrollView.postDelayed(mRunnable, 1000);
        selectedText = getIntent().getStringExtra("selected_dialogue");
        colorPosition = getIntent().getIntExtra("position_for_color", 0);
        // A position of -10 means the caller passed a photo URI instead of a colour; if it cannot
        // be loaded the activity finishes.
        if (colorPosition == -10) {
            String imageUri = getIntent().getStringExtra("selected_image_uri");
            try {
                originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(imageUri));
                useDefaultImage = false;
                this.iv_display_image.setImageURI(Uri.parse(imageUri));
            } catch (IOException e) {
                e.printStackTrace();
                finish();
            }
        } else {
            // The index wraps around the theme colour list, so position 7 with five colours picks
            // colour 2.
            this.iv_display_image.setColorFilter(getResources().getColor(Constant.themeColorIds.get(colorPosition % Constant.themeColorIds.size())));
        }
        // Shared state is reset to the incoming text (empty when none came) in white. Style,
        // gravity, font and spacing keep whatever MediaDataManager already holds.
        MediaDataManager.getInstance().setText(new SpannableStringBuilder(selectedText == null ? "" : selectedText));
        MediaDataManager.getInstance().setTextColor(Color.WHITE);
        colors = AppUtils.getColorPalette();
        // Without incoming text the activity goes straight to back-press handling, which shows the
        // save dialog because no panel is open.
        if (selectedText != null) {
            tv_extra.setText(selectedText);
            tv_extra.setTypeface(typeface, MediaDataManager.getInstance().getTextStyle());
            tv_extra.setTextColor(MediaDataManager.getInstance().getTextColor());
            tv_extra.setGravity(MediaDataManager.getInstance().getGravity());
            // refreshTextBitmap reads tv_extra's drawing cache, so caching must be on before the
            // first snapshot.
            tv_extra.setDrawingCacheEnabled(true);
            // The 400 ms delay gives the first layout pass time to size tv_extra before it is
            // captured and the overlay is resized.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshTextBitmap();
                    updateLayoutSize();
                }
            }, 400);
        } else {
            onBackPressed();
        }

        updateLayoutSize();
        radioGroupStyle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Only one of the three checks matches a given id; the text is then re-rendered
                // from shared state so the snapshot picks up the new style.
                if (checkedId == R.id.radio_bold) {
                    MediaDataManager.getInstance().setTextStyle(Typeface.BOLD);
                }
                if (checkedId == R.id.radio_italic) {
                    MediaDataManager.getInstance().setTextStyle(Typeface.ITALIC);
                }
                if (checkedId == R.id.radio_normal) {
                    MediaDataManager.getInstance().setTextStyle(Typeface.NORMAL);
                }
                tv_extra.setTextColor(MediaDataManager.getInstance().getTextColor());
                tv_extra.setText(MediaDataManager.getInstance().getText());
                tv_extra.setGravity(MediaDataManager.getInstance().getGravity());
                tv_extra.setTypeface(typeface, MediaDataManager.getInstance().getTextStyle());
                refreshTextBitmap();
            }
        });

        radioGroupGravity.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                if (checkedId == R.id.radio_left) {
                    MediaDataManager.getInstance().setGravity(Gravity.LEFT);
                }
                if (checkedId == R.id.radio_center) {
                    MediaDataManager.getInstance().setGravity(Gravity.CENTER);
                }
                if (checkedId == R.id.radio_right) {
                    MediaDataManager.getInstance().setGravity(Gravity.RIGHT);
                }
                tv_extra.setTextColor(MediaDataManager.getInstance().getTextColor());
                tv_extra.setGravity(MediaDataManager.getInstance().getGravity());
                // The typeface is rebuilt from the stored font index, so a font picked earlier
                // survives a gravity change.
                typeface = Typeface.createFromAsset(getAssets(), Constant.fontAssetPaths[MediaDataManager.getInstance().getFontIndex()]);
                tv_extra.setTypeface(typeface, MediaDataManager.getInstance().getTextStyle());
                tv_extra.setText(MediaDataManager.getInstance().getText());
                refreshTextBitmap();
            }
        });
    }

    private void setupBlurListener() {
        sbBlur.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 restores the unblurred source; each other step blurs afresh from
                // originalBitmap, so blur never stacks, and nothing happens while originalBitmap
                // is null on the default background.
                if (progress == 0) {
                    if (originalBitmap != null) {
                        iv_display_image.setImageBitmap(originalBitmap);
                    }
                } else if (originalBitmap != null) {
                    Bitmap blurBitmap = blurBitmap(originalBitmap, progress);
                    iv_display_image.setImageBitmap(blurBitmap);
                    iv_display_image.invalidate();
                }
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void setupAdapters() {
        fontAdapter = new FontAdapter(this, Constant.fontAssetPaths);
        gvFontList.setAdapter(fontAdapter);
        gvFontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The font position is stored first so later re-renders from the style, gravity,
                // colour and spacing controls load the same font.
                MediaDataManager.getInstance().setFontIndex(position);
                // Spacing is recomputed from the stored value with the same formula as
                // applyLineSpacing; setting text or font would otherwise leave the view's spacing
                // out of step with the shared state.
                tv_extra.setLineSpacing(0.0f, (float) ((MediaDataManager.getInstance().getLineSpacing() / 100.0f) + 0.1));
                tv_extra.setText(MediaDataManager.getInstance().getText());
                typeface = Typeface.createFromAsset(getAssets(), Constant.fontAssetPaths[position]);
                tv_extra.setTypeface(typeface, MediaDataManager.getInstance().getTextStyle());
                tv_extra.setGravity(MediaDataManager.getInstance().getGravity());
                tv_extra.setTextColor(MediaDataManager.getInstance().getTextColor());
                refreshTextBitmap();
            }
        });

        colorAdapter = new ColorAdapter(this, colors);
        hlv_color_list.setAdapter(colorAdapter);
        hlv_color_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                tv_extra.setLineSpacing(0.0f, (float) ((MediaDataManager.getInstance().getLineSpacing() / 100.0f) + 0.1));
                tv_extra.setTextColor(colors.get(position));
                tv_extra.setText(MediaDataManager.getInstance().getText());
                tv_extra.setGravity(MediaDataManager.getInstance().getGravity());
                typeface = Typeface.createFromAsset(getAssets(), Constant.fontAssetPaths[MediaDataManager.getInstance().getFontIndex()]);
                tv_extra.setTypeface(typeface, MediaDataManager.getInstance().getTextStyle());
                // Saving the colour in MediaDataManager keeps it through later re-renders, which
                // all read getTextColor.
                MediaDataManager.getInstance().setTextColor(colors.get(position));
                refreshTextBitmap();
            }
        });

        hlv_frame_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 means no frame. Other positions index Constant.borderDrawableIds directly,
                // which must line up with FrameAdapter's items.
                if (position == 0) {
                    iv_frame.setImageDrawable(null);
                } else {
                    iv_frame.setImageDrawable(getResources().getDrawable(Constant.borderDrawableIds.get(position)));
                }
            }
        });

        hlv_tint_effect.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions follow TintAdapter's order: 0 removes the filter, 1 greys, and 2 to 15
                // multiply every channel by a tint, so a channel of 200 under a tint channel of
                // 128 becomes about 100. Higher positions leave the image unchanged.
                switch (position) {
                    case 0:
                        iv_display_image.clearColorFilter();
                        return;
                    case 1:
                        applyGrayscale(iv_display_image);
                        return;
                    case 2:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.colmir_purple_pressed), PorterDuff.Mode.MULTIPLY);
                        return;
                    case 3:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.collage_green), PorterDuff.Mode.MULTIPLY);
                        return;
                    case 4:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.yellow_layout_pressed), PorterDuff.Mode.MULTIPLY);
                        return;
                    case 5:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.colmir_red), PorterDuff.Mode.MULTIPLY);
                        return;
                    case 6:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.com_facebook_blue), PorterDuff.Mode.MULTIPLY);
                        return;
                    case 7:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.lime), PorterDuff.Mode.MULTIPLY);
                        return;
                    case 8:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.gray), PorterDuff.Mode.MULTIPLY);
                        return;
                    case 9:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.cyan), PorterDuff.Mode.MULTIPLY);
                        return;
                    case 10:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.tree), PorterDuff.Mode.MULTIPLY);
                        return;
                    case 11:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.purple), PorterDuff.Mode.MULTIPLY);
                        return;
                    case 12:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.blue), PorterDuff.Mode.MULTIPLY);
                        return;
                    case 13:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.amber), PorterDuff.Mode.MULTIPLY);
                        return;
                    case 14:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.brown), PorterDuff.Mode.MULTIPLY);
                        return;
                    case 15:
                        iv_display_image.setColorFilter(getResources().getColor(R.color.teal), PorterDuff.Mode.MULTIPLY);
                        return;
                    default:
                        return;
                }
            }
        });
    }

    private void showSaveDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setTitle(getString(R.string.save_image))

                .setCancelable(true)
                .setPositiveButton("Save", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Saving opens the saved image screen but does not leave this one.
                                SaveImagePress();
                            }
                        }

                )
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Calls the superclass directly to leave without the panel checks or the
                        // dialog showing again.
                        PhotoActivity.super.onBackPressed();
                    }
                }).setNeutralButton("Cancel", new DialogInterface.OnClickListener()

        {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        }

        );
        AlertDialog alert = mBuilder.create();
        alert.show();
    }

    private void captureFromCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // The camera writes to tempFile through the FileProvider authority declared for this
            // app, and receives no output URI if external storage is not mounted; request code 51
            // sends the result to cropping.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? FileProvider.getUriForFile(this, "com.TalneTec.IndianMusicPlayer.provider", tempFile) : null);
            intent.putExtra("image-path", tempFile.getPath());
            intent.putExtra("return-data", true);
            startActivityForResult(intent, 51);
        } catch (Exception e) {
            e.printStackTrace();
            appUtils.showLongToast("Error:" + e.toString());
        }
    }

    @OnClick({R.id.ivCancelBlur})
    public void CancelBlur() {
        // Resets to the unblurred source; setProgress(0) also reaches the seekbar listener, which
        // shows the same bitmap.
        if (originalBitmap != null) {
            iv_display_image.setImageBitmap(originalBitmap);
            sbBlur.setProgress(0);
            iv_display_image.invalidate();
        }
        CancelBlurLayout();
    }

    @OnClick({R.id.ivCancelBlurContain})
    public void CancelBlurLayout() {
        llBlurChange.setVisibility(View.GONE);
        ll_menu.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ll1})
    public void CancelColor1Layout() {
        llColorSelect.setVisibility(View.GONE);
        ll_menu.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_cancel_select})
    public void CancelColorLayout() {
        llColorSelect.setVisibility(View.GONE);
        ll_menu.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ivCancelEffect})
    public void CancelEffectLayout() {
        llEffect.setVisibility(View.GONE);
        ll_menu.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_cancel_font_select})
    public void CancelFontLayout() {
        ll_font_select.setVisibility(View.GONE);
        ll_menu.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_cancel_frame_select, R.id.ll6})
    public void CancelFrameLayout() {
        llFrameSelect.setVisibility(View.GONE);
        ll_menu.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.ivGallery})
    public void ChangeImage() {
        // Continues only when AppUtils.requestWriteStoragePermission returns true; code 84 is the
        // one the permission result and settings return use to call ChangeImage again.
        if (AppUtils.requestWriteStoragePermission(this, 84)) {
            final CharSequence[] options = {"Take Photo", "Choose from Gallery", "Cancel"};
            final AlertDialog.Builder builder;
            // Mode 1 uses the dark dialog style
            if (AppPreferences.getCurrentMode(this) == 1) {
                builder = new AlertDialog.Builder(PhotoActivity.this, R.style.AlertDialogCustom);
            } else {
                builder = new AlertDialog.Builder(PhotoActivity.this);
            }
            builder.setTitle("Add Photo!");
            builder.setItems(options, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    // Item 0 is the camera and item 1 the gallery, each guarded by a permission
                    // check with the request code its result will come back under.
                    if (item == 0) {
                        if (appUtils.requestWriteStorageIfNeeded(PhotoActivity.this, 51)) {
                            captureFromCamera();
                        }
                    }
                    if (item == 1) {
                        if (appUtils.requestWriteStorageIfNeeded(PhotoActivity.this, 60)) {
                            pickImageFromGallery();
                        }
                    }
                    if (item == 2) {
                        dialog.dismiss();
                    }
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();

            try {
                // Set after show(), because the window background is adjusted on the dialog
                // already created; a failure here only loses the night colour.
                if (AppPreferences.getCurrentMode(this) == 1) {
                    dialog.getWindow().setBackgroundDrawableResource(R.color.night_background);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @OnClick({R.id.iv_open_blur})
    public void OpenBlurLayout() {
        llBlurChange.setVisibility(View.VISIBLE);
        ll_menu.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.llColor})
    public void OpenChangeColorLayout() {
        llColorSelect.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_open_select_font})
    public void OpenChangeFontLayout() {
        // The main menu is hidden while the panel is open, and back press or the cancel button
        // shows it again.
        ll_font_select.setVisibility(View.VISIBLE);
        ll_menu.setVisibility(View.INVISIBLE);
        // Controls are synced to the shared state; checking a radio button fires the group's
        // listener, so the text is re-rendered with the same values.
        seekbar_line_spacing.setProgress((int) MediaDataManager.getInstance().getLineSpacing());
        switch (MediaDataManager.getInstance().getGravity()) {
            case Gravity.CENTER:
                radio_center.setChecked(true);
                break;
            case Gravity.RIGHT:
                radio_right.setChecked(true);
                break;
            case Gravity.LEFT:
                radio_left.setChecked(true);
                break;
        }
        switch (MediaDataManager.getInstance().getTextStyle()) {
            case Typeface.BOLD:
                radio_bold.setChecked(true);
                break;
            case Typeface.ITALIC:
                radio_italic.setChecked(true);
                break;
            case Typeface.NORMAL:
                radio_normal.setChecked(true);
                break;
        }
    }

    @OnClick({R.id.tvAdd})
    public void OpenCustomText() {
        Intent intent = new Intent(this, CustomTextActivity.class);
        // Passes -1 once a photo replaced the default background, so the theme colour index is
        // sent only while the tinted default is shown.
        intent.putExtra("position_for_color", useDefaultImage ? colorPosition : -1);
        startActivity(intent);
    }

    @OnClick({R.id.ivFrame})
    public void OpenFrameLayout() {
        // On the default background there is no source bitmap, so the image view is snapshotted,
        // copied before its drawing cache is released, and kept so frame previews and later
        // effects use it.
        if (originalBitmap == null) {
            iv_display_image.setDrawingCacheEnabled(true);
            originalBitmap = Bitmap.createBitmap(iv_display_image.getDrawingCache());
            iv_display_image.setImageBitmap(originalBitmap);
            iv_display_image.setDrawingCacheEnabled(false);
        }
        if (originalBitmap != null) {
            frameAdapter = new FrameAdapter(this, originalBitmap);
            hlv_frame_list.setAdapter(frameAdapter);
            llFrameSelect.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.llTint})
    public void OpenTintLayout() {
        if (originalBitmap == null) {
            iv_display_image.setDrawingCacheEnabled(true);
            originalBitmap = Bitmap.createBitmap(iv_display_image.getDrawingCache());
            iv_display_image.setImageBitmap(originalBitmap);
            iv_display_image.setDrawingCacheEnabled(false);
        }

        // Built anew on every opening so the previews reflect the current source bitmap.
        tintAdapter = new TintAdapter(this, originalBitmap);
        hlv_tint_effect.setAdapter(tintAdapter);
        ll_menu.setVisibility(View.INVISIBLE);
        llEffect.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_search})
    public void SaveImagePress() {
        // Code 23 is the request code the permission result and the settings return use to retry
        // saving.
        if (AppUtils.requestWriteStoragePermission(this, 23)) {
            shouldConfirmExit = false;
            File file = saveImageToFile();
            // saveImageToFile returns its File even when writing failed, so the existence check
            // decides whether to report success.
            if (file.exists()) {
                appUtils.showLongToast("Image Saved");
                Intent intent = new Intent(this, SaveImageActivity.class);
                intent.putExtra("SavePath", file.getPath());
                startActivity(intent);
            }
            frameLayout.setDrawingCacheEnabled(false);
        }

    }

    public void cropImage(Uri outputUri) {
        try {
            Intent intent = new Intent(this, CropImage.class);
            // Cropping works on tempFile's path with a 1:1 aspect, and its result returns under
            // code 123.
            intent.putExtra("image-path", outputUri.getPath());
            intent.putExtra("scale", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            startActivityForResult(intent, 123);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshTextBitmap() {
        // The 200 ms delay lets tv_extra lay out with its new properties before its drawing cache
        // is copied.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Any exception, such as a missing drawing cache, is printed and leaves the
                // previous overlay in place.
                try {
                    textBitmap = Bitmap.createBitmap(tv_extra.getDrawingCache());
                    if (textBitmap != null) {
                        textDrawable = new BitmapDrawable(getResources(), textBitmap);
                        // The overlay holds one text image; it is cleared and the new one placed
                        // at the image centre, 540, 540 for a 1080 by 1080 view.
                        photoSorterView.removeAllImages();
                        photoSorterView.addImage(PhotoActivity.this, textDrawable, viewWidth / 2, viewHeight / 2);
                        // If any image was selected, dragged or pinched, selection is reapplied so
                        // editing of the new text continues.
                        if (photoSorterView.selectedImage != null || photoSorterView.draggedImage != null
                                || photoSorterView.pinchedImage != null) {
                            photoSorterView.selectImage(photoSorterView.selectedImage);
                        }
                        textBitmap = null;
                        updateLayoutSize();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 200);
    }

    public void updateLayoutSize() {
        // Posting to the image view runs after its layout pass, when measured sizes exist; before
        // that they would be zero.
        iv_display_image.post(new Runnable() {
            @Override
            public void run() {
                viewHeight = iv_display_image.getMeasuredHeight();
                viewWidth = iv_display_image.getMeasuredWidth();
                photoSorterView.getLayoutParams().height = viewHeight;
                photoSorterView.getLayoutParams().width = viewWidth;
                // Giving frameLayout the image's size keeps the saved capture to exactly the image
                // area.
                frameLayout.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, viewHeight));
            }
        });
    }

    public File saveImageToFile() {
        // Names the file by second, as in MBTL_yyyyMMdd_HHmmss.jpg; a file of the same name saved
        // within the same second is deleted first.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File savePath = new File(Constant.movieCacheDir);
        frameLayout.setDrawingCacheEnabled(true);
        // The capture includes everything drawn in frameLayout, namely background, frame and text
        // overlay.
        Bitmap bitmap = Bitmap.createBitmap(frameLayout.getDrawingCache());
        if (!savePath.exists()) {
            savePath.mkdirs();
        }
        File file = new File(savePath, "MBTL_" + timeStamp + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // JPEG at quality 90; the file is then registered with MediaStore so gallery apps list
            // it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getPath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        } finally {
            // The drawing cache is released even when writing fails.
            frameLayout.setDrawingCacheEnabled(false);
        }

        return file;
    }

    public void pickImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 60);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results skip straight to the permission rechecks.
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results skip straight to the permission rechecks.
        if (resultCode == RESULT_OK) {
            try {
                switch (requestCode) {
                    case 51:
                        // Camera output is already in tempFile, so it goes straight to cropping.
                        cropImage(Uri.fromFile(tempFile));
                        break;
                    case 60:
                        // Copy the picked image into the temp file before cropping
                        InputStream inputStream = getContentResolver().openInputStream(data.getData());
                        FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
                        // The picked content may not be a plain file, so it is copied into
                        // tempFile and the crop screen reads it from there.
                        appUtils.copyStream(inputStream, fileOutputStream);
                        fileOutputStream.close();
                        inputStream.close();
                        cropImage(Uri.fromFile(tempFile));
                        break;
                    case 123:
                        // The cropped image becomes the new source and the theme tint on the
                        // default background is removed.
                        useDefaultImage = false;
                        originalBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(Uri.fromFile(tempFile)));
                        iv_display_image.setImageBitmap(originalBitmap);
                        iv_display_image.clearColorFilter();
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                appUtils.showLongToast(getResources().getString(R.string.something_went_wrong));
            }
        }
        // Codes 84 and 23 return from the app settings page, where the user may have granted
        // storage access, so the original action is retried.
        if (requestCode == 84) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                ChangeImage();
            }
        }
        if (requestCode == 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                SaveImagePress();
            }
        }
        // The image view may have changed size with a new picture, so the overlay and frame are
        // resized.
        updateLayoutSize();
    }

    @Override
    public void onBackPressed() {
        // Open panels close one per press, in the order blur, colour, font, effect; only when none
        // is open does back press reach the exit logic.
        ll_menu.setVisibility(View.VISIBLE);
        if (llBlurChange.getVisibility() == View.VISIBLE) {
            llBlurChange.setVisibility(View.GONE);
            return;
        }
        if (llColorSelect.getVisibility() == View.VISIBLE) {
            llColorSelect.setVisibility(View.GONE);
            return;
        }
        if (ll_font_select.getVisibility() == View.VISIBLE) {
            ll_font_select.setVisibility(View.GONE);
            return;
        }
        if (llEffect.getVisibility() == View.VISIBLE) {
            llEffect.setVisibility(View.GONE);
            return;
        }
        if (shouldConfirmExit) {
            showSaveDialog();
        } else {

                super.onBackPressed();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        setupViews();
        loadIntentData();
        setupAdapters();
        setupBlurListener();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 23) {
            // Exactly one result is expected, since the request asks only for storage.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                SaveImagePress();
            } else {
                showStoragePermissionDialog(23);
            }
        }
        if (requestCode == 84) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                ChangeImage();
            } else {
                showStoragePermissionDialog(84);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Place the text drawable prepared on the custom text screen
        if (MediaDataManager.getInstance().getCustomTextPosition() != -1) {
            photoSorterView.removeAllImages();
            textDrawable = MediaDataManager.getInstance().getCustomTextDrawable();
            photoSorterView.addImage(this, textDrawable, viewWidth / 2, viewHeight / 2);
            if (photoSorterView.selectedImage != null || photoSorterView.draggedImage != null
                    || photoSorterView.pinchedImage != null) {
                photoSorterView.selectImage(photoSorterView.selectedImage);
            }
            MediaDataManager.getInstance().setCustomTextPosition(-1);
            MediaDataManager.getInstance().setCustomTextDrawable(null);
        }
        // The flag, set elsewhere through MediaDataManager, asks this screen to close on return;
        // it is cleared first and the superclass handles back, which skips the dialog.
        if (MediaDataManager.getInstance().isExitRequested()) {
            MediaDataManager.getInstance().setExitRequested(false);
            super.onBackPressed();
        }
    }

    @OnClick({R.id.tvBack})
    public void setBack() {
        onBackPressed();
    }
}
