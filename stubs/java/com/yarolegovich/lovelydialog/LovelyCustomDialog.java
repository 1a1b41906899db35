// Stand-in for the LovelyDialog library (com.yarolegovich.lovelydialog), not served here.
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A dialog around the caller's view, with a confirm button ld_btn_yes that the caller wires up. */
public class LovelyCustomDialog extends AbsLovelyDialog<LovelyCustomDialog> {

    public LovelyCustomDialog(Context context) {
        super(context);
        show(R.id.ld_btn_yes, context.getString(android.R.string.ok));
    }

    public LovelyCustomDialog setView(View view) {
        ((ViewGroup) root.findViewById(R.id.ld_custom_view_container)).addView(view);
        return this;
    }

    public LovelyCustomDialog setListener(int viewId, View.OnClickListener listener) {
        root.findViewById(viewId).setOnClickListener(listener);
        return this;
    }
}
