package talvalix.BQJBQ130.pannelli;

import java.awt.event.MouseMotionAdapter;

/** Inizializza il MouseMotionListener, per eliminare la selezione sulla griglia dei file selezionati durante il movimento del mouse. */
final class PnlFlussoClearSelectionMotion extends MouseMotionAdapter
{
	final PnlFlusso flusso;
	PnlFlussoClearSelectionMotion(PnlFlusso pnlFlusso)
	{
		super();
		this.flusso=pnlFlusso;
	}
	/**
	 * Every mouse movement clears the ivjgrdFileSelez selection, so no selection persists while
	 * the pointer moves.
	 */
	public void mouseMoved(java.awt.event.MouseEvent e)
	{
		flusso.ivjgrdFileSelez.clearSelection();
	}
}
