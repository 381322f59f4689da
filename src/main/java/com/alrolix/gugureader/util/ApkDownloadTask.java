/*
 * Downloads a file from the URL passed to execute() on a background thread and saves it as
 * gugu.apk in external storage, reporting progress and the result to an optional listener.
 * doInBackground hands the work to downloadApk. Its publishProgress calls arrive on the UI thread
 * in onProgressUpdate, and onPostExecute passes the saved path, or null after a failure, to
 * onComplete. The listener should be set before execute() so that no callback is missed.
 */
package com.alrolix.gugureader.util;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 用来执行下载APK耗时任务类
 * 
 */
public class ApkDownloadTask extends AsyncTask<String, Double, String> {

	// 下载Apk的监听器接口
	public interface DownloadListener {
		// 下载完毕
		public void onComplete(ApkDownloadTask task, String result);

		// 下载进度发生变化
		public void onProgress(ApkDownloadTask task, Double progress);
	}

	private DownloadListener listener; // 下载监听器实例，由外部传入

	/**
	 * 下载任务
	 */
	@Override
	protected String doInBackground(String... params) {
		return downloadApk(params);

	}

	/**
	 * 任务下载完毕
	 */
	@Override
	protected void onPostExecute(String result) {
		notifyComplete(result);
	}

	/**
	 * 下载进度发生变化
	 */
	@Override
	protected void onProgressUpdate(Double... values) {
		notifyProgress(values);

	}

	/**
	 * 获取监听器对象
	 * 
	 * @return
	 */
	public DownloadListener getListener() {
		return listener;
	}

	/**
	 * 设置监听器对象
	 * 
	 * @param listener
	 */
	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}

	/**
	 * 核心apk的下载
	 * 
	 * @param urlarg
	 * @return 保存路径，失败时为null
	 */
	protected String downloadApk(String... urlarg) {
		int count;
		try {
			URL url = new URL(urlarg[0]);

			String savepath = Environment.getExternalStorageDirectory()
					+ File.separator + "gugu.apk";
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.connect();

			// Progress is the running total divided by this length; for a 2048-byte file, the
			// first full 1024-byte read publishes 0.5.
			int lengthOfFile = connection.getContentLength();

			InputStream in = new BufferedInputStream(url.openStream());
			// FileOutputStream replaces any existing file at this path.
			OutputStream out = new FileOutputStream(savepath);

			byte data[] = new byte[1024];
			long total = 0;

			while ((count = in.read(data)) != -1) {
				total += count;
				publishProgress(Double.valueOf(total) / (Double.valueOf(lengthOfFile)));

				out.write(data, 0, count);

			}

			out.flush();
			out.close();
			in.close();
			return savepath;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only when one of the caught exceptions occurred, so a null result tells the
		// listener that the download failed.
		return null;
	}

	/**
	 * 触发任务完成监听器
	 * 
	 * @param result
	 */
	protected void notifyComplete(String result) {
		if (listener != null) {
			listener.onComplete(this, result);
		}
	}

	/**
	 * 触发任务进度变化
	 * 
	 * @param progress
	 */
	protected void notifyProgress(Double... progress) {
		if (listener != null) {
			// Only the first value is forwarded; downloadApk publishes a single value per call.
			listener.onProgress(this, progress[0]);
		}
	}

}
