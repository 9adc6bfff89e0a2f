/* Stand-in for andrognito's PinLockView library, which Maven Central doesn't serve: see README. */
package com.andrognito.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * A keypad (1-9, 0 and delete) that collects a PIN of pinLength (4) digits. Every change
 * goes to the listener and the attached IndicatorDots; the last digit makes it report onComplete.
 */
public class PinLockView extends GridLayout {

    public static final String DELETE = "\u232B";

    /**
     * Fixed at 4 in this stub and never read from the layout; the library's PinLockView takes its
     * length from the pinLength layout attribute or setPinLength.
     */
    private final int pinLength = 4;
    private String pin = "";
    private PinLockListener listener;
    private IndicatorDots indicatorDots;

    public PinLockView(Context context) {
        this(context, null);
    }

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", DELETE};
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        for (String key : keys) {
            TextView button = new TextView(context);
            button.setText(key);
            button.setGravity(Gravity.CENTER);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26);
            if (!key.isEmpty()) button.setOnClickListener(this::onKey);
            addView(button, new LayoutParams(new MarginLayoutParams(size, size)));
        }
    }

    private void onKey(View view) {
        String key = ((TextView) view).getText().toString();
        if (DELETE.equals(key)) {
            if (pin.isEmpty()) return;
            pin = pin.substring(0, pin.length() - 1);
            changed();
            if (pin.isEmpty() && listener != null) listener.onEmpty();
        } else if (pin.length() < pinLength) {
            pin = pin + key;
            changed();
            if (pin.length() == pinLength && listener != null) listener.onComplete(pin);
        }
    }

    private void changed() {
        if (indicatorDots != null) indicatorDots.updateDot(pin.length());
        if (listener != null) listener.onPinChange(pin.length(), pin);
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    public void attachIndicatorDots(IndicatorDots dots) {
        indicatorDots = dots;
        dots.setPinLength(pinLength);
        dots.updateDot(pin.length());
    }

    /** Clears the digits typed so far. */
    public void resetPinLockView() {
        pin = "";
        if (indicatorDots != null) indicatorDots.updateDot(0);
    }
}
