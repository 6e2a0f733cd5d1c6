/*
 * Helpers used across screens: a connectivity check, tab background highlighting, and turning one
 * asset folder of bundled wallpapers into models. The highlighting uses the Context given at
 * construction, while the other two helpers use the Context passed on each call.
 */
package com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.widget.LinearLayout;

import com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.R;
import com.ralbevo.animeboywallpaper.animegirlwallpaper.mangawallpaper.animelover.free.models.RalbeVoModel;

import java.io.IOException;
import java.util.ArrayList;

public class Functions {
    private Context context;

    public Functions(Context context) {
        this.context = context;
    }

    public boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline, and so does a network that exists
        // but is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void changeColorLinearLayout(ArrayList<LinearLayout> arrLayout, LinearLayout selected) {
        for (LinearLayout linearLayout : arrLayout) {
            // Layouts are compared by reference: the one that is selected gets tab_selected and
            // all others tab_normal. A selected view that is not in the list leaves none
            // highlighted.
            linearLayout.setBackgroundColor(ContextCompat.getColor(context, linearLayout == selected ? R.color.tab_selected : R.color.tab_normal));
        }
    }

    /** One model per file of assets/TYPE/, with "TYPE/FILE" as both links. */
    public ArrayList<RalbeVoModel> getAllNameImageByType(Context context, String type, SharedPreferences sharedPreferences) {
        ArrayList<RalbeVoModel> arrayList = new ArrayList<>();
        try {
            // An IOException from listing the folder is printed, and an empty list is returned
            // instead of an error. Each name becomes "type/name": for example, type wallpapers and
            // file anime_1.png give wallpapers/anime_1.png.
            for (String name : context.getAssets().list(type)) {
                arrayList.add(new RalbeVoModel(type + "/" + name, type + "/" + name, true));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return arrayList;
    }
}
