/*
 * Thread started by VersionService.onStartCommand. It only calls startDownload, which itself
 * starts another thread running ApkDownloadTask.
 */
package com.xh.xh_drinktea.service;

class UpdateThread extends Thread {
	final VersionService service;
	
	UpdateThread(VersionService service){
		this.service = service;
	}
	
	@Override
	public void run() {
		service.startDownload();
	}
}
