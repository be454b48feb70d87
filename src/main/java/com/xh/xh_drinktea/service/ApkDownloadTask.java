/*
 * Downloads the file at the service's downloadUrl into its apkPath on a background thread and
 * reports progress through the service's progressHandler. It sends what=1 with a whole percentage
 * each time progress rises by at least one point, and what=0 once the stream is exhausted. A
 * malformed URL or an I/O error sends what=2 instead. It reads and writes progressPercent and
 * lastProgress, which it shares with VersionService.
 */
package com.xh.xh_drinktea.service;

import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class ApkDownloadTask implements Runnable {
	final VersionService service;
	
	ApkDownloadTask(VersionService service){
		this.service = service;
	}
	
	@Override
	public void run() {
		try {
			// 连接服务器，获取连接失败抛出异常
			URL url = new URL(service.downloadUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.connect();

			// 获取下载文件的大小
			int max = conn.getContentLength();
			// 进行文件下载
			// 获取网络请求的输入流
			InputStream is = conn.getInputStream();
			// 判断用来存放下载的文件的文件夹是否存在，不存在新建
			File dir = new File(service.saveDirectory);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// 下载的文件保存到本地，设置本地文件的输出流
			File apk = new File(service.apkPath);
			FileOutputStream fos = new FileOutputStream(apk);
			apk.setReadable(true, false); // 安装程序需能读取（他人不可写）

			// 初始化下载数据的缓存
			byte[] data = new byte[1024];
			// 设置已下载的文件大小
			int progressSize = 0;
			// 表示每次从网络连接的输入流读取的大小
			int bufSize;
			while (true) {
				bufSize = is.read(data);
				progressSize += bufSize;// 读取完一次数据后累加文件大小
				// Float division gives fractional progress before scaling. For example, 51200 of
				// 102400 bytes gives 0.5 × 100 = 50; integer division would stay at 0 until the
				// last byte.
				service.progressPercent = (int) (((float) progressSize / max) * 100);
				// 向UI发出更新下载状态的消息
				Message msg = service.progressHandler.obtainMessage();
				msg.what = 1;
				msg.arg1 = service.progressPercent;
				// 下载过程中只更新进度增加1%以上的信息
				if (service.progressPercent >= service.lastProgress + 1) {
					service.progressHandler.sendMessage(msg);
					service.lastProgress = service.progressPercent;
				}

				// 将读取到的数据写入到本地文件
				if (bufSize > 0) {
					fos.write(data, 0, bufSize);
				} else {
					service.progressHandler.sendEmptyMessage(0);
					break;
				}
			}
			fos.close();
			is.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
			service.progressHandler.sendEmptyMessage(2);
		} catch (IOException e) {
			e.printStackTrace();
			service.progressHandler.sendEmptyMessage(2);
		}
	}

}
