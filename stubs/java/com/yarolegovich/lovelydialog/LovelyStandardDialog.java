// Stand-in for the LovelyDialog library (com.yarolegovich.lovelydialog), not served here.
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class LovelyStandardDialog extends AbsLovelyDialog<LovelyStandardDialog> {

    public LovelyStandardDialog(Context context) {
        super(context);
    }

    public LovelyStandardDialog setButtonsColorRes(int colorRes) {
        int buttonsColor = context.getResources().getColor(colorRes);
        ((TextView) root.findViewById(R.id.ld_btn_yes)).setTextColor(buttonsColor);
        ((TextView) root.findViewById(R.id.ld_btn_no)).setTextColor(buttonsColor);
        return this;
    }

    public LovelyStandardDialog setPositiveButton(int textRes, View.OnClickListener listener) {
        button(R.id.ld_btn_yes, textRes, listener);
        return this;
    }

    public LovelyStandardDialog setNegativeButton(int textRes, View.OnClickListener listener) {
        button(R.id.ld_btn_no, textRes, listener);
        return this;
    }

    /** Shows the button with the text; a click runs the listener, if any, then dismisses. */
    private void button(int id, int textRes, final View.OnClickListener listener) {
        show(id, context.getString(textRes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dismiss();
            }
        });
    }
}
