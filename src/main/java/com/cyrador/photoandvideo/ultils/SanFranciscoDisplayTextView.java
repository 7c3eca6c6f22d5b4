/*
 * TextView that switches to the San Francisco Display Regular font from assets right after
 * construction. All three constructors do this, so instances made in code and ones inflated from
 * XML both use the font.
 */
package com.cyrador.photoandvideo.ultils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SanFranciscoDisplayTextView extends AppCompatTextView {
    public SanFranciscoDisplayTextView(Context context) {
        super(context);
        typeFace(context);
    }

    public SanFranciscoDisplayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typeFace(context);
    }

    public SanFranciscoDisplayTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        typeFace(context);
    }

    private void typeFace(Context context) {
        // Loads the asset again for each view; a missing font file makes createFromAsset throw.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/SanFranciscoDisplay-Regular.otf");
        setTypeface(typeface);
    }

}
