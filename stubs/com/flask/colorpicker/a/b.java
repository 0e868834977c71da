// Stand-in for the unserved colour-picker library, written from the app's callers.
package com.flask.colorpicker.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.flask.colorpicker.ColorPickerView;

/** Dialog builder: field a is the wheel view shown in the dialog. */
public final class b {

	public final ColorPickerView a;
	private final Context context;
	private String title;
	private String okText;
	private a okListener;
	private String cancelText;
	private DialogInterface.OnClickListener cancelListener;

	private b(Context context) {
		this.context = context;
		this.a = new ColorPickerView(context);
	}

	public static b a(Context context) {
		return new b(context);
	}

	public b a(String title) {
		this.title = title;
		return this;
	}

	public b a(int initialColor) {
		a.setInitialColor(initialColor);
		return this;
	}

	public b b(com.flask.colorpicker.f wheelType) {
		a.setWheelType(wheelType);
		return this;
	}

	public b c(int density) {
		a.setDensity(density);
		return this;
	}

	public b a(String text, a listener) {
		okText = text;
		okListener = listener;
		return this;
	}

	public b a(String text, DialogInterface.OnClickListener listener) {
		cancelText = text;
		cancelListener = listener;
		return this;
	}

	public AlertDialog a() {
		return new AlertDialog.Builder(context)
				.setTitle(title)
				.setView(a)
				.setPositiveButton(okText, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (okListener != null) {
							okListener.a(a.getSelectedColor());
						}
					}
				})
				.setNegativeButton(cancelText, cancelListener)
				.create();
	}
}
