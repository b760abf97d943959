package talvalix.BQJBQ130.pannelli;

import java.awt.event.MouseAdapter;

/** Collega il MouseListener in modo da attivare il menu popup. */
final class PnlFlussoPopupMouse extends MouseAdapter
{
	final PnlFlusso flusso;
	PnlFlussoPopupMouse(PnlFlusso pnlFlusso)
	{
		super();
		this.flusso=pnlFlusso;
	}
	public void mousePressed(java.awt.event.MouseEvent e)
	{
		int riga, col;
		int dx, dy; // per calcolare la posizione del menu

		// Inizializzo l'ultima riga premuta
		flusso.lastRowSelected = -1;

		// Se non c'è selezione o la griglia è vuota, non succede niente
		if (flusso.getgrdFileDisp().getSelectionModel().isSelectionEmpty())
			return;
		if (flusso.getgrdFileDisp().getRowCount() == 0)
			return;

		// columnAtPoint gives -1 outside the columns, so only columns from 1 onward open the
		// popup; column 0 or outside calls grdChanged.
		col = flusso.getgrdFileDisp().columnAtPoint(e.getPoint());
		if (col > 0)
		{
			riga = flusso.getgrdFileDisp().rowAtPoint(e.getPoint());

			// Left at -1 unless the popup opens.
			flusso.lastRowSelected = riga;

			// Ora valorizza dx dy (coordinate dove apparirà il popup)
			dx = flusso.getpnlFileDisp().getX();
			dx += flusso.getJScrollPaneDisponibili().getX();
			dx += e.getX();

			// Example: 0+5+100+10 gives dx 115. For dy, 40+20+64-32+18 gives 110, following the
			// row top less the scroll offset.
			dx += 10;

			dy = flusso.getpnlFileDisp().getY();
			dy += flusso.getJScrollPaneDisponibili().getY();
			dy += flusso.getgrdFileDisp().getCellRect(riga, col, true).y - flusso.getJScrollPaneDisponibili().getVerticalScrollBar().getValue();

			dy += 18;

			// deseleziono la tabella
			flusso.getgrdFileDisp().clearSelection();

			// poi lo attivo
			flusso.getPopup().show(flusso, dx, dy);
		}
		else
		// col <= 0
		{
			flusso.grdChanged(flusso.getgrdFileDisp());
		}
	}

}// fine classe PnlFlussoPopupMouse
