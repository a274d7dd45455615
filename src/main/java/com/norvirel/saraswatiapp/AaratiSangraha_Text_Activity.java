/*
 * Shows database entries one per page in a swipeable pager, opened at the entry the launching
 * Intent names. onCreate reads the "pos" extra and loads both the name and text lists between one
 * open and close of DatabaseAccess. It then hands both lists to ViewPagerAdapter and moves the
 * pager to that index.
 */
package com.norvirel.saraswatiapp;

import Adapter.ViewPagerAdapter;

import Helper.DatabaseAccess;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class AaratiSangraha_Text_Activity extends AppCompatActivity {

    int position;

    PagerAdapter adapter;
    ViewPager viewPager;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aarati_sangraha_text_layout);


        // new banner advertisment
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        Intent intent = getIntent();
        // Defaults to 0, the first page, when the caller supplies no "pos" extra.
        position = intent.getIntExtra("pos", 0);
        System.out.println("position : " + position);

        viewPager = (ViewPager) findViewById(R.id.pager1);
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(AaratiSangraha_Text_Activity.this);

        //open the database connection
        databaseAccess.open();

        //Get the name
        List<String> nameList = databaseAccess.getSangrahaName();
        List<String> textList = databaseAccess.getSangrahaText();

        //close the connection again.
        databaseAccess.close();
        System.out.println("databasee : "+ nameList);


        // Both lists come from the same open connection and are handed over together as parallel
        // lists.
        adapter = new ViewPagerAdapter(AaratiSangraha_Text_Activity.this, nameList, textList);
        viewPager.setAdapter(adapter);
        // Selecting a page has to follow setAdapter, because the pager has no pages to select
        // before an adapter is attached.
        viewPager.setCurrentItem(position);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }


}
