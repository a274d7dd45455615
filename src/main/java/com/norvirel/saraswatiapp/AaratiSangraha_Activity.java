/*
 * Shows a list of names read from a local database, with a banner ad above it. onCreate loads the
 * banner, opens the shared DatabaseAccess instance, reads the name list and closes the connection
 * before handing the names to SangrahaListAdapter. The list view therefore works from an in-memory
 * list and needs no open database afterwards.
 */
package com.norvirel.saraswatiapp;

import Adapter.SangrahaListAdapter;

import Helper.DatabaseAccess;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class AaratiSangraha_Activity extends AppCompatActivity {


    ListView Sangraha_ListView;
    SangrahaListAdapter sangrahaListAdapter;

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aarati_sangraha_activity_layout);


        // new banner advertisment
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        Sangraha_ListView = (ListView) findViewById(R.id.sangraha_listView);
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(AaratiSangraha_Activity.this);

        //open the database connection
        databaseAccess.open();

        //Get the name
        List<String> nameList = databaseAccess.getSangrahaName();
        databaseAccess.getSangrahaText();
        //close the connection again.
        databaseAccess.close();

        // The adapter receives only the names, so row order is the order getSangrahaName returned
        // them in.
        sangrahaListAdapter = new SangrahaListAdapter(AaratiSangraha_Activity.this, nameList);
        Sangraha_ListView.setAdapter(sangrahaListAdapter);


    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
