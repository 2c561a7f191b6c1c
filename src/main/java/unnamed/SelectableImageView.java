/*
 * Vertical layout, centered horizontally, that shows an image with an optional title and an
 * optional oval color behind the image. initView inflates the layout into this view and hides both
 * the background and the title until setBackgroundColor or setTitle shows them. Selection puts a
 * rounded background on the image's layout, and deselection clears it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obbetro.voicesearcher.R;

public class SelectableImageView extends LinearLayout {
	private ImageView image;
	private TextView title;
	private View imageBackground;
	private View imageLayout;
	
	public SelectableImageView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		// With this view as root, the inflated views are attached to this layout, so the lookups
		// below search them.
		View view =  inflate(getContext(), R.layout.selectable_round_image_with_text_layout, this);
		imageLayout = view.findViewById(R.id.image_layout);
		imageBackground = view.findViewById(R.id.image_background);
		image = (ImageView) view.findViewById(R.id.image);
		title = (TextView) view.findViewById(R.id.title);
		imageBackground.setVisibility(View.GONE);
		title.setVisibility(View.GONE);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
	}

	public void setImage(int resource) {
		image.setImageResource(resource);
	}
	
	public void setTitle(String titleText) {
		title.setVisibility(View.VISIBLE);
		title.setText(titleText);
	}

	/**
	 * Takes a color resource id, not a color value, and paints the oval behind the image, not this
	 * view's own background.
	 */
	@Override
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void setBackgroundColor(int colorId) {
		int color =  getContext().getResources().getColor(colorId);
		GradientDrawable shape = new GradientDrawable();
		shape.setShape(GradientDrawable.OVAL);
		shape.setColor(color);
		// setBackground exists only from Jelly Bean on; older versions use setBackgroundDrawable.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
			imageBackground.setBackgroundDrawable(shape);
		}else {
			imageBackground.setBackground(shape);
		}
		imageBackground.setVisibility(View.VISIBLE);
	}

	public void setImagePadding(int padding) {
		image.setPadding(padding, padding, padding, padding);
		invalidate();
		// Padding changes the image's size, so a new layout pass is requested as well as a redraw.
		requestLayout();
	}
	
	@Override
	public void setSelected(boolean selected) {
		// The superclass call updates the selected state before the background changes.
		super.setSelected(selected);
		// It stays null when not selected, which clears any rounded background set earlier.
		Drawable roundedBackground = null;
		if(selected) {
			roundedBackground = getResources().getDrawable(R.drawable.round_background);
		}
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			imageLayout.setBackground(roundedBackground);
		}else {
			imageLayout.setBackgroundDrawable(roundedBackground);
		}
	}
}
