package talvalix.BQJBQ130.pannelli;

import java.awt.event.MouseAdapter;

/** Aggiunge il mouseListener sulla tabella dei file selezionati. */
final class PnlFlussoSelezClick extends MouseAdapter
{
	final PnlFlusso pnlFlusso;
	PnlFlussoSelezClick(PnlFlusso pnlFlusso)
	{
		super();
		this.pnlFlusso=pnlFlusso;
	}
	public void mouseClicked(java.awt.event.MouseEvent e)
	{
		// Any click, whatever the button or count, reports a change on the selected-files grid.
		pnlFlusso.grdChanged(pnlFlusso.getgrdFileSelez());
	}
}
