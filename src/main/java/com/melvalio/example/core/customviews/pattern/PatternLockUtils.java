/*
 * Turns a list of dots into a string of cell indices, one per dot, in list order.
 */
package com.melvalio.example.core.customviews.pattern;

import java.util.List;

public final class PatternLockUtils {
    public static String serialize(PatternLockView view, List<PatternLockView.Dot> cells) {
        // A null list gives the same result as an empty one.
        if (cells == null) return "";

        int len = cells.size();

        StringBuilder stringBuilder = new StringBuilder();

        for (int i = 0; i < len; i++) {
            final PatternLockView.Dot cell = cells.get(i);
            // Index is row times dot count plus column: with 3 dots per row, row 1 column 2 gives
            // 5.
            stringBuilder.append((cell.row * view.getDotCount()) + cell.column);
        }

        return stringBuilder.toString();
    }
}
