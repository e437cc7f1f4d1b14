// Stand-in for com.hanks.library.AnimateCheckBox (hanks-zyh/AnimateCheckBox), which no registry serves.
package com.hanks.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * A plain platform check box under the library's name; ticking is not animated.
 */
public class AnimateCheckBox extends CheckBox {

    public AnimateCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
    }
}
