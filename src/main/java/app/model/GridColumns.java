/*
 * Enum of grid column counts with a per-constant span value and a parser from the constant's name.
 */
package app.model;

import org.jetbrains.annotations.NotNull;

public enum GridColumns {
    COLUMN_2(2),
    COLUMN_3(3),
    COLUMN_4(4),
    COLUMN_6(6);

    public final int columns;

    GridColumns(int columns) {
        this.columns = columns;
    }

    /**
     * Not derived from columns: COLUMN_2 gives 0, COLUMN_4 gives 1, and COLUMN_3 and COLUMN_6 both
     * give 2.
     */
    public final int spanCount() {
        return switch (this) {
            case COLUMN_2 -> 0;
            case COLUMN_3 -> 2;
            case COLUMN_4 -> 1;
            case COLUMN_6 -> 2;
        };
    }

    public static final class Parser {
        // Unknown or null names fall back to COLUMN_6
        @NotNull
        public static GridColumns fromString(String value) {
            if (value != null) {
                switch (value) {
                    case "COLUMN_2":
                        return GridColumns.COLUMN_2;
                    case "COLUMN_3":
                        return GridColumns.COLUMN_3;
                    case "COLUMN_4":
                        return GridColumns.COLUMN_4;
                }
            }
            // "COLUMN_6" has no case of its own and reaches COLUMN_6 only through this fallback.
            return GridColumns.COLUMN_6;
        }
    }
}
