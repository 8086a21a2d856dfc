/*
 * One shared recorder comes from getInstance. startRecordAndFile opens the device and starts a new
 * thread that first waits for the previous recording thread. stopRecordAndFile only clears a flag
 * that the thread checks between reads. isRecording and recordThread are shared across threads and
 * are both volatile.
 */
package com.gr.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.gr.utils.FileUtils;
import com.gr.utils.HeartRateUtis;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Records from the microphone input (the plugged-in headset probe) into SDPATH/audio/record.wav:
 * 8 kHz, mono, 16-bit PCM. While recording it reports the loudness in dB through onVoice every
 * 0.2 s and, once 3 s of signal are in, the heart rate through onResult every second. The rate
 * comes from HeartRateUtis over the amplitude envelope (one value per 20 ms).
 */
public class AudioRecordFunc {
    private static final int SAMPLE_RATE = 8000;
    /**
     * 160 samples is 20 ms at 8 kHz, so the envelope has 50 values per second.
     */
    private static final int ENVELOPE_STEP = SAMPLE_RATE / 50;
    /**
     * 1600 samples is 0.2 s per read. That is why onVoice comes every 0.2 s, and why each full
     * read adds 10 envelope values.
     */
    private static final int READ_SIZE = SAMPLE_RATE / 5;
    private static AudioRecordFunc instance;

    private volatile boolean isRecording;
    private volatile Thread recordThread;
    private OnHeadsetListener onHeadsetListener;

    private AudioRecordFunc() {
    }

    public static synchronized AudioRecordFunc getInstance() {
        if (instance == null) {
            instance = new AudioRecordFunc();
        }
        return instance;
    }

    public void setOnHeadsetListener(OnHeadsetListener onHeadsetListener) {
        this.onHeadsetListener = onHeadsetListener;
    }

    public synchronized void startRecordAndFile() {
        // A call while a recording is running does nothing.
        if (isRecording) {
            return;
        }
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        final AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, READ_SIZE * 2));
        audioRecord.startRecording();
        // The old thread is captured before recordThread is replaced, so the new thread can wait
        // on it.
        final Thread previous = recordThread;
        isRecording = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Waiting makes sure the previous thread has closed record.wav and written its
                // header before this thread truncates and rewrites the same file.
                if (previous != null) {
                    try {
                        previous.join();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                record(audioRecord);
            }
        });
        // Once recordThread points to the new thread, an older thread still in its loop fails the
        // currentThread check and leaves.
        recordThread = thread;
        thread.start();
    }

    public void stopRecordAndFile() {
        isRecording = false;
    }

    private void record(AudioRecord audioRecord) {
        File file = new File(FileUtils.SDPATH + "/audio/record.wav");
        file.getParentFile().mkdirs();
        short[] buffer = new short[READ_SIZE];
        byte[] bytes = new byte[READ_SIZE * 2];
        List<Double> window = new ArrayList<Double>();
        long dataLength = 0;
        int reads = 0;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(new byte[44]); // header, written once the length is known
            while (isRecording && recordThread == Thread.currentThread()) {
                int n = audioRecord.read(buffer, 0, READ_SIZE);
                // A read that returns 0 or a negative error code is skipped, and the loop
                // condition is tested again.
                if (n <= 0) {
                    continue;
                }
                double sum = 0;
                List<Double> envelope = new ArrayList<Double>();
                double stepSum = 0;
                for (int i = 0; i < n; i++) {
                    // WAV samples are little-endian, low byte first. For example, 0x1234 is
                    // written as 0x34 then 0x12.
                    bytes[i * 2] = (byte) buffer[i];
                    bytes[i * 2 + 1] = (byte) (buffer[i] >> 8);
                    // The square is computed in double, so summing squares near 32767 does not
                    // overflow.
                    sum += (double) buffer[i] * buffer[i];
                    stepSum += Math.abs(buffer[i]);
                    // Only whole 160-sample steps become envelope values. A partial step at the
                    // end of a short read is dropped, because stepSum is local to this read.
                    if ((i + 1) % ENVELOPE_STEP == 0) {
                        envelope.add(stepSum / ENVELOPE_STEP);
                        stepSum = 0;
                    }
                }
                out.write(bytes, 0, n * 2);
                dataLength += n * 2;
                HeartRateUtis.updateList(window, envelope);
                // The listener is copied to a local variable, so a concurrent
                // setOnHeadsetListener(null) between the check and the calls cannot cause a null
                // call. Callbacks run on this recording thread, not on the UI thread.
                OnHeadsetListener listener = onHeadsetListener;
                if (listener != null) {
                    // Adding 1 to the mean square keeps silence at 0 dB instead of the log of
                    // zero. For example, a mean square of 99 gives 10*log10(100) = 20.
                    listener.onVoice(String.valueOf((int) (10 * Math.log10(sum / n + 1))));
                    // More than 150 envelope values means over 3 s of signal. reads is counted
                    // only once that holds, because && short-circuits, so the rate comes every
                    // fifth read, once a second. window.size()/50.0 is the window length in
                    // seconds.
                    if (window.size() > 150 && ++reads % 5 == 0) {
                        listener.onResult(String.valueOf(HeartRateUtis.CalcHrtRate(window, window.size() / 50.0)));
                    }
                }
            }
            // The data stream is closed before the header is written into the start of the same
            // file through a second handle.
            out.close();
            writeHeader(file, dataLength);
        } catch (IOException e) {
            Log.e("AudioRecordFunc", "recording failed", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.e("AudioRecordFunc", "close failed", e);
                }
            }
            // Only the thread that is still current clears isRecording, so an older thread that
            // ends late does not stop a newer recording.
            synchronized (this) {
                if (recordThread == Thread.currentThread()) {
                    isRecording = false;
                }
            }
            // The device is stopped and released on every exit path, including after an
            // IOException.
            audioRecord.stop();
            audioRecord.release();
        }
    }

    /** Fills the 44-byte RIFF/WAVE header for dataLength bytes of PCM. */
    private static void writeHeader(File file, long dataLength) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "rw");
        raf.writeBytes("RIFF");
        // The RIFF size counts everything after the first 8 bytes: 36 header bytes plus the data.
        // One second of audio is 16000 data bytes, giving 16036. reverseBytes is needed because
        // RandomAccessFile writes big-endian and these WAV fields are little-endian.
        raf.writeInt(Integer.reverseBytes((int) (dataLength + 36)));
        raf.writeBytes("WAVEfmt ");
        raf.writeInt(Integer.reverseBytes(16));
        raf.writeShort(Short.reverseBytes((short) 1)); // PCM
        raf.writeShort(Short.reverseBytes((short) 1)); // mono
        raf.writeInt(Integer.reverseBytes(SAMPLE_RATE));
        raf.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2)); // byte rate
        raf.writeShort(Short.reverseBytes((short) 2)); // block align
        raf.writeShort(Short.reverseBytes((short) 16)); // bits per sample
        raf.writeBytes("data");
        raf.writeInt(Integer.reverseBytes((int) dataLength));
        raf.close();
    }

    public interface OnHeadsetListener {
        /** The heart rate in beats per minute. */
        void onResult(String result);

        /** The loudness in dB. */
        void onVoice(String result);
    }
}
