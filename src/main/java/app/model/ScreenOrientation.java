/*
 * Six screen orientation choices, from automatic through landscape variants to portrait and
 * video-driven.
 */
package app.model;

public enum ScreenOrientation { AUTOMATIC, LANDSCAPE, LANDSCAPE_REVERSE, LANDSCAPE_AUTO, PORTRAIT, VIDEO_ORIENTATION }
