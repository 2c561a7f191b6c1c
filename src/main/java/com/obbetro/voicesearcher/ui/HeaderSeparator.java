/*
 * Lays out a section header: a title, read once from the layout's android:text attribute and
 * filling the free width, and an image button at the end. bind sets the button's images and click
 * listener and stores the callbacks. A click ends in triggerAction, which calls onSearchRequested
 * on those callbacks. Before bind the button has no listener and callbacks is null.
 */
package com.obbetro.voicesearcher.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetro.voicesearcher.R;

import unnamed.HeaderClickListener;
import unnamed.ImageUtils;
import unnamed.VoiceCallbacks;

/**
 * A section header: the title given as android:text in the layout and an action button at its
 * end, which asks the bound callbacks for their search screen.
 */
public class HeaderSeparator extends LinearLayout {
	private final ImageView actionButton;
	private VoiceCallbacks callbacks;

	public HeaderSeparator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		// A one-entry attribute array, so index 0 below is android:text; recycle returns the array
		// once it has been read.
		TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
		TextView title = new TextView(context);
		title.setText(a.getText(0));
		a.recycle();
		addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		actionButton = new ImageView(context);
		actionButton.setId(R.id.header_action);
		addView(actionButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void bind(int normalImageId, int pressedImageId, VoiceCallbacks callbacks) {
		this.callbacks = callbacks;
		ImageUtils.setPressedStateImage(getContext(), actionButton, normalImageId, pressedImageId);
		actionButton.setOnClickListener(new HeaderClickListener(this));
	}

	public void triggerAction() {
		callbacks.onSearchRequested();
	}
}
