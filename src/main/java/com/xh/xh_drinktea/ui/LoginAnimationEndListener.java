/*
 * Second stage of the login screen animation: when the shared spareAnimation ends, it clears the
 * animation from the three views LoginAnimationStartListener started it on.
 */
package com.xh.xh_drinktea.ui;

import android.view.animation.Animation;

class LoginAnimationEndListener implements Animation.AnimationListener 
{
    LoginAnimationEndListener(LoginAnimationStartListener parent) 
    {
        this.parent = parent;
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
        // The three views ran one shared Animation instance, so this single end callback clears
        // all of them together.
        parent.activity.formLayout.clearAnimation();
        parent.activity.forgetPasswordView.clearAnimation();
        parent.activity.registerView.clearAnimation();
    }

    final LoginAnimationStartListener parent;
}
