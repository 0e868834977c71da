/*
 * Draws concentric rings of filled dots and keeps the shared list b in step with what was drawn. A
 * dot's hue follows its angle around the centre, and its saturation grows with its ring's distance
 * from the centre. For each ring it works out a dot radius that is smaller for inner rings, caps
 * the sector count, and paints each dot. It then either overwrites the b_2 entry at the running
 * index or appends a new one once the existing entries run out.
 */
package com.flask.colorpicker.b;

import android.graphics.Color;
import android.graphics.Paint;

import com.flask.colorpicker.a.f;
import com.flask.colorpicker.b_2;

public final class d extends a {

	private Paint c = f.a().a;
	private float[] d = new float[3];
	private float e = 1.2f;

	@Override
	public final void d() {
		int pointIndex = 0;
		int existingPointCount = b.size();
		float center = a.g.getWidth() / 2.0f;
		int ringCount = a.a;
		float strokeWidth = a.d;
		float chromaMax = a.b;
		float circleRadius = a.c;
		for (int i = 0; i < ringCount; i++) {
			// Rings are spaced evenly out to chromaMax; for example, ringCount 5 and chromaMax 100
			// put the rings at distances 0, 25, 50, 75 and 100.
			float chroma = (float) i / (float) (ringCount - 1) * chromaMax;
			// Inner rings shrink the radius and outer rings grow it; for example, ringCount 4, i 1
			// and circleRadius 10 give (1 - 2) / 4 * 12 = -3, so the radius is 7 before the floor
			// below is applied.
			float minRadius = (i == 0) ? 0 : (i - (float) ringCount / 2) / (float) ringCount * (e * circleRadius);
			minRadius += circleRadius;
			minRadius = Math.max(1.5f + strokeWidth, minRadius);
			int sectorCount = a(chroma, minRadius);
			// Capping at twice ringCount limits how many dots a large ring can get.
			sectorCount = Math.min(sectorCount, ringCount * 2);
			for (int j = 0; j < sectorCount; j++) {
				// every other ring is rotated by half a sector
				double pointAngle = Math.PI / sectorCount * ((i + 1) % 2) + 2 * Math.PI * j / sectorCount;
				float x = (float) (chroma * Math.cos(pointAngle)) + center;
				float y = (float) (chroma * Math.sin(pointAngle)) + center;
				d[0] = (float) (pointAngle * 180.0 / Math.PI);
				d[1] = chroma / chromaMax;
				d[2] = a.f;
				c.setColor(Color.HSVToColor(d));
				c.setAlpha(c());
				a.g.drawCircle(x, y, minRadius - strokeWidth, c);
				// Entries from an earlier call are updated in place, so repeated calls never grow
				// b past the number of dots drawn.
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
