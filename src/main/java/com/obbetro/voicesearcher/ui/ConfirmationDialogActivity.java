/*
 * Shows the message passed in EXTRA_MESSAGE with two buttons and finishes with the result code of
 * the button pressed. A caller starts it for a result, as HistoryFragment does before clearing the
 * history.
 */
package com.obbetro.voicesearcher.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.obbetro.voicesearcher.R;

import unnamed.ConfirmDialogClickListener;
import unnamed.ConfirmationClickListener;

/**
 * Asks the question given in EXTRA_MESSAGE. The first button finishes with RESULT_OK, the second
 * with RESULT_CANCELED.
 */
public class ConfirmationDialogActivity extends Activity {
	public static final String EXTRA_MESSAGE = "message";

	private int button1Result = RESULT_OK;
	private int button2Result = RESULT_CANCELED;

	/**
	 * Static accessors hand each button's result code to code that holds the activity; the click
	 * listeners set in onCreate are built with this activity.
	 */
	public static int getButton1Result(ConfirmationDialogActivity activity) {
		return activity.button1Result;
	}

	public static int getButton2Result(ConfirmationDialogActivity activity) {
		return activity.button2Result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirmation);
		((TextView) findViewById(R.id.confirmation_message)).setText(getIntent().getStringExtra(EXTRA_MESSAGE));
		findViewById(R.id.button1).setOnClickListener(new ConfirmationClickListener(this));
		findViewById(R.id.button2).setOnClickListener(new ConfirmDialogClickListener(this));
	}
}
