/*
 * On every mouse move over the payment grid, clears the selection and sets cursor and tooltip by
 * horizontal position: a hand cursor with a per-column hint over the three icon columns, and the
 * default cursor elsewhere.
 */
package talvalix.BQJBQ130.pannelli;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class GrigliaMotionListener extends MouseMotionAdapter {
	final PnlCtrlCBI pannello;
	GrigliaMotionListener(PnlCtrlCBI pannello){
		super();
		this.pannello = pannello;
	}

	public void mouseMoved(MouseEvent e) {
		pannello.griglia.clearSelection();
		// Bounds 35, 75 and 115 are the running sums of the icon columns' fixed widths 35, 40 and
		// 40 set in setTestataGriglia.
		if (e.getX() < 115){
			pannello.griglia.setCursor(new Cursor(Cursor.HAND_CURSOR));
			if (e.getX() < 35){
				pannello.griglia.setToolTipText("Selezione dei pagamenti da eliminare");
			}else if (e.getX() < 75){
				pannello.griglia.setToolTipText("Visualizza Mod.F24");
			}else{
				pannello.griglia.setToolTipText("Gestione Versanti");
			}
		}else{
			pannello.griglia.setToolTipText(null);
			pannello.griglia.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
