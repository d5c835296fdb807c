/*
 * Names which dialog button was pressed; passed to a MaterialDialog callback.
 */
package org.wb.frame.view.materialdialogs;

public enum DialogAction {
    POSITIVE, NEUTRAL, NEGATIVE
}
