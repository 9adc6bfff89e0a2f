/*
 * Enum of grid and list layouts with numeric codes 0 and 1; toggle flips between the two and
 * iconRes picks each mode's drawable.
 */
package app.model;

import com.filemanager.managefile.fileexplorer.fileextractor.R;

import org.jetbrains.annotations.NotNull;

public enum ViewMode {
    GRID(0),
    LIST(1);

    public final int value;

    ViewMode(int value) {
        this.value = value;
    }

    @NotNull
    public final ViewMode toggle() {
        return switch (this) {
            case GRID -> LIST;
            case LIST -> GRID;
        };
    }

    public final int iconRes() {
        return switch (this) {
            case GRID -> R.drawable.ic_grid;
            case LIST -> R.drawable.ic_list;
        };
    }
}
