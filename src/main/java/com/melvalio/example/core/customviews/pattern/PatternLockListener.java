/*
 * Callbacks that report the start, growth, completion and clearing of a drawn pattern.
 */
package com.melvalio.example.core.customviews.pattern;

import java.util.ArrayList;

public interface PatternLockListener {

    void onPatternCleared();

    void onPatternCellAdded();

    void onPatternStart();

    void onPatternDetected(ArrayList pattern);

}
