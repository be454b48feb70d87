/*
 * Chains the login screen's entrance animations. When the logo animation ends, it reveals the
 * form, forgot-password and register views and runs activity.spareAnimation on all three. It then
 * registers a LoginAnimationEndListener to clear those animations when they finish.
 */
package com.xh.xh_drinktea.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * 登录动画开始监听器
 */
class LoginAnimationStartListener implements Animation.AnimationListener 
{
    LoginAnimationStartListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) 
    {
        // Ignored.
    }

    @Override
    public void onAnimationRepeat(Animation animation) 
    {
        // Ignored.
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        activity.logoView.clearAnimation();
        // The views are made visible before their animation starts, so the entrance is actually
        // seen.
        activity.formLayout.setVisibility(View.VISIBLE);
        activity.forgetPasswordView.setVisibility(View.VISIBLE);
        activity.registerView.setVisibility(View.VISIBLE);
        activity.formLayout.startAnimation(activity.spareAnimation);
        activity.forgetPasswordView.startAnimation(activity.spareAnimation);
        activity.registerView.startAnimation(activity.spareAnimation);
        // Setting the listener on the shared instance replaces any listener attached to
        // spareAnimation before.
        activity.spareAnimation.setAnimationListener(new LoginAnimationEndListener(this));
    }

    final LoginActivity activity;
}
