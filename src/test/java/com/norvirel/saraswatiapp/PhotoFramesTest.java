/*
 * Robolectric tests of the photo frames flow, run with native graphics so that bitmaps encode and
 * decode with real pixels. The frames grid is opened from the home button intent, and frame 2 is
 * tapped to show the CameraActivity dialog. A picked photo must end up as a JPEG in the photo
 * frames folder, which the app gallery then lists and shows. The shared helper must run after
 * setup, because it clicks grid cells that exist only once the adapter has been populated. Results
 * are delivered with receiveResult, followed by a pause and resume, before any file is checked.
 */
package com.norvirel.saraswatiapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFramesTest {

    // the photo frames screen from the home screen; frame 2 tapped shows the CameraActivity dialog
    private static CameraActivity openDialogOfFrameTwo(ActivityController<PhotoFramesGrid_Activity> screen) {
        GridView grid = screen.get().findViewById(R.id.photoframes_grid);
        // The grid must have exactly one cell per frame. populateItems then builds the cell views,
        // so that performItemClick at position 2 has a view to click.
        assertEquals(Constants.PHOTO_FRAMES_COUNT, grid.getCount());
        shadowOf(grid).populateItems();
        shadowOf(grid).performItemClick(2);
        // Idling the main looper lets the fragment transaction commit, so the dialog can be found
        // by its "camera" tag.
        shadowOf(Looper.getMainLooper()).idle();
        CameraActivity dialog = (CameraActivity) screen.get().getFragmentManager().findFragmentByTag("camera");
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    @Test
    public void galleryPhotoInFrameTwoIsSavedAsJpegAndListedInAppGallary() throws Exception {
        ActivityController<PhotoFramesGrid_Activity> screen = Robolectric.buildActivity(
                PhotoFramesGrid_Activity.class, HomeButton.open(R.id.circleView4)).setup();
        PhotoFramesGrid_Activity frames = screen.get();
        CameraActivity dialog = openDialogOfFrameTwo(screen);
        HomeButton.press(dialog.getView().findViewById(R.id.gallery));
        IntentForResult pick = shadowOf(frames).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A 40 by 30 PNG in the cache directory stands for the picked photo. Its size differs from
        // the frame, so the saved file's dimensions show which of the two set them.
        File photo = new File(frames.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(frames).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The pause and resume cycle runs after the result, so the folder is listed only once the
        // screen has resumed.
        screen.pause().resume();

        // Exactly one saved file is expected. listFiles returns null when the folder is missing,
        // so in that case this line fails with an exception.
        File[] saved = new File(Environment.getExternalStorageDirectory(), Constants.PHOTO_FRAMES_FOLDER).listFiles();
        assertEquals(1, saved.length);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image header and gives the MIME type and size without
        // decoding pixels. The saved image must be a JPEG with the width and height of the
        // photoframe_33 drawable, not 40 by 30.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), size);
        Bitmap frame = BitmapFactory.decodeResource(frames.getResources(), R.drawable.photoframe_33);
        assertEquals("image/jpeg", size.outMimeType);
        assertArrayEquals(new int[]{frame.getWidth(), frame.getHeight()}, new int[]{size.outWidth, size.outHeight});

        // The frames screen's next started intent is used to build the gallery, so the gallery
        // opens with the same extras the app sends.
        AppGallary gallery = Robolectric.buildActivity(AppGallary.class,
                shadowOf(frames).getNextStartedActivity()).setup().get();
        GridView pictures = gallery.findViewById(R.id.gridview);
        assertEquals(1, pictures.getAdapter().getCount());
        shadowOf(pictures).populateItems();
        // Clicking the only picture opens the single-image pager, whose first page must hold a
        // decoded image.
        shadowOf(pictures).performItemClick(0);
        AppGallary_Single single = Robolectric.buildActivity(AppGallary_Single.class,
                shadowOf(gallery).getNextStartedActivity()).setup().get();
        ViewPager pager = single.findViewById(R.id.pager_gallary);
        assertNotNull(((ImageView) pager.getChildAt(0).findViewById(R.id.single_image)).getDrawable());
    }

    @Test
    public void cameraResultWithoutPictureClosesDialogAndSavesNothing() {
        ActivityController<PhotoFramesGrid_Activity> screen = Robolectric.buildActivity(
                PhotoFramesGrid_Activity.class, HomeButton.open(R.id.circleView4)).setup();
        CameraActivity dialog = openDialogOfFrameTwo(screen);

        // the camera app reports success but wrote no image.jpg
        dialog.onActivityResult(dialog.RQS_IMAGE2, Activity.RESULT_OK, new Intent());
        screen.pause().resume();

        // After a result with no picture, the dialog must be detached and the photo frames folder
        // must not exist at all.
        assertFalse(dialog.isAdded());
        assertFalse(new File(Environment.getExternalStorageDirectory(), Constants.PHOTO_FRAMES_FOLDER).exists());
    }

    @Test
    public void galleryButtonWithoutFolderShowsNothingToDisplay() throws Exception {
        PhotoFramesGrid_Activity frames = Robolectric.buildActivity(
                PhotoFramesGrid_Activity.class, HomeButton.open(R.id.circleView4)).setup().get();
        // The gallery button's intent is reused for two launches: first with no folder, then with
        // a plain file in the folder's place.
        frames.findViewById(R.id.photoframes_gallery).performClick();
        Intent open = shadowOf(frames).getNextStartedActivity();

        Robolectric.buildActivity(AppGallary.class, open).setup();
        assertEquals("Nothing to Display", ShadowToast.getTextOfLatestToast());

        // a folder name that can't be listed, here taken by a plain file
        ShadowToast.reset();
        // createNewFile makes a regular file, so listing it as a directory yields null. The
        // gallery must still show the same toast instead of crashing.
        new File(Environment.getExternalStorageDirectory(), Constants.PHOTO_FRAMES_FOLDER).createNewFile();
        Robolectric.buildActivity(AppGallary.class, open).setup();
        assertEquals("Nothing to Display", ShadowToast.getTextOfLatestToast());
    }
}
