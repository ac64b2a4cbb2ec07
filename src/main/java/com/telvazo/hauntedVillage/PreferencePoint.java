/*
 * Supplies a custom settings row built in code rather than from a layout: a horizontal row with a
 * text label that takes the spare width and a toggle button after it.
 */
package com.telvazo.hauntedVillage;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

public class PreferencePoint extends Preference{

	public PreferencePoint(final Context context) {
		super(context);
	}

	public PreferencePoint(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public PreferencePoint(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
    public View getView(final View convertView, final ViewGroup parent)
    {
        View view = convertView;
        // A recycled convertView is returned unchanged, so each row is built only once and the
        // label and toggle are not reset on reuse.
        if (view == null)
        {
            view = new LinearLayout(getContext());
            ((LinearLayout) view).setOrientation(LinearLayout.HORIZONTAL);

            // Text of the main preference
            final TextView txtInfo = new TextView(getContext());
            txtInfo.setText("Test");
            ((LinearLayout) view).addView(txtInfo, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

            // Toggle button in the preference
            final ToggleButton btn = new ToggleButton(getContext());
            ((LinearLayout) view).addView(btn);
        }
        return view;
    }
}
