/*
 * Pairs a value with a checked flag; once a CheckBox is attached, its live state wins.
 */
package unnamed;

import android.widget.CheckBox;

public final class CheckableValue {
	boolean checked;
	Object value;
	CheckBox checkBox;
	
	public boolean isChecked() {
		return checkBox != null ? checkBox.isChecked() : checked;
	}
	public Object getValue() {
		return value;
	}
}
