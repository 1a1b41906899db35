// Stand-in for the LovelyDialog library (com.yarolegovich.lovelydialog), not served here.
package com.yarolegovich.lovelydialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

/** What the three dialogs share: the layout ld_dialog with a coloured top, icon, title and message. */
abstract class AbsLovelyDialog<T extends AbsLovelyDialog<T>> {
    final Context context;
    final Dialog dialog;
    final View root;

    AbsLovelyDialog(Context context) {
        this.context = context;
        // Every dialog kind in this stub inflates the same layout ld_dialog and puts it in a plain
        // Dialog, whereas the LovelyDialog library gives each kind its own layout.
        root = LayoutInflater.from(context).inflate(R.layout.ld_dialog, null);
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
    }

    @SuppressWarnings("unchecked")
    T self() {
        return (T) this;
    }

    public T setTopColorRes(int colorRes) {
        root.findViewById(R.id.ld_top).setBackgroundColor(context.getResources().getColor(colorRes));
        return self();
    }

    public T setIcon(int iconRes) {
        ImageView icon = root.findViewById(R.id.ld_icon);
        icon.setImageResource(iconRes);
        icon.setVisibility(View.VISIBLE);
        return self();
    }

    public T setTitle(int titleRes) {
        return setTitle(context.getString(titleRes));
    }

    public T setTitle(CharSequence title) {
        show(R.id.ld_title, title);
        return self();
    }

    public T setMessage(int messageRes) {
        return setMessage(context.getString(messageRes));
    }

    public T setMessage(CharSequence message) {
        show(R.id.ld_message, message);
        return self();
    }

    public T setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return self();
    }

    TextView show(int id, CharSequence text) {
        TextView view = root.findViewById(id);
        view.setText(text);
        view.setVisibility(View.VISIBLE);
        return view;
    }

    public Dialog show() {
        dialog.show();
        return dialog;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
