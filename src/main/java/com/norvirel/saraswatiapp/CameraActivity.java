/*
 * Dialog fragment that lets the user pick a picture from the gallery or take one with the camera,
 * then stores its Uri through SharedPreferenceManager. Each button animates on touch down and
 * starts its Intent only when the release animation ends. For a gallery pick, onActivityResult
 * stores the returned Uri. For a camera shot, it decodes the fixed capture file at reduced size,
 * saves a JPEG copy in app-private storage and stores that file's Uri. Both cases write the same
 * Uri under "uri" and "uri_ori".
 */
package com.norvirel.saraswatiapp;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import livewallpaper.SharedPreferenceManager;

@SuppressWarnings("deprecation")
public class CameraActivity extends DialogFragment {

    ImageView gallery_btn, camera_btn;

    SharedPreferenceManager sfm;

    private String type;
    Uri galleryUri, cameraUri;
    /**
     * Request code for the gallery pick; RQS_IMAGE2 is the camera capture. onActivityResult
     * switches on them, so they must stay distinct.
     */
    final int RQS_IMAGE1 = 1;
    final int RQS_IMAGE2 = 1777;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.camera_activity, null, false);

        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rounded_dialog);
        // Window features must be requested before the dialog's content view is added, and
        // DialogFragment adds it only after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        gallery_btn = (ImageView) view.findViewById(R.id.gallery);
        camera_btn = (ImageView) view.findViewById(R.id.camera);

        sfm = new SharedPreferenceManager(getActivity());


        gallery_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true on ACTION_DOWN keeps the gesture's later events, including
                // ACTION_UP, coming to this listener. Returning false would stop delivery after
                // the down event.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.button_down);
                    gallery_btn.startAnimation(anim);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.button_up);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, RQS_IMAGE1);
                        }

                    });
                    gallery_btn.startAnimation(anim);
                    return true;
                }
                return false;
            }
        });

        camera_btn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.button_down);
                    camera_btn.startAnimation(anim);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.button_up);
                    anim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The camera app writes the full-size photo to image.jpg at the root
                            // of external storage. The result handler reads the same path back, so
                            // the two paths must match.
                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + File.separator + "image.jpg")));
                            startActivityForResult(cameraIntent, RQS_IMAGE2);
                        }

                    });
                    camera_btn.startAnimation(anim);
                    return true;
                }
                return false;
            }
        });

        return view;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored and leave the dialog open.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {

                case RQS_IMAGE1: {
                    galleryUri = data.getData();
                    System.out.println("Gallery " + galleryUri);

                    dismiss();

                    sfm.connectDB();
                    sfm.setString("uri", galleryUri.toString());
                    sfm.setString("uri_ori", galleryUri.toString());
                    sfm.closeDB();

                    break;
                }
                case RQS_IMAGE2: {

                    // Rebuilt from the same parts as the EXTRA_OUTPUT path in the camera button's
                    // handler.
                    String cameraFilePath = new File(Environment.getExternalStorageDirectory() + File.separator + "image.jpg").getAbsolutePath();
                    // Decoded at a size near 480 by 800 to limit memory; see
                    // decodeSampledBitmapFromFile.
                    Bitmap bmp = decodeSampledBitmapFromFile(cameraFilePath, 480, 800);
                    dismiss();

                    cameraUri = bitmapToUriConverter(bmp);
                    // null when the capture could not be decoded or saved; nothing is stored then.
                    if (cameraUri == null) {
                        break;
                    }

                    sfm.connectDB();
                    sfm.setString("uri", cameraUri.toString());
                    sfm.setString("uri_ori", cameraUri.toString());
                    sfm.closeDB();

                    break;
                }
            }
        }

    }


    /**
     * Writes the bitmap as a JPEG in the app's private files directory and returns a file Uri for
     * it, or null if any step throws, including when the bitmap is null. The name uses a random
     * int, so n = -12345 gives "Image-12345.jpeg". Two calls can draw the same number and write
     * the same file.
     */
    public Uri bitmapToUriConverter(Bitmap mBitmap) {
        Uri uri = null;
        try {
            Bitmap newBitmap = Bitmap.createScaledBitmap(mBitmap, mBitmap.getWidth(),
                    mBitmap.getHeight(), true);
            Random generator = new Random();
            int n = generator.nextInt();
            String fname = "Image" + n + ".jpeg";

            File file = new File(getActivity().getFilesDir(), fname);

            // openFileOutput writes into getFilesDir, the directory the File above names, so
            // the Uri built from file points at the written file.
            FileOutputStream out = getActivity().openFileOutput(file.getName(), Context.MODE_PRIVATE);
            try {
                // Quality 100 is the highest JPEG setting; the finally block closes the stream
                // even when compress or flush throws.
                newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            uri = Uri.fromFile(file);

        } catch (Exception e) {
            Log.e("Your Error Message", e.getMessage(), e);
        }

        return uri;
    }

    /**
     * Decodes an image file scaled down by an integer sample size chosen from the requested size,
     * using RGB_565 to halve memory per pixel compared with ARGB_8888. The first pass reads only
     * the bounds and the second decodes the pixels.
     */
    public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        // Calculate inSampleSize
        int inSampleSize = 1;

        int height = options.outHeight;
        int width = options.outWidth;

        options.inPreferredConfig = Bitmap.Config.RGB_565;

        // Height sets the factor first: a photo 3000 high against reqHeight 800 gives round(3.75)
        // = 4. Width is then checked at that factor. For a width of 4000, 4000 / 4 = 1000 is above
        // 480, so round(4000 / 480) = 8 replaces the height factor.
        if (height > reqHeight) {
            inSampleSize = Math.round((float) height / (float) reqHeight);
        }
        int expectedWidth = width / inSampleSize;

        if (expectedWidth > reqWidth) {
            inSampleSize = Math.round((float) width / (float) reqWidth);
        }
        options.inSampleSize = inSampleSize;

        options.inJustDecodeBounds = false;

        // With inJustDecodeBounds false this call returns pixels, or null if the file cannot be
        // decoded; bitmapToUriConverter then returns a null Uri.
        return BitmapFactory.decodeFile(path, options);
    }

}
