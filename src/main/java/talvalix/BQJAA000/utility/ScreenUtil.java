/*
 * Static helpers that place windows on the screen, either centred or at an owner's bottom-right
 * corner, and widen buttons to fit their text.
 */
package talvalix.BQJAA000.utility;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;

import javax.swing.JButton;

/**
 * Posizionamento delle finestre e adattamento dei bottoni al testo.
 */
public class ScreenUtil {

	public static void center(Component w) {
		Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension d = w.getSize();
		// Clamped to 0 so a window larger than the screen keeps its top-left corner visible.
		w.setLocation(Math.max(0, (scr.width - d.width) / 2), Math.max(0, (scr.height - d.height) / 2));
	}

	public static void rightBottom(Component owner, Component w) {
		// getLocationOnScreen needs a showing component, so otherwise the window is centred.
		if (owner == null || !owner.isShowing()) {
			center(w);
			return;
		}
		Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
		Point p = owner.getLocationOnScreen();
		// Aligns the right and bottom edges: an owner at 100,50 sized 800x600 and a window of
		// 300x200 give 600,450, which is then clamped to the screen.
		int x = p.x + owner.getWidth() - w.getWidth();
		int y = p.y + owner.getHeight() - w.getHeight();
		w.setLocation(Math.max(0, Math.min(x, scr.width - w.getWidth())), Math.max(0, Math.min(y, scr.height - w.getHeight())));
	}

	public static void buttonResize(JButton b, Graphics2D g) {
		if (b.getText() == null)
			return;
		Insets in = b.getInsets();
		int w = g.getFontMetrics(b.getFont()).stringWidth(b.getText()) + in.left + in.right + 4;
		// Only grows the button, and skips when the preferred width already matches, so repeated
		// paints do not revalidate again.
		if (w > b.getWidth() && w != b.getPreferredSize().width) {
			Dimension d = new Dimension(w, b.getHeight());
			b.setPreferredSize(d);
			b.setMinimumSize(d);
			if (b.getParent() != null)
				b.getParent().revalidate();
		}
	}
}
