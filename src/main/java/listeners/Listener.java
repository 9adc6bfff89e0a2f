/*
 * Five no-argument callbacks for show, hide, select, cancel and confirm notifications.
 */
package listeners;

public interface Listener {
    void onShow();
    void onHide();
    void onSelect();
    void onCancel();
    void onConfirm();
}
