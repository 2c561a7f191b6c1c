/*
 * Shows the search history as one inflated row per entry, rebuilt from SearchHistoryDatabase every
 * time the data changes. A single onClick serves the clear button, every delete button and every
 * row, telling them apart by view id; each row and its delete button are tagged with their entry.
 * Clearing takes a round trip: the confirmation activity is started for a result, and
 * onActivityResult clears only on RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetro.voicesearcher.R;
import com.obbetro.voicesearcher.ui.ConfirmationDialogActivity;

import java.util.ArrayList;

/**
 * The saved searches, newest first. A row searches again with its own language and type, its
 * delete button removes it, and the clear button removes all once confirmed.
 */
public class HistoryFragment extends Fragment implements View.OnClickListener {
	/**
	 * Request code that marks the confirmation's answer in onActivityResult.
	 */
	static final int REQUEST_CLEAR = 7;

	private LinearLayout entriesLayout;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_history, container, false);
		entriesLayout = (LinearLayout) rootView.findViewById(R.id.history_list);
		rootView.findViewById(R.id.clear_history).setOnClickListener(this);
		populateEntries();
		return rootView;
	}

	private void populateEntries() {
		// Old rows are dropped first, so each call shows exactly the current entries.
		entriesLayout.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		ArrayList<SearchHistoryEntry> entries = SearchHistoryDatabase.getEntries();
		for (SearchHistoryEntry entry : entries) {
			View row = inflater.inflate(R.layout.history_item, entriesLayout, false);
			((ImageView) row.findViewById(R.id.history_icon)).setImageResource(SearchManager.getSearchIcon(entry.service));
			((TextView) row.findViewById(R.id.history_term)).setText(entry.term);
			row.setTag(entry);
			row.setOnClickListener(this);
			View delete = row.findViewById(R.id.history_delete);
			delete.setTag(entry);
			delete.setOnClickListener(this);
			entriesLayout.addView(row);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.clear_history) {
			Intent intent = new Intent(getActivity(), ConfirmationDialogActivity.class);
			intent.putExtra(ConfirmationDialogActivity.EXTRA_MESSAGE, getString(R.string.clear_history_question));
			startActivityForResult(intent, REQUEST_CLEAR);
		} else if (v.getId() == R.id.history_delete) {
			SearchHistoryDatabase.deleteEntry(((SearchHistoryEntry) v.getTag()).id);
			populateEntries();
		} else {
			SearchHistoryEntry entry = (SearchHistoryEntry) v.getTag();
			SearchManager.search(getActivity(), entry.term, entry.language, SearchManager.getProvider(entry.service), false);
			populateEntries();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CLEAR && resultCode == Activity.RESULT_OK) {
			SearchHistoryDatabase.clearEntries();
			populateEntries();
		}
	}
}
