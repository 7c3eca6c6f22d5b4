/*
 * TextView that switches to the Myriad Pro Semibold font from assets right after construction. All
 * three constructors do this, so instances made in code and ones inflated from XML both use the
 * font.
 */
package com.cyrador.photoandvideo.ultils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MYRIADPROSEMIBOLDTextView extends AppCompatTextView{

    public MYRIADPROSEMIBOLDTextView(Context context) {
        super(context);
        typeFace(context);
    }

    public MYRIADPROSEMIBOLDTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typeFace(context);
    }

    public MYRIADPROSEMIBOLDTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        typeFace(context);
    }

    private void typeFace(Context context) {
        // Loads the asset again for each view; a missing font file makes createFromAsset throw.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/MYRIADPRO-SEMIBOLD.OTF");
        setTypeface(typeface);
    }
}
