/*
 * Bottom-sliding dialog built from a Builder that holds the context, the content resources, a
 * listener and an object passed back with every callback. The constructor inflates either a layout
 * or a list of menu titles, then wires show and dismiss to the listener. Picking a menu item tells
 * the listener, marks the dismissal as a selection, then dismisses, so onSheetDismissed can tell a
 * selection from any other close.
 */
package org.wb.frame.view.BottomSheet;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.view.menu.MenuBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Dialog sliding up from the bottom, showing either a menu (items reported to the listener) or a layout. */
public class BottomSheet extends BottomSheetDialog {

    public static final int DISMISS_EVENT_MANUAL = -1;
    public static final int DISMISS_EVENT_ITEM_SELECTED = -2;

    private final Builder builder;
    private View layout;
    /**
     * Stays DISMISS_EVENT_MANUAL unless an item is tapped; onDismiss reports whichever value holds
     * at that moment.
     */
    private int dismissEvent = DISMISS_EVENT_MANUAL;

    private BottomSheet(Builder builder) {
        super(builder.context);
        this.builder = builder;
        // A layout resource wins when both are set; the menu is used only when viewRes is 0.
        layout = builder.viewRes != 0 ? LayoutInflater.from(builder.context).inflate(builder.viewRes, null) : menuView();
        setContentView(layout);
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Callbacks read the builder's listener when they fire, so listener and object are
                // those the builder held when the sheet was created.
                if (BottomSheet.this.builder.listener != null)
                    BottomSheet.this.builder.listener.onSheetShown(BottomSheet.this, BottomSheet.this.builder.object);
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (BottomSheet.this.builder.listener != null)
                    BottomSheet.this.builder.listener.onSheetDismissed(BottomSheet.this, BottomSheet.this.builder.object, dismissEvent);
            }
        });
    }

    public View getLayout() {
        return layout;
    }

    private View menuView() {
        Context ctx = builder.context;
        LinearLayout list = new LinearLayout(ctx);
        list.setOrientation(LinearLayout.VERTICAL);
        // No menu resource gives an empty list.
        if (builder.sheetRes == 0) return list;
        // MenuBuilder is used only to read titles, visibility and enabled state from the menu XML;
        // the menu itself is never shown.
        MenuBuilder menu = new MenuBuilder(ctx);
        new MenuInflater(ctx).inflate(builder.sheetRes, menu);
        // 16 dp in pixels, used on all four sides of each row.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, ctx.getResources().getDisplayMetrics());
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            // Hidden items get no row; disabled ones get a disabled row.
            if (!item.isVisible()) continue;
            TextView tv = new TextView(ctx);
            tv.setText(item.getTitle());
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(pad, pad, pad, pad);
            tv.setEnabled(item.isEnabled());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener hears of the item first, then the event is set before
                    // dismiss(), so the dismiss callback sees DISMISS_EVENT_ITEM_SELECTED.
                    if (builder.listener != null) builder.listener.onSheetItemSelected(BottomSheet.this, item, builder.object);
                    dismissEvent = DISMISS_EVENT_ITEM_SELECTED;
                    dismiss();
                }
            });
            list.addView(tv);
        }
        return list;
    }

    /**
     * Collects settings; nothing is inflated until create() or show(), and each call makes a new
     * sheet from the current values.
     */
    public static class Builder {
        private final Context context;
        private int sheetRes;
        private int viewRes;
        private Object object;
        private BottomSheetListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setSheet(int menuRes) {
            sheetRes = menuRes;
            return this;
        }

        public Builder setView(int layoutRes) {
            viewRes = layoutRes;
            return this;
        }

        public Builder setListener(BottomSheetListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder object(Object object) {
            this.object = object;
            return this;
        }

        public BottomSheet create() {
            return new BottomSheet(this);
        }

        /**
         * Creates and shows at once, returning the sheet so the caller can dismiss it or read
         * getLayout().
         */
        public BottomSheet show() {
            BottomSheet sheet = create();
            sheet.show();
            return sheet;
        }
    }
}
