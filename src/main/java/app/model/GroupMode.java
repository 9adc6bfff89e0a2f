/*
 * Three ways to group items: by time, by type or by format.
 */
package app.model;

public enum GroupMode { TIME, TYPE, FORMAT }
