/*
 * Runnable that swaps the floating button to its dim icon; GSService and FloatTouchListener post
 * it after hideDelay ms.
 */
package com.welridor.gsservice;

import com.welridor.action.R;

final class IconDimmer implements Runnable {
	final GSService service;

	IconDimmer(GSService gsService) {
		this.service = gsService;
	}

	@Override
	public final void run() {
		service.floatButton.setImageResource(R.drawable.ic_tool_dim);
	}
}
