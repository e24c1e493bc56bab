/*
 * Rewraps the text to the view's laid-out width by inserting newlines between characters, so a
 * line can break inside a word. setAutoSplitText sets the text and, when splitting is enabled,
 * registers this view as a one-shot global layout listener. onGlobalLayout then splits using the
 * measured width and removes the listener. The split happens only when that callback fires, so the
 * view must be laid out before its text is rewrapped.
 */
package com.telteza.business.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.TextView;

/**
 * 按可用宽度自动换行的自定义TextView
 */
public class CYTextView extends AppCompatTextView implements ViewTreeObserver.OnGlobalLayoutListener{
	private boolean autoSplitEnabled;
	
	public CYTextView(Context context) {
		super(context);
		autoSplitEnabled = true;
	}

	public CYTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		autoSplitEnabled = true;
	}

	public CYTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		autoSplitEnabled = true;
	}
	
	public void setAutoSplitEnabled(boolean enabled) {
		autoSplitEnabled = enabled;
	}
	
	public void setAutoSplitText(String text) {
		setText(text);
		if (autoSplitEnabled) {
			getViewTreeObserver().addOnGlobalLayoutListener(this);
		}
	}
	
	private void splitTextByWidth(TextView textView) {
		String text = textView.getText().toString();
	    Paint paint = textView.getPaint();
	    float width = textView.getWidth() 
	    		- textView.getPaddingLeft() 
	    		- textView.getPaddingRight();
	    // Before layout the width is zero or less, and the text is then left as it was set.
	    if (width <= 0) {
	    	return;
	    }
	    String[] lines = text.replaceAll("\r", "").split("\n");
	    StringBuilder sb = new StringBuilder();
	    for (String line : lines) {
	    	// If the text length is less than the expect width, do not need split.
	    	float textLength = paint.measureText(line);
	    	if (textLength <= width) {
	    		sb.append(line);
	    	} else {
	    		float lineWidth = 0;
	    		// Example: the width is 100 and each character is 30 wide, so the line "ABCD"
	    		// measures 120. A, B and C bring the running width to 90. D makes it 120, so a
	    		// newline is inserted and D is measured again on a fresh line, giving "ABC\nD".
	    		for (int cnt = 0; cnt != line.length(); ++cnt) {
	    			char ch = line.charAt(cnt);
	    			float charWidth = paint.measureText(String.valueOf(ch));
	    			lineWidth += charWidth;
	    			// A character that would reach the width starts a new line, and --cnt measures
	    			// it again there. One that is first on its line stays, however wide it is.
	    			if (lineWidth < width || lineWidth == charWidth) {
	    				sb.append(ch);
	    			} else {
	    				sb.append("\n");
	    				lineWidth = 0;
	    				--cnt;
	    			}
	    		}
	    	}
	    	sb.append("\n");
	    }
	    // Each line received a trailing newline; the last one is dropped unless the source text
	    // itself ended with a newline.
	    if (!text.endsWith("\n")) {
	    	sb.deleteCharAt(sb.length() - 1);
	    }
	    if (!TextUtils.isEmpty(sb.toString())) {
	    	textView.setText(sb.toString());
	    }
	}

	@Override
	public void onGlobalLayout() {
		splitTextByWidth(this);
		getViewTreeObserver()
			.removeGlobalOnLayoutListener(this);
	}
}
