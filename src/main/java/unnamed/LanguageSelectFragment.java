/*
 * Builds one checkbox row per locale from LocaleManager's sorted list, checked when its tag is
 * among the active locales, and keeps a CheckableValue per row in items. Every check change counts
 * the checked items. A count of zero or above maxSelections is undone; otherwise the hosting
 * activity, which must implement SearchControl, applies the selection.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obbetro.voicesearcher.R;

import java.util.ArrayList;

/**
 * Every known language with a check box; the checked ones are the active locales. At least one
 * and at most maxSelections stay checked, and each change is applied at once.
 */
public class LanguageSelectFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {
	private final ArrayList<CheckableValue> items = new ArrayList<CheckableValue>();
	/**
	 * Zero until setMaxSelections is called, which would make every change count as too many.
	 */
	private int maxSelections;

	public void setMaxSelections(int maxSelections) {
		this.maxSelections = maxSelections;
	}

	public ArrayList<CheckableValue> getItems() {
		return items;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_language_select, container, false);
		LinearLayout list = (LinearLayout) rootView.findViewById(R.id.language_list);
		ArrayList active = LocaleManager.getActiveLocales();
		// Cleared first, since the view can be created again and rows from an earlier view must
		// not be counted.
		items.clear();
		for (Object o : LocaleManager.getSortedLocales()) {
			LocaleItem locale = (LocaleItem) o;
			View row = inflater.inflate(R.layout.language_item, list, false);
			((ImageView) row.findViewById(R.id.language_flag)).setImageResource(locale.getFlagResource());
			CheckableValue item = new CheckableValue();
			item.value = locale.getLocaleTag();
			item.checked = active.contains(item.value);
			item.checkBox = (CheckBox) row.findViewById(R.id.language_check);
			item.checkBox.setText(locale.getDisplayName());
			item.checkBox.setChecked(item.checked);
			item.checkBox.setOnCheckedChangeListener(this);
			items.add(item);
			list.addView(row);
		}
		return rootView;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		int checkedCount = 0;
		for (CheckableValue item : items) {
			if (item.isChecked()) {
				checkedCount++;
			}
		}
		// For example, with maxSelections 5 and five boxes checked, checking a sixth gives 6 and
		// is undone; unchecking the only checked box gives 0 and is undone too.
		if (checkedCount > maxSelections || checkedCount == 0) {
			// Undone without calling back, so the unchanged selection is not applied again.
			button.setOnCheckedChangeListener(null);
			button.setChecked(!isChecked);
			button.setOnCheckedChangeListener(this);
			return;
		}
		((SearchControl) getActivity()).applyLanguageSelection();
	}
}
