package app.model;

/**
 * The category a listed file belongs to; FOLDER marks a directory row.
 */
public enum FileCategory {
    IMAGE,
    VIDEO,
    AUDIO,
    DOCUMENT,
    APK,
    ZIP,
    OTHERS,
    FOLDER,
}
