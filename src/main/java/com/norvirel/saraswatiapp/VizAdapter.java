/*
 * Binds parallel lists of app names and image URLs to launcher_single_row rows, loading each image
 * with Picasso and playing btn_animation on it. The row count comes from app_name, which is handed
 * to ArrayAdapter, so img_link needs at least as many entries. app_link is static, so it always
 * holds the list passed to the most recently built adapter.
 */
package com.norvirel.saraswatiapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

class VizAdapter extends ArrayAdapter<String>{
    Context context;
    ArrayList<String> app_name=new ArrayList<>();
    public static ArrayList<String> app_link=new ArrayList<>();
    ArrayList<String> img_link=new ArrayList<>();
    private int lastPosition = -1;

    public VizAdapter(Context context,  ArrayList<String> app_name,ArrayList<String> app_link,ArrayList<String> img_link) {
        super(context, R.layout.launcher_single_row, R.id.textView, app_name);
        this.context=context;
        this.app_name=app_name;
        VizAdapter.app_link=app_link;
        this.img_link=img_link;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Reuses a recycled row when one is offered and inflates a new one otherwise.
        if (v==null){

            LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = layoutInflater.inflate(R.layout.launcher_single_row, parent,false);
        }

        ImageView myimageview =(ImageView)v.findViewById(R.id.imageView);
        TextView mytextview=(TextView)v.findViewById(R.id.textView);

        // Picasso loads the URL off the main thread and fills the view when the image arrives.
        Picasso.with(context).load(img_link.get(position)).into(myimageview);

        mytextview.setText(app_name.get(position));
        lastPosition = position;
        // The animation restarts every time a row is bound, including recycled rows shown again
        // while scrolling.
        Animation click_animation = AnimationUtils.loadAnimation(context, R.anim.btn_animation);
        myimageview.startAnimation(click_animation);
        return v;

    }
}
