/*
 * Stand-in for the progress-activity library, which no registry serves: a RelativeLayout whose
 * children are its content, with a plain error screen (icon, title, description and a button)
 * shown in their place.
 */
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ProgressActivity extends RelativeLayout {

    private View errorView;

    public ProgressActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        if (errorView != null)
            removeView(errorView);
        errorView = null;
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setVisibility(VISIBLE);
    }

    public void showError(Drawable icon, String title, String description, String buttonText, View.OnClickListener listener) {
        // Drops an earlier error screen before the content is hidden.
        showContent();
        for (int i = 0; i < getChildCount(); i++)
            getChildAt(i).setVisibility(GONE);

        LinearLayout error = new LinearLayout(getContext());
        error.setOrientation(LinearLayout.VERTICAL);
        error.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(getContext());
        image.setImageDrawable(icon);
        error.addView(image);
        for (String text : new String[] {title, description}) {
            TextView textView = new TextView(getContext());
            textView.setText(text);
            textView.setGravity(Gravity.CENTER);
            error.addView(textView);
        }
        Button button = new Button(getContext());
        button.setText(buttonText);
        button.setOnClickListener(listener);
        error.addView(button);

        errorView = error;
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
