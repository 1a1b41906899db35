/*
 * Shows a screen that lists every entry of MISC.permissionDescriptions as a numbered row. Each row
 * has the permission's short name with its description indented beneath. The header text starts
 * after two invisible characters that act as an indent. Rows follow the map's key iteration order,
 * and the list is made visible only after all rows are added.
 */
package com.dorderix.supads.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorderix.supads.utils.MISC;

public class PermissionDescribe extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(com.everybody.fitness.plan.R.layout.supads_permission);

        findViewById(com.everybody.fitness.plan.R.id.supads_permission_btn_back).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               onBackPressed();
           }
        });

        TextView tvDesc = findViewById(com.everybody.fitness.plan.R.id.supads_permission_tv_header);
        // A two-character prefix is added and painted transparent through offsets 0 to 2. The
        // header's first line then starts one two-glyph width in.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("缩进" + getString(com.everybody.fitness.plan.R.string.supads_string_permission_header));
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvDesc.setText(spannableStringBuilder);

        int i = 1;

        // Sizes are in dp converted by density. At density 2.0, the vertical padding is 20 px, the
        // description margin 24 px and the side padding 40 px.
        float density = getResources().getDisplayMetrics().density;
        int paddingLength = (int) (density * 10.0f);
        int marginLength = (int) (12 * density);
        int horizontalPadding = (int) (20 * density);

        LinearLayout linearLayout = findViewById(com.everybody.fitness.plan.R.id.supads_permission_ll_desc);


        for (String key : MISC.permissionDescriptions.keySet()) {
            String desc = MISC.permissionDescriptions.get(key);
            // Keeps the text after the last dot, so "android.permission.CAMERA" becomes "CAMERA".
            // A key with no dot gives lastIndexOf -1 and is kept whole.
            String permissionShortName = key.substring(key.lastIndexOf(".") + 1);

            // Numbering starts at 1 and rises once per row, giving "1: CAMERA", "2: ...".
            String numberedName = i + ": " + permissionShortName;

            LinearLayout rowLayout = new LinearLayout(this);
            TextView permissionNameTextView = new TextView(this);
            permissionNameTextView.setText(numberedName);
            LinearLayout.LayoutParams descLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the description gets the left margin, which indents it under the name.
            descLayoutParams.leftMargin = marginLength;

            TextView permissionDescTextView = new TextView(this);
            permissionDescTextView.setText(desc);

            rowLayout.setPadding(horizontalPadding, paddingLength, horizontalPadding, paddingLength);
            rowLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rowLayout.setOrientation(LinearLayout.VERTICAL);

            rowLayout.addView(permissionNameTextView);
            rowLayout.addView(permissionDescTextView, descLayoutParams);

            linearLayout.addView(rowLayout);

            i += 1;

        }

        // The list is revealed only after every row is added.
        linearLayout.setVisibility(View.VISIBLE);


    }

}
