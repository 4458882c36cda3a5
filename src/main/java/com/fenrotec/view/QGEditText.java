/*
 * Plain EditText with no added behaviour; layout inflation calls its (Context, AttributeSet)
 * constructor.
 */
package com.fenrotec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class QGEditText extends EditText {
    public QGEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
