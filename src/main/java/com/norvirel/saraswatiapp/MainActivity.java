/*
 * Runs the app's home screen. On creation it loads a banner and an interstitial ad, loops the
 * rate-us frame animation, sends a screen view to the analytics tracker, schedules a daily
 * broadcast alarm, seeds two counters in a preferences file and creates hidden folders on external
 * storage. Each image button opens one feature: the temple scene, aarti texts, the live wallpaper
 * picker, the lock screen, photo frames, ringtones and alarms, sharing, or the store page. All
 * buttons share one tap counter, and every third counted tap shows the interstitial if it has
 * loaded, deferring the feature to the ad's close callback, which also requests a new ad.
 * Lifecycle callbacks stop or release the media players and recreate the folders on resume.
 */
package com.norvirel.saraswatiapp;

import Helper.NetworkConnection;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import livewallpaper.AndengineActivity;
import livewallpaper.Home;

import notification.NotificationReceiver;

/**
 * The connection-failure callback required by the interface is left empty, so failures are
 * ignored. Everything else is wired up in onCreate through anonymous listeners that read and write
 * this activity's fields, most importantly the shared interstitial and the counter declared after
 * onCreate.
 */
public class MainActivity extends AppCompatActivity implements
        GoogleApiClient.OnConnectionFailedListener {

    private boolean isInternetPresent;

    /**
     * Created in onCreate with this activity as its context. Here it is used only from myRunnable,
     * to show its settings alert.
     */
    NetworkConnection nc;

    private Rect mDisplaySize = new Rect();

    /**
     * Looked up by view id in onCreate. The temple and rate-us buttons react to clicks, while the
     * other six use touch listeners so they can play a press and release animation before acting.
     */
    ImageView mMobileTemple, mAaratiText, mLivewallpaper, mLockscreen, mPhotoframes, mRingtoneAlarm, mShareApp;   //Buttons


    /**
     * Both players are created with the activity and get no data source in this file. onPause and
     * stopPlaying stop the first one, and onDestroy releases both, so neither may be touched after
     * onDestroy.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    MediaPlayer mediaPlayer_temple_bell = new MediaPlayer();

    /**
     * Holds the background of the rate-us button. The cast works only because onCreate sets that
     * background to the rate_us_animation drawable just before reading it back.
     */
    private AnimationDrawable frameAnimation;
    //add banner
    private AdView mAdView;

    /**
     * A single ad object is shared by every button. It is loaded once in onCreate and reloaded
     * only from inside an onAdClosed callback, after an ad has been shown and dismissed.
     */
    private InterstitialAd interstitial;

    private ImageView mRateUs;

    /**
     * Two separate preference files: "download" is written through editor and "FireBase" through
     * fireBaseEditor, and each editor belongs to its own file.
     */
    SharedPreferences sharedpreferences, fireBasePrefs;
    SharedPreferences.Editor editor, fireBaseEditor;


    //Alarm Notification
    AlarmManager alarmManager;
    Intent alarmIntent;
    /**
     * Kept as fields by notification(), so the alarm's intent and pending intent stay reachable
     * after scheduling.
     */
    PendingIntent pendingIntent;
    File dirStructure, dirStructureAarati;
    File dirStructureGame, dirStructureMunch;

    private ProgressDialog mProgressDialog;

    Boolean isDownloaded, isDownloadedCatcher;

    Boolean download;
    String[] allFileNames;
    File fileDownload = null;
    private ArrayList<File> fileList;
    private File root;
    static final String FTP_HOST = "203.0.113.10";
    static final String FTP_USER = "ftpuser@mail.example";
    static final String FTP_PASS = "FTP_PASSWORD";
    Boolean execution = true;
    String Mobile = "1234567890";

    String UserEmail;
    private static final String TAG = "MainActivity";
    private GoogleApiClient mGoogleApiClient;


    private boolean UserDeviceIdExists = false;
    String UserDeviceId;
    Boolean mAlreadyRegistered = false;
    ArrayList<String> maintainCount = new ArrayList<>();

    /**
     * Built in onCreate. When run on any thread, it hops to the UI thread to show the network
     * settings alert, because dialogs must be created on the UI thread.
     */
    Runnable myRunnable;

    /**
     * Nothing is done on failure, so a failed Google API connection leaves the screen unchanged.
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }


    /**
     * Set-up order matters here: the layout must be inflated before any findViewById call, and the
     * preference editors must exist before the counters are written.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner uses a default request with no targeting. Loading is asynchronous, so the
        // view stays empty until an ad arrives.
        mAdView.loadAd(adRequest);

        //add Interstitial as well
        interstitial = new InterstitialAd(MainActivity.this);
        // The unit id comes from string resources. Because loadAd is asynchronous, isLoaded()
        // stays false until loading finishes, and a third tap before then opens the feature
        // directly without an ad.
        interstitial.setAdUnitId(getString(R.string.interstitial_id));
        interstitial.loadAd(new AdRequest.Builder().build());

        mRateUs = (ImageView)findViewById(R.id.rate_us);
        // The background must be set before getBackground() is cast to AnimationDrawable.
        // Otherwise the cast would see whatever drawable the layout assigned.
        mRateUs.setBackgroundResource(R.drawable.rate_us_animation);

        // Get the background, which has been compiled to an AnimationDrawable object.
        frameAnimation = (AnimationDrawable) mRateUs.getBackground();

        // Start the animation in looped playback.
        frameAnimation.setOneShot(false);
        // setOneShot(false) makes the frames repeat indefinitely until the activity goes away.
        frameAnimation.start();



        nc = new NetworkConnection(this);

        //mobile ads initialise
        MobileAds.initialize(this, getResources().getString(R.string.app_id));

        System.out.println("done done done");

        // Reads the per-device id from secure settings into UserDeviceId and prints it to standard
        // output.
        UserDeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        System.out.println("User DeviceID : " + UserDeviceId);

        // The analytics screen view is sent first, and then the daily alarm is scheduled on every
        // creation of this activity, including after a rotation.
        trackerAnalytics();

        // daily reminder at 16:25
        notification();

        // There are two separate files: "download" is edited through editor and "FireBase" through
        // fireBaseEditor.
        sharedpreferences = getSharedPreferences("download", MODE_PRIVATE);
        editor = sharedpreferences.edit();


        fireBasePrefs = getSharedPreferences("FireBase", MODE_PRIVATE);
        fireBaseEditor = fireBasePrefs.edit();


        // A missing or empty "Rate" value resets both counters to 0. Any non-empty value forces
        // them to 5 and 11, so every launch overwrites whatever values were stored before.
        // commit() writes synchronously on the UI thread.
        if (sharedpreferences.getString("Rate", "").equals("")) {
            editor.putInt("counter1", 0);
            editor.putInt("counter2", 0);
            editor.commit();
        } else {

            editor.putInt("counter1", 5);
            editor.putInt("counter2", 11);
            editor.commit();
        }


        // File.mkdir creates only one level. The parent folder must therefore be created first, or
        // the three subfolder calls that follow fail and return false.
        new File(Environment.getExternalStorageDirectory() + "/.GanapatiApp/").mkdir();

        dirStructureGame = new File(Environment.getExternalStorageDirectory() + "/.GanapatiApp/.ModakCatcherGame/");

        dirStructureGame.mkdir();

        dirStructureMunch = new File(Environment.getExternalStorageDirectory() + "/.GanapatiApp/.ModakMunchGame/");
        dirStructureMunch.mkdir();

        dirStructureAarati = new File(Environment.getExternalStorageDirectory() + "/.GanapatiApp/.aarati/");
        dirStructureAarati.mkdir();


        // The exception is caught around runOnUiThread only. Errors raised later inside
        // showSettingsAlert on the UI thread are not caught here.
        myRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nc.showSettingsAlert();

                        }
                    });
                } catch (final Exception ex) {
                    System.out.println("Runnable exception : " + ex);
                }
            }
        };

        // Each id must exist in activity_main. Otherwise the field is null and the listener setup
        // below throws.
        mMobileTemple = (ImageView) findViewById(R.id.audio_live);
        mAaratiText = (ImageView) findViewById(R.id.circleView1);
        mLivewallpaper = (ImageView) findViewById(R.id.circleView2);
        mLockscreen = (ImageView) findViewById(R.id.circleView3);
        mPhotoframes = (ImageView) findViewById(R.id.circleView4);
        mRingtoneAlarm = (ImageView) findViewById(R.id.circleView5);
        mShareApp = (ImageView) findViewById(R.id.circleView6);
        //specific for mobile temple
        Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.button_scale_anim1);

        // Only the temple button runs button_scale_anim1, and it starts once here when the screen
        // is created.
        mMobileTemple.startAnimation(scaleAnim);

        //set onclicklisteners and ontouchlisteners for the buttons

        mRateUs.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // count is shared by every button. Tracing three taps: tap one sets it to
                        // 1 and opens the store, tap two sets it to 2 and opens the store, and tap
                        // three reaches 3, resets it to 0 and tries the interstitial.
                        count++;
                        if (count==3){
                            count=0;

                            if (interstitial.isLoaded()) {
                                // When the ad shows, the store page is not opened here. It opens
                                // later from onAdClosed, once the user dismisses the ad.
                                interstitial.show();
                            } else {

                                // The ad has not loaded yet, so the event is logged and the store
                                // page opens immediately, exactly as on the first and second taps.
                                FlurryAgent.logEvent(getResources().getString(R.string.string10));
                                openAppInPlayStore(MainActivity.this);
                            }
                            // The listener is installed right after show() and replaces any
                            // earlier listener on the shared ad. When the ad closes, it therefore
                            // runs the action of whichever button most recently reached a count of
                            // 3. It is also set when the ad was not loaded, ready for a later
                            // show.
                            interstitial.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    FlurryAgent.logEvent(getResources().getString(R.string.string10));
                                    openAppInPlayStore(MainActivity.this);
                                    // A shown interstitial cannot be shown again, so a fresh
                                    // request is started after each close. This is the only place,
                                    // besides onCreate, where the next ad is loaded.
                                    interstitial.loadAd(new AdRequest.Builder().build());

                                }
                            });
                        }
                        else{
                            // Counts 1 and 2 skip the ad entirely and go straight to the store
                            // page.
                            FlurryAgent.logEvent(getResources().getString(R.string.string10));
                            openAppInPlayStore(MainActivity.this);
                        }
                    }
    });


    //mobile temple
        mMobileTemple.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same shared counter: a temple tap following two taps on any other
                        // buttons lands on 3 and triggers the ad path.
                        count+=1;
                        if (count==3){
                            count=0;
                        if (interstitial.isLoaded()) {
                            interstitial.show();
                        } else{
                            FlurryAgent.logEvent(getResources().getString(R.string.string1));
                            // Opens AndengineActivity directly because the ad was not ready,
                            // logging the same analytics event as the deferred path.
                            Intent templeIntent = new Intent(MainActivity.this, AndengineActivity.class);
                            MainActivity.this.startActivity(templeIntent);
                            System.out.println("mobile temple clicked");
                        }
                          // On close, this listener opens the temple activity and then requests a
                          // new ad, so the next third tap has one to show.
                          interstitial.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                FlurryAgent.logEvent(getResources().getString(R.string.string1));
                                Intent templeIntent = new Intent(MainActivity.this, AndengineActivity.class);
                                MainActivity.this.startActivity(templeIntent);
                                System.out.println("mobile temple clicked");
                                interstitial.loadAd(new AdRequest.Builder().build());
                            }
                        });}
                        else{
                            FlurryAgent.logEvent(getResources().getString(R.string.string1));
                            Intent templeIntent = new Intent(MainActivity.this, AndengineActivity.class);
                            MainActivity.this.startActivity(templeIntent);
                            System.out.println("mobile temple clicked");
                        }


                    }

        });
        // mobile temple over.

        //Aarti Sangrah
        mAaratiText.setOnTouchListener(new View.OnTouchListener() {
            // The touch listener drives the button animation itself. Returning true consumes the
            // gesture, so no separate click listener is involved.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming ACTION_DOWN is required to receive the later MOVE and UP events of the
                // same gesture. It plays the button_down animation.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.button_down);
                    mAaratiText.startAnimation(scaleAnim);

                    return true;
                }
               else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Every ACTION_MOVE event restarts button_up, so a finger sliding on the
                    // button replays the release animation many times.
                    Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.button_up);
                    mAaratiText.startAnimation(scaleAnim);

                    return true;
                }

               else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // On release, the feature is not started immediately. The action waits for
                    // button_up to end, so the release animation is visible first.
                    Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.button_up);
                    scaleAnim.setAnimationListener(new Animation.AnimationListener() {



                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                            // The shared counter advances only when the release animation
                            // finishes, not at the moment the finger lifts.
                            count+=1;
                            if (count==3){
                                count = 0;
                            if (interstitial.isLoaded()) {
                                interstitial.show();
                            } else{
                                FlurryAgent.logEvent(getResources().getString(R.string.string2));
                                // The ad was not ready on the third tap, so
                                // AaratiSangraha_Activity opens at once.
                                Intent intent = new Intent(MainActivity.this, AaratiSangraha_Activity.class);
                                MainActivity.this.startActivity(intent);
                            }
                            // Replaces the shared ad listener so that closing the ad opens the
                            // aarti screen and reloads the ad.
                            interstitial.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    FlurryAgent.logEvent(getResources().getString(R.string.string2));
                                    Intent intent = new Intent(MainActivity.this, AaratiSangraha_Activity.class);
                                    MainActivity.this.startActivity(intent);
                                    interstitial.loadAd(new AdRequest.Builder().build());
                                }
                            });
                            }
                            else{
                                FlurryAgent.logEvent(getResources().getString(R.string.string2));
                                Intent intent = new Intent(MainActivity.this, AaratiSangraha_Activity.class);
                                MainActivity.this.startActivity(intent);
                            }

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    mAaratiText.startAnimation(scaleAnim);

                    return true;
                }
                // Actions other than down, move and up, such as ACTION_CANCEL, are not consumed
                // and start no animation.
                return false;
            }
        });


        //Live Wallpaper
        mLivewallpaper.setOnTouchListener(new View.OnTouchListener() {
            // Follows the same touch pattern as the aarti button, but its action opens the system
            // live wallpaper chooser.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.button_down);
                    mLivewallpaper.startAnimation(scaleAnim);

                    return true;
                }
                else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.button_up);
                    mLivewallpaper.startAnimation(scaleAnim);

                    return true;
                }

                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.button_up);
                    scaleAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            count+=1;
                            if (count==3){
                                count = 0;
                            if (interstitial.isLoaded()) {
                                interstitial.show();
                            } else{

                                FlurryAgent.logEvent(getResources().getString(R.string.string3));

                                // ACTION_CHANGE_LIVE_WALLPAPER with the Home component asks the
                                // system to preview this app's wallpaper service, so the user can
                                // apply it.
                                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(MainActivity.this,
                                        Home.class));
                                MainActivity.this.startActivity(intent);

                            }
                            interstitial.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    // After the ad closes, the same wallpaper preview intent is
                                    // built and started, and a new ad is requested.
                                    FlurryAgent.logEvent(getResources().getString(R.string.string3));
                                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                                    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(MainActivity.this,
                                            Home.class));
                                    MainActivity.this.startActivity(intent);
                                    interstitial.loadAd(new AdRequest.Builder().build());
                                }
                            });}
                            else{
                                // Counts 1 and 2 open the wallpaper preview without any ad.
                                FlurryAgent.logEvent(getResources().getString(R.string.string3));

                                Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                                intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(MainActivity.this,
                                        Home.class));
                                MainActivity.this.startActivity(intent);
                            }
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    mLivewallpaper.startAnimation(scaleAnim);


                    return true;
                }

                return false;
            }
        });

        //Lockerscreen
        mLockscreen.setOnTouchListener(new View.OnTouchListener() {
            // Same gesture handling as the other touch buttons; its action opens
            // LockScreen_Activity.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.button_down);
                    mLockscreen.startAnimation(scaleAnim);

                    return true;
                }
                else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.button_up);
                    mLockscreen.startAnimation(scaleAnim);

                    return true;
                }

                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.button_up);
                    scaleAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            count+=1;
                            if (count==3){
                                count = 0;
                            if (interstitial.isLoaded()) {
                                interstitial.show();
                            } else {
                                FlurryAgent.logEvent(getResources().getString(R.string.string5));
                                // Fallback for a third tap when the interstitial has not finished
                                // loading.
                                Intent intent = new Intent(MainActivity.this, LockScreen_Activity.class);
                                MainActivity.this.startActivity(intent);
                            }

                            // Closing the ad opens the lock screen activity and then reloads the
                            // interstitial.
                            interstitial.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    FlurryAgent.logEvent(getResources().getString(R.string.string5));
                                    Intent intent = new Intent(MainActivity.this, LockScreen_Activity.class);
                                    MainActivity.this.startActivity(intent);
                                    interstitial.loadAd(new AdRequest.Builder().build());
                                }
                            });

                            }
                            else{
                                FlurryAgent.logEvent(getResources().getString(R.string.string5));
                                Intent intent = new Intent(MainActivity.this, LockScreen_Activity.class);
                                MainActivity.this.startActivity(intent);
                            }

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    mLockscreen.startAnimation(scaleAnim);

                    return true;
                }
                return false;
            }
        });

        //Photoframes

        mPhotoframes.setOnTouchListener(new View.OnTouchListener() {
            // Same gesture handling; its action opens the photo frames grid.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.button_down);
                    mPhotoframes.startAnimation(scaleAnim);

                    return true;
                }
                else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.button_up);
                    mPhotoframes.startAnimation(scaleAnim);

                    return true;
                }

                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.button_up);
                    scaleAnim.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            count+=1;
                            if (count==3){
                                count = 0;

                            if (interstitial.isLoaded()) {
                                interstitial.show();
                            } else{
                                FlurryAgent.logEvent(getResources().getString(R.string.string4));
                                // Opens PhotoFramesGrid_Activity directly because no ad is ready.
                                Intent intent = new Intent(MainActivity.this, PhotoFramesGrid_Activity.class);
                                MainActivity.this.startActivity(intent);
                            }

                            interstitial.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    // Deferred path: runs only after the user dismisses the
                                    // interstitial.
                                    FlurryAgent.logEvent(getResources().getString(R.string.string4));
                                    Intent intent = new Intent(MainActivity.this, PhotoFramesGrid_Activity.class);
                                    MainActivity.this.startActivity(intent);
                                    interstitial.loadAd(new AdRequest.Builder().build());
                                }
                            });

                            }else{
                                FlurryAgent.logEvent(getResources().getString(R.string.string4));
                                Intent intent = new Intent(MainActivity.this, PhotoFramesGrid_Activity.class);
                                MainActivity.this.startActivity(intent);
                            }

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    mPhotoframes.startAnimation(scaleAnim);

                    return true;
                }
                return false;
            }
        });


        //Ringtones & Alarms

        mRingtoneAlarm.setOnTouchListener(new View.OnTouchListener() {
            // Same gesture handling; its action opens SetAs_Activity for ringtones and alarms.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.button_down);
                    mRingtoneAlarm.startAnimation(scaleAnim);

                    return true;
                }

                else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.button_up);
                    mRingtoneAlarm.startAnimation(scaleAnim);

                    return true;
                }

                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.button_up);
                    scaleAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            count+=1;
                            if (count==3){
                                count = 0;
                            if (interstitial.isLoaded()) {
                                interstitial.show();
                            } else{
                                FlurryAgent.logEvent(getResources().getString(R.string.string8));
                                // Fallback when the interstitial is not loaded on the third tap.
                                Intent intent = new Intent(MainActivity.this, SetAs_Activity.class);
                                MainActivity.this.startActivity(intent);
                            }
                            interstitial.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    // Runs on ad close, then requests the next ad.
                                    FlurryAgent.logEvent(getResources().getString(R.string.string8));
                                    Intent intent = new Intent(MainActivity.this, SetAs_Activity.class);
                                    MainActivity.this.startActivity(intent);
                                    interstitial.loadAd(new AdRequest.Builder().build());
                                }
                            });

                            }
                            else{
                                FlurryAgent.logEvent(getResources().getString(R.string.string8));
                                Intent intent = new Intent(MainActivity.this, SetAs_Activity.class);
                                MainActivity.this.startActivity(intent);
                            }

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    mRingtoneAlarm.startAnimation(scaleAnim);

                    return true;
                }
                return false;
            }
        });

        //share App

        mShareApp.setOnTouchListener(new View.OnTouchListener() {
            // Same gesture handling, but the action shares a text instead of opening one of this
            // app's screens.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.button_down);
                    mShareApp.startAnimation(scaleAnim);

                    return true;
                }
                else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.button_up);
                    mShareApp.startAnimation(scaleAnim);
                    return true;
                }

                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Animation scaleAnim = AnimationUtils.loadAnimation(getApplicationContext(),
                            R.anim.button_up);
                    scaleAnim.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {


            }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            //counter shared by all buttons: the interstitial is tried every third tap

                            count+=1;

                            if (count==3){
                               count = 0;  //reseting the count as the add has been shown
                            if (interstitial.isLoaded()) {
                                interstitial.show();
                            } else{
                                FlurryAgent.logEvent(getResources().getString(R.string.string9));
                                // Sends Constants.SHARE_APP_TEXT as plain text. Wrapping it in a
                                // chooser lets the user pick any app that accepts ACTION_SEND.
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.putExtra(Intent.EXTRA_TEXT, Constants.SHARE_APP_TEXT);
                                share.setType("text/plain");
                                startActivity(Intent.createChooser(share, "Share app using"));

                            }
                            interstitial.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {

                                    FlurryAgent.logEvent(getResources().getString(R.string.string9));

                                    // Same share intent, started only after the ad is dismissed.
                                    Intent share = new Intent(Intent.ACTION_SEND);
                                    share.putExtra(Intent.EXTRA_TEXT, Constants.SHARE_APP_TEXT);
                                    share.setType("text/plain");
                                    startActivity(Intent.createChooser(share, "Share app using"));
                                    interstitial.loadAd(new AdRequest.Builder().build());
                                }

                            });

                            }
                            else{
                                // Counts 1 and 2 open the share chooser with no ad.
                                FlurryAgent.logEvent(getResources().getString(R.string.string9));
                                Intent share = new Intent(Intent.ACTION_SEND);
                                share.putExtra(Intent.EXTRA_TEXT, Constants.SHARE_APP_TEXT);
                                share.setType("text/plain");
                                startActivity(Intent.createChooser(share, "Share app using"));
                            }

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });

                    mShareApp.startAnimation(scaleAnim);


                    return true;
                }
                return false;
            }
        });



    }
    /**
     * Declared after onCreate, but field initialisers run before onCreate, so it starts at 0. As
     * an instance field, it restarts at 0 whenever the activity is recreated.
     */
    private int count = 0;

    // Google tracker
    public void trackerAnalytics() {
        // The tracker comes from the application object, so this cast requires the app's
        // Application class to be SaraswatiApplication.
        Tracker t = ((SaraswatiApplication) getApplication())
                .getTracker(SaraswatiApplication.TrackerName.APP_TRACKER);
        // Set screen name.
        t.setScreenName("Home Scene");
        // Send a screen view.
        t.send(new HitBuilders.AppViewBuilder().build());

        // Advertising id collection is enabled only after the screen view above has already been
        // sent.
        t.enableAdvertisingIdCollection(true);
    }


    /**
     * Stops playback whenever the screen leaves the foreground. The bell player is not stopped
     * here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both players are released after super.onDestroy(), freeing their native resources. Any
        // later call on them is invalid.
        mediaPlayer.release();
        mediaPlayer_temple_bell.release();
    }


    /**
     * Recreates the game and aarti folders if they were deleted while the app was away. Since
     * mkdir creates one level, this works only while the parent folder from onCreate still exists.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (!dirStructureGame.exists()) {
            dirStructureGame.mkdir();
        }
        if (!dirStructureMunch.exists()) {
            dirStructureMunch.mkdir();
        }
        if (!dirStructureAarati.exists()) {
            dirStructureAarati.mkdir();
        }

    }



    /**
     * Stops the first player only if it is playing, which avoids calling stop() on a player that
     * was never prepared.
     */
    public void stopPlaying() {        // stops music playback if any.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * Schedules NotificationReceiver to fire once a day at 16:25 local time, starting at the next
     * occurrence of that time.
     */
    void notification() {
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmIntent = new Intent(MainActivity.this, NotificationReceiver.class);
        // The fixed request code 1 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every
        // call. setRepeating therefore replaces the existing alarm rather than adding another.
        pendingIntent = PendingIntent.getBroadcast(MainActivity.this, 1, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar firingCal = Calendar.getInstance();
        Calendar currentCal = Calendar.getInstance();
        firingCal.set(Calendar.HOUR_OF_DAY, 16); // At the hour you want to fire
        firingCal.set(Calendar.MINUTE, 25); // Particular minute
        firingCal.set(Calendar.SECOND, 0); // particular second
        // At 17:00 the current time is after 16:25 today, so the first firing moves to 16:25
        // tomorrow. At 09:00 it stays at 16:25 today.
        if (currentCal.after(firingCal)) {
            Log.d("Hey","Added a day");
            firingCal.add(Calendar.DATE, 1); // Add 1 day to make sure the event
            // does not fire instantly
        }
        // RTC_WAKEUP uses wall-clock time and can wake the device. The alarm then repeats every
        // INTERVAL_DAY, although the system may batch repeating alarms inexactly.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, firingCal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }



    @Override
    public void onBackPressed() {

        // super.onBackPressed() finishes the activity first, and then stopPlaying halts any
        // playback still running.
        super.onBackPressed();
        stopPlaying();
    }

    public void openAppInPlayStore(Context context) {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // If no app handles the market scheme, the ActivityNotFoundException is caught and a
            // short toast is shown instead of crashing.
            Toast.makeText(context,
                    " Sorry, Not able to open!",
                    Toast.LENGTH_SHORT).show();
        }
    }


}
