/*
 * Full-screen pager over the gallery files, opened at the file tapped in the grid. It reads the
 * "filepath" and "filename" arrays and the "position" extra that AppGallary sends, hands the
 * arrays to ViewPagerAdapter1 and selects that page once the adapter is set.
 */
package com.norvirel.saraswatiapp;

import Adapter.ViewPagerAdapter1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AppGallary_Single extends Activity {

    PagerAdapter adapter;
    ViewPager viewPager;
    int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_gallary__single);

        Intent intent = getIntent();
        // 0, the first page, when no position extra is present.
        position = intent.getIntExtra("position", 0);

        String[] FilePathStrings = getIntent().getStringArrayExtra("filepath");
        String[] FileNameStrings = getIntent().getStringArrayExtra("filename");

        viewPager = (ViewPager) findViewById(R.id.pager_gallary);
        adapter = new ViewPagerAdapter1(AppGallary_Single.this, FilePathStrings, FileNameStrings);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
