/*
 * Binder handed out by BackgroundService.onBind as a NewsProvider; getNews always returns null.
 */
package com.xh.xh_drinktea.service;

import android.os.Binder;

import com.xh.xh_drinktea.modle.NewsReadModle;

public class NewsBinder extends Binder implements NewsProvider {
	final BackgroundService service;
	
	public NewsBinder(BackgroundService service){
		this.service = service;
	}
	
	@Override
	public NewsReadModle getNews()	{
		return null;
	}
}
