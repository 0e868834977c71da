/*
 * Lays out the same ring and sector grid as d, colouring each dot by its angle and distance and
 * syncing b with it. Every dot has the same size here: a(chroma, circleRadius) gives the sector
 * count with no cap, and each dot is drawn at circleRadius minus a.d.
 */
package com.flask.colorpicker.b;

import android.graphics.Color;
import android.graphics.Paint;

import com.flask.colorpicker.a.f;
import com.flask.colorpicker.b_2;

public final class e extends a {

	private Paint c = f.a().a;
	private float[] d = new float[3];

	@Override
	public final void d() {
		int pointIndex = 0;
		int existingPointCount = b.size();
		float center = a.g.getWidth() / 2.0f;
		int ringCount = a.a;
		float chromaMax = a.b;
		float circleRadius = a.c;
		for (int i = 0; i < ringCount; i++) {
			float chroma = (float) i / (float) (ringCount - 1) * chromaMax;
			int sectorCount = a(chroma, circleRadius);
			for (int j = 0; j < sectorCount; j++) {
				// every other ring is rotated by half a sector
				double pointAngle = 2 * Math.PI * j / sectorCount + Math.PI / sectorCount * ((i + 1) % 2);
				float x = (float) (Math.cos(pointAngle) * chroma) + center;
				float y = (float) (chroma * Math.sin(pointAngle)) + center;
				// The hue is taken from the dot's angle, so the half-sector rotation of alternate
				// rings also shifts their hues.
				d[0] = (float) (pointAngle * 180.0 / Math.PI);
				d[1] = chroma / chromaMax;
				d[2] = a.f;
				c.setColor(Color.HSVToColor(d));
				c.setAlpha(c());
				a.g.drawCircle(x, y, circleRadius - a.d, c);
				if (pointIndex >= existingPointCount) {
					b.add(new b_2(x, y, d));
				} else {
					b_2 pt = (b_2) b.get(pointIndex);
					pt.a(x, y, d);
				}
				pointIndex++;
			}
		}
	}

}
