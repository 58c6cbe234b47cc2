/*
 * Drives the dialogue image editor, PhotoActivity, and the screens it leads to, under
 * Robolectric's native graphics, so drawn and saved bitmaps hold real pixels for ink and near to
 * count and compare. Before each test the storage permission is granted, an external storage root
 * is set, and a media store provider records inserted values in registered. tapDialoguePage
 * reaches the editor the way a dialogue row does, and openEditor waits for its text layer to
 * paint. CustomTextActivity, CropImage and SaveImageActivity are built from the Intents the editor
 * starts, and their results are handed back through receiveResult.
 */
package com.TalneTec.IndianMusicPlayer.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.AppHost;
import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
import com.TalneTec.IndianMusicPlayer.Utility.CropUtills.CropImage;
import com.TalneTec.IndianMusicPlayer.Utility.MediaDataManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import app.model.Dialogue;

/**
 * The image editor a dialogue page opens: the dialogue saved as a JPEG, custom text, a cropped
 * picture, the save prompt on Back, and the saved image shared and set as wallpaper.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoEditorTest {
    /**
     * The second of the two dialogues. tapDialoguePage finds its page by this text, and the tests
     * expect it back in Intents and fields.
     */
    static final String LINE = "Baarish ruk jaayegi, intezaar nahi rukega.";

    /** What the gallery's media store was asked to register. */
    static final ArrayList<ContentValues> registered = new ArrayList<>();

    @BeforeClass
    public static void startHost() {
        AppHost.service();
    }

    /**
     * A device's storage: the permission granted, one external storage root for the whole run (as
     * Constant's folders take it once), and a media store that takes a file by its path as it does
     * for the app's target SDK 28 (Robolectric's own refuses "_data").
     */
    @Before
    public void deviceStorage() {
        // Granted before any screen opens, so the save path does not stop at a permission check.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(Constant.tempDir).getParent());
        registered.clear();
        // The provider is registered under the MediaStore authority, so the app's insert lands
        // here. insert records the values and returns a Uri with an id. The other operations
        // answer null or 0.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }

            public Uri insert(Uri uri, ContentValues values) {
                registered.add(values);
                return ContentUris.withAppendedId(uri, registered.size());
            }

            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
            public String getType(Uri uri) { return null; }
            public int delete(Uri uri, String selection, String[] args) { return 0; }
            public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
        });
    }

    static Dialogue dialogue(String hindi) {
        Dialogue dialogue = new Dialogue();
        dialogue.hindi = hindi;
        return dialogue;
    }

    /** Opens the pager as a dialogue row does, taps the page shown and answers the editor's Intent. */
    static Intent tapDialoguePage() {
        // Two dialogues with Selected_position 1, so the pager opens on the second, LINE.
        ArrayList<Dialogue> items = new ArrayList<>();
        items.add(dialogue("Har chitthi mein tumhara naam likha hai."));
        items.add(dialogue(LINE));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewPagerActivity.class)
                .putParcelableArrayListExtra("Parcel_key_of_intent", items).putExtra("Selected_position", 1)
                .putExtra("Selected_category", "Monsoon Letters Movie Dialogues");
        ViewPagerActivity pager = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup().get();
        ViewPager viewPager = (ViewPager) pager.findViewById(R.id.viewpager);
        // The ViewPager keeps neighbouring pages as children too, so only the child whose Hindi
        // text is LINE is clicked.
        for (int i = 0; i < viewPager.getChildCount(); i++) {
            View page = viewPager.getChildAt(i);
            if (LINE.equals(((TextView) page.findViewById(R.id.tv_dialogue_hindi)).getText().toString())) {
                page.performClick();
            }
        }
        Intent editor = shadowOf(pager).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), editor.getComponent().getClassName());
        return editor;
    }

    /** Opens the editor and runs the main loop until its text layer is on the canvas. */
    static ActivityController<PhotoActivity> openEditor(Intent intent) throws Exception {
        // setup alone may return before the text layer is drawn, so the main loop runs until the
        // view paints at least one pixel.
        ActivityController<PhotoActivity> controller = Robolectric.buildActivity(PhotoActivity.class, intent).setup();
        PhotoActivity photo = controller.get();
        assertTrue(AppHost.runUntil(() -> ink(photo.findViewById(R.id.photoSorterView)) > 0));
        return controller;
    }

    /** The number of pixels the view paints. */
    static int ink(View view) {
        // A view that has not been laid out has zero width. Bitmap.createBitmap rejects a zero
        // size, so such a view counts as no ink.
        if (view.getWidth() == 0) {
            return 0;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Counts every pixel with alpha above zero, whatever its colour. A 10 by 10 view with 30
        // painted pixels gives 30.
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                count += Color.alpha(bitmap.getPixel(x, y)) > 0 ? 1 : 0;
            }
        }
        return count;
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idles after the click so work the click posted, such as dialogs or toasts, is in place
        // before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A one-colour picture saved as a JPEG file. */
    static File jpeg(String name, int width, int height, int color) throws Exception {
        // Written to the cache directory at JPEG quality 90, so colours come back close to the
        // given one but not exact.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    static boolean near(int color, int expected) {
        // Each channel must be within 23 of the expected value, strictly under 24, to allow for
        // JPEG loss. A red of 200 against 220 passes, and 200 against 224 fails.
        return Math.abs(Color.red(color) - Color.red(expected)) < 24 && Math.abs(Color.green(color) - Color.green(expected)) < 24
                && Math.abs(Color.blue(color) - Color.blue(expected)) < 24;
    }

    @Test
    public void dialoguePageBecomesASavedJpegWithItsTextOverThePagesColour() throws Exception {
        Intent intent = tapDialoguePage();
        assertEquals(LINE, intent.getStringExtra("selected_dialogue"));
        // position_for_color carries the selected position, 1. The default of -5 tells a missing
        // extra apart from a real one.
        assertEquals(1, intent.getIntExtra("position_for_color", -5));
        ActivityController<PhotoActivity> controller = openEditor(intent);
        PhotoActivity photo = controller.get();

        // Tapping iv_search saves the image, shows the toast and starts SaveImageActivity with the
        // saved path.
        tap(photo, R.id.iv_search);
        assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
        Intent saved = shadowOf(photo).getNextStartedActivity();
        assertEquals(SaveImageActivity.class.getName(), saved.getComponent().getClassName());
        File file = new File(saved.getStringExtra("SavePath"));
        assertEquals(Constant.movieCacheDir, file.getParent());
        // The file goes to Constant.movieCacheDir. Its name must match the pattern with eight and
        // then six digits.
        assertTrue(file.getName().matches("MBTL_\\d{8}_\\d{6}\\.jpg"));
        // The media store is given the file by its path in _data, along with the JPEG MIME type.
        assertEquals(file.getPath(), registered.get(0).getAsString("_data"));
        assertEquals("image/jpeg", registered.get(0).getAsString("mime_type"));
        byte[] bytes = Files.readAllBytes(file.toPath());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the bytes are a real JPEG and not
        // another format under a .jpg name.
        assertTrue(bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8);

        Bitmap image = BitmapFactory.decodeFile(file.getPath());
        // themeColorIds is indexed by position_for_color, 1 here. The corner pixel at (2, 2) must
        // show that colour.
        int background = photo.getResources().getColor(Constant.themeColorIds.get(1));
        assertTrue(near(image.getPixel(2, 2), background));
        // Near-white pixels are counted only in the middle third of the rows. More than 200 of
        // them shows the dialogue's white text was drawn into the saved image.
        int white = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = image.getHeight() / 3; y < image.getHeight() * 2 / 3; y++) {
                white += near(image.getPixel(x, y), Color.WHITE) ? 1 : 0;
            }
        }
        assertTrue("the dialogue's white text in the middle third", white > 200);

        // Saved: Back leaves without asking.
        photo.onBackPressed();
        // No dialog is shown and the activity finishes, because nothing is left unsaved.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(photo.isFinishing());
    }

    /** Opened without a dialogue's text, the editor goes on to its Back path and asks to save. */
    @Test
    public void withoutADialogueTheEditorOpensAndAsksToSave() throws Exception {
        // Only the colour position is given, with no selected_dialogue text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoActivity.class).putExtra("position_for_color", 0);
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        // The save prompt is already showing right after setup.
        assertEquals(photo.getString(R.string.save_image), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void backClosesTheOpenPanelThenAsksToSaveUnsavedWork() throws Exception {
        PhotoActivity photo = openEditor(tapDialoguePage()).get();
        tap(photo, R.id.iv_open_select_font);
        assertEquals(View.VISIBLE, photo.findViewById(R.id.ll_font_select).getVisibility());
        // The first Back only closes the open font panel and shows no prompt.
        photo.onBackPressed();
        assertEquals(View.GONE, photo.findViewById(R.id.ll_font_select).getVisibility());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        photo.onBackPressed();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(photo.getString(R.string.save_image), shadowOf(prompt).getTitle().toString());
        // The neutral button closes the prompt and keeps the editor open.
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(photo.isFinishing());
        photo.onBackPressed();
        // The negative button leaves without saving: the activity finishes and no save screen is
        // started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(photo.isFinishing());
        assertNull(shadowOf(photo).getNextStartedActivity());
    }

    @Test
    public void customTextWithItsStyleComesBackToTheEditor() throws Exception {
        ActivityController<PhotoActivity> controller = openEditor(tapDialoguePage());
        PhotoActivity photo = controller.get();
        // The ink before the custom text is kept, to show later that the canvas changed.
        int dialogueInk = ink(photo.findViewById(R.id.photoSorterView));
        tap(photo, R.id.tvAdd);
        Intent intent = shadowOf(photo).getNextStartedActivity();
        assertEquals(CustomTextActivity.class.getName(), intent.getComponent().getClassName());
        // The colour position is passed on to the custom text screen.
        assertEquals(1, intent.getIntExtra("position_for_color", -5));

        CustomTextActivity custom = Robolectric.buildActivity(CustomTextActivity.class, intent).setup().get();
        EditText text = (EditText) custom.findViewById(R.id.et_custom_text);
        // The text box starts with the dialogue's text, so it is cleared before the new two-line
        // text is set.
        assertEquals(LINE, text.getText().toString());
        tap(custom, R.id.tv_clear_all);
        text.setText("Naya din\nnayi baat");
        ((RadioButton) custom.findViewById(R.id.radioBold)).setChecked(true);
        ((RadioButton) custom.findViewById(R.id.radio_right)).setChecked(true);
        tap(custom, R.id.iv_font);
        GridView fonts = (GridView) custom.findViewById(R.id.gv_fontList);
        // Picks font 2 from the grid. The pick also closes the font list.
        fonts.performItemClick(null, 2, 2);
        assertEquals(View.GONE, custom.findViewById(R.id.ll_font_list).getVisibility());
        tap(custom, R.id.iv_text_color);
        // Picks entry 3 of the colour dialog. The expected colour is entry 3 of
        // AppUtils.getColorPalette, and it is applied to the text box at once.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        int yellow = (Integer) AppUtils.getColorPalette().get(3);
        assertEquals(yellow, text.getCurrentTextColor());
        tap(custom, R.id.iv_done);
        assertTrue(custom.isFinishing());

        // MediaDataManager.getInstance holds the chosen text, style, alignment, font and colour
        // after Done. The editor reads them when it resumes.
        MediaDataManager data = MediaDataManager.getInstance();
        assertEquals("Naya din\nnayi baat", data.getText().toString());
        assertEquals(Typeface.BOLD, data.getTextStyle());
        assertEquals(Gravity.RIGHT, data.getGravity());
        assertEquals(2, data.getFontIndex());
        assertEquals(yellow, data.getTextColor());

        // Pausing and resuming makes the editor take the custom text. Afterwards the position is
        // -1, the drawable is cleared, and the canvas paints a different number of pixels.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, data.getCustomTextPosition());
        assertNull(data.getCustomTextDrawable());
        assertNotEquals(dialogueInk, ink(photo.findViewById(R.id.photoSorterView)));

        // The font panel shows the style and alignment chosen.
        tap(photo, R.id.iv_open_select_font);
        // These are the editor's own radio buttons, separate from the custom text screen's, and
        // they show the chosen bold style and right alignment.
        assertTrue(((RadioButton) photo.findViewById(R.id.radio_bold)).isChecked());
        assertTrue(((RadioButton) photo.findViewById(R.id.radio_right)).isChecked());
    }

    @Test
    public void pictureFromTheGalleryIsCroppedSquareAndReplacesTheColour() throws Exception {
        PhotoActivity photo = openEditor(tapDialoguePage()).get();
        // A 300 by 200 blue picture. Its shorter side, 200, becomes the side of the square crop.
        File picked = jpeg("picked.jpg", 300, 200, Color.BLUE);

        tap(photo, R.id.ivGallery);
        // Entry 1 of the picture dialog chooses the gallery, which must start ACTION_GET_CONTENT.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = shadowOf(photo).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The picked file is returned as a file Uri, and the editor answers by starting CropImage.
        shadowOf(photo).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent crop = shadowOf(photo).getNextStartedActivity();
        assertEquals(CropImage.class.getName(), crop.getComponent().getClassName());
        CropImage cropper = Robolectric.buildActivity(CropImage.class, crop).setup().get();
        tap(cropper, R.id.btn_crop);
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        // The crop result is returned with no data Intent, and the editor still shows the cropped
        // picture.
        shadowOf(photo).receiveResult(crop, Activity.RESULT_OK, null);

        ImageView image = (ImageView) photo.findViewById(R.id.iv_display_image);
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
        // The shown bitmap is 200 by 200, a square cut from the 300 by 200 picture.
        assertEquals(200, shown.getWidth());
        assertEquals(200, shown.getHeight());
        assertTrue(near(shown.getPixel(100, 100), Color.BLUE));
        // No colour filter is set, so the picture takes the place of the theme colour and is not
        // tinted.
        assertNull(image.getColorFilter());
    }

    /**
     * The system's wallpaper service. Robolectric 4.18.1's own WallpaperManager shadow names a class
     * of Android 16 that this SDK 35 run lacks, so it can't load.
     */
    @Implements(WallpaperManager.class)
    public static class SystemWallpaper {
        /**
         * Static, so it is read right after the tap in the same test.
         */
        static Bitmap wallpaper;

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            wallpaper = bitmap;
        }
    }

    @Test
    @Config(shadows = SystemWallpaper.class)
    public void savedImageIsSharedThroughTheFileProviderAndSetAsWallpaper() throws Exception {
        File file = jpeg("MBTL_saved.jpg", 120, 80, Color.RED);
        // A second app's activity is registered to take ACTION_SEND for image types, so the share
        // has a target to resolve.
        ComponentName other = new ComponentName("org.example.messenger", "org.example.messenger.Send");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addDataType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(other, filter);

        SaveImageActivity screen = Robolectric.buildActivity(SaveImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SaveImageActivity.class).putExtra("SavePath", file.getPath())).setup().get();
        tap(screen, R.id.btn_share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share Intent, which is addressed to that activity's package.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.example.messenger", share.getPackage());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream Uri uses the app's FileProvider authority. It is opened through the content
        // resolver to show it reaches the saved file's pixels.
        assertEquals("com.TalneTec.IndianMusicPlayer.provider", stream.getAuthority());
        InputStream in = screen.getContentResolver().openInputStream(stream);
        Bitmap shared = BitmapFactory.decodeStream(in);
        in.close();
        assertTrue(near(shared.getPixel(60, 40), Color.RED));

        tap(screen, R.id.btn_wallpaper);
        Bitmap wallpaper = SystemWallpaper.wallpaper;
        // The wallpaper keeps the file's 120-pixel width and red centre, so the saved image is
        // passed on at its own size.
        assertEquals(120, wallpaper.getWidth());
        assertTrue(near(wallpaper.getPixel(60, 40), Color.RED));
    }
}
