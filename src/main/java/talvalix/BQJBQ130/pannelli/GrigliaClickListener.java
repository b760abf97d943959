/*
 * Forwards every mouse click on the payment grid to the owning panel's griglia_mouseClicked, which
 * then reads the selected cell.
 */
package talvalix.BQJBQ130.pannelli;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class GrigliaClickListener extends MouseAdapter {
	final PnlCtrlCBI pannello;
	GrigliaClickListener(PnlCtrlCBI pannello){
		super();
		this.pannello = pannello;
	}

	public void mouseClicked(MouseEvent e) {
		pannello.griglia_mouseClicked(e);
	}
}
