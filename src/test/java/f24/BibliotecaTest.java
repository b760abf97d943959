/*
 * Opens each reusable component by calling its static main on a thread of its own, then waits
 * until some window is showing and checks that it has a width. All windows are disposed before
 * each class, so the window found is the new one.
 */
package f24;

import static org.junit.Assert.*;

import java.awt.Window;
import java.util.Arrays;

import org.junit.Test;

/** I controlli riusabili: ogni anteprima apre la sua finestra. */
public class BibliotecaTest {

	@Test
	public void anteprime() throws Exception {
		Class[] classi = {talvalix.BQJAA000.utility.CommonDialog.class, talvalix.BQJAA000.utility.StatusBar.class,
				talvalix.BQJAA000.utility.Riquadro.class, talvalix.BQJAA000.utility.ButtonMultiLine.class,
				talvalix.BQJAA000.utility.Immagine_Panel.class, talvalix.BQJAA000.models.PnlFinestra.class};
		for (Class c : classi) {
			Gui.pulisci();
			new Thread(() -> {
				try {
					// Casting the empty array to Object passes it as main's single argument rather
					// than as the varargs list.
					c.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}).start();
			Window w = (Window) Gui.attendi(() -> Arrays.stream(Window.getWindows()).filter(Window::isShowing).findFirst().orElse(null));
			assertTrue(c.getName(), w.getWidth() > 0);
		}
	}
}
