/*
 * Seven actions a viewer screen offers, from night mode to rename.
 */
package app.model;

public enum ViewerAction { NIGHT, SWIPE, SHARE, INFO, PRINT, GO_TO_PAGE, RENAME }
