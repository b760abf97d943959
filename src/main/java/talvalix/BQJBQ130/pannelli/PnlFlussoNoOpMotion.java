/*
 * Mouse motion listener whose mouseMoved does nothing; it keeps a reference to the PnlFlusso it
 * was built for.
 */
package talvalix.BQJBQ130.pannelli;

import java.awt.event.MouseMotionAdapter;

/** MouseMotionListener che non fa nulla. */
final class PnlFlussoNoOpMotion extends MouseMotionAdapter
{
	final PnlFlusso pnlFlusso;
	PnlFlussoNoOpMotion(PnlFlusso pnlFlusso)
	{
		super();
		this.pnlFlusso=pnlFlusso;
	}
	public void mouseMoved(java.awt.event.MouseEvent e)
	{
	}

}
