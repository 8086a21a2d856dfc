/*
 * Wraps an InputStream and reports the bytes read to an OSS progress callback, about every one
 * percent of totalSize and at the end.
 */
package com.gr.aliyun;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * 给inputstream加进度
 */
public class ProgressInputStream extends InputStream {

	private InputStream stream;
	
	private OSSProgressCallback progressCallback;
	private long currentSize = 0;
	private long totalSize;
	private long step = 1;
	public ProgressInputStream(InputStream stream, OSSProgressCallback progressCallback, long totalSize){
		this.stream = stream;
		this.progressCallback = progressCallback;
		this.totalSize = totalSize;
		// Up to 100 bytes, step stays 1 and every byte is reported. For 1000 bytes, step is 10, so
		// callbacks come at 10, 20 and so on up to 1000.
		if(totalSize>100){
			this.step = totalSize/100;
		}
	}
	
	/**
	 * Bulk reads inherited from InputStream call this method once per byte, so they are counted
	 * too.
	 */
	@Override
	public int read() throws IOException {
		int result = stream.read();
		if(result == -1){
			return result;
		}
		currentSize ++;
		if(currentSize%step == 0 || currentSize == totalSize){
			progressCallback.onProgress(null, currentSize, totalSize);
		}
		return result;
	}

	@Override
	public void close() throws IOException {
		stream.close();
	}
}
