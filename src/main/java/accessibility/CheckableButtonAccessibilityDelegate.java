/*
 * Reports a CheckableImageButton's checked state to accessibility services, both on events fired
 * for the host view and on the node info built for it. Each callback first lets the base delegate
 * fill in its defaults and then sets the state flags, reading them from the button at call time so
 * nothing is cached here.
 */
package accessibility;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;

import com.google.android.material.internal.CheckableImageButton;

import nodecompat.AccessibilityNodeInfoCompat;
import viewcompat.AccessibilityDelegateCompat;

/**
 * Custom {@link AccessibilityDelegateCompat} used to handle accessibility cases for {@link CheckableImageButton}
 * components.
 */
public final class CheckableButtonAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final CheckableImageButton button;

    public CheckableButtonAccessibilityDelegate(CheckableImageButton button) {
        this.button = button;
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, @NonNull AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(host, event);
        event.setChecked(button.isChecked());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, @NonNull AccessibilityNodeInfoCompat nodeInfo) {
        AccessibilityNodeInfo info = nodeInfo.info;
        // Base behaviour runs first on the wrapped platform node so that the checkable and checked
        // values written below take precedence over any defaults it sets.
        originalDelegate.onInitializeAccessibilityNodeInfo(host, info);
        // Checkable comes from the button's field while checked comes from isChecked(); the two
        // are set independently.
        info.setCheckable(button.checkable);
        info.setChecked(button.isChecked());
    }
}
