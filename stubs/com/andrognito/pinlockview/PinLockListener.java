/* Stand-in for andrognito's PinLockView library, which Maven Central doesn't serve: see README. */
package com.andrognito.pinlockview;

/** What a PinLockView reports as digits are typed. */
public interface PinLockListener {

    /** The PIN has reached its full length. */
    void onComplete(String pin);

    /** The last digit was deleted. */
    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
