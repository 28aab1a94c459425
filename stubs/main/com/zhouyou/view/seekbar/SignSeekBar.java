// Small replacement for the SignSeekBar widget library (not served by any registry here): a plain
// SeekBar whose range comes from android:min/android:max in the layout.
package com.zhouyou.view.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SignSeekBar extends SeekBar {
    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
