/*
 * Shows a grid or list of other apps, each row with an icon, a name and a card sized to fixed
 * dimensions, and opens the app's store page when a row is tapped. onCreateViewHolder inflates a
 * row, and MyViewHolder gets its views bound by ButterKnife. onBindViewHolder then fills the row
 * from the AppItem at that position. Icons come from a file in the AppUtils app folder when it
 * exists. Otherwise they are downloaded from Constant.moreAppIcon plus the item's image name,
 * shown, and saved as PNG into that folder, so later binds find the file.
 */
package com.TalneTec.IndianMusicPlayer.Adapter.RecyclerAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.AppItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TalneTec.IndianMusicPlayer.R;
import com.TalneTec.IndianMusicPlayer.Utility.Constant;
import com.TalneTec.IndianMusicPlayer.Utility.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class MoreAppRvAdapter extends RecyclerView.Adapter<MoreAppRvAdapter.MyViewHolder> {

    /**
     * Pixel size that onBindViewHolder forces on every card, whatever the row layout declares.
     */
    int itemWidth,itemHeight;
    private String selectedLink;
    private AppUtils storage;
    private ArrayList<AppItem> appList;
    /**
     * When true and a cached icon file exists, the icon is loaded from that file; when false, the
     * remote URL is loaded even though the file is present.
     */
    Boolean useFileCache = false;

    public MoreAppRvAdapter(Context context, ArrayList<AppItem> apps,Boolean useFileCache, int itemWidth,int itemHeight) {
        appList = apps;
        this.storage = new AppUtils(context);
        this.useFileCache = useFileCache;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return appList != null ? appList.size() : 0;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,  final int position) {

        // The context comes from the row view, so Glide requests and the store Intent use the
        // context the RecyclerView was inflated with, not one stored in the adapter.
        final AppItem current = appList.get(position);
        final Context context = holder.rootView.getContext();

        holder.tv_app_name.setText(current.getName());
        holder.tv_app_name.setSelected(true);
        holder.tv_app_name.requestFocus();

        // The icon's cache file is the item's image name resolved inside the app folder, for
        // example "x.png" becomes appFolder/x.png. Its existence decides between the two loading
        // paths below.
        File imgFile = new File(storage.getAppFolder(),appList.get(position).getImage());
        if(imgFile.exists()){
            RequestBuilder<Drawable> build;
            if(useFileCache) {
                build = Glide.with(context).load(imgFile);
                // RoundedCorners(20) clips the loaded image to a 20-pixel corner radius. Only the
                // cached-file paths apply it; the download path below shows the bitmap unrounded.
                build.apply(new RequestOptions().bitmapTransform(new RoundedCorners(20)));
            }
            else {
                build = Glide.with(context).load(Constant.moreAppIcon+appList.get(position).getImage());
                build.apply(new RequestOptions().bitmapTransform(new RoundedCorners(20)));
            }
            build.into(holder.iv_app_image);
        }else{
            // Download the image, show it and store a copy in the app folder
            RequestBuilder<Bitmap> builder  = Glide.with(context).asBitmap();
            builder.load(Constant.moreAppIcon+appList.get(position).getImage());
            // A SimpleTarget receives the decoded Bitmap directly, so the code can both display it
            // and write it to disk. This bypasses Glide's ImageView target.
            builder.into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    holder.iv_app_image.setImageBitmap(resource);
                    // The index comes from the position captured at bind time, so the file name
                    // matches the row that requested the download.
                    File folderFile = new File(storage.getAppFolder(),appList.get(position).getImage());
                    try
                    {
                        // An existing file is deleted and recreated, so the compressed bitmap
                        // below is written into an empty file.
                        if(folderFile.exists()){
                            folderFile.delete();
                        }
                        if(!folderFile.exists())
                            folderFile.createNewFile();
                        FileOutputStream stream = new FileOutputStream(folderFile);
                        // PNG is lossless, so Bitmap.compress ignores the quality value 10 and the
                        // saved icon keeps full quality.
                        resource.compress(Bitmap.CompressFormat.PNG, 10, stream);
                        stream.close();
                    } catch (Exception e) {
                        // A write failure is only logged; the icon has already been set on the
                        // view above, so the row still shows it.
                        e.printStackTrace();
                    }
                }
            });
        }

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open the store page of the selected app
                selectedLink = context.getString(R.string.rate_us_link)+appList.get(position).getAppPackage();
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(selectedLink)));
            }
        });

        // Width and height are written straight into the existing layout params on each bind, so
        // recycled cards keep the configured size.
        holder.cardView.getLayoutParams().width = itemWidth;
        holder.cardView.getLayoutParams().height = itemHeight;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the inflated row parent-appropriate layout
        // params without adding it to the RecyclerView; the RecyclerView adds it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.singel_raw_more_app, parent, false);
        // Match the parent's width and wrap the content's height
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Adds 5 pixels of padding on the left, top and right and none at the bottom, so stacked
        // rows get single spacing between them.
        itemView.setPadding(5, 5, 5, 0);
        return new MyViewHolder(itemView);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_app_image) ImageView iv_app_image;
        @BindView(R.id.tv_app_name) TextView tv_app_name;
        @BindView(R.id.cv_more_app) CardView cardView;
        View rootView;

        MyViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields through the generated
            // MoreAppRvAdapter$MyViewHolder_ViewBinding. A missing id throws here, at row
            // creation.
            ButterKnife.bind(this, view);
            this.rootView = view;
        }
    }
}
