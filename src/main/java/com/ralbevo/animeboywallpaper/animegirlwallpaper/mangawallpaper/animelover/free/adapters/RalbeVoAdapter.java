/*
 * Supplies GridView cells from a list of wallpaper models; each cell is an ImageView into which
 * Glide loads the model's thumbnail link. The offline flag decides whether those links are asset
 * paths or URLs. It is set at construction or replaced through dataChanges, so the list and the
 * flag must always change together.
 */
package com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.models.RalbeVoModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/** The grid's cells: each shows a wallpaper's thumbnail. */
public class RalbeVoAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<RalbeVoModel> arrRalbeVo;
    private boolean isOffline;

    public RalbeVoAdapter(Context context, ArrayList<RalbeVoModel> arrRalbeVo, boolean isOffline) {
        this.context = context;
        this.arrRalbeVo = arrRalbeVo;
        this.isOffline = isOffline;
    }

    public void dataChanges(boolean isOffline, ArrayList<RalbeVoModel> arrRalbeVo) {
        this.isOffline = isOffline;
        this.arrRalbeVo = arrRalbeVo;
        // Makes the grid call getCount and getView again against the new list and flag.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arrRalbeVo.size();
    }

    @Override
    public RalbeVoModel getItem(int position) {
        return arrRalbeVo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay meaningful only while the list is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // A recycled cell keeps the scale type and layout params it was given, so only a fresh
        // cell sets them. The height is 160dp in pixels: for example, 320 px at density 2.0.
        if (imageView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (160 * context.getResources().getDisplayMetrics().density)));
        }
        // Only the thumbnail link is shown here; the large link is not used by the adapter.
        String link = getItem(position).getLinkThum();
        Glide.with(context)
                .load(isOffline ? "file:///android_asset/" + link : link)
                .into(imageView);
        return imageView;
    }
}
