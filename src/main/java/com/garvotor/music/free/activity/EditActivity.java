/*
 * Loads a whole MP3 into memory and scans it once to build a table of frames. Each entry holds the
 * frame's byte offset, its length and its running end time. That table gives the total length
 * shown on screen and drives the cut. The preview plays the chosen range with a player and cancels
 * itself after end minus start seconds. save copies the raw bytes of the selected frames to a new
 * file. data and frames are filled only by readFrames in onCreate; a non-null player means a
 * preview is playing.
 */
package com.garvotor.music.free.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.garvotor.music.free.R;
import com.garvotor.music.free.data.model.MusicModel;
import com.garvotor.music.free.down.util.FileUtils;
import com.garvotor.slidemenu.lib.base.BaseFragmentActivity;

import io.vov.vitamio.MediaPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a downloaded MP3 (extra "music") between a start and an end, in seconds, into a new file in
 * the ring folder, then offers it as a ringtone. The cut keeps whole MP3 frames, so it needs no
 * decoding.
 */
public class EditActivity extends BaseFragmentActivity {

    /**
     * Layer III bitrates in kbit/s, looked up with the header's bitrate index minus 1. Row 0
     * serves MPEG-1 and row 1 serves MPEG-2 and MPEG-2.5.
     */
    private static final int[][] BITRATES = {
            {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320},
            {8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160}};
    /**
     * MPEG-1 sample rates by the 2-bit header index; readFrames halves them for MPEG-2 and
     * quarters them for MPEG-2.5.
     */
    private static final int[] SAMPLE_RATES = {44100, 48000, 32000};

    private MusicModel musicModel;
    /**
     * The whole file's bytes; save writes slices of it at the offsets stored in frames.
     */
    private byte[] data;
    /** Each frame as {offset, length, end time in ms}. */
    private final List<long[]> frames = new ArrayList<long[]>();
    private EditText startText;
    private EditText endText;
    private Button playButton;
    /**
     * Non-null only while a preview plays; preview uses this to decide between starting and
     * stopping.
     */
    private MediaPlayer player;
    /**
     * Created with the activity on the main thread, so stopRunnable runs there too.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_ringtone);
        musicModel = (MusicModel) getIntent().getSerializableExtra("music");
        ((TextView) findViewById(R.id.music_title)).setText(musicModel.getTitle());
        findViewById(R.id.view_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String path = musicModel.getFile_link();
        // Short-circuiting means readFrames runs only for a non-null path ending in .mp3, in any
        // case (e.g. "Song.MP3"). The return keeps the view fields unset after a failure.
        if (path == null || !path.toLowerCase().endsWith(".mp3") || !readFrames(new File(path))) {
            Toast.makeText(this, R.string.bad_extension_error, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ((TextView) findViewById(R.id.filename)).setText(new File(path).getName());
        ((TextView) findViewById(R.id.info)).setText(getString(R.string.time_seconds, getTotalSeconds()));
        startText = (EditText) findViewById(R.id.startmarker);
        endText = (EditText) findViewById(R.id.endmarker);
        playButton = (Button) findViewById(R.id.play);
        // Must run after the two text fields are bound and after readFrames, because it writes
        // both fields and reads the frame table.
        reset();
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preview();
            }
        });
        findViewById(R.id.action_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
        findViewById(R.id.action_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private int getTotalSeconds() {
        // Rounds the last frame's end time up to whole seconds; for example, 183457 ms gives 184.
        return frames.isEmpty() ? 0 : (int) Math.ceil(frames.get(frames.size() - 1)[2] / 1000.0);
    }

    public void reset() {
        startText.setText("0");
        endText.setText(String.valueOf(getTotalSeconds()));
    }

    /**
     * Empty or non-numeric text reads as 0, so "abc" as a start means the beginning.
     */
    private int readSeconds(EditText editText) {
        try {
            return Integer.parseInt(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Plays the selection once, or stops a preview that is playing.
     */
    public void preview() {
        if (player != null) {
            stopPreview();
            return;
        }
        int start = readSeconds(startText);
        int end = readSeconds(endText);
        // An empty or reversed range is refused; start 10 with end 10 also fails.
        if (end <= start) {
            Toast.makeText(this, R.string.too_small_error, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Each preview gets a fresh player. prepare() completes before the seek, so seekTo
            // acts on a loaded file.
            player = new MediaPlayer(this);
            player.setDataSource(musicModel.getFile_link());
            player.prepare();
            // Seconds become milliseconds; a start of 15 seeks to 15000.
            player.seekTo(start * 1000L);
            player.start();
            playButton.setText(R.string.stop);
            // Schedules the stop after the range length; start 15 and end 45 gives 30000 ms.
            handler.postDelayed(stopRunnable, (end - start) * 1000L);
        } catch (IOException e) {
            // Releases the player built above, if any, and restores the button label.
            stopPreview();
        }
    }

    /**
     * Kept in a field so that removeCallbacks can cancel this same instance.
     */
    private final Runnable stopRunnable = new Runnable() {
        @Override
        public void run() {
            stopPreview();
        }
    };

    private void stopPreview() {
        // Cancelling first stops a leftover timer from a manually stopped preview from cutting a
        // later preview short.
        handler.removeCallbacks(stopRunnable);
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        playButton.setText(R.string.play);
    }

    /**
     * Writes the frames that start within [start, end) seconds to a new file and opens the
     * ringtone dialog on it.
     */
    public void save() {
        int start = readSeconds(startText);
        int end = readSeconds(endText);
        if (end <= start) {
            Toast.makeText(this, R.string.too_small_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Title "Song" with range 10 to 40 gives "Song-10-40"; saving the same range again
        // truncates and rewrites that file.
        String name = musicModel.getTitle() + "-" + start + "-" + end;
        File out = new File(FileUtils.getRingFile(), name + ".mp3");
        try {
            FileOutputStream stream = new FileOutputStream(out);
            // Holds the start time of the current frame, which is the previous frame's end time;
            // the first frame starts at 0.
            long frameStart = 0;
            for (long[] frame : frames) {
                // Frames are chosen by start time over the half-open range. At 44100 Hz each
                // MPEG-1 frame lasts about 26.12 ms, so a start of 10 s keeps the first frame
                // starting at 10000 ms or later. A frame that starts exactly at the end is left
                // out.
                if (frameStart >= start * 1000L && frameStart < end * 1000L) {
                    stream.write(data, (int) frame[0], (int) frame[1]);
                }
                frameStart = frame[2];
            }
            stream.close();
        } catch (IOException e) {
            Toast.makeText(this, R.string.write_error, Toast.LENGTH_SHORT).show();
            return;
        }
        // Stops any running preview before the ringtone step takes over.
        if (player != null) {
            stopPreview();
        }
        // The cut is described as a new song: the cut's name as title, the source's author and the
        // new file's absolute path.
        MusicModel ring = new MusicModel();
        ring.setTitle(name);
        ring.setAuthor(musicModel.getAuthor());
        ring.setFile_extension("mp3");
        ring.setFile_link(out.getAbsolutePath());
        setRing(ring);
    }

    /**
     * Finds the MPEG audio layer III frames of the file, after any ID3v2 tag. False when it holds
     * none.
     */
    private boolean readFrames(File file) {
        try {
            InputStream in = new FileInputStream(file);
            // The buffer is sized to the whole file, because save later needs random access to any
            // frame.
            data = new byte[(int) file.length()];
            int read = 0;
            // A single read may return fewer bytes than asked for, so reading repeats until the
            // buffer is full or the stream ends (-1).
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            in.close();
        } catch (IOException e) {
            return false;
        }
        int pos = 0;
        // An ID3v2 header is 10 bytes, and its size is four bytes of 7 bits each. For example,
        // size bytes 00 00 02 01 give 2<<7 | 1 = 257, so scanning starts at 267.
        if (data.length > 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            pos = 10 + ((data[6] & 0x7f) << 21 | (data[7] & 0x7f) << 14 | (data[8] & 0x7f) << 7 | (data[9] & 0x7f));
        }
        double time = 0;
        // The check needs the header bytes pos through pos+3 to be inside the array.
        while (pos + 4 <= data.length) {
            int b1 = data[pos + 1] & 0xff;
            int b2 = data[pos + 2] & 0xff;
            // Version bits: 3 is MPEG-1, 2 is MPEG-2, 0 is MPEG-2.5 and 1 is reserved.
            int version = (b1 >> 3) & 3;
            int bitrateIndex = b2 >> 4;
            int rateIndex = (b2 >> 2) & 3;
            // A header is accepted only if it has 11 sync bits, a version that is not reserved,
            // layer bits equal to 1 (Layer III), a bitrate index that is neither 0 nor 15, and a
            // sample-rate index other than 3. Any other byte is skipped one at a time, which also
            // resyncs past junk.
            if ((data[pos] & 0xff) != 0xff || (b1 & 0xe0) != 0xe0 || version == 1 || ((b1 >> 1) & 3) != 1
                    || bitrateIndex == 0 || bitrateIndex == 15 || rateIndex == 3) {
                pos++;
                continue;
            }
            boolean mpeg1 = version == 3;
            // Rate index 0 gives 44100 for MPEG-1, 22050 for MPEG-2 and 11025 for MPEG-2.5.
            int sampleRate = SAMPLE_RATES[rateIndex] >> (mpeg1 ? 0 : (version == 2 ? 1 : 2));
            int bitrate = BITRATES[mpeg1 ? 0 : 1][bitrateIndex - 1] * 1000;
            int samples = mpeg1 ? 1152 : 576;
            // The frame length in bytes is samples/8 × bitrate / rate, plus the padding bit. For
            // MPEG-1 at 128 kbit/s and 44100 Hz: 144 × 128000 / 44100 = 417, or 418 when padded.
            int length = samples / 8 * bitrate / sampleRate + ((b2 >> 1) & 1);
            // A last frame cut short by the end of the file ends the scan and is not kept.
            if (pos + length > data.length) {
                break;
            }
            // The sum is kept as a double so per-frame fractions such as 26.122 ms do not drift;
            // only the stored value is rounded.
            time += samples * 1000.0 / sampleRate;
            frames.add(new long[]{pos, length, Math.round(time)});
            pos += length;
        }
        // Returns false when no valid frame was found; onCreate then shows the extension error.
        return !frames.isEmpty();
    }

    @Override
    public void onDestroy() {
        // Releases the player and cancels any pending stop when the screen goes away.
        if (player != null) {
            stopPreview();
        }
        super.onDestroy();
    }
}
