/*
 * OrderListFragment fixed to status 1, set right after the parent's onCreate has run.
 */
package com.xh.xh_drinktea.fragment;

import android.os.Bundle;

public class UnpaidOrderListFragment extends OrderListFragment{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatus(1);
    }
}
