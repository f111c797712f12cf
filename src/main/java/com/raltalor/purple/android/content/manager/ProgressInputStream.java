package com.raltalor.purple.android.content.manager;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A wrapper for {@link BufferedInputStream} to report progress of the stream to a {@link
 * ProgressListener}.
 */
public class ProgressInputStream extends BufferedInputStream {

	private static final Logger logger = LoggerFactory.getLogger(ProgressInputStream.class);

	/**
	 * Time in millis on last reported progress
	 */
	private long lastReportTime;

	/**
	 * Byte count on last reported progress
	 */
	private long lastReportBytes;

	/**
	 * Time in millis on last sampling of time
	 */
	private long lastSampleTime;

	/**
	 * Byte count on last sampling of time
	 */
	private long lastSampleBytes;

	/**
	 * Total bytes read from stream
	 */
	private long bytesRead;

	/**
	 * Transfer speed in bytes/sec
	 */
	private long speed;

	/**
	 * Progress listener instance
	 */
	@Nonnull
	private final ProgressListener listener;

	/**
	 * @param in       input stream
	 * @param listener a listener
	 */
	public ProgressInputStream(InputStream in, @Nonnull ProgressListener listener) {
		super(in);
		this.listener = listener;
	}

	@Override
	public synchronized int read(byte[] b, int off, int len) throws IOException {
		final int read = super.read(b, off, len);
		updateProgress(read);
		return read;
	}

	private void updateProgress(int returnCode) {
		final boolean isEof;
		if (returnCode > 0) {
			bytesRead += returnCode;
		}
		// A read of 0 bytes is neither counted nor treated as end of stream.
		isEof = returnCode == -1;

		final long transferedBytes = bytesRead;
		final long now = System.currentTimeMillis();
		final long dt = now - lastSampleTime;

		// estimate transfer speed
		if (dt > 500 || isEof) {
			final long db = transferedBytes - lastSampleBytes;
			// A zero interval at end of stream yields -1 instead of dividing by zero.
			speed = dt > 0 ? (db * 1000 / dt) : -1;
			lastSampleBytes = transferedBytes;
			lastSampleTime = now;
		}

		// report progress every second
		final long dr = now - lastReportTime;
		// The end of stream always forces a final report, so the listener sees the last bytes even
		// within a second of the previous report.
		if (dr > 1000 || isEof) {
			long dp = transferedBytes - lastReportBytes;
			listener.onProgress(dp, transferedBytes, speed);
			lastReportTime = now;
			lastReportBytes = transferedBytes;
		}
	}
}
