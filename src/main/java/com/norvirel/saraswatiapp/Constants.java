/*
 * Holds app-wide values: folder, asset and resource names, counts, and display and share strings.
 * An instance can also return the photo-frame and lockscreen drawables. Static fields need no
 * instance, but the Bitmap getters need one built with an Activity, because they read resources
 * through the context field. Every getter builds a new array on each call, and the Bitmap ones
 * decode every image again.
 */
package com.norvirel.saraswatiapp;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.Arrays;

public class Constants {
    //Photo Frames folder name
    public static final String PHOTO_FRAMES_FOLDER = "Shree Saraswati App";

    public static final String LIVE_WALLPAPER_DEFAULT_AUDIO = "aarti_1.mp3";
    /**
     * Equal to the length of each photo-frame array below; change them together.
     */
    public static final int PHOTO_FRAMES_COUNT = 5;

    public static final int SPRITESHEET_COLUMNS = 3;
    public static final int SPRITESHEET_ROWS = 1;
    public static final int X_VALUE = 25, Y_VALUE = 35;

    public static final String GOD_NAME = "Shree Saraswati";
    public static final int GOD_VALUE = 2;
    /**
     * Equal to the eight entries in both lockscreen getters.
     */
    public static final int LOCKSCREEN_COUNT = 8;

    public static final String LOCKSCREEN_CHK_BOX = "Set Shree Saraswati On Lockscreen.";

    // Play Store package id used in share links
    public static final String PACKAGE_NAME = "com.norvirel.saraswatiapp";

    //Photo Frame
    public static final String PHOTO_FRAME_SHARE_TEXT = "I just created a photo frame with lord Shree Saraswati.\nYou can create yours too.\nThis is the most universal Shree Saraswati app on play store.\n\nDownload now -  https://play.google.com/store/apps/details?id=" + PACKAGE_NAME;

    //LWP
    public static final ArrayList<String> songList = new ArrayList<>(Arrays.asList("aarti_1.mp3", "aarti_2.mp3", "track1.ogg"));
    /**
     * Three entries, the same count as songList.
     */
    public static final String[] SONGLIST_TEXT = {"श्री सरस्वती आरती", "श्री सरस्वती  स्तोत्र", "श्री सरस्वती मंत्र"};

    //Alarm Class
    public static final String ALARM_TITLE = "ॐ श्रीं ह्रीं सरस्वत्यै नमः॥";

    //Custom Ringtone
    public static final String RINGTONE_TITLE = "Shree Saraswati Ringtone";
    public static final String RINGTONE_NAME = "Saraswati_ringtone.mp3";

    // Flurry Constants
    public static final String LWP_FLURRY_GOD_CHANGE = "LWP_" + Constants.GOD_NAME + "_Change";
    public static final String ANDENGINE_FLURRY_GOD_CHANGE = Constants.GOD_NAME + "_Change";

    // Share Constants
    public static final String SHARE_APP_TEXT = "This is the most universal " + GOD_NAME + " app on play store.\n\nDownload now -  https://play.google.com/store/apps/details?id=" + PACKAGE_NAME;
    /**
     * This text and the next differ only in the utm_source value of the referrer parameter.
     */
    public static final String ARATI_HIKE_SHARE_TEXT = "\nThis is the most universal " + Constants.GOD_NAME + " app on play store.\n\nDownload now -  https://play.google.com/store/apps/details?id=" + PACKAGE_NAME + "&referrer=utm_source%3Dshrhike";
    public static final String ARATI_WHATSAPP_SHARE_TEXT = "\nThis is the most universal " + Constants.GOD_NAME + " app on play store.\n\nDownload now -  https://play.google.com/store/apps/details?id=" + PACKAGE_NAME + "&referrer=utm_source%3Dshrwts";

    /**
     * Set only by the Activity constructor. The Bitmap getters call context.getResources(), so
     * they need an instance made that way.
     */
    public Activity context;

    public Constants(Activity act) {
        System.out.println("in constuctor");
        this.context = act;
    }

    public Constants() {

    }

    /**
     * Every call decodes all five frames again into new bitmaps. Order matches getIntPhotoFrames1.
     */
    public Bitmap[] getBitmapPhotoFrames() {

        Bitmap[] bitmapsPhotoFrames = {
                BitmapFactory.decodeResource(context.getResources(), R.drawable.photoframe_1),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.photoframe_2),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.photoframe_3),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.photoframe_4),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.photoframe_5)};

        return bitmapsPhotoFrames;
    }


    public int[] getIntPhotoFrames1() {

        int[] intPhotoFrames = {
                R.drawable.photoframe_1,
                R.drawable.photoframe_2,
                R.drawable.photoframe_3,
                R.drawable.photoframe_4,
                R.drawable.photoframe_5
        };
        return intPhotoFrames;
    }

    /**
     * Five further frame ids, listed in the same numbered order as getIntPhotoFrames1.
     */
    public int[] getIntPhotoFrames2() {

        int[] intPhotoFrames = {
                R.drawable.photoframe_11,
                R.drawable.photoframe_22,
                R.drawable.photoframe_33,
                R.drawable.photoframe_44,
                R.drawable.photoframe_55
        };
        return intPhotoFrames;
    }


    public Bitmap[] getLockscreenImages() {

        Bitmap[] bitmapsLockscreen = {
                BitmapFactory.decodeResource(context.getResources(), R.drawable.g1),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.g2),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.g3),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.g4),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.g5),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.g6),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.g7),
                BitmapFactory.decodeResource(context.getResources(), R.drawable.g8)};

        return bitmapsLockscreen;
    }

    /**
     * Same order as getLockscreenImages, so an index names the same image in both.
     */
    public int[] getIntLockscreenImages() {

        int[] intLockscreens = {
                R.drawable.g1,
                R.drawable.g2,
                R.drawable.g3,
                R.drawable.g4,
                R.drawable.g5,
                R.drawable.g6,
                R.drawable.g7,
                R.drawable.g8};

        return intLockscreens;
    }

}
