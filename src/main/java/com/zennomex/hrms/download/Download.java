/*
 * Downloads one file over HTTP or HTTPS on a worker thread, writing into a local file at a byte
 * offset so it can resume, and records progress in DownloadInfoDAO keyed by URL. download() picks
 * the saved record for the URL if one exists, otherwise the caller's FileInfo, and starts a
 * DownloadThread. That thread hands https URLs to runHttps, which repeats the same steps with
 * HttpsURLConnection. Progress goes to the listener and is saved every ten percent. The volatile
 * pause flag stops the read loop, and the saved row is removed once the whole length has arrived.
 */
package com.zennomex.hrms.download;

import android.content.Context;
import android.util.Log;

import com.zennomex.hrms.utils.IOUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

/**
 * 文件下载
 */
public class Download {
	/**
	 * The current worker. download() refuses to start another while this one is alive.
	 */
	private DownloadThread thread;
	
	/**
	 * 已下载
	 */
	private int finished = 0;

	/**
	 * Volatile because setPause is called from other threads while the worker reads the flag after
	 * each buffer.
	 */
	private volatile boolean isPause = false;
	private FileInfo fileInfo;
	private DownloadInfoDAO downloadInfoDAO;
	/**
	 * The last percentage sent to the listener, so the same value is not reported twice. -1 means
	 * nothing has been reported yet.
	 */
	int preProgress = -1;
	private DownloadListener listener;

	/**
	 * 构造函数
	 *
	 * @param fileInfo      文件信息
	 * @param listener 监听器
	 */
	public Download(Context context, FileInfo fileInfo, DownloadListener listener) {
		this.listener = listener;
		downloadInfoDAO = new DownloadInfoDAO(context);
		this.fileInfo = fileInfo;
		isPause = false;
	}
	public void setDownloadId(String downloadid) {
		fileInfo.setDownloadid(downloadid);
	}

	/**
	 * 暂停下载
	 *
	 * @param bl 是否暂停
	 */
	public void setPause(boolean bl) {
		this.isPause = bl;
	}

	/**
	 * 暂停下载
	 *
	 * @return 是否暂停
	 */
	public boolean getPause() {
		return isPause;
	}

	/**
	 * 窗口销毁强制暂停
	 */
	public void setDestoryPause() {
		isPause = true;
		// Saves the bytes done so far with status -1, the paused state, so a later download()
		// resumes from this point.
		downloadInfoDAO.update(fileInfo.getUrl(), finished, -1);
	}

	/**
	 * 开始下载
	 */
	public void download() {
		if (thread != null && thread.isAlive()) {
			return;
		}
		// finished is reset here and then raised by the saved offset inside the worker, so a
		// resumed run counts from the saved position.
		finished = 0;
		List<FileInfo> list = downloadInfoDAO.get(fileInfo.getUrl());
		if(list.size() == 0) {
			thread = new DownloadThread(fileInfo);
			thread.start();
		}
		else {
			// A saved row for this URL wins over the caller's FileInfo and carries its saved now
			// offset into the new thread.
			FileInfo fileInfo = list.get(0);
			thread = new DownloadThread(fileInfo);
			thread.start();
		}
	}

	/**
	 * 获取文件信息
	 */
	public FileInfo getFileInfo() {
		return fileInfo;
	}

	/**
	 * 下载线程
	 */
	private class DownloadThread extends Thread {
		private FileInfo info = null;

		/**
		 * 构造函数
		 *
		 * @param info 文件信息
		 */
		public DownloadThread(FileInfo info) {
			this.info = info;
		}

		/**
		 * 线程执行
		 */
		public void run() {
			if(info.getUrl().startsWith("https")) {
				runHttps(info);
				return;
			}
			HttpURLConnection conn = null;
			RandomAccessFile threadfile = null;
			InputStream inStream = null;
			try {
				// A new row is inserted as running. An existing row keeps its saved offset and is
				// marked running with status 1.
				if(!downloadInfoDAO.isExist(info.getUrl())) {
					downloadInfoDAO.insert(info);
				}
				else {
					downloadInfoDAO.update(info.getUrl(), info.getNow(), 1);
				}

				URL url = new URL(fileInfo.getUrl());
				conn = (HttpURLConnection) url.openConnection();
				conn.setConnectTimeout(10 * 1000);
				conn.setReadTimeout(180 * 1000);
				conn.setRequestMethod("GET");

				// This is the resume point. For example, start 0 and now 4096 ask for bytes=4096-
				// up to the length and write from file offset 4096.
				int start = info.getStart() + info.getNow();
				conn.setRequestProperty("Range", "bytes=" + start + "-" + info.getLength());

				Log.e("Download", info.getPath() + "-" + info.getFileName());
				File file = new File(info.getPath(), info.getFileName());
				Log.e("Download", file.getPath());
				threadfile = new RandomAccessFile(file, "rwd");
				threadfile.seek(start);
				finished += info.getNow();
				Log.e("DownloadCode", conn.getResponseCode() + "--");
				if (conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL
						|| conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					// A 200 means the server ignored the Range header and is sending the whole
					// file. Writing therefore restarts at offset 0 and the count is reset.
					if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
						threadfile.seek(0);
						finished = 0;
					}
					inStream = conn.getInputStream();
					byte[] buffer = new byte[512]; 
					int offset = 0;

					while ((offset = inStream.read(buffer)) != -1) {
						threadfile.write(buffer, 0, offset);
						finished += offset;

						progress(info, finished);

						// Checked after each 512-byte buffer, so a pause takes effect within one
						// read. The offset is saved with status -1 before the listener is told.
						if (isPause) {
							downloadInfoDAO.update(info.getUrl(), finished, -1);
							listener.onPause(info.getId());
							break;
						}
					}

					// Only a complete download clears the saved row. A paused or short read leaves
					// the row in place for resuming.
					if (finished >= info.getLength()) {
						String downloadid = downloadInfoDAO.getDownloadId(info.getId());
						info.setDownloadid(downloadid);
						downloadInfoDAO.delete(info.getUrl());
						listener.onFinish(info);
					}
				}
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				// Any I/O failure is handled like a pause: the offset is kept, so the next
				// download() resumes instead of restarting.
				downloadInfoDAO.update(info.getUrl(), finished, -1);
				isPause = true;
				listener.onPause(info.getId());

				e.printStackTrace();
			} finally {
				IOUtils.close(inStream);
				IOUtils.close(threadfile);
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	}

	/**
	 * Follows the same steps as DownloadThread.run, but on an HttpsURLConnection. It runs on the
	 * worker thread that called it.
	 */
	private void runHttps(FileInfo info) {
		HttpsURLConnection conn = null;
		RandomAccessFile threadfile = null;
		InputStream inStream = null;
		try {
			if(!downloadInfoDAO.isExist(info.getUrl())) {
				downloadInfoDAO.insert(info);
			}
			else {
				downloadInfoDAO.update(info.getUrl(), info.getNow(), 1);
			}

			URL url = new URL(fileInfo.getUrl());
			conn = (HttpsURLConnection) url.openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(180 * 1000);
			conn.setRequestMethod("GET");

			int start = info.getStart() + info.getNow();
			conn.setRequestProperty("Range", "bytes=" + start + "-" + info.getLength());

			Log.e("Download", info.getPath() + "-" + info.getFileName());
			File file = new File(info.getPath(), info.getFileName());
			Log.e("Download", file.getPath());
			threadfile = new RandomAccessFile(file, "rwd");
			threadfile.seek(start);
			finished += info.getNow();
				Log.e("DownloadCode", conn.getResponseCode() + "--");
			if (conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL
					|| conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
					threadfile.seek(0);
					finished = 0;
				}
				inStream = conn.getInputStream();
				byte[] buffer = new byte[512];
				int offset = 0;

				while ((offset = inStream.read(buffer)) != -1) {
					threadfile.write(buffer, 0, offset);
					finished += offset;

					progress(info, finished);

					if (isPause) {
						downloadInfoDAO.update(info.getUrl(), finished, -1);
						listener.onPause(info.getId());
						break;
					}
				}

				if (finished >= info.getLength()) {
					String downloadid = downloadInfoDAO.getDownloadId(info.getId());
					info.setDownloadid(downloadid);
					downloadInfoDAO.delete(info.getUrl());
					listener.onFinish(info);
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			downloadInfoDAO.update(info.getUrl(), finished, -1);
			isPause = true;
			listener.onPause(info.getId());

			e.printStackTrace();
		} finally {
			IOUtils.close(inStream);
			IOUtils.close(threadfile);
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * 通知下载进度
	 *
	 * @param info 文件信息
	 * @param finished 已下载字节数
	 */
	private void progress(FileInfo info, int finished) {
		// The percentage of the length, widened to long so that 100 * finished does not overflow
		// an int. For example, 5120 of 10240 bytes gives 50.
		int progress = (int) (((100 * (long) finished) / info.getLength()));

		if (progress == preProgress) {
			return;
		}

		// Only multiples of 5, plus 2 as an early sign of life, reach the listener. For example,
		// 37 is dropped and 35 is sent.
		if (progress % 5 != 0 && progress != 2) {
			return;
		}
		
		preProgress = progress;
		
		listener.onProgress(info.getId(), progress);

		// The database is written only at every tenth percent, so a resume repeats the bytes
		// fetched since the last multiple of ten.
		if (progress % 10 == 0) {
			downloadInfoDAO.update(info.getUrl(), finished, 1);
		}
	}
}
