/*
 * Handles a tap on one banner page. A banner with a URL opens BannerNewsActivity with that URL;
 * otherwise its jump parameter chooses the screen. A parameter containing "|" carries a type and
 * an id read at fixed offsets. Any other parameter is split on ":" and its second field picks a
 * screen that needs no id. An empty parameter or an unknown type does nothing.
 */
package com.xh.xh_drinktea.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.ui.BannerNewsActivity;
import com.xh.xh_drinktea.ui.DrinkNiceTeaActivity;
import com.xh.xh_drinktea.ui.FindTeaHouseActivity;
import com.xh.xh_drinktea.ui.TastTeaActivity;
import com.xh.xh_drinktea.ui.TastTeaDetailActivity;
import com.xh.xh_drinktea.ui.TeaHouseDetailActivity;
import com.xh.xh_drinktea.ui.TeaPlayActivity;

class BannerClickListener implements View.OnClickListener {
    /**
     * Index into the fragment's banners list, fixed when the adapter creates the page for that
     * position.
     */
    private final int position;
    final BannerPagerAdapter adapter;

    BannerClickListener(BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View arg0) {

        if (!TextUtils.isEmpty(adapter.homeFragment.banners.get(position).getUrl())) {
            Intent intent = new Intent(adapter.homeFragment.activity, BannerNewsActivity.class);
            intent.putExtra("url", adapter.homeFragment.banners.get(position).getUrl());
            this.adapter.homeFragment.startActivity(intent);

        } else {
            String jump_param = adapter.homeFragment.banners.get(position).getJump_param();
            if (!TextUtils.isEmpty(jump_param)) {
                if (jump_param.contains("|")) {
                    // The type is the single character at index 3 of the trimmed parameter, and
                    // the id is everything from index 8 to the end; a trimmed parameter of 10
                    // characters gives a 2-character id, and one shorter than 8 characters makes
                    // substring throw.
                    String type = jump_param.trim().substring(3, 4);
                    String id = jump_param.trim().substring(8, jump_param.trim().length());
                    // 茶馆
                    if (TextUtils.equals("1", type)) {
                        Intent intent = new Intent(adapter.homeFragment.activity, TeaHouseDetailActivity.class);
                        intent.putExtra("id", id);
                        this.adapter.homeFragment.startActivity(intent);
                    } else if (TextUtils.equals("2", type)) {

                        Intent intent = new Intent(adapter.homeFragment.activity, TastTeaDetailActivity.class);
                        intent.putExtra("id", id);
                        intent.putExtra("entrance", 2);
                        this.adapter.homeFragment.startActivity(intent);
                        // 喝好茶
                    } else if (TextUtils.equals("6", type)) {

                        Intent intent = new Intent(adapter.homeFragment.activity, DrinkNiceTeaActivity.class);
                        intent.putExtra("id", id);
                        this.adapter.homeFragment.startActivity(intent);
                    }
                } else {
                    // Only the second field after splitting on ":" is used; a parameter with no
                    // ":" gives a one-element array, and jumpNum[1] then throws
                    // ArrayIndexOutOfBoundsException.
                    String[] jumpNum = jump_param.split(":");
                    // 附近茶馆
                    if (TextUtils.equals("3", jumpNum[1])) {
                        // The nearby tea house screen opens only when the fragment's cityName is
                        // non-empty; otherwise the tap is ignored.
                        if (!TextUtils.isEmpty(adapter.homeFragment.cityName)) {
                            Intent intent = new Intent(adapter.homeFragment.activity, FindTeaHouseActivity.class);
                            intent.putExtra("location", adapter.homeFragment.cityName);
                            this.adapter.homeFragment.startActivity(intent);
                        }
                    } else if (TextUtils.equals("4", jumpNum[1])) {

                        Intent intent = new Intent(adapter.homeFragment.activity, TastTeaActivity.class);
                        intent.putExtra("title", adapter.homeFragment.getString(R.string.buy_tea_title));
                        intent.putExtra("entrance", 2);
                        this.adapter.homeFragment.startActivity(intent);
                    } else if (TextUtils.equals("5", jumpNum[1])) {

                        Intent intent = new Intent(adapter.homeFragment.activity, TeaPlayActivity.class);
                        intent.putExtra("currentIndex", 0);
                        this.adapter.homeFragment.startActivity(intent);
                    }
                }
            }

        }
    }
}
