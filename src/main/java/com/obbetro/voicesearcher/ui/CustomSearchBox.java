/*
 * Builds a horizontal row of a single-line text field, which takes all the width left over, and an
 * action icon that stays hidden until setAction gives it an image. Text changes, focus changes,
 * the Go key and icon clicks each get their own listener object built with this box. Those
 * listeners reach the current callback through getListener, which is null until setListener is
 * called. setText and clear replace the field's text, and setText also puts the cursor after the
 * last character.
 */
package com.obbetro.voicesearcher.ui;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obbetro.voicesearcher.R;

import unnamed.ImageUtils;
import unnamed.SearchBoxCallback;
import unnamed.SearchClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchFocusListener;
import unnamed.SearchTextWatcher;

/**
 * A one-line search field with an action icon at its end. Edits, focus, the Go key and icon
 * clicks go to the listener.
 */
public class CustomSearchBox extends LinearLayout {
	public final EditText editText;
	private final ImageView actionIcon;
	private SearchBoxCallback listener;

	public CustomSearchBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);

		editText = new EditText(context);
		editText.setId(R.id.search_edit);
		editText.setSingleLine(true);
		editText.setInputType(InputType.TYPE_CLASS_TEXT);
		editText.setImeOptions(EditorInfo.IME_ACTION_GO);
		editText.setHint(R.string.search_hint);
		// Width 0 with weight 1 lets the field take whatever width the icon leaves.
		addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

		actionIcon = new ImageView(context);
		actionIcon.setId(R.id.search_action);
		// Hidden at first; only a nonzero image in setAction shows it.
		actionIcon.setVisibility(GONE);
		addView(actionIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		editText.addTextChangedListener(new SearchTextWatcher(this));
		editText.setOnFocusChangeListener(new SearchFocusListener(this));
		editText.setOnEditorActionListener(new SearchEditorActionListener(this));
		actionIcon.setOnClickListener(new SearchClickListener(this));
	}

	public static SearchBoxCallback getListener(CustomSearchBox searchBox) {
		return searchBox.listener;
	}

	public void setListener(SearchBoxCallback listener) {
		this.listener = listener;
	}

	public String getText() {
		return editText.getText().toString();
	}

	public void setText(String text) {
		editText.setText(text);
		// Moves the cursor to the end, so typing continues after the set text rather than at its
		// start.
		editText.setSelection(editText.length());
	}

	public void clear() {
		editText.setText("");
	}

	/**
	 * Shows the action icon with the given normal and pressed images; 0 hides it.
	 */
	public void setAction(int normalImageId, int pressedImageId) {
		if (normalImageId == 0) {
			actionIcon.setVisibility(GONE);
		} else {
			ImageUtils.setPressedStateImage(getContext(), actionIcon, normalImageId, pressedImageId);
			actionIcon.setVisibility(VISIBLE);
		}
	}
}
