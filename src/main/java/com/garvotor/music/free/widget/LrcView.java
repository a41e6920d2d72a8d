/*
 * Shows lyrics parsed from LRC text, one row per time tag, with the current row centred and
 * highlighted. loadLrc fills and sorts the rows and tells the listener whether any were found.
 * timerSeekTo moves the highlight only between beginLrcPlay and stopLrcPlay. With no rows it draws
 * the tip text instead, and a tap release reports a row through onSeek.
 */
package com.garvotor.music.free.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garvotor.music.free.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows LRC lyrics: lines tagged [mm:ss.xx], the line for the playing time highlighted in the
 * middle. Without lines it shows a tip text. A tap on a line reports that line to the listener.
 */
public class LrcView extends View {

    /**
     * Groups are minutes, seconds and an optional fraction after a dot or colon.
     */
    private static final Pattern TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");

    public interface OnLrcViewListener {
        void didLrcLoad(boolean result);

        void onSeek(int current, LrcRow row);
    }

    public static class LrcRow implements Comparable<LrcRow> {
        public long time;
        public String content;

        public LrcRow(long time, String content) {
            this.time = time;
            this.content = content;
        }

        @Override
        public int compareTo(LrcRow another) {
            return time < another.time ? -1 : (time == another.time ? 0 : 1);
        }
    }

    private final List<LrcRow> mRows = new ArrayList<LrcRow>();
    private final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Row spacing is 1.8 times the text size, so 16sp text at scale 2 (32px) puts rows 57.6px
     * apart.
     */
    private final float mLineHeight;
    private String mTipText = "";
    private int mHighlightRow = 0;
    private boolean mPlaying = false;
    private OnLrcViewListener mListener;

    public LrcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = 16 * getResources().getDisplayMetrics().scaledDensity;
        mNormalPaint.setTextSize(textSize);
        mNormalPaint.setTextAlign(Paint.Align.CENTER);
        mNormalPaint.setColor(getResources().getColor(R.color.lrc_nor_row_color));
        mHighlightPaint.set(mNormalPaint);
        mHighlightPaint.setColor(getResources().getColor(R.color.lrc_highlight_row_color));
        mLineHeight = textSize * 1.8f;
    }

    public void setOnLrcViewSeekListener(OnLrcViewListener listener) {
        mListener = listener;
    }

    public void setLoadingTipText(String text) {
        mTipText = text;
        mRows.clear();
        invalidate();
    }

    /**
     * Parses the lyric text; a line with several time tags gives one row per tag.
     */
    public void loadLrc(String content) {
        mRows.clear();
        mHighlightRow = 0;
        if (content != null) {
            for (String line : content.split("\\r?\\n")) {
                Matcher m = TIME.matcher(line);
                List<Long> times = new ArrayList<Long>();
                int end = 0;
                // Only tags packed at the very start of a line count: a tag after lyric text or
                // after a gap stops the scan, and a line without a leading tag adds no rows.
                while (m.find() && m.start() == end) {
                    String fraction = m.group(3) == null ? "0" : m.group(3);
                    // The fraction becomes milliseconds by its digit count: "5" gives 500, "45"
                    // gives 450, "456" gives 456, and longer fractions are left unscaled.
                    long millis = Integer.parseInt(fraction) * (long) Math.pow(10, 3 - Math.min(3, fraction.length()));
                    // For example [01:02.50] gives 60000 + 2000 + 500 = 62500 ms.
                    times.add(Long.parseLong(m.group(1)) * 60000 + Long.parseLong(m.group(2)) * 1000 + millis);
                    end = m.end();
                }
                for (Long time : times) {
                    // Every tag of the line shares the text after the last tag.
                    mRows.add(new LrcRow(time, line.substring(end).trim()));
                }
            }
        }
        Collections.sort(mRows);
        if (mListener != null) {
            mListener.didLrcLoad(!mRows.isEmpty());
        }
        invalidate();
    }

    public void beginLrcPlay() {
        mPlaying = true;
    }

    public void stopLrcPlay() {
        mPlaying = false;
    }

    /**
     * Highlights the last line whose time has been reached, while the lyric plays.
     */
    public void timerSeekTo(long time) {
        if (!mPlaying || mRows.isEmpty()) {
            return;
        }
        int row = 0;
        // Keeps the last row whose time has been reached; before the first row's time the
        // highlight stays on row 0.
        for (int i = 0; i < mRows.size(); i++) {
            if (mRows.get(i).time <= time) {
                row = i;
            }
        }
        if (row != mHighlightRow) {
            mHighlightRow = row;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float x = getWidth() / 2f;
        float center = getHeight() / 2f;
        if (mRows.isEmpty()) {
            canvas.drawText(mTipText, x, center, mNormalPaint);
            return;
        }
        for (int i = 0; i < mRows.size(); i++) {
            float y = center + (i - mHighlightRow) * mLineHeight;
            // Rows more than a line beyond the top or bottom edge are skipped.
            if (y > -mLineHeight && y < getHeight() + mLineHeight) {
                canvas.drawText(mRows.get(i).content, x, y, i == mHighlightRow ? mHighlightPaint : mNormalPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mRows.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
            // The tap's distance from the centre in rows picks the row: with 57.6px rows, a tap
            // 120px below centre while row 4 is highlighted gives 4 + round(2.08) = 6, which is
            // then clamped to the valid range.
            int row = mHighlightRow + Math.round((event.getY() - getHeight() / 2f) / mLineHeight);
            row = Math.max(0, Math.min(mRows.size() - 1, row));
            mListener.onSeek(row, mRows.get(row));
        }
        return true;
    }
}
