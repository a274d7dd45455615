/*
 * Pager screen that opens at a given position and passes ViewPagerAdapter2 a page count and, for
 * larger counts, an array of file paths. The "ViewSize" extra decides what the adapter gets: above
 * 5 the "filepath" array is read, and otherwise filepath stays null.
 */
package com.norvirel.saraswatiapp;

import Adapter.ViewPagerAdapter2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AppGallary_Single1 extends AppCompatActivity {
    PagerAdapter adapter;
    ViewPager viewPager;
    int position, ViewSize;
    Bitmap[] bitmaps;
    String[] filepath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.appgallary_single1_activity);

        Intent intent = getIntent();
        position = intent.getIntExtra("position", 0);
        ViewSize = intent.getIntExtra("ViewSize", 0);

        // For example, ViewSize 8 reads the paths, while ViewSize 5 or the default 0 leaves
        // filepath null for the adapter.
        if (ViewSize > 5)
            filepath = getIntent().getStringArrayExtra("filepath");

        viewPager = (ViewPager) findViewById(R.id.pager_gallary1);

        adapter = new ViewPagerAdapter2(AppGallary_Single1.this, ViewSize,filepath);

        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);

        // The listener is on the pager itself and looks for the checkbox among the pager's child
        // views; the checked state is only printed.
        viewPager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkbox = (CheckBox) v.findViewById(R.id.checkboxSelectedImg);
                System.out.println("Hello....." + checkbox.isChecked());

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
