/*
 * Drives the home screen: a banner carousel with dot indicators and a 3-second auto-scroll timer,
 * a two-tab pager of recommended tea houses and teas, a city button, and entry tiles that open
 * other screens. Loading starts from a connectivity receiver registered in initViews: when the
 * network comes up, onConnectivityChanged checks for a new version, starts location updates and
 * loads the banner list, and going offline stops location and auto-scroll. Helper classes in the
 * package (adapters, API callbacks, height and page listeners, the timer task) are all handed this
 * fragment, and its package-private fields are the state they share. Receiver, location listener,
 * timer and service are released in onDetach.
 */
package com.xh.xh_drinktea.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.code.RequestCodes;
import com.xh.xh_drinktea.modle.BannerModle;
import com.xh.xh_drinktea.modle.VersionModle;
import com.xh.xh_drinktea.ui.ChooseCityActivity;
import com.xh.xh_drinktea.ui.FavorableActivity;
import com.xh.xh_drinktea.ui.FindTeaHouseActivity;
import com.xh.xh_drinktea.ui.RobTeaActivity;
import com.xh.xh_drinktea.ui.TastTeaActivity;
import com.xh.xh_drinktea.ui.TeaPlayActivity;
import com.xh.xh_drinktea.util.ImageLoaderUtils;
import com.xh.xh_drinktea_lib.CRApplication;
import com.xh.xh_drinktea_lib.client.page.ScalePageTransformer;
import com.xh.xh_drinktea_lib.request.ApiRequest;
import com.xh.xh_drinktea_lib.request.receiver.NetworkListener;
import com.xh.xh_drinktea_lib.request.receiver.NetworkReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HomeFragment extends BaseFragment implements OnPageChangeListener
        , View.OnClickListener, NetworkListener {

    ViewPager bannerPager;
    private LinearLayout dotsLayout;
    private ImageView[] dotViews;
    private BannerPagerAdapter bannerAdapter;
    public LocationClient locationClient;

    /**
     * Banner data the carousel is built from; it is created empty in the constructor, and
     * setupBanners sizes both the dots and the pages from it.
     */
    List<BannerModle> banners;
    /**
     * One view per banner, in the same order as banners; the array is rebuilt on every
     * setupBanners call.
     */
    ImageView[] bannerImages;
    /**
     * Auto-scroll timer; it is cancelled on rebuild, disconnect and detach, and startBannerTimer
     * replaces it with a new Timer because a cancelled java.util.Timer cannot be scheduled again.
     */
    private Timer bannerTimer;
    private NetworkReceiver networkReceiver;
    /**
     * One listener instance for the fragment's lifetime, so the unregister calls in startLocation
     * and onDetach remove exactly the object that was registered.
     */
    private final CityLocationListener locationListener = new CityLocationListener(this);
    /**
     * Sent as city_id by loadRecommendedRestaurants.
     */
    String cityId;

    /**
     * Height and count values for the two content tabs; they are package-private so the height
     * listeners and count callbacks, which receive this fragment, can reach them.
     */
    int restaurantPageHeight;
    int teaPageHeight;
    int teaHouseCount, teaCount;

    /**
     * Backing list for HomePagerAdapter: index 0 is the tea-house tab and index 1 the tea tab,
     * matching setCurrentItem(0) and setCurrentItem(1) in onClick.
     */
    List<Fragment> fragments;
    TextView tabRestaurant;
    TextView tabTea;
    ViewPager contentPager;
    private FragmentPagerAdapter contentAdapter;

    RecommendedTeaHouseFragment restaurantFragment;
    RecommendedTeaFragment teaFragment;

    Button cityButton;
    String cityName;
    int currentIndex;

    /**
     * Only ever stopped, in onDetach, and only when non-null.
     */
    Intent serviceIntent;

    public HomeFragment() {
        banners = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initViews must run first: setupContent sets the adapter on contentPager, which initViews
        // looks up.
        initViews(); // 初始化各个控件
        setupContent(); // 设置Fragment内容
    }

    /**
     * Two-button dialog built from the version's description; the download and cancel handlers
     * both receive this fragment, and the download handler also receives the model.
     */
    void showUpdateDialog(final VersionModle versionModle) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("检测到新版本");
        builder.setMessage("本次更新内容为:" + versionModle.getDescription());
        builder.setPositiveButton("下载", new VersionDownloadClickListener(this, versionModle))
                .setNegativeButton("取消", new DismissClickListener(this));
        builder.show();
    }

    /**
     * Looks up the server-side id for a city name; CityIdCallback receives the answer.
     * onActivityResult calls this after a city is picked.
     */
    void requestCityId(String name) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        new ApiRequest(activity, false, params, "http://203.0.113.10/index.php/home/api/get_city_id/", new CityIdCallback(this));
    }

    /**
     * Marks only the dot at selectedIndex as selected and resets all others. With 3 banners and
     * selectedIndex 1, dots 0 and 2 get banner_dot_default; an index at or beyond dotViews.length
     * leaves every dot in the default state.
     */
    private void updateDots(int selectedIndex) {
        for (int i = 0; i < dotViews.length; i++) {
            if (i == selectedIndex) {
                dotViews[i].setBackgroundResource(R.drawable.banner_dot_selected);
            } else {
                dotViews[i].setBackgroundResource(R.drawable.banner_dot_default);
            }
        }
    }

    /**
     * This fragment is registered as the page listener only on bannerPager, in setupBanners, so
     * position is a banner page; contentPager reports through TabColorPageListener instead.
     */
    @Override
    public void onPageSelected(int position) {
        updateDots(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onConnectivityChanged(boolean isConnected) {
        // Runs on every reconnect, so the version check, location start and banner load all repeat
        // each time the network returns.
        if (isConnected) {
            checkVersion();
            startLocation();
            loadBanners();
        } else {
            // While offline, location is stopped and the auto-scroll timer cancelled; location
            // comes back through startLocation on the next connect.
            if (locationClient != null) {
                if (locationClient.isStarted()) {
                    locationClient.stop();
                }
                if (bannerTimer != null) {
                    bannerTimer.cancel();
                }
            }
        }
    }

    /**
     * Fragment内容设置
     */
    private void setupContent() {
        // The two tab fragments must exist before the adapter is attached, because
        // HomePagerAdapter reads this list in getItem and getCount.
        fragments = new ArrayList<>();
        restaurantFragment = new RecommendedTeaHouseFragment();
        teaFragment = new RecommendedTeaFragment();
        fragments.add(restaurantFragment);
        fragments.add(teaFragment);

        // The adapter uses the activity's support FragmentManager, not this fragment's child
        // manager.
        contentAdapter = new HomePagerAdapter(this, getActivity().getSupportFragmentManager());
        contentPager.setAdapter(contentAdapter);
        contentPager.setPageTransformer(true, new ScalePageTransformer());

        // Height listeners are attached only after both fragments are created; each listener
        // receives this fragment.
        setupFragmentListeners();
    }

    private void setupFragmentListeners() {
        restaurantFragment.setHeightListener(new TeaHouseHeightListener(this));
        teaFragment.setHeightListener(new TeaHeightListener(this));
    }

    private void initViews() {

        // Drops a receiver still registered from an earlier initViews call, so the same fragment
        // never holds two registrations.
        if (networkReceiver != null) {
            activity.unregisterReceiver(networkReceiver);
        }
        networkReceiver = new NetworkReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(networkReceiver, intentFilter);
        networkReceiver.setListener(this);

        // The location client is taken from the application object rather than created here, so
        // stop and start calls act on that single instance.
        locationClient = ((CRApplication) activity.getApplication()).locationClient;
        bannerPager = (ViewPager) findView(R.id.pager_banner);
        dotsLayout = (LinearLayout) findView(R.id.layout_dots);
        contentPager = (ViewPager) findView(R.id.pager_content);
        tabRestaurant = (TextView) findView(R.id.tv_restaurant);
        tabTea = (TextView) findView(R.id.tv_tea);
        cityButton = (Button) findView(R.id.btn_city);
        // The city button starts disabled; giving it focus keeps initial focus off the other
        // views.
        cityButton.setEnabled(false);
        cityButton.setFocusable(true);
        cityButton.setFocusableInTouchMode(true);
        cityButton.requestFocus();
        tabRestaurant.setOnClickListener(this);
        tabTea.setOnClickListener(this);

        // 查找茶馆
        findView(R.id.btn_find_tea_house).setOnClickListener(this);
        findView(R.id.layout_led).setOnClickListener(this);
        findView(R.id.layout_drink).setOnClickListener(this);
        findView(R.id.layout_tea_play).setOnClickListener(this); // 茶玩法
        findView(R.id.layout_rob).setOnClickListener(this); // 抢单
        findView(R.id.layout_discount).setOnClickListener(this); // 优惠
        // The tea-house tab starts red to match contentPager opening on page 0.
        tabRestaurant.setTextColor(getResources().getColor(R.color.Red));
        // Swipes on contentPager are handled by TabColorPageListener; taps on the tabs are handled
        // in onClick.
        contentPager.setOnPageChangeListener(new TabColorPageListener(this));
    }

    /**
     * 设置Banners
     */
    final void setupBanners() {
        // Clears dots from any earlier build so repeated calls replace rather than append them.
        dotsLayout.removeAllViews();
        dotViews = new ImageView[banners.size()];
        for (int i = 0; i < dotViews.length; i++) {
            ImageView imageView = new ImageView(activity);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            imageView.setLayoutParams(params);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            dotViews[i] = imageView;

            // The carousel opens on page 0, so dot 0 starts selected.
            if (i == 0) {
                dotViews[i].setBackgroundResource(R.drawable.banner_dot_selected);
            } else {
                dotViews[i].setBackgroundResource(R.drawable.banner_dot_default);
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are raw pixels, 5 on each side, not density-scaled.
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            dotsLayout.addView(imageView, layoutParams);
        }

        bannerImages = new ImageView[banners.size()];
        for (int i = 0; i < bannerImages.length; i++) {
            ImageView bannerView = new ImageView(activity);
            bannerImages[i] = bannerView;
            bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Each image is loaded from the banner's pic_add, with R.color.default_image passed as
            // the fallback resource.
            ImageLoaderUtils.displayImage(activity, bannerView, banners.get(i).getPic_add(), R.color.default_image);
        }

        // A new adapter is set in both branches; the page-change listener is attached only on the
        // first build.
        if (bannerAdapter != null) {
            bannerPager.setAdapter(bannerAdapter = new BannerPagerAdapter(this));
        } else {
            bannerAdapter = new BannerPagerAdapter(this);
            bannerPager.setAdapter(bannerAdapter);
            bannerPager.setOnPageChangeListener(this);
        }

        // Cancelling before the size check means at most one auto-scroll timer runs; with 0 or 1
        // banner there is nothing to scroll, so no new timer starts.
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        if (bannerImages.length > 1) {
            startBannerTimer();
        }
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Reconfigures only when the client is not already running; unregistering before
        // registering keeps exactly one copy of the listener on the shared client.
        if (!locationClient.isStarted()) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.registerLocationListener(locationListener);
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
            option.setCoorType("gcj02");
            // A scan span of 1000 ms requests a new fix every second rather than a single one.
            option.setScanSpan(1000);
            option.setIsNeedAddress(true);
            option.setNeedDeviceDirect(true);
            locationClient.setLocOption(option);
            locationClient.start();
        }

    }

    /**
     * Load recommended restaurants
     */
    final void loadRecommendedRestaurants() {
        // cityId is put in the map as it stands, including null when no id has been stored yet.
        Map<String, String> params = new HashMap<>();
        params.put("city_id", cityId);
        new ApiRequest(activity, false, params
                , "http://203.0.113.10/index.php/home/api/get_recommended_restaurant/"
                , new TeaHouseCountCallback(this));
    }

    /**
     * Load recommended teas
     */
    final void loadRecommendedTea() {
        // Sends no parameters, so unlike the tea-house list it does not depend on cityId.
        new ApiRequest(activity, false, null
                , "http://203.0.113.10/index.php/home/api/get_recommended_tea/"
                , new TeaCountCallback(this));
    }

    /**
     * 加载首页轮播图片列表
     */
    private void loadBanners() {
        new ApiRequest(activity, false, null
                , "http://203.0.113.10/index.php/home/api/get_banner_list/"
                , new BannerLoadCallback(this));
    }

    /**
     * Callers cancel the previous timer first, as setupBanners does, or the old one keeps running
     * with no reference left. First tick at 3 s, then every 3 s; the task runs on the timer's own
     * thread, so any view change it makes has to be posted to the main thread.
     */
    public void startBannerTimer() {
        bannerTimer = new Timer();
        TimerTask timerTask = new BannerAutoScrollTask(this);
        bannerTimer.schedule(timerTask, 3000, 3000);
    }

    public void checkVersion() {
        new ApiRequest(activity, false, null, "http://203.0.113.10/index.php/home/api/get_new_version/", new VersionCheckCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a REQUEST_DEFAULT request answered with this app's RESULT_OK value of 1 passes;
        // data is read without a null check, so such a result must carry an Intent with a
        // "location" extra.
        if (requestCode == RequestCodes.REQUEST_DEFAULT && resultCode == RequestCodes.RESULT_OK) {
            String localCityName = data.getStringExtra("location");
            cityButton.setText(localCityName);
            requestCityId(localCityName);
        }
    }

    @Override
    public void onClick(View v) {

        // The city name is read on every click, so the city picker and tea-house search use the
        // button's current text and do nothing when it is empty.
        cityName = cityButton.getText().toString().trim();
        Intent intent;

        switch (v.getId()) {
            case R.id.layout_led:
                intent = new Intent(activity, TastTeaActivity.class);
                intent.putExtra("title", getString(R.string.tea_i_host));
                // Both tea tiles open TastTeaActivity; the title and the entrance value (1 here, 2
                // for layout_drink) tell the two entries apart.
                intent.putExtra("entrance", 1);
                startActivity(intent);
                break;
            case R.id.layout_drink:
                intent = new Intent(activity, TastTeaActivity.class);
                intent.putExtra("title", getString(R.string.tea_for_guest));
                intent.putExtra("entrance", 2);
                startActivity(intent);
                break;
            case R.id.layout_tea_play: // 茶玩法
                startActivity(new Intent(activity, TeaPlayActivity.class));
                break;
            case R.id.layout_rob: // 抢单
                startActivity(new Intent(activity, RobTeaActivity.class));
                break;
            case R.id.layout_discount: // 优惠
                startActivity(new Intent(activity, FavorableActivity.class));
                break;
            case R.id.btn_city: // 选择城市
                if (!TextUtils.isEmpty(cityName)) {
                    intent = new Intent(activity, ChooseCityActivity.class);
                    intent.putExtra("location", cityName);
                    startActivityForResult(intent, RequestCodes.REQUEST_DEFAULT);
                }
                break;

            //////////////// 查找茶馆 ////////////////
            case R.id.btn_find_tea_house: // 查找茶馆
                if (!TextUtils.isEmpty(cityName)) {
                    intent = new Intent(activity, FindTeaHouseActivity.class);
                    intent.putExtra("location", cityName);
                    startActivity(intent);
                }
                break;
            case R.id.tv_restaurant: // 饭馆
                // Tab taps set both colours explicitly so exactly one tab is red, then move
                // contentPager to the matching page.
                tabRestaurant.setTextColor(getResources().getColor(R.color.Red));
                tabTea.setTextColor(getResources().getColor(R.color.RichBlack));
                contentPager.setCurrentItem(0);
                break;
            case R.id.tv_tea: // 茶
                tabRestaurant.setTextColor(getResources().getColor(R.color.RichBlack));
                tabTea.setTextColor(getResources().getColor(R.color.Red));
                contentPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the registrations made in initViews and startLocation, cancels auto-scroll, and
        // stops a started service if there is one.
        activity.unregisterReceiver(networkReceiver);
        networkReceiver = null;
        locationClient.unRegisterLocationListener(locationListener);
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        if (serviceIntent != null) {
            activity.stopService(serviceIntent);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (locationClient != null) {
            locationClient.stop();
        }
    }
}
