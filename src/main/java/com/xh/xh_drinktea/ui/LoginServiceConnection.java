package com.xh.xh_drinktea.ui;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.xh.xh_drinktea.service.NewsProvider;

/**
 * 登录服务连接
 */
public class LoginServiceConnection implements ServiceConnection
{
    public LoginServiceConnection(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service)
    {
        // The binder must be a NewsProvider or this cast throws. News is fetched as soon as
        // the connection is up.
        activity.service = (NewsProvider) service;
        activity.service.getNews();
    }

    @Override
    public void onServiceDisconnected(ComponentName className)
    {
        // Null after a disconnect, so other users of service must check it.
        activity.service = null;
    }

    final LoginActivity activity;
}
