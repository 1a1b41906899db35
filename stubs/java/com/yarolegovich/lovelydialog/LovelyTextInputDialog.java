// Stand-in for the LovelyDialog library (com.yarolegovich.lovelydialog), not served here.
package com.yarolegovich.lovelydialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class LovelyTextInputDialog extends AbsLovelyDialog<LovelyTextInputDialog> {
    private final EditText input;
    private int errorMessageRes;
    private TextFilter filter;

    public LovelyTextInputDialog(Context context) {
        super(context);
        // The shared layout keeps the input field hidden, so this dialog makes it visible; the
        // library's text input dialog has a layout of its own that already holds the field.
        input = root.findViewById(R.id.ld_text_input);
        input.setVisibility(View.VISIBLE);
    }

    public LovelyTextInputDialog setConfirmButtonColor(int color) {
        ((TextView) root.findViewById(R.id.ld_btn_yes)).setTextColor(color);
        return this;
    }

    public LovelyTextInputDialog setTopTitleColor(int color) {
        ((TextView) root.findViewById(R.id.ld_title)).setTextColor(color);
        return this;
    }

    public LovelyTextInputDialog setInitialInput(String text) {
        input.setText(text);
        return this;
    }

    public LovelyTextInputDialog setInputFilter(int errorMessageRes, TextFilter filter) {
        this.errorMessageRes = errorMessageRes;
        this.filter = filter;
        return this;
    }

    /** Text failing the filter shows the error and keeps the dialog open; other text is handed on. */
    public LovelyTextInputDialog setConfirmButton(int textRes, final OnTextInputConfirmListener listener) {
        show(R.id.ld_btn_yes, context.getString(textRes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (filter != null && !filter.check(text)) {
                    show(R.id.ld_text_input_error, context.getString(errorMessageRes));
                    return;
                }
                listener.onTextInputConfirmed(text);
                dismiss();
            }
        });
        return this;
    }

    public interface TextFilter {
        boolean check(String text);
    }

    public interface OnTextInputConfirmListener {
        void onTextInputConfirmed(String text);
    }
}
