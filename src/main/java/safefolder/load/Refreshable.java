/*
 * Single-method contract for objects that can be told to reload through refresh().
 */
package safefolder.load;

public interface Refreshable {
    void refresh();
}
