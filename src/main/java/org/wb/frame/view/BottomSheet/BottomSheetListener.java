/*
 * Callbacks from a BottomSheet: once when shown, once per tapped menu item, and once on dismissal
 * with DISMISS_EVENT_MANUAL or DISMISS_EVENT_ITEM_SELECTED. Each call passes back the object set
 * on the builder, which may be null.
 */
package org.wb.frame.view.BottomSheet;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.MenuItem;

public interface BottomSheetListener {
    void onSheetShown(@NonNull BottomSheet bottomSheet, @Nullable Object object);

    void onSheetItemSelected(@NonNull BottomSheet bottomSheet, MenuItem item, @Nullable Object object);

    void onSheetDismissed(@NonNull BottomSheet bottomSheet, @Nullable Object object, int dismissEvent);
}
