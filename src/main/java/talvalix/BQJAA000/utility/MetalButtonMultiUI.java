/*
 * Metal button look that draws the focus outline around the button's whole view rectangle rather
 * than around its text.
 */
package talvalix.BQJAA000.utility;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.plaf.metal.MetalButtonUI;

public class MetalButtonMultiUI extends MetalButtonUI {

	protected void paintFocus(Graphics g, AbstractButton b, Rectangle viewRect,
			Rectangle textRect, Rectangle iconRect) {
		Rectangle focusRect = new Rectangle();

		Rectangle textRectTotal = new Rectangle(viewRect.x, viewRect.y,
				viewRect.width, viewRect.height);

		setTextShiftOffset();

		focusRect.setBounds(textRectTotal);

		g.setColor(getFocusColor());
		// Offsets of 2 and 3 keep the outline just inside the view edges.
		g.drawRect(focusRect.x + 2, focusRect.y + 2, focusRect.width - 3,
				focusRect.height - 3);
	}
}
