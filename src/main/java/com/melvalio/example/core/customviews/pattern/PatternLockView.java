/*
 * Turns a finger stroke into an ordered list of dots and draws it. onTouchEvent feeds each touch
 * point, including the batched history of a move, to addDotAt. addDotAt maps the point to a cell,
 * accepts it only near the cell's centre and only once, appends the dot to pattern and starts its
 * radius and line animators. Those animators write into the dot's DotState, and onDraw reads
 * pattern and every DotState to build the line and the circles. Cell sizes come from
 * onSizeChanged; until the first layout they are zero and touches add no dots.
 */
package com.melvalio.example.core.customviews.pattern;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * A square grid of dots (3 x 3) the user joins with a finger. Each dot crossed is added once, in
 * order; lifting the finger reports the pattern to every listener in [patternListeners]. A dot
 * grows to selectedDotRadius when it is reached and shrinks back (DotAnimationRunnable), and the
 * line to it is drawn out (CellPositionUpdateListener).
 */
public class PatternLockView extends View {

    /** One dot of the grid, by row and column. */
    public static final class Dot {
        public final int row;
        public final int column;

        Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    /** What is drawn for one dot: its radius and the end of the line drawn into it. */
    public static final class DotState {
        /**
         * Drawn as it is by onDraw; the radius animator changes it, and clearPattern resets it to
         * normalDotRadius.
         */
        public float radius;
        /**
         * Float.MIN_VALUE means no animated end is set; onDraw then joins the line to the dot's
         * centre.
         */
        public float lineEndX = Float.MIN_VALUE;
        public float lineEndY = Float.MIN_VALUE;
        /**
         * onDraw uses lineEndX and lineEndY only while this is non-null.
         */
        public ValueAnimator lineAnimator;
    }

    /**
     * Sets the size of every grid array and the divisor of the cell sizes.
     */
    private static final int DOT_COUNT = 3;

    /**
     * Every listener is called in list order, on the thread that delivers the touch events.
     */
    public final List<PatternLockListener> patternListeners = new ArrayList<>();

    public final float normalDotRadius;
    public final float selectedDotRadius;
    /**
     * In milliseconds; addDotAt passes half of it, so a dot grows over 95 ms (integer division of
     * 190 by 2).
     */
    public final int dotAnimationDuration = 190;
    public final int lineAnimationDuration = 100;
    public final Interpolator dotInterpolator = new FastOutSlowInInterpolator();

    /**
     * The three grids are indexed [row][column] and are filled for every cell in the constructor.
     */
    private final Dot[][] dots = new Dot[DOT_COUNT][DOT_COUNT];
    private final DotState[][] dotStates = new DotState[DOT_COUNT][DOT_COUNT];
    private final boolean[][] selected = new boolean[DOT_COUNT][DOT_COUNT];
    /**
     * Dots in the order they were reached; selected keeps it free of duplicates.
     */
    private final ArrayList<Dot> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path linePath = new Path();

    /**
     * Zero until onSizeChanged runs, and addDotAt ignores touches while it is.
     */
    private float cellWidth;
    private float cellHeight;
    /**
     * -1 means no touch yet; onDraw draws the line to the finger only for a touchX of 0 or more.
     */
    private float touchX = -1f;
    private float touchY = -1f;
    /**
     * True from ACTION_DOWN to ACTION_UP, while the line follows the finger.
     */
    private boolean drawing;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radii are given in dp: at density 2 the dots are 12 px and 24 px.
        float density = context.getResources().getDisplayMetrics().density;
        normalDotRadius = 6 * density;
        selectedDotRadius = 12 * density;
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                dots[row][column] = new Dot(row, column);
                dotStates[row][column] = new DotState();
                dotStates[row][column].radius = normalDotRadius;
            }
        }
        dotPaint.setColor(0xFF1565C0);
        linePaint.setColor(0xFF1565C0);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public int getDotCount() {
        return DOT_COUNT;
    }

    /** Forgets the pattern drawn and tells the listeners. */
    public void clearPattern() {
        pattern.clear();
        drawing = false;
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                selected[row][column] = false;
                DotState state = dotStates[row][column];
                // Cancelled so that a running line animation stops driving a dot that is being
                // reset.
                if (state.lineAnimator != null) state.lineAnimator.cancel();
                state.radius = normalDotRadius;
                state.lineEndX = Float.MIN_VALUE;
                state.lineEndY = Float.MIN_VALUE;
            }
        }
        for (PatternLockListener listener : patternListeners) listener.onPatternCleared();
        invalidate();
    }

    /** Animates state's radius from start to end, then runs endRunnable (if any). */
    public void startRadiusAnimation(float start, float end, long duration, Interpolator interpolator,
                                     DotState state, Runnable endRunnable) {
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.addUpdateListener(new DotRadiusUpdateListener(this, state));
        // endRunnable must be a DotAnimationRunnable; any other Runnable throws ClassCastException
        // here.
        if (endRunnable != null) animator.addListener(new RunnableEndListener((DotAnimationRunnable) endRunnable));
        animator.setInterpolator(interpolator);
        animator.setDuration(duration);
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces a square: 900 by 600 becomes 600 by 600, and when one side is 0, as in 900 by 0,
        // the larger side wins and gives 900 by 900.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (size == 0) size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Padding is taken off before dividing: a width of 300 with 15 px padding on each side
        // gives cells 90 px wide.
        cellWidth = (w - getPaddingLeft() - getPaddingRight()) / (float) DOT_COUNT;
        cellHeight = (h - getPaddingTop() - getPaddingBottom()) / (float) DOT_COUNT;
    }

    private float centerX(int column) {
        // With 15 px padding and 90 px cells, column 2's centre is 15 + 180 + 45 = 240.
        return getPaddingLeft() + column * cellWidth + cellWidth / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight + cellHeight / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line is drawn before the circles, so the dots cover its ends.
        if (!pattern.isEmpty()) {
            linePath.rewind();
            Dot first = pattern.get(0);
            linePath.moveTo(centerX(first.column), centerY(first.row));
            for (int i = 1; i < pattern.size(); i++) {
                Dot dot = pattern.get(i);
                DotState state = dotStates[dot.row][dot.column];
                // A line still animating ends at its animated point instead of the dot's centre.
                if (state.lineEndX != Float.MIN_VALUE && state.lineAnimator != null) {
                    linePath.lineTo(state.lineEndX, state.lineEndY);
                } else {
                    linePath.lineTo(centerX(dot.column), centerY(dot.row));
                }
            }
            if (drawing && touchX >= 0) linePath.lineTo(touchX, touchY);
            canvas.drawPath(linePath, linePaint);
        }
        for (int row = 0; row < DOT_COUNT; row++) {
            for (int column = 0; column < DOT_COUNT; column++) {
                canvas.drawCircle(centerX(column), centerY(row), dotStates[row][column].radius, dotPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view does not consume the event.
        if (!isEnabled()) return false;
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new stroke starts from an empty pattern.
                clearPattern();
                drawing = true;
                for (PatternLockListener listener : patternListeners) listener.onPatternStart();
                addDotAt(touchX, touchY);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A fast move delivers several points in one event; checking each keeps a quick
                // swipe from skipping a dot.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addDotAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addDotAt(touchX, touchY);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                drawing = false;
                invalidate();
                // A tap that hits no dot reports nothing. Listeners get a copy, so a later
                // clearPattern does not empty the list they hold; the pattern stays drawn until
                // the next stroke or clearPattern.
                if (!pattern.isEmpty()) {
                    ArrayList<Dot> detected = new ArrayList<>(pattern);
                    for (PatternLockListener listener : patternListeners) listener.onPatternDetected(detected);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture is dropped without onPatternDetected.
                clearPattern();
                return true;
            default:
                return false;
        }
    }

    /** Adds the dot under (x, y), if there is one not yet in the pattern. */
    private void addDotAt(float x, float y) {
        if (cellWidth <= 0 || cellHeight <= 0) return;
        // The float is truncated toward zero, so a point up to one cell left of the padding still
        // maps to column 0; the hit-radius check below rejects it.
        int column = (int) ((x - getPaddingLeft()) / cellWidth);
        int row = (int) ((y - getPaddingTop()) / cellHeight);
        if (row < 0 || row >= DOT_COUNT || column < 0 || column >= DOT_COUNT) return;
        // Only the inner part of a cell counts, so a stroke passing a corner does not catch it.
        float hitRadius = Math.min(cellWidth, cellHeight) * 0.35f;
        // With 90 px cells the hit radius is 31.5: x = 100 falls in column 0, whose centre is 60,
        // and 40 > 31.5, so it is ignored.
        if (Math.abs(x - centerX(column)) > hitRadius || Math.abs(y - centerY(row)) > hitRadius) return;
        if (selected[row][column]) return;
        selected[row][column] = true;
        Dot dot = dots[row][column];
        DotState state = dotStates[row][column];
        // The first dot has no line leading into it, so no line animator is started.
        if (!pattern.isEmpty()) {
            Dot previous = pattern.get(pattern.size() - 1);
            float startX = centerX(previous.column);
            float startY = centerY(previous.row);
            ValueAnimator lineAnimator = ValueAnimator.ofFloat(0f, 1f);
            // Animates the line's end from the previous dot's centre to this one's over
            // lineAnimationDuration.
            lineAnimator.addUpdateListener(new CellPositionUpdateListener(this, state, startX, centerX(column), startY, centerY(row)));
            lineAnimator.addListener(new ClearAnimatorListener(state));
            lineAnimator.setInterpolator(dotInterpolator);
            lineAnimator.setDuration(lineAnimationDuration);
            state.lineAnimator = lineAnimator;
            lineAnimator.start();
        }
        // Added after the line animator is set, so onDraw finds the state ready when it first
        // draws this dot.
        pattern.add(dot);
        startRadiusAnimation(normalDotRadius, selectedDotRadius, dotAnimationDuration / 2, dotInterpolator, state,
                new DotAnimationRunnable(this, state));
        // Each accepted dot is reported, after it is in pattern and its animations have started.
        for (PatternLockListener listener : patternListeners) listener.onPatternCellAdded();
    }
}
