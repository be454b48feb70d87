/*
 * Hosts three order-list fragments in a ViewPager under three radio tabs with a sliding underline.
 * initViews binds the tabs and sizes the underline from the first tab's text. initPager then
 * builds the fragment list and adapter and marks the first tab, so it must run after initViews
 * because it uses the pager and tabs bound there. Tab clicks move the pager and recolor the tabs
 * through resetTabColors, and page swipes go to AllOrderPageChangeListener.
 */
package com.xh.xh_drinktea.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.xh.xh_drinktea.R;
import com.xh.xh_drinktea.fragment.CompletedOrderListFragment;
import com.xh.xh_drinktea.fragment.UnpaidOrderListFragment;
import com.xh.xh_drinktea.fragment.ShippingOrderListFragment;
import com.xh.xh_drinktea_lib.client.util.anim.pager.CustomPageTransformer;
import com.xh.xh_drinktea_lib.client.crypto.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

public class AllOrderActivity extends BaseLoadingActivity implements View.OnClickListener {
    LinearLayout indicatorLayout;
    private ImageView indicatorView;
    private ShippingOrderListFragment orderFragmentShipping;
    private UnpaidOrderListFragment orderFragmentUnpaid;
    private CompletedOrderListFragment orderFragmentCompleted;
    /**
     * Page order is unpaid at index 0, shipping at 1 and completed at 2; tabAll, tabPending and
     * tabCompleted select those indices in onClick.
     */
    List<Fragment> fragments;
    private ViewPager pager;
    private FragmentPagerAdapter pagerAdapter;
    RadioButton tabAll;
    RadioButton tabPending;
    RadioButton tabCompleted;
    /**
     * Underline width in pixels, computed once from tabAll in initViews.
     */
    private int indicatorWidth = 0;

    private void initViews() {
        pager = (ViewPager) findViewById(R.id.viewpage_oa);
        indicatorLayout = (LinearLayout) findViewById(R.id.oa_layout_indicator);
        indicatorView = (ImageView) findViewById(R.id.oa_view_cursor);
        tabAll = (RadioButton) findViewById(R.id.tab_all_order);
        tabPending = (RadioButton) findViewById(R.id.tab_pending_order);
        tabCompleted = (RadioButton) findViewById(R.id.tab_completed_order);
        ((TextView) findViewById(R.id.txt_header_title)).setText(getString(R.string.order_list));
        findViewById(R.id.txt_header_back).setOnClickListener(this);
        tabAll.setOnClickListener(this);
        tabPending.setOnClickListener(this);
        tabCompleted.setOnClickListener(this);

        // Text width of tabAll plus half of each side's padding; for example 120 px of text with
        // 20 px padding per side gives 120 + 10 + 10 = 140.
        indicatorWidth = (int) tabAll.getPaint().measureText(tabAll.getText().toString().trim()) + tabAll.getPaddingLeft() / 2 + tabAll.getPaddingRight() / 2;
        // The indicator track spans one third of the screen width, for example 360 px on a 1080 px
        // screen; both the track and the underline are 3 px tall.
        indicatorLayout.setLayoutParams(new LinearLayout.LayoutParams(PhoneUtil.getScreenWidth(activity) / 3, 3));
        indicatorView.setLayoutParams(new LinearLayout.LayoutParams(indicatorWidth, 3));
    }

    private void initPager() {
        fragments = new ArrayList<Fragment>();
        orderFragmentUnpaid = new UnpaidOrderListFragment();
        orderFragmentShipping = new ShippingOrderListFragment();
        orderFragmentCompleted = new CompletedOrderListFragment();
        fragments.add(orderFragmentUnpaid);
        fragments.add(orderFragmentShipping);
        fragments.add(orderFragmentCompleted);
        // The adapter receives this activity, whose fragments field is already filled above.
        pagerAdapter = new AllOrderPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
        pager.setPageTransformer(true, new CustomPageTransformer());
        // The initial state matches page 0: the first tab is red and checked.
        tabAll.setTextColor(getResources().getColor(R.color.red));
        tabAll.setChecked(true);
        pager.setOnPageChangeListener(new AllOrderPageChangeListener(this));
    }

    /**
     * Sets all three tabs to the default color and unchecked, and callers then highlight the one
     * active tab; final and package-visible, so other classes in this package can call it.
     */
    final void resetTabColors() {
        tabAll.setTextColor(getResources().getColor(R.color.ordertab_default_color));
        tabPending.setTextColor(getResources().getColor(R.color.ordertab_default_color));
        tabCompleted.setTextColor(getResources().getColor(R.color.ordertab_default_color));

        tabAll.setChecked(false);
        tabPending.setChecked(false);
        tabCompleted.setChecked(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_header_back:
                finish();
                break;
            case R.id.tab_all_order:
                // Each tab case moves the pager first, then clears every tab and highlights only
                // the clicked one.
                pager.setCurrentItem(0);

                resetTabColors();

                tabAll.setTextColor(getResources().getColor(R.color.red));
                tabAll.setChecked(true);
                break;
            case R.id.tab_pending_order:
                pager.setCurrentItem(1);

                resetTabColors();

                tabPending.setTextColor(getResources().getColor(R.color.red));
                tabPending.setChecked(true);
                break;
            case R.id.tab_completed_order:
                pager.setCurrentItem(2);
                resetTabColors();
                tabCompleted.setTextColor(getResources().getColor(R.color.red));
                tabCompleted.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_order);
        initViews();
        initPager();
    }

}
