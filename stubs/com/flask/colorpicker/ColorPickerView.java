// Stand-in for the unserved colour-picker library, written from the app's callers.
package com.flask.colorpicker;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.flask.colorpicker.b.d;
import com.flask.colorpicker.b.e;

/** Colour wheel: draws the renderer's circles and selects the one nearest to a touch. */
public class ColorPickerView extends View {

	/** Notified with the new colour whenever a touch selects a circle. */
	public final List<OnColorChangedListener> a = new ArrayList<>();

	private com.flask.colorpicker.b.a renderer = new d();
	private int density = 10;
	private float lightness = 1f;
	private int selectedColor = Color.WHITE;
	private b_2 selected;
	private Bitmap bitmap;
	private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ColorPickerView(Context context) {
		super(context);
		markerPaint.setStyle(Paint.Style.STROKE);
		markerPaint.setStrokeWidth(3f);
		markerPaint.setColor(Color.WHITE);
	}

	/** Selects the colour and takes the wheel's lightness from its HSV value. */
	public void setInitialColor(int color) {
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		selectedColor = color;
		lightness = hsv[2];
		bitmap = null;
		invalidate();
	}

	public void setDensity(int density) {
		this.density = Math.max(2, density);
		bitmap = null;
		invalidate();
	}

	public void setWheelType(f type) {
		renderer = type == f.b ? new e() : new d();
		bitmap = null;
		invalidate();
	}

	public int getSelectedColor() {
		return selectedColor;
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int size = MeasureSpec.getSize(widthSpec);
		if (MeasureSpec.getMode(heightSpec) != MeasureSpec.UNSPECIFIED) {
			size = Math.min(size, MeasureSpec.getSize(heightSpec));
		}
		setMeasuredDimension(size, size);
	}

	/** Renders the wheel into a square bitmap of the current size unless it is already up to date. */
	private void render() {
		int size = Math.min(getWidth() > 0 ? getWidth() : getMeasuredWidth(),
				getHeight() > 0 ? getHeight() : getMeasuredHeight());
		if (size <= 0 || (bitmap != null && bitmap.getWidth() == size && !renderer.b.isEmpty())) {
			return;
		}
		bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		com.flask.colorpicker.b.c o = renderer.a;
		o.a = density;
		o.c = size / 2f / (2 * (density - 1) + 1); // outer ring circles just fit inside the bitmap
		o.b = size / 2f - o.c;
		o.d = Math.max(1f, o.c / 10f);
		o.f = lightness;
		o.g = new Canvas(bitmap);
		renderer.b.clear();
		selected = null;
		renderer.d();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		render();
		if (bitmap != null) {
			canvas.drawBitmap(bitmap, 0, 0, null);
		}
		if (selected != null) {
			canvas.drawCircle(selected.x, selected.y, renderer.a.c / 2f, markerPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				render();
				b_2 nearest = null;
				float best = Float.MAX_VALUE;
				for (b_2 p : renderer.b) {
					float dx = p.x - event.getX();
					float dy = p.y - event.getY();
					if (dx * dx + dy * dy < best) {
						best = dx * dx + dy * dy;
						nearest = p;
					}
				}
				if (nearest != null) {
					selected = nearest;
					selectedColor = Color.HSVToColor(nearest.hsv);
					for (OnColorChangedListener l : new ArrayList<>(a)) {
						l.onColorChanged(selectedColor);
					}
					invalidate();
				}
				return true;
			default:
				return super.onTouchEvent(event);
		}
	}
}
