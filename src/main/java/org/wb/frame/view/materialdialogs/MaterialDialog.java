/*
 * AlertDialog set up from a Builder that holds text, colour resources and a positive-button
 * callback. The constructor applies title, message and buttons; button colours are applied in
 * show(), since AlertDialog creates its buttons only when first shown. A colour resource of 0
 * means the default colour is kept.
 */
package org.wb.frame.view.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/** Title/content dialog with positive and negative buttons, built fluently; colours given as resources. */
public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    private final Builder builder;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        if (builder.title != null) setTitle(color(builder.title, builder.titleColor));
        if (builder.content != null) setMessage(color(builder.content, builder.contentColor));
        if (builder.positiveText != null) setButton(BUTTON_POSITIVE, builder.positiveText, click(DialogAction.POSITIVE, builder.onPositive));
        // The negative button gets no callback, so pressing it only closes the dialog, as
        // AlertDialog does after any button.
        if (builder.negativeText != null) setButton(BUTTON_NEGATIVE, builder.negativeText, click(DialogAction.NEGATIVE, null));
    }

    private CharSequence color(CharSequence text, int colorRes) {
        // 0 means no colour: the text is passed through unchanged.
        if (colorRes == 0) return text;
        SpannableString s = new SpannableString(text);
        // The span covers the whole text and is made with the dialog's context, so resource
        // lookups follow that context's theme.
        s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(builder.context, colorRes)), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    private DialogInterface.OnClickListener click(final DialogAction action, final SingleButtonCallback callback) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The callback gets this dialog and the action, not the raw AlertDialog button
                // constant.
                if (callback != null) callback.onClick(MaterialDialog.this, action);
            }
        };
    }

    @Override
    public void show() {
        // The buttons exist only after super.show(), so colouring must come after it.
        super.show();
        if (builder.positiveColor != 0 && getButton(BUTTON_POSITIVE) != null)
            getButton(BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(builder.context, builder.positiveColor));
        if (builder.negativeColor != 0 && getButton(BUTTON_NEGATIVE) != null)
            getButton(BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(builder.context, builder.negativeColor));
    }

    /**
     * Plain setter chain; build() reads the fields once, so later changes to the builder do not
     * affect a dialog already built.
     */
    public static class Builder {
        private final Context context;
        private CharSequence title, content, positiveText, negativeText;
        private int titleColor, contentColor, positiveColor, negativeColor;
        private SingleButtonCallback onPositive;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(int res) {
            // The string is resolved now, with the builder's context, not when the dialog is
            // built.
            positiveText = context.getText(res);
            return this;
        }

        public Builder negativeText(int res) {
            negativeText = context.getText(res);
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder titleColorRes(int res) {
            titleColor = res;
            return this;
        }

        public Builder contentColorRes(int res) {
            contentColor = res;
            return this;
        }

        public Builder positiveColorRes(int res) {
            positiveColor = res;
            return this;
        }

        public Builder negativeColorRes(int res) {
            negativeColor = res;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        /**
         * Builds and shows in one call, returning the shown dialog.
         */
        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
