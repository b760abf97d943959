/*
 * A Swing panel for managing registry records of two kinds, AnagPF and AnagPNF, which are kept in
 * _owner.DATI.Intermediari. A tree on the left side of a split pane lists the records, and buttons
 * above it set the default record, delete a record, or open an editor panel on the right. The
 * tree's selection and mouse handlers enable the buttons according to the selected node. That node
 * must sit at depth three (root, category, entry), and its text, once the " (PREDEFINITO)" marker
 * is removed, must be a 16- or 11-character code. btnModifica_ActionPerformed loads the record
 * into _oldAnagrafica and shows the matching editor; chiudi later writes that object back, calls
 * salva, removes the editor and reloads the tree.
 */
package talvalix.BQJBQ130.pannelli;

import zallavo.BQJCB102.strutture.AnagPF;
import zallavo.BQJCB102.strutture.AnagPNF;
import zallavo.BQJCB102.strutture.Anagrafica;

import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.GridBagConstraints;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import talvalix.BQJAA000.models.GUIParms;
import talvalix.BQJAA000.utility.MessageBox;

/**
 * chiudi(boolean) is public and is the only method shown that removes the editor and re-enables
 * the tree after an edit.
 */
public class PnlSetAnag extends JPanel implements PnlGestioneArchivi 
{
	private static final long serialVersionUID = -2704048986763122677L;
	/**
	 * Main frame that supplies the data store DATI.Intermediari, the cursors, the width used to
	 * place the divider, and the AzioniMenu target of the Chiudi button.
	 */
	private FrmMain _owner = null;
	/**
	 * Record currently open in the editor. openPnl sets it, and chiudi(true) copies its fields
	 * back into the store under its own codice fiscale.
	 */
	private Anagrafica _oldAnagrafica = null;
	private JSplitPane ivjJSplitPane1 = null;
	private JTree ivjJTree_Lista = null;
	private JPanel ivjJPanel1 = null;
	private JButton btnChiudi = null;
	private JButton btnModifica = null;
	private JButton btnElimina = null;
	private JButton btnImposta = null;

public PnlSetAnag() 
{
	super();
	initialize();
}

/**
 * The owner is stored before initialize runs, because initialize reads the tree model from the
 * owner's data.
 */
public PnlSetAnag(FrmMain owner)
{
	super();
	_owner = owner;
	initialize();
}

/**
 * Deletes the selected entry after asking for confirmation. Only a depth-three path counts. The
 * marker is stripped by cutting 14 characters: a 16-character code followed by " (PREDEFINITO)" is
 * 30 characters long, and cutting 14 leaves the bare 16, with the space removed too. The trim then
 * clears any remaining spaces.
 */
public void btnElimina_ActionPerformed() 
{

	if (getJTree_Lista().getSelectionPath().getPathCount()==3)
	{
		DefaultMutableTreeNode cur = (DefaultMutableTreeNode) getJTree_Lista().getSelectionPath().getPathComponent(2);
		DefaultMutableTreeNode par = (DefaultMutableTreeNode) cur.getParent();

		if (par!=null)
		{
			String CF = (String) cur.getUserObject();
			// toglie il suffisso " (PREDEFINITO)" dal codice fiscale
			if (CF.toUpperCase().endsWith("(PREDEFINITO)")) CF = CF.substring(0,CF.length()-14);
			CF = CF.trim();
			// Entries of any other length, such as the slots labelled "Inserisci", are skipped and
			// have nothing to remove.
			if (CF.length()==16 || CF.length()==11)
			{
		
				// Mode 3 is passed to MessageBox. A reply of 1 returns before the store is
				// touched.
				if (MessageBox.send(_owner, "Eliminazione Anagrafica Fornitore", new StringBuffer("ATTENZIONE! Sei sicuro di voler eliminare l'anagrafica del fornitore '").append(CF).append("'?").toString(), 3) == 1) return;
				// The removal is saved at once with salva. The buttons are then reset, because the
				// selected node does not exist in the rebuilt model.
				_owner.DATI.Intermediari.removeAgagrafica(CF);
				_owner.DATI.Intermediari.salva();
				getbtnImposta().setEnabled(false);
				getbtnElimina().setEnabled(false);
				getbtnChiudi().setEnabled(true);
				// setModel rebuilds the tree from the store and expands only the root. With the
				// root at row 0 and two collapsed categories at rows 1 and 2, row 2 is expanded
				// first. Expanding row 1 first would push the second category below row 1's
				// children, so row 2 would no longer point at it.
				getJTree_Lista().setModel(_owner.DATI.Intermediari.getModello());
				getJTree_Lista().expandPath(getJTree_Lista().getPathForRow(2));
				getJTree_Lista().expandPath(getJTree_Lista().getPathForRow(1));
				getJTree_Lista().repaint();
			}
		}
	}
}

/**
 * Marks the selected entry as the default through setSelezionato, then saves and reloads the tree
 * in the same way as btnElimina_ActionPerformed. The node text is used as it stands, so an entry
 * already shown with " (PREDEFINITO)" fails the length test and nothing changes.
 */
public void btnImposta_ActionPerformed() 
{
	if (getJTree_Lista().getSelectionPath().getPathCount()==3)
	{
		DefaultMutableTreeNode cur = (DefaultMutableTreeNode) getJTree_Lista().getSelectionPath().getPathComponent(2);
		DefaultMutableTreeNode par = (DefaultMutableTreeNode) cur.getParent();

		if (par!=null)
		{
			String CF = (String) cur.getUserObject();
			if (CF.length()==16 || CF.length()==11)
			{
				try
				{
					_owner.DATI.Intermediari.setSelezionato(CF);
					_owner.DATI.Intermediari.salva();
					
					getbtnImposta().setEnabled(false);
					getbtnElimina().setEnabled(false);
					getbtnChiudi().setEnabled(true);
					getJTree_Lista().setModel(_owner.DATI.Intermediari.getModello());
					getJTree_Lista().expandPath(getJTree_Lista().getPathForRow(2));
					getJTree_Lista().expandPath(getJTree_Lista().getPathForRow(1));
					getJTree_Lista().repaint();
					
				}
				catch(Exception e)
				{
					// Failures from the store are only printed; the buttons and the tree keep
					// their current state.
					System.out.println(e.toString());
				}
			}
		}
	}
}

/**
 * Opens the editor for the selected entry, or for a new record when the entry is a placeholder.
 * The wait cursor is shown and all four buttons are disabled first. They are enabled again through
 * chiudi or through a later tree selection.
 */
public void btnModifica_ActionPerformed() 
{
	_owner.setCursor(new Cursor(Cursor.WAIT_CURSOR));

	getbtnImposta().setEnabled(false);
	getbtnModifica().setEnabled(false);
	getbtnElimina().setEnabled(false);
	getbtnChiudi().setEnabled(false);
	
	if (getJTree_Lista().getSelectionPath().getPathCount()==3)
	{
		DefaultMutableTreeNode cur = (DefaultMutableTreeNode) getJTree_Lista().getSelectionPath().getPathComponent(2);
		DefaultMutableTreeNode par = (DefaultMutableTreeNode) cur.getParent();

		if (par!=null)
		{
			String CF = (String) cur.getUserObject();
			if (CF.toUpperCase().endsWith("(PREDEFINITO)")) CF = CF.substring(0,CF.length()-14);
			CF = CF.trim();
			// The category node's text decides the type. The text "PNF" does not contain "PF", so
			// a "PNF" category falls through to the else branch. A code of the wrong length for
			// its type is replaced by an empty string, which makes openPnl start a blank record:
			// for example, a 5-character placeholder under PF gives CF "" and a fresh AnagPF.
			if (((String) par.getUserObject()).indexOf("PF")>-1)
			{
				if (CF.length()!=16) CF="";
				openPnl("PF",CF);
			}
			else if (((String) par.getUserObject()).indexOf("PNF")>-1)
			{
				if (CF.length()!=11) CF="";
				openPnl("PNF",CF);
			}
		}
	}

	_owner.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
}

/**
 * Ends an edit. When salvaDati is true, each field of _oldAnagrafica is written into the store
 * under the record's codice fiscale, and everything is saved with one salva call. When it is false
 * the store is left untouched. In both cases the editor is removed, the buttons are reset, and the
 * tree is reloaded and enabled.
 */
public void chiudi(boolean salvaDati) 
{
	try
	{
	
		if (salvaDati)
		{
			// If _oldAnagrafica is null or of another class, neither branch runs, but salva is
			// still called.
			if (_oldAnagrafica instanceof AnagPF)
			{
				AnagPF objPf = (AnagPF) _oldAnagrafica;
				String cf = objPf.getCodiceFiscale();
				
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_CF",cf);
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_COGN",objPf.getCognome());
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_NOME",objPf.getNome());
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_SESSO",objPf.getSesso());
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_DT_NASC",objPf.getData_nascita());
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_PROV_NASC",objPf.getProvincia_nascita());
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_COM_NASC",objPf.getComune_nascita());
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_PROV_RESID",objPf.getProvincia_residenza());
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_COM_RESID",objPf.getComune_residenza());
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_INDIR_RESID",objPf.getIndirizzo_residenza());
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_CAP_RESID",objPf.getCap_residenza());
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_TELEFONO",objPf.getTelefono());
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_EMAIL",objPf.getE_mail());
			}
			else if (_oldAnagrafica instanceof AnagPNF)
			{
				AnagPNF objPnf = (AnagPNF)_oldAnagrafica;
				String cf = objPnf.getCodiceFiscale();
				
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_CF",cf);
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_DENOM",objPnf.getDenominazione());
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_PROV_SEDE",objPnf.getProvincia_sede_legale());
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_COM_SEDE",objPnf.getComune_sede_legale());
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_INDIR_SEDE",objPnf.getIndirizzo_sede_legale());
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_CAP_SEDE",objPnf.getCap_sede_legale());
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_PROV_DOMFISC",objPnf.getProvincia_fiscale());
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_COM_DOMFISC",objPnf.getComune_fiscale());
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_INDIR_DOMFISC",objPnf.getIndirizzo_fiscale());
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_CAP_DOMFISC",objPnf.getCap_fiscale());
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_TELEFONO",objPnf.getTelefono());
				_owner.DATI.Intermediari.setContenutoCampo(cf,"INTERM_EMAIL",objPnf.getE_mail());

			}
			_owner.DATI.Intermediari.salva();
		}

		// Removes the component on the right side of the split pane, which is the editor that
		// openPnl added.
		getJSplitPane1().remove(getJSplitPane1().getRightComponent());
		getbtnImposta().setEnabled(false);
		getbtnModifica().setText("Modifica");
		getbtnModifica().setEnabled(false);
		getbtnElimina().setEnabled(false);
		getbtnChiudi().setEnabled(true);
		getJPanel1().doLayout();
		// Setting the model to null first makes the tree register a model change even if
		// getModello returns the same instance, because Swing does not fire a property event when
		// the old and new values are equal.
		getJTree_Lista().setModel(null);
		getJTree_Lista().setModel(_owner.DATI.Intermediari.getModello());
		getJTree_Lista().expandPath(getJTree_Lista().getPathForRow(2));
		getJTree_Lista().expandPath(getJTree_Lista().getPathForRow(1));
		// Re-enables the tree that openPnl disabled while the editor was open.
		getJTree_Lista().setEnabled(true);
		getJTree_Lista().doLayout();
		doLayout();
	}
	catch(Exception e)
	{
		// Any error is shown in a dialog titled with the APPL_TITLE system property. The dialog
		// uses the exception's message, or its toString text when the message is null or empty.
		String msg = e.getMessage();
		if (msg==null || msg.length()==0) msg=e.toString();
		String titolo = System.getProperty("APPL_TITLE");
		MessageBox.send(_owner, titolo, msg, 0);
	}
	
}
/**
 * Return the btnElimina property value.
 * @return JButton
 */
private javax.swing.JButton getbtnElimina() 
{
	// Created on the first call and cached in the field. Clicks go to btnElimina_ActionPerformed.
	// The button starts disabled until a selection with a valid code enables it.
	if (btnElimina == null) 
	{
		try 
		{
			btnElimina = new javax.swing.JButton();
			btnElimina.setName("btnElimina");
			btnElimina.setOpaque(true);
			btnElimina.setText("Elimina");
			btnElimina.setBackground(GUIParms.btnBackground);
			btnElimina.setMaximumSize(new java.awt.Dimension(80, 25));
			btnElimina.setForeground(GUIParms.btnForeground);
			btnElimina.setPreferredSize(new java.awt.Dimension(80, 25));
			btnElimina.setFont(GUIParms.btnFont);
			btnElimina.setEnabled(false);
			btnElimina.setMargin(new java.awt.Insets(2, 2, 2, 2));
			btnElimina.setMinimumSize(new java.awt.Dimension(35, 25));
			btnElimina.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					btnElimina_ActionPerformed();
				}
			});
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return btnElimina;
}
/**
 * Return the btnImposta property value.
 * @return JButton
 */
private javax.swing.JButton getbtnImposta() 
{
	// Labelled "Predefinito", with a colour and font set directly instead of the GUIParms values
	// used by the other buttons. It starts disabled.
	if (btnImposta == null) 
	{
		try 
		{
			btnImposta = new javax.swing.JButton();
			btnImposta.setName("btnImposta");
			btnImposta.setOpaque(true);
			btnImposta.setText("Predefinito");
			btnImposta.setBackground(new java.awt.Color(227,224,252));
			btnImposta.setMaximumSize(new java.awt.Dimension(80, 25));
			btnImposta.setForeground(GUIParms.btnForeground);
			btnImposta.setPreferredSize(new java.awt.Dimension(80, 25));
			btnImposta.setFont(new java.awt.Font("Serif", 1, 14));
			btnImposta.setEnabled(false);
			btnImposta.setMargin(new java.awt.Insets(2, 2, 2, 2));
			btnImposta.setMinimumSize(new java.awt.Dimension(35, 25));
			btnImposta.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					btnImposta_ActionPerformed();
				}
			});
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return btnImposta;
}
/**
 * Return the btnModifica property value.
 * @return JButton
 */
private javax.swing.JButton getbtnModifica() 
{
	// Its label switches between "Modifica" and "Inserisci" according to the selected entry, and
	// every selection handler resets it to "Modifica" first.
	if (btnModifica == null) 
	{
		try 
		{
			btnModifica = new javax.swing.JButton();
			btnModifica.setName("btnModifica");
			btnModifica.setOpaque(true);
			btnModifica.setText("Modifica");
			btnModifica.setBackground(GUIParms.btnBackground);
			btnModifica.setMaximumSize(new java.awt.Dimension(80, 25));
			btnModifica.setForeground(GUIParms.btnForeground);
			btnModifica.setPreferredSize(new java.awt.Dimension(80, 25));
			btnModifica.setFont(GUIParms.btnFont);
			btnModifica.setEnabled(false);
			btnModifica.setMargin(new java.awt.Insets(2, 2, 2, 2));
			btnModifica.setMinimumSize(new java.awt.Dimension(35, 25));
			btnModifica.addActionListener(new java.awt.event.ActionListener() 
			{
				public void actionPerformed(java.awt.event.ActionEvent e) 
				{
					btnModifica_ActionPerformed();
				}
			});
		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return btnModifica;
}
/**
 * Return the JPanel1 property value.
 * @return JPanel
 */
private JPanel getJPanel1() 
{
	// Row 0 holds the buttons from left to right: Chiudi in column 0, Predefinito in 1, Modifica
	// in 2 and Elimina in 3. Row 1 holds the tree, which spans all four columns and takes all
	// spare space through its weights of 1.0. The minimum width of 220 limits how far the split
	// pane's divider can squeeze this side.
	if (ivjJPanel1 == null) 
	{
		try 
		{
			ivjJPanel1 = new JPanel();
			ivjJPanel1.setName("JPanel1");
			ivjJPanel1.setLayout(new java.awt.GridBagLayout());
			ivjJPanel1.setBackground(java.awt.Color.white);
			ivjJPanel1.setDoubleBuffered(false);
			ivjJPanel1.setMaximumSize(new java.awt.Dimension(0,0));
			ivjJPanel1.setPreferredSize(new java.awt.Dimension(220,0));
			ivjJPanel1.setMinimumSize(new java.awt.Dimension(220,0));

			java.awt.GridBagConstraints constraintsJTree_Lista = new java.awt.GridBagConstraints();
			constraintsJTree_Lista.gridx = 0; 
			constraintsJTree_Lista.gridy = 1;
			constraintsJTree_Lista.gridwidth = 4;
			constraintsJTree_Lista.fill = GridBagConstraints.BOTH;
			constraintsJTree_Lista.anchor = GridBagConstraints.WEST;
			constraintsJTree_Lista.weightx = 1.0;
			constraintsJTree_Lista.weighty = 1.0;

			java.awt.GridBagConstraints constraintsbtnImposta = new java.awt.GridBagConstraints();
			constraintsbtnImposta.gridx = 1; 
			constraintsbtnImposta.gridy = 0;
			constraintsbtnImposta.insets = new java.awt.Insets(0, 0, 0, 0);

			java.awt.GridBagConstraints constraintsbtnElimina = new java.awt.GridBagConstraints();
			constraintsbtnElimina.gridx = 3; 
			constraintsbtnElimina.gridy = 0;
			constraintsbtnElimina.anchor = GridBagConstraints.WEST;
			constraintsbtnElimina.insets = new java.awt.Insets(0, 0, 0, 0);

			java.awt.GridBagConstraints constraintsbtnModifica = new java.awt.GridBagConstraints();
			java.awt.GridBagConstraints consGridBagConstraints1 = new java.awt.GridBagConstraints();
			java.awt.GridBagConstraints consGridBagConstraints11 = new java.awt.GridBagConstraints();
			
			consGridBagConstraints11.gridy = 0;
			consGridBagConstraints11.gridx = 0;
		
			consGridBagConstraints1.gridx = 3; 
			consGridBagConstraints1.gridy = 0;
			consGridBagConstraints1.anchor = GridBagConstraints.WEST;

			constraintsbtnModifica.gridx = 2; 
			constraintsbtnModifica.gridy = 0;
			constraintsbtnModifica.insets = new java.awt.Insets(0, 0, 0, 0);

			constraintsJTree_Lista.insets = new java.awt.Insets(0, 0, 0, 0);
			constraintsbtnElimina.gridwidth = 1;
			
			ivjJPanel1.add(getJTree_Lista(), constraintsJTree_Lista);
			ivjJPanel1.add(getbtnImposta(), constraintsbtnImposta);
			ivjJPanel1.add(getbtnElimina(), constraintsbtnElimina);
			ivjJPanel1.add(getbtnModifica(), constraintsbtnModifica);
			ivjJPanel1.add(getbtnChiudi(), consGridBagConstraints11);

		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjJPanel1;
}
/**
 * Return the JSplitPane1 property value.
 * @return javax.swing.JSplitPane
 */
private javax.swing.JSplitPane getJSplitPane1() 
{
	// Only the left side is filled here. The right side stays empty until openPnl adds an editor,
	// and chiudi removes it again.
	if (ivjJSplitPane1 == null) 
	{
		try 
		{
			ivjJSplitPane1 = new javax.swing.JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
			ivjJSplitPane1.setName("JSplitPane1");
			ivjJSplitPane1.setDividerSize(4);
			ivjJSplitPane1.setOpaque(true);
			ivjJSplitPane1.setLastDividerLocation(220);
			ivjJSplitPane1.setBackground(java.awt.Color.blue);
			ivjJSplitPane1.setDividerLocation(240);
			ivjJSplitPane1.setPreferredSize(new java.awt.Dimension(0,0));
			ivjJSplitPane1.setMinimumSize(new java.awt.Dimension(0,0));
			// The field is already assigned at this point, so this self-call returns the pane
			// without building it again. "left" is the value of the JSplitPane.LEFT constraint.
			getJSplitPane1().add(getJPanel1(), "left");

		} 
		catch (java.lang.Throwable ivjExc) 
		{
			handleException(ivjExc);
		}
	}
	return ivjJSplitPane1;
}
/**
 * Return the JTree_Lista property value.
 * @return javax.swing.JTree
 */
private javax.swing.JTree getJTree_Lista() 
{
	// Single selection mode keeps getSelectionPath meaningful for every handler in this class. Two
	// listeners are installed: one for selection changes and one for mouse presses. Each resets
	// the buttons and checks the selection again, and only the mouse listener can open the editor,
	// on a double press.
	if (ivjJTree_Lista == null) {
		try {

			javax.swing.tree.DefaultTreeCellRenderer ivjLocalCellRenderer;
			ivjLocalCellRenderer = new javax.swing.tree.DefaultTreeCellRenderer();
			ivjLocalCellRenderer.setName("LocalCellRenderer");
			ivjLocalCellRenderer.setAutoscrolls(true);
			ivjLocalCellRenderer.setFont(GUIParms.grdFont);
			ivjLocalCellRenderer.setForeground(GUIParms.txtForeground);
			ivjLocalCellRenderer.setCursor(new Cursor(Cursor.HAND_CURSOR));

			javax.swing.tree.DefaultTreeSelectionModel ivjLocalSelectionModel = null;
			ivjLocalSelectionModel = new javax.swing.tree.DefaultTreeSelectionModel();
			ivjLocalSelectionModel.setSelectionMode(javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION);

			ivjJTree_Lista = new javax.swing.JTree();
			ivjJTree_Lista.setName("JTree_Lista");
			ivjJTree_Lista.setAutoscrolls(true);
			ivjJTree_Lista.setCellRenderer(ivjLocalCellRenderer);
			ivjJTree_Lista.setForeground(GUIParms.txtForeground);
			ivjJTree_Lista.setPreferredSize(new java.awt.Dimension(240, 240));
			ivjJTree_Lista.setFont(GUIParms.grdFont);
			ivjJTree_Lista.setSelectionModel(ivjLocalSelectionModel);
			TreePath [] paths = new TreePath[0];
			ivjJTree_Lista.setSelectionPaths(paths);
			ivjJTree_Lista.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			ivjJTree_Lista.setMinimumSize(new java.awt.Dimension(240, 240));
			ivjJTree_Lista.setMaximumSize(new java.awt.Dimension(240, 240));
			ivjJTree_Lista.setRowHeight(18);
			ivjJTree_Lista.setBorder(javax.swing.BorderFactory.createBevelBorder(javax.swing.border.BevelBorder.LOWERED));
			ivjJTree_Lista.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			ivjJTree_Lista.setRootVisible(true);
			ivjJTree_Lista.setShowsRootHandles(false);
			ivjJTree_Lista.setScrollsOnExpand(true);
			
			ivjJTree_Lista.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() 
			{
				public void valueChanged(javax.swing.event.TreeSelectionEvent e) 
				{
					jTree_Lista_ValueChanged();
				}
			});
			ivjJTree_Lista.addMouseListener(new java.awt.event.MouseAdapter() 
			{
				public void mousePressed(java.awt.event.MouseEvent e) 
				{
					jTree_Lista_MouseClicked(e);
				}
			});

		} catch (java.lang.Throwable ivjExc) {

			handleException(ivjExc);
		}
	}
	return ivjJTree_Lista;
}

/**
 * Called whenever the part throws an exception.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) 
{
	/* Exception Non Trattate*/
	System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
	// Errors from the lazy builders are only printed to standard output. The caller then carries
	// on with whatever had been built.
	exception.printStackTrace(System.out);
}

/**
 * Initialize the class.
 */
private void initialize() 
{
	// Builds the components first. The tree model is loaded from the owner's store outside the try
	// block, so a failure there reaches the caller of the constructor instead of being printed.
	try 
	{
		setName("PnlSetAnag");
		setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.X_AXIS));
		setBackground(java.awt.Color.blue);
		setSize(600,400);
		add(getJSplitPane1(), getJSplitPane1().getName());
	} 
	catch (java.lang.Throwable ivjExc) 
	{
		handleException(ivjExc);
	}
	getJTree_Lista().setModel(_owner.DATI.Intermediari.getModello());
	getJTree_Lista().expandPath(getJTree_Lista().getPathForRow(2));
	getJTree_Lista().expandPath(getJTree_Lista().getPathForRow(1));
	getJTree_Lista().doLayout();
	doLayout();
	getJSplitPane1().repaint();
	repaint();
}

/**
 * Runs on every selection change, including the one caused by clearSelection below, which then
 * stops at the null check. A depth-three entry whose stripped text is neither 16 nor 11 characters
 * long is treated as a slot for a new record: only Modifica is enabled, relabelled "Inserisci". A
 * valid code also enables Predefinito and Elimina.
 */
public void jTree_Lista_ValueChanged() 
{
	getbtnImposta().setEnabled(false);
	getbtnModifica().setText("Modifica");
	getbtnModifica().setEnabled(false);
	getbtnElimina().setEnabled(false);

	if (getJTree_Lista().getSelectionPath()==null) return;
	
	if (getJTree_Lista().getSelectionPath().getPathCount()==3)
	{
		DefaultMutableTreeNode cur = (DefaultMutableTreeNode) getJTree_Lista().getSelectionPath().getPathComponent(2);
		DefaultMutableTreeNode par = (DefaultMutableTreeNode) cur.getParent();

		if (par!=null)
		{
			String CF = (String) cur.getUserObject();
			if (CF.toUpperCase().endsWith("(PREDEFINITO)")) CF = CF.substring(0,CF.length()-14);
			CF = CF.trim();
			if (CF.length()!=16 && CF.length()!=11)
			{
				getbtnModifica().setText("Inserisci");
			}
			else
			{
				getbtnImposta().setEnabled(true);
				getbtnElimina().setEnabled(true);
			}
			getbtnModifica().setEnabled(true);
		}
	}
	else
	{
		// altrimenti deseleziona tutto
		getJTree_Lista().clearSelection();
	}
}

/**
 * Called on mousePressed. A press count of 1 sets the buttons in the same way as
 * jTree_Lista_ValueChanged, and a count of 2 opens the editor at once through
 * btnModifica_ActionPerformed. Higher counts leave all three action buttons disabled. The wait
 * cursor set here is restored on both return paths.
 */
public void jTree_Lista_MouseClicked(java.awt.event.MouseEvent mouseEvent) 
{
	getJTree_Lista().setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
	getbtnImposta().setEnabled(false);
	getbtnModifica().setText("Modifica");
	getbtnModifica().setEnabled(false);
	getbtnElimina().setEnabled(false);
	
	if (getJTree_Lista().getSelectionPath()==null) {
		getJTree_Lista().setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
		return;
	}

	if (getJTree_Lista().getSelectionPath().getPathCount()==3)
	{
		DefaultMutableTreeNode cur = (DefaultMutableTreeNode) getJTree_Lista().getSelectionPath().getPathComponent(2);
		DefaultMutableTreeNode par = (DefaultMutableTreeNode) cur.getParent();
		if (par!=null)
		{
			String CF = (String) cur.getUserObject();
			if (CF.toUpperCase().endsWith("(PREDEFINITO)")) CF = CF.substring(0,CF.length()-14);
			CF = CF.trim();
			if (mouseEvent.getClickCount()==1)
			{
				if (CF.length()!=16 && CF.length()!=11)
				{
					getbtnModifica().setText("Inserisci");
				}
				else
				{
					getbtnImposta().setEnabled(true);
					getbtnElimina().setEnabled(true);
				}
				getbtnModifica().setEnabled(true);
			}
			else if (mouseEvent.getClickCount()==2)
			{
				btnModifica_ActionPerformed();
			}
		}
	}
	else
	{
		// altrimenti deseleziona tutto
		getJTree_Lista().clearSelection();
	}
	getJTree_Lista().setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
}
/**
 * Starts the application.
 * @param args java.lang.String[] An array of command-line arguments
 */
public static void main(java.lang.String[] args) 
{
	// Shows the panel on its own in a frame sized to the panel's 600x400, and exits the JVM when
	// the window is closed.
	try 
	{
		javax.swing.JFrame frame = new javax.swing.JFrame();
		PnlSetAnag aPnlSetAnag;
		aPnlSetAnag = new PnlSetAnag();
		frame.setContentPane(aPnlSetAnag);
		frame.setSize(aPnlSetAnag.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() 
		{
			public void windowClosing(java.awt.event.WindowEvent e) { System.exit(0); };
		});
		frame.setVisible(true);
	} 
	catch (Throwable exception) 
	{
		System.err.println("Eccezione verificatasi in main() di com.sun.java.swing.JPanel");
		exception.printStackTrace(System.out);
	}
}

/**
 * tipo chooses the editor; any value other than "PF" or "PNF" adds nothing and only repaints. The
 * loaded record becomes _oldAnagrafica and is also passed to the editor, so chiudi saves that same
 * object later.
 */
private void openPnl(String tipo, String CF) 
{
	JPanel PNL = null;
	if (tipo.equals("PF")) 
	{
		_oldAnagrafica = getAnagraficaPF(CF);
		PNL = new PnlAnagPF(_owner,this,(AnagPF) _oldAnagrafica);
	} 
	else if (tipo.equals("PNF"))
	{
		_oldAnagrafica = getAnagraficaPNF(CF);
		PNL = new PnlAnagPNF(_owner,this,(AnagPNF) _oldAnagrafica);
	}
	if (PNL != null) 
	{
		getJSplitPane1().add(PNL, "right");
		PNL.doLayout();
		// The divider goes at 240 pixels when the owner is wider than 1000 pixels, and otherwise
		// at a fifth of the owner's width; for example, a width of 800 gives 160.
		int x = 0;
		if (_owner.getSize().width>1000)
			x = 240;
		else
			x = _owner.getSize().width/5;
		getJSplitPane1().setDividerLocation(x);
		// The tree stays disabled while the editor is open, so the selection cannot change
		// underneath it.
		getJTree_Lista().setEnabled(false);
		getJTree_Lista().repaint();
	}
	repaint();
}

/**
 * A blank code returns a fresh record. Otherwise each PF field is read from the store by its code.
 * If a read throws, the error is printed and the partly filled object is returned, with the later
 * fields not set.
 */
private AnagPF getAnagraficaPF(String cf) 
{
	AnagPF objPf = new AnagPF();

	// con codice fiscale vuoto restituisce un'anagrafica nuova
	if (cf.trim().length()>0)
	{
		try
		{
			objPf.setCodiceFiscale(cf);
			objPf.setCognome(_owner.DATI.Intermediari.getContenutoCampo(cf,"INTERM_COGN"));
			objPf.setNome(_owner.DATI.Intermediari.getContenutoCampo(cf,"INTERM_NOME"));
			objPf.setSesso(_owner.DATI.Intermediari.getContenutoCampo(cf,"INTERM_SESSO"));
			objPf.setData_nascita(_owner.DATI.Intermediari.getContenutoCampo(cf,"INTERM_DT_NASC"));
			objPf.setProvincia_nascita(_owner.DATI.Intermediari.getContenutoCampo(cf,"INTERM_PROV_NASC"));
			objPf.setComune_nascita(_owner.DATI.Intermediari.getContenutoCampo(cf,"INTERM_COM_NASC"));
			objPf.setProvincia_residenza(_owner.DATI.Intermediari.getContenutoCampo(cf,"INTERM_PROV_RESID"));
			objPf.setComune_residenza(_owner.DATI.Intermediari.getContenutoCampo(cf,"INTERM_COM_RESID"));
			objPf.setIndirizzo_residenza(_owner.DATI.Intermediari.getContenutoCampo(cf,"INTERM_INDIR_RESID"));
			objPf.setCap_residenza(_owner.DATI.Intermediari.getContenutoCampo(cf,"INTERM_CAP_RESID"));
			objPf.setTelefono(_owner.DATI.Intermediari.getContenutoCampo(cf,"INTERM_TELEFONO"));
			objPf.setE_mail(_owner.DATI.Intermediari.getContenutoCampo(cf,"INTERM_EMAIL"));
		}
		catch (Exception e)
		{
			System.out.println(e.toString());
		}
	}
	return objPf;
}

/**
 * Works like getAnagraficaPF, but for the PNF fields, and a blank code likewise returns a fresh
 * record.
 */
private AnagPNF getAnagraficaPNF(String cf) 
{
	AnagPNF objPnf = new AnagPNF();

	// con codice fiscale vuoto restituisce un'anagrafica nuova
	if (cf.trim().length()>0)
	{
		try
		{
			objPnf.setCodiceFiscale(cf);
			objPnf.setDenominazione(_owner.DATI.Intermediari.getContenutoCampo(cf,"INTERM_DENOM"));		
			objPnf.setProvincia_sede_legale(_owner.DATI.Intermediari.getContenutoCampo(cf,"INTERM_PROV_SEDE"));		
			objPnf.setComune_sede_legale(_owner.DATI.Intermediari.getContenutoCampo(cf,"INTERM_COM_SEDE"));		
			objPnf.setIndirizzo_sede_legale(_owner.DATI.Intermediari.getContenutoCampo(cf,"INTERM_INDIR_SEDE"));		
			objPnf.setCap_sede_legale(_owner.DATI.Intermediari.getContenutoCampo(cf,"INTERM_CAP_SEDE"));		
			objPnf.setProvincia_fiscale(_owner.DATI.Intermediari.getContenutoCampo(cf,"INTERM_PROV_DOMFISC"));		
			objPnf.setComune_fiscale(_owner.DATI.Intermediari.getContenutoCampo(cf,"INTERM_COM_DOMFISC"));		
			objPnf.setIndirizzo_fiscale(_owner.DATI.Intermediari.getContenutoCampo(cf,"INTERM_INDIR_DOMFISC"));		
			objPnf.setCap_fiscale(_owner.DATI.Intermediari.getContenutoCampo(cf,"INTERM_CAP_DOMFISC"));		
			objPnf.setTelefono(_owner.DATI.Intermediari.getContenutoCampo(cf,"INTERM_TELEFONO"));		
			objPnf.setE_mail(_owner.DATI.Intermediari.getContenutoCampo(cf,"INTERM_EMAIL"));
		}
		catch (Exception e)
		{
			System.out.println(e.toString());
		}
	}
	return objPnf;
}
/**
 * Return the btnChiudi property value.
 * @return JButton
 */
private javax.swing.JButton getbtnChiudi() {
	// Unlike the other buttons, it is built without a try block, starts enabled, and does not act
	// on the tree.
	if (btnChiudi == null) {
		btnChiudi = new javax.swing.JButton();
		btnChiudi.setName("btnChiudi");
		btnChiudi.setText("Chiudi");
		btnChiudi.setBackground(new java.awt.Color(227, 224, 252));
		btnChiudi.setEnabled(true);
		btnChiudi.setFont(new java.awt.Font("Serif", 1, 14));
		btnChiudi.setForeground(new java.awt.Color(0, 0, 130));
		btnChiudi.setPreferredSize(new java.awt.Dimension(80, 25));
		btnChiudi.setMaximumSize(new java.awt.Dimension(80, 25));
		btnChiudi.setMinimumSize(new java.awt.Dimension(35, 25));
		btnChiudi.setMargin(new java.awt.Insets(2, 2, 2, 2));
		btnChiudi.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// The click is forwarded to the owner's AzioniMenu as an ActionEvent with the
				// command "Chiudi". The event's source is this listener, not the button.
				_owner.AzioniMenu(new java.awt.event.ActionEvent(this, 0, "Chiudi"));
			}
		});
	}
	return btnChiudi;
}
}
