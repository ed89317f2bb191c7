/*
 * Text view whose size, as set by its attributes, is multiplied on creation by the factor saved
 * under "key_scaling" in the private "settings" preferences. Every constructor chains to the
 * three-argument one, which applies the factor.
 */
package com.dortenex.digitalvalley.Malayhadith1100;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class ScaleTextView extends TextView {
    public ScaleTextView(Context context) {
        this(context, null);
    }

    public ScaleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        updateTextSize(context);
    }

    public void updateTextSize(Context context) {
        // Each call multiplies the current size again: 14px at a factor of 1.5 becomes 21px, and
        // 31.5px after a second call. With no saved key the factor is 1.0.
        float originalTextSize = this.getTextSize();

        SharedPreferences prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        float scaling = prefs.getFloat("key_scaling", 1.0f);
        float newTextSize = originalTextSize*scaling;
        // getTextSize() is in pixels, so the new size is set in pixels too
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, newTextSize);
    }
}
