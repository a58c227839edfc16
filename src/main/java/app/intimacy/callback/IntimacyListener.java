/*
 * Callback for intimacy popup events: a numeric confirm, and a tap on the ruler link.
 */
package app.intimacy.callback;

public interface IntimacyListener {
    void onConfirm(int i);

    void onClickRuler();
}
