/*
 * Shows the archive of versanti as a tree and edits the link between a contributor's fiscal code,
 * a charge code and a versante's registry record. Tree selection and mouse presses set the state
 * of the Modifica/Elimina buttons. Modifica, or a double click, opens an editing area to the right
 * of the split pane with the contributor code field, the charge combo and a PnlAnagPF for the
 * person. chiudi(true) rebuilds a Relazione from those fields and stores it through
 * DatiAnagrafici. Elimina removes a relation, and Salva asks the archive to persist its changes.
 * _objAnag and _objRelaz carry the record being edited from btnModifica_ActionPerformed to chiudi,
 * which clears both.
 */
package talvalix.BQJBQ130.pannelli;

import zallavo.BQJCB102.strutture.AnagPF;
import zallavo.BQJCB102.strutture.DatiAnagrafici;
import zallavo.BQJCB102.strutture.Relazione;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.border.BevelBorder;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

import talvalix.BQJAA000.models.BaseDoc;
import talvalix.BQJAA000.models.ComboBoxDoc;
import talvalix.BQJAA000.models.GUIParms;
import talvalix.BQJAA000.models.Item;
import talvalix.BQJAA000.models.NumericoDoc;
import talvalix.BQJAA000.models.StringaDoc;
import talvalix.BQJAA000.utility.MessageBox;
import talvalix.BQJAA000.utility.Stringhe;
import talvalix.BQJBQ900.utility.Costanti;

/**
 * Panel whose components are built lazily by getX() methods: each creates its component on the
 * first call and returns the same instance afterwards. Build errors are only printed by
 * handleException, so a getter can return a component that is partly configured.
 */
public class PnlVersanti extends JPanel implements PnlGestioneArchivi {
	
	private static final long serialVersionUID = -2129690017747850944L;
	private FrmMain _owner = null;
	/**
	 * Registry archive taken from the owner's DATI.AnagXCBI. btnSalva_ActionPerformed reaches the
	 * same object through _owner.DATI.AnagXCBI.
	 */
	private DatiAnagrafici _anagrafiche = null;
	/**
	 * Person record being edited. btnModifica_ActionPerformed sets it, chiudi reads it and sets it
	 * back to null. chiudi(true) needs it non-null because it calls isModificato on it first.
	 */
	private AnagPF _objAnag = null;
	/**
	 * Relation opened for editing. It is null when a placeholder node was chosen (a new
	 * insertion), and chiudi also sets it to null once it has removed a relation whose key fields
	 * changed.
	 */
	private Relazione _objRelaz = null;
	
	/**
	 * _anagrafiche has to be assigned before initialize(), because initialize loads the tree from
	 * _anagrafiche.getModello().
	 */
	public PnlVersanti(FrmMain owner) {
		super();
		_owner = owner;
		_anagrafiche = owner.DATI.AnagXCBI;
		initialize();
	}

	private JSplitPane pnlSplit = null;
	/**
	 * This method initializes pnlSplit	
	 * 	
	 * @return javax.swing.JSplitPane	
	 */
	private JSplitPane getPnlSplit() {
		if (pnlSplit == null) {
			try {
				pnlSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
				pnlSplit.setLeftComponent(getPnlBottoni());
				pnlSplit.setName("JSplitPane1");
				pnlSplit.setDividerSize(4);
				pnlSplit.setOpaque(true);
				pnlSplit.setLastDividerLocation(220);
				pnlSplit.setDividerLocation(240);
				pnlSplit.setPreferredSize(new java.awt.Dimension(Integer.MAX_VALUE,Integer.MAX_VALUE));
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return pnlSplit;
	}

	private JPanel pnlTreeView = null;
	/**
	 * This method initializes pnlTreeView	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlBottoni() {
		if (pnlTreeView == null) {
			try {
				java.awt.GridBagConstraints constraintsJTree_Lista = new java.awt.GridBagConstraints();
				constraintsJTree_Lista.gridx = 0; constraintsJTree_Lista.gridy = 1;
				constraintsJTree_Lista.gridwidth = 4;
				constraintsJTree_Lista.fill = java.awt.GridBagConstraints.BOTH;
				constraintsJTree_Lista.anchor = java.awt.GridBagConstraints.WEST;
				constraintsJTree_Lista.weightx = 1.0D;
				constraintsJTree_Lista.weighty = 1.0D;
				constraintsJTree_Lista.insets = new Insets(0,0,0,0);
				java.awt.GridBagConstraints constraintsbtnChiudi = new java.awt.GridBagConstraints();
				constraintsbtnChiudi.gridx = 0; constraintsbtnChiudi.gridy = 0;
				constraintsbtnChiudi.insets = new Insets(0,0,0,0);
				java.awt.GridBagConstraints constraintsbtnModifica = new java.awt.GridBagConstraints();
				constraintsbtnModifica.gridx = 1; constraintsbtnModifica.gridy = 0;
				constraintsbtnModifica.insets = new Insets(0,0,0,0);
				java.awt.GridBagConstraints constraintsbtnElimina = new java.awt.GridBagConstraints();
				constraintsbtnElimina.gridx = 2; constraintsbtnElimina.gridy = 0;
				constraintsbtnElimina.insets = new Insets(0,0,0,0);
				java.awt.GridBagConstraints constraintsbtnSalva = new java.awt.GridBagConstraints();
				constraintsbtnSalva.gridx = 3; constraintsbtnSalva.gridy = 0;
				constraintsbtnSalva.insets = new Insets(0,0,0,0);
				constraintsbtnSalva.weightx = 1.0D;
				constraintsbtnSalva.anchor = java.awt.GridBagConstraints.WEST;
				pnlTreeView = new JPanel();
				pnlTreeView.setName("JPanel1");
				pnlTreeView.setLayout(new java.awt.GridBagLayout());
				pnlTreeView.setBackground(java.awt.Color.white);
				pnlTreeView.setDoubleBuffered(false);
				// JSplitPane does not let the divider shrink a component below its minimum size.
				// The zero sizes leave the divider free to move to either edge.
				pnlTreeView.setMaximumSize(new java.awt.Dimension(0, 0));
				pnlTreeView.setPreferredSize(new java.awt.Dimension(0, 0));
				pnlTreeView.setMinimumSize(new java.awt.Dimension(0, 0));
				pnlTreeView.add(getJTree_Lista(), constraintsJTree_Lista);
				pnlTreeView.add(getBtnChiudi(), constraintsbtnChiudi);
				pnlTreeView.add(getBtnModifica(), constraintsbtnModifica);
				pnlTreeView.add(getBtnElimina(), constraintsbtnElimina);
				pnlTreeView.add(getBtnSalva(), constraintsbtnSalva);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return pnlTreeView;
	}

	private JTree treeView = null;
	/**
	 * This method initializes jTree_Lista	
	 * 	
	 * @return javax.swing.JTree	
	 */
	private JTree getJTree_Lista() {
		if (treeView == null) {
			try {
				javax.swing.tree.DefaultTreeCellRenderer LocalCellRenderer = new DefaultTreeCellRenderer();
				LocalCellRenderer.setName("LocalCellRenderer");
				LocalCellRenderer.setAutoscrolls(true);
				LocalCellRenderer.setFont(GUIParms.grdFont);
				LocalCellRenderer.setForeground(GUIParms.txtForeground);
				LocalCellRenderer.setCursor(new Cursor(Cursor.HAND_CURSOR));
				javax.swing.tree.DefaultTreeSelectionModel selectionModel = new javax.swing.tree.DefaultTreeSelectionModel();
				selectionModel.setSelectionMode(javax.swing.tree.TreeSelectionModel.SINGLE_TREE_SELECTION);
				treeView = new JTree();
				treeView.setName("JTree_Lista");
				treeView.setAutoscrolls(true);
				treeView.setCellRenderer(LocalCellRenderer);
				treeView.setForeground(GUIParms.txtForeground);
				treeView.setPreferredSize(new java.awt.Dimension(240, 240));
				treeView.setFont(GUIParms.grdFont);
				treeView.setSelectionModel(selectionModel);
				// An empty path array starts the tree with nothing selected.
				javax.swing.tree.TreePath[] paths = new TreePath[0]; 
				treeView.setSelectionPaths(paths);
				treeView.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
				treeView.setMinimumSize(new java.awt.Dimension(240, 240));
				treeView.setMaximumSize(new java.awt.Dimension(240, 240));
				treeView.setRowHeight(18);
				treeView.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
				treeView.setComponentOrientation(java.awt.ComponentOrientation.LEFT_TO_RIGHT);
				treeView.setRootVisible(true);
				treeView.setShowsRootHandles(false);
				treeView.setScrollsOnExpand(true);
				treeView.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {	
			        public void valueChanged(javax.swing.event.TreeSelectionEvent e) {
			            jTree_Lista_ValueChanged();
					} 
				});
				treeView.addMouseListener(new java.awt.event.MouseAdapter() {
			         public void mousePressed(java.awt.event.MouseEvent e) {
			            	jTree_Lista_MouseClicked(e);
			         } 
				});
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return treeView;
	}

	private JButton btnChiudi = null;
	private JButton btnModifica = null;
	private JButton btnElimina = null;
	private JButton btnSalva = null;
	private JLabel lblTitolo = null;
	
	/**
	 * Disables both action buttons, then enables them again only for a selected node at depth 3
	 * (root, group, leaf). A String leaf is a placeholder for insertion, so it gets the
	 * "Inserisci" label with Elimina off. Any other leaf gets "Modifica" with Elimina on. A
	 * tooltip set to a non-null empty string makes the handler do nothing.
	 */
	public void jTree_Lista_ValueChanged() {
		if(getJTree_Lista().getToolTipText()!=null && getJTree_Lista().getToolTipText().length()==0) return;
		getBtnModifica().setEnabled(false);
		getBtnElimina().setEnabled(false);
		if(getJTree_Lista().getSelectionPath()==null) return; 
		if (getJTree_Lista().getSelectionPath().getPathCount() == 3) {
			DefaultMutableTreeNode cur = (DefaultMutableTreeNode) getJTree_Lista().getSelectionPath().getPathComponent(2);
			DefaultMutableTreeNode par = (DefaultMutableTreeNode) cur.getParent();
			if (par != null) {
				Object objclicked = cur.getUserObject();
				if(objclicked instanceof String){
					getBtnModifica().setText("Inserisci");
					getBtnElimina().setEnabled(false);
				}else {
					getBtnModifica().setText("Modifica");
					getBtnElimina().setEnabled(true);
				}
				getBtnModifica().setEnabled(true);
			}
		}else	getJTree_Lista().clearSelection();
	}
	
	/**
	 * Runs on mouse press. It shows a wait cursor, resets Modifica to its default label, and
	 * disables both buttons before inspecting the selection. It does nothing while the tree is
	 * disabled, which btnModifica_ActionPerformed arranges for the whole editing session.
	 */
	public void jTree_Lista_MouseClicked(java.awt.event.MouseEvent mouseEvent) {
		if(!getJTree_Lista().isEnabled()) return;
		getJTree_Lista().setCursor(new Cursor(Cursor.WAIT_CURSOR));
		getBtnModifica().setText("Modifica");
		getBtnModifica().setEnabled(false);
		getBtnElimina().setEnabled(false);
		if(getJTree_Lista().getSelectionPath()==null) {
			getJTree_Lista().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return;
		}
		if (getJTree_Lista().getSelectionPath().getPathCount() == 3) {
			DefaultMutableTreeNode cur = (DefaultMutableTreeNode) getJTree_Lista().getSelectionPath().getPathComponent(2);
			DefaultMutableTreeNode par = (DefaultMutableTreeNode) cur.getParent();
			if (par != null) {
				Object objclicked = cur.getUserObject();
				// The label was reset to "Modifica" above, so only placeholder leaves switch it to
				// "Inserisci". Only relation leaves enable Elimina.
				if(objclicked instanceof String) getBtnModifica().setText("Inserisci");
				else getBtnElimina().setEnabled(true);
				// A single press only enables the button. A double press opens the editor straight
				// away. Higher click counts do neither.
				if(mouseEvent.getClickCount()==1) getBtnModifica().setEnabled(true);
				else if(mouseEvent.getClickCount()==2) btnModifica_ActionPerformed();
			}
		}else	getJTree_Lista().clearSelection();
		getJTree_Lista().setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Chiusura dell'editor in uso
	 * @param salvaDati Flag per indicare se salvare i dati o meno
	 */
	public void chiudi(boolean salvaDati) {
		// The combo model and the text document are whichever pair btnModifica_ActionPerformed
		// attached: the PF pair or the PNF pair.
		ComboBoxDoc modCarica = (ComboBoxDoc)getCboCodiceCarica().getModel();
		BaseDoc modCf = (BaseDoc)getTxtCfContribuente().getDocument();
		boolean flagAggiornaModello = false;
		// Saves only when saving was requested and the person, the charge selection or the
		// contributor code reports a change. Otherwise control goes straight to the clean-up
		// below.
		if(salvaDati && (_objAnag.isModificato() || modCarica.isChanged() || modCf.isChanged())){
			String msg = "";
			String CfContribuente = "";
			// Compares by identity with the attached document to read the contributor code from
			// the right model.
			if (modCf == modCodFiscPF) CfContribuente = modCodFiscPF.getText();
			else CfContribuente = modCodFiscPNF.getText();
			// The hidden value of the selected item is the charge code. For example, choosing
			// "Erede" from the list loaded in initialize gives "7".
			String TipoVersante = (String)((Item)modCarica.getSelectedItem()).getItemHide();
			String CfVersante = _objAnag.getCodiceFiscale();
			Relazione objRelaz = new Relazione();
			objRelaz.setCfContribuente(CfContribuente);
			objRelaz.setTipoVersante(TipoVersante);
			objRelaz.setCfVersante(CfVersante);
			// Salvataggio dei dati:
			try{
				// Primo caso: in modifica e senza cambiamenti sulla relazione
				// procede al salvataggio dell'anagrafica, in caso contrario
				// crea un nuovo riferimento e rimuove il riferimento originario...
				if(_objRelaz!=null 
						&& 
						(!_objRelaz.getCfContribuente().trim().equals(objRelaz.getCfContribuente())
						||!_objRelaz.getCfVersante().trim().equals(objRelaz.getCfVersante())
						||!_objRelaz.getTipoVersante().trim().equals(objRelaz.getTipoVersante()))){
					// For example, editing a relation whose charge code was "2" and is now "7"
					// removes the entry for the contributor with code "2" here. The check below
					// then looks for an existing entry with code "7". Clearing _objRelaz is what
					// lets that check run.
					_anagrafiche.removeRelazione(_objRelaz.getCfContribuente(),_objRelaz.getTipoVersante());
					_objRelaz = null;
				}
				// Verifica della presenza di una relazione analoga:
				if(_objRelaz==null && _anagrafiche.getAnagraficaVersante(CfContribuente, TipoVersante)!=null){
					String tit = "Inserimento Versante";
					if(MessageBox.send(_owner,
							tit,
							"ATTENZIONE! Esiste già una relazione dello stesso tipo per il contribuente indicato:" +
							"\ndesideri sovrascrivere la vecchia relazione?",
							3)==1){
						return;
					}
				}
				// Only a successful addRelazione sets the flag that triggers the tree reload
				// further down.
				_anagrafiche.addRelazione(objRelaz,_objAnag);
				flagAggiornaModello = true;
			}catch(Exception e){
				msg = e.getMessage();
				// When the exception has no message, its toString() is used instead, so any
				// failure gives a non-empty msg and takes the error branch below.
				if(msg==null||msg.length()==0) msg=e.toString();
			}
			if(msg.length()>0) {
				MessageBox.send(_owner, 
						"Gestione anagrafiche dei versanti",
						msg,							
						0);
				// After an error the method returns before any clean-up, so the editing area stays
				// open with the user's data.
				return;
			}
		}
		// Pulizia dell'area di editing delle anagrafiche:
		modCarica.setValoreIniziale(0);
		getTxtCfContribuente().setText("");
		getPnlSplit().remove(getPnlAnagrafica());
		setPNL(null);
		// Dropping pnlAnagrafica is required. getPnlAnagrafica places getPNL() into its grid only
		// when it builds the panel, so the next editing session needs a fresh panel around its new
		// PnlAnagPF.
		pnlAnagrafica = null;
		getPnlSplit().doLayout();
		getBtnChiudi().setEnabled(true);
		getBtnModifica().setText("Modifica");
		getBtnModifica().setEnabled(false);
		getBtnElimina().setEnabled(false);
		// Salva is enabled only while the archive reports pending changes. It stays off otherwise,
		// because btnModifica_ActionPerformed disabled it.
		if(_anagrafiche.isAnyChange()) getBtnSalva().setEnabled(true);
		getPnlBottoni().doLayout();
		getJTree_Lista().clearSelection(); // per far scattare l'evento...
		if(flagAggiornaModello){
			// Setting null first makes the tree register a model change even if getModello hands
			// back the same object.
			getJTree_Lista().setModel(null);
			getJTree_Lista().setModel(_anagrafiche.getModello());
			// Row 2 is expanded before row 1 so that both indexes still point at the two
			// first-level nodes. Expanding row 1 first would push its own children into row 2.
			getJTree_Lista().expandPath( getJTree_Lista().getPathForRow(2));
			getJTree_Lista().expandPath( getJTree_Lista().getPathForRow(1));
			getJTree_Lista().repaint();
		}
		// Re-enables the tree that btnModifica_ActionPerformed disabled, so mouse presses are
		// handled again.
		getJTree_Lista().setEnabled(true);
		getJTree_Lista().doLayout();
		doLayout();
		// Ends the editing session, so a later chiudi call cannot reuse these records.
		_objRelaz = null;
		_objAnag = null;
	}
	
	/**
	 * This method initializes btnElimina	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnElimina() {
		if (btnElimina == null) {
			try {
				btnElimina = new JButton();
				btnElimina.setName("btnElimina");
				btnElimina.setOpaque(true);
				btnElimina.setText("Elimina");
				btnElimina.setBackground(GUIParms.btnBackground);
				btnElimina.setMinimumSize(new java.awt.Dimension(35, 25));
				btnElimina.setMaximumSize(new java.awt.Dimension(80, 25));
				btnElimina.setForeground(GUIParms.btnForeground);
				btnElimina.setPreferredSize(new java.awt.Dimension(80, 25));
				btnElimina.setFont(GUIParms.btnFont);
				btnElimina.setEnabled(false);
				btnElimina.setMargin(new Insets(2,2,2,2));
				btnElimina.addActionListener(new java.awt.event.ActionListener() { 
					public void actionPerformed(java.awt.event.ActionEvent e) {    
						btnElimina_ActionPerformed();
					}
				});
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return btnElimina;
	}
	
	/**
	 * Needs a selected tree path. It runs only while the button is enabled, which the tree
	 * handlers allow only for a depth-3 relation leaf. A contributor code that starts with "<NUOVO
	 * " ends the method with nothing removed.
	 */
	public void btnElimina_ActionPerformed(){
		if (getJTree_Lista().getSelectionPath().getPathCount() == 3) {
			DefaultMutableTreeNode cur = (DefaultMutableTreeNode) getJTree_Lista().getSelectionPath().getPathComponent(2);
			DefaultMutableTreeNode par = (DefaultMutableTreeNode) cur.getParent();
			if (par != null) {
				Relazione objRelazione = (Relazione) cur.getUserObject();
				String CfContribuente = objRelazione.getCfContribuente();
				if(CfContribuente.toUpperCase().startsWith("<NUOVO ")) return; 
				String TipoVers = objRelazione.getTipoVersante();
				int idx = CfContribuente.indexOf(" ");
				// Keeps only the text before the first space. For example, "X1 descr" becomes "X1"
				// before the removal.
				if(idx>-1) CfContribuente = CfContribuente.substring(0,idx);
				try {
					_anagrafiche.removeRelazione(CfContribuente, TipoVers);
				} catch (Exception e) {
					// A failed removal is reported, but the tree is still reloaded and Salva still
					// enabled just below.
					MessageBox.send(_owner, 
							"Gestione anagrafiche dei versanti",
							e.getMessage(),							
							0);
				}
				getBtnElimina().setEnabled(false);
				// Same reload sequence as in chiudi: reset the model to null, load it again, then
				// expand rows 2 and 1 in that order.
				getJTree_Lista().setModel(null);
				getJTree_Lista().setModel(_anagrafiche.getModello());
				getBtnSalva().setEnabled(true);
				getJTree_Lista().expandPath( getJTree_Lista().getPathForRow(2));
				getJTree_Lista().expandPath( getJTree_Lista().getPathForRow(1));
				getJTree_Lista().repaint();
			}
		}
	}
	
	/**
	 * This method initializes btnModifica	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnModifica() {
		if (btnModifica == null) {
			try {
				btnModifica = new JButton();
				btnModifica.setName("btnModifica");
				btnModifica.setOpaque(true);
				btnModifica.setText("Modifica");
				btnModifica.setBackground(GUIParms.btnBackground);
				btnModifica.setMinimumSize(new java.awt.Dimension(35, 25));
				btnModifica.setMaximumSize(new java.awt.Dimension(80, 25));
				btnModifica.setForeground(GUIParms.btnForeground);
				btnModifica.setPreferredSize(new java.awt.Dimension(80, 25));
				btnModifica.setFont(GUIParms.btnFont);
				btnModifica.setEnabled(false);
				btnModifica.setMargin(new Insets(2,2,2,2));
				btnModifica.addActionListener(new java.awt.event.ActionListener() { 
					public void actionPerformed(java.awt.event.ActionEvent e) {    
						btnModifica_ActionPerformed();
					}
				});
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return btnModifica;
	}
	
	/**
	 * Callback della riga di comando 'Modifica' per i soggetti disponibili nell'anagrafica dei versanti 
	 */
	public void btnModifica_ActionPerformed(){
		// All four buttons are disabled for the editing session. chiudi re-enables Chiudi, and
		// Salva only if the archive has pending changes.
		_owner.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		getBtnChiudi().setEnabled(false);
		getBtnModifica().setEnabled(false);
		getBtnElimina().setEnabled(false);
		getBtnSalva().setEnabled(false);
		// Depth-3 leaves are the only nodes that can be edited. Any other selection is cleared and
		// the method returns with the buttons still disabled.
		if (getJTree_Lista().getSelectionPath().getPathCount() != 3) {
			getJTree_Lista().clearSelection();
			_owner.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return;
		}
		DefaultMutableTreeNode cur = (DefaultMutableTreeNode) getJTree_Lista().getSelectionPath().getPathComponent(2);
		DefaultMutableTreeNode par = (DefaultMutableTreeNode) cur.getParent();
		if (par == null) {
			getJTree_Lista().clearSelection();
			_owner.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return;
		}
		// Placeholder leaf: a blank person is created, and the code field and charge combo stay
		// editable. "<NUOVO VERS..." attaches the PF pair (a 16-character code document and the PF
		// charge list). "<NUOVO RAPPR..." attaches the PNF pair (an 11-digit numeric document and
		// the PNF charge list). Any other text leaves the previous models in place.
		if(cur.getUserObject() instanceof String){
			// Nuovo versante:
			_objRelaz = null;
			_objAnag = new AnagPF();
			String descrizione = (String) cur.getUserObject();
			getCboCodiceCarica().setEnabled(true);
			getTxtCfContribuente().setEnabled(true);
			if(descrizione.toUpperCase().startsWith("<NUOVO VERS"))
			{
				getCboCodiceCarica().setModel(this.modCodiceCaricaPF);
				getTxtCfContribuente().setDocument(modCodFiscPF);
			}else if(descrizione.toUpperCase().startsWith("<NUOVO RAPPR"))
			{
				getCboCodiceCarica().setModel(this.modCodiceCaricaPNF);
				getTxtCfContribuente().setDocument(modCodFiscPNF);
			}
		}else if(cur.getUserObject() instanceof Relazione){
				// Vecchio Versante
			_objRelaz = (Relazione)cur.getUserObject();
			// The versante is looked up by fiscal code. When the archive has no record for it, a
			// new person holding just that code stands in, so _objAnag is never null here.
			_objAnag = (AnagPF)_anagrafiche.getAnagrafica(_objRelaz.getCfVersante());
			if(_objAnag==null){
				_objAnag = new AnagPF();
				_objAnag.setCodiceFiscale(_objRelaz.getCfVersante());
			}
			// A trimmed contributor code of exactly 16 characters selects the PF models, and any
			// other length selects the PNF models. The stored charge code preselects the entry
			// that getItemWithString returns for it.
			if(_objRelaz.getCfContribuente().trim().length()==16){
				// Codice Fiscale individuale
				getCboCodiceCarica().setModel(this.modCodiceCaricaPF);
				if(_objRelaz.getTipoVersante().length()>0) {
					this.modCodiceCaricaPF.setValoreIniziale(this.modCodiceCaricaPF.getItemWithString(_objRelaz.getTipoVersante()));
				}
				modCodFiscPF.setText(_objRelaz.getCfContribuente());
				getTxtCfContribuente().setDocument(modCodFiscPF);
			}else{
				getCboCodiceCarica().setModel(this.modCodiceCaricaPNF);
				if(_objRelaz.getTipoVersante().length()>0) 
					this.modCodiceCaricaPNF.setValoreIniziale(this.modCodiceCaricaPNF.getItemWithString(_objRelaz.getTipoVersante()));
				modCodFiscPNF.setText(_objRelaz.getCfContribuente());
				getTxtCfContribuente().setDocument(modCodFiscPNF);
			}
			// For an existing relation the contributor code and the charge cannot be changed, so
			// only the person's data is edited.
			getCboCodiceCarica().setEnabled(false);
			getTxtCfContribuente().setEnabled(false);
		}
		// PNL must be set before getPnlAnagrafica builds the panel, because the panel places
		// getPNL() in its second row.
		setPNL(new PnlAnagPF(_owner,this,_objAnag));
		getPnlSplit().setRightComponent(getPnlAnagrafica());
		PNL.doLayout();
		// The divider goes to 240 pixels on a window wider than 1000. Otherwise it goes to a fifth
		// of the width, so an 800-pixel window puts it at 160.
		int x = 0;
		if(_owner.getSize().width > 1000) x = 240;
		else x = _owner.getSize().width / 5;
		getPnlSplit().setDividerLocation(x);
		// Disabling the tree makes jTree_Lista_MouseClicked ignore presses until chiudi enables it
		// again.
		getJTree_Lista().setEnabled(false);
		getJTree_Lista().repaint();
		repaint();
		_owner.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	 * This method initializes btnSalva	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnSalva() {
		if (btnSalva == null) {
			try {
				btnSalva = new JButton();
				btnSalva.setName("btnSalva");
				btnSalva.setOpaque(true);
				btnSalva.setText("Salva");
				btnSalva.setBackground(GUIParms.btnBackground);
				btnSalva.setMinimumSize(new java.awt.Dimension(35, 25));
				btnSalva.setMaximumSize(new java.awt.Dimension(80, 25));
				btnSalva.setForeground(GUIParms.btnForeground);
				btnSalva.setPreferredSize(new java.awt.Dimension(80, 25));
				btnSalva.setFont(GUIParms.btnFont);
				btnSalva.setEnabled(false);
				btnSalva.setMargin(new Insets(2,2,2,2));
				btnSalva.addActionListener(new java.awt.event.ActionListener() { 
					public void actionPerformed(java.awt.event.ActionEvent e) {    
						btnSalva_ActionPerformed();
					}
				});
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return btnSalva;
	}
	
	/**
	 * Persists the archive through the owner's DATI.AnagXCBI, which is the object held in
	 * _anagrafiche. It then disables all three action buttons and reloads the tree, expanding rows
	 * 2 and 1 in that order.
	 */
	public void btnSalva_ActionPerformed(){
		_owner.DATI.AnagXCBI.salva();
		getBtnElimina().setEnabled(false);
		getBtnModifica().setEnabled(false);
		getBtnSalva().setEnabled(false);
		getJTree_Lista().setModel(_owner.DATI.AnagXCBI.getModello());
		getJTree_Lista().expandPath( getJTree_Lista().getPathForRow(2));
		getJTree_Lista().expandPath( getJTree_Lista().getPathForRow(1));
		getJTree_Lista().repaint();
	}
	
	private javax.swing.JLabel getLblTitolo() {
		if (lblTitolo == null) {
			try {
				lblTitolo = new JLabel();
				lblTitolo.setText("Archivio delle anagrafiche dei versanti");
				lblTitolo.setFont(GUIParms.ApplFont);
				lblTitolo.setForeground(GUIParms.ApplForeground);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return lblTitolo;
	}
	
	/**
	 * Every lazy getter and initialize route their errors here. The banner and stack trace are
	 * printed to standard output and the exception is not rethrown, so building the panel goes on
	 * after a failure.
	 */
	private void handleException(Throwable exception) {
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------"); //$NON-NLS-1$
		exception.printStackTrace(System.out);
	}

	/**
	 * This method initializes btnChiudi	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getBtnChiudi() {
		if (btnChiudi == null) {
			try {
				btnChiudi = new JButton();
				btnChiudi.setName("btnChiudi");
				btnChiudi.setOpaque(true);
				btnChiudi.setText("Chiudi");
				btnChiudi.setBackground(GUIParms.btnBackground);
				btnChiudi.setMinimumSize(new java.awt.Dimension(35, 25));
				btnChiudi.setMaximumSize(new java.awt.Dimension(80, 25));
				btnChiudi.setForeground(GUIParms.btnForeground);
				btnChiudi.setPreferredSize(new java.awt.Dimension(80, 25));
				btnChiudi.setFont(GUIParms.btnFont);
				btnChiudi.setEnabled(true);
				btnChiudi.setMargin(new Insets(2,2,2,2));
				btnChiudi.addActionListener(new java.awt.event.ActionListener() { 
					public void actionPerformed(java.awt.event.ActionEvent e) {    
						_owner.AzioniMenu(new java.awt.event.ActionEvent(this, 0, "Chiudi"));
					}
				});
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return btnChiudi;
	}
	
	/**
	 * Fills both charge lists, each with a blank first item whose hidden code is "0". controlli
	 * rejects index 0, so a real charge must be chosen. It then lays out the title and the split
	 * pane, loads and expands the tree, and enables Salva if the archive already has pending
	 * changes.
	 */
	private void initialize() {
		try {
			// Carico gli item per le camobo:
			Vector v = null;
			v = new Vector();
			v.addElement(new Item("","0"));
			v.addElement(new Item("Genitore o Tutore","2"));
			v.addElement(new Item("Curatore Fallimentare","3"));
			v.addElement(new Item("Erede","7"));
			this.modCodiceCaricaPF.removeAllObjects();
			this.modCodiceCaricaPF.addAllElement(v);
			this.modCodiceCaricaPF.setValoreIniziale(null);
			// Persone non fisiche:
			v = new Vector();
			v.addElement(new Item("","0"));
			v.addElement(new Item("Rappr. Legale / Socio Amministratore","1"));
			v.addElement(new Item("Curatore Fallimentare","3"));
			this.modCodiceCaricaPNF.removeAllObjects();
			this.modCodiceCaricaPNF.addAllElement(v);
			this.modCodiceCaricaPNF.setValoreIniziale(null);
		} catch (java.lang.Throwable t) {
			handleException(t);
		}
		try {
			setName("PnlVersanti");
			setLayout(new java.awt.BorderLayout());
			add(getLblTitolo(), java.awt.BorderLayout.NORTH);
			add(getPnlSplit(), java.awt.BorderLayout.CENTER);
			setBackground(GUIParms.ApplBackground);
			setSize(438, 261);
		} catch (java.lang.Throwable t) {
			handleException(t);
		}
		getJTree_Lista().setModel(_anagrafiche.getModello());
		getJTree_Lista().expandPath( getJTree_Lista().getPathForRow(2));
		getJTree_Lista().expandPath( getJTree_Lista().getPathForRow(1));
		getJTree_Lista().doLayout();
		if(_anagrafiche.isAnyChange()) getBtnSalva().setEnabled(true);
		doLayout();
		getPnlSplit().repaint();
		repaint();
	}
	
	/**
	 * Document for the 16-character contributor code, limited to the characters in
	 * Costanti.CARATTERI_PER_CF. Each document instance is reused across editing sessions and
	 * swapped in and out of the same text field.
	 */
	private StringaDoc modCodFiscPF = new StringaDoc(16,true,Costanti.CARATTERI_PER_CF);
	/**
	 * Numeric document for the 11-digit contributor code. controlli recognises it by its type and
	 * validates the text with checkPartIVA.
	 */
	private NumericoDoc modCodFiscPNF = new NumericoDoc(11,false);
	private ComboBoxDoc modCodiceCaricaPF = new ComboBoxDoc();
	private ComboBoxDoc modCodiceCaricaPNF = new ComboBoxDoc();
	
	/**
	 * Rebuilt for each editing session. chiudi sets it to null after removing it from the split
	 * pane.
	 */
	private JPanel pnlAnagrafica = null;  //  @jve:decl-index=0:visual-constraint="326,8"
	private JLabel lblCodiceCarica = null;
	private JComboBox cboCodiceCarica = null;
	private JLabel lblCfContribuente = null;
	private JTextField txtCfContribuente = null;

	/**
	 * This method initializes pnlAnagrafica	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getPnlAnagrafica() {
		if (pnlAnagrafica == null) {
			try {
				pnlAnagrafica = new JPanel();
				GridBagConstraints consGridBagConstraints1 = new GridBagConstraints();
				GridBagConstraints consGridBagConstraints2 = new GridBagConstraints();
				GridBagConstraints consGridBagConstraints3 = new GridBagConstraints();
				GridBagConstraints consGridBagConstraints4 = new GridBagConstraints();
				GridBagConstraints consGridBagConstraints5 = new GridBagConstraints();
				
				consGridBagConstraints1.gridx = 2;
				consGridBagConstraints1.gridy = 0;
				consGridBagConstraints1.insets = new Insets(5,5,5,2);
				consGridBagConstraints1.anchor = GridBagConstraints.EAST;
				consGridBagConstraints1.weightx = 1.0;
				consGridBagConstraints2.gridx = 3;
				consGridBagConstraints2.gridy = 0;
				consGridBagConstraints2.insets = new Insets(5,2,5,5);
				consGridBagConstraints3.gridx = 0;
				consGridBagConstraints3.gridy = 0;
				consGridBagConstraints3.insets = new Insets(5,5,5,2);
				consGridBagConstraints3.anchor = GridBagConstraints.EAST;
				consGridBagConstraints3.weightx = 1.0;
				consGridBagConstraints4.gridx = 1;
				consGridBagConstraints4.gridy = 0;
				consGridBagConstraints4.insets = new Insets(5,2,5,5);
				consGridBagConstraints5.gridx = 0;
				consGridBagConstraints5.gridy = 1;
				consGridBagConstraints5.gridwidth = 4;
				consGridBagConstraints5.weightx = 1.0;
				consGridBagConstraints5.weighty = 1.0;
				consGridBagConstraints5.fill = GridBagConstraints.BOTH;
				consGridBagConstraints5.insets = new Insets(0,5,5,5);
				
				pnlAnagrafica.setLayout(new GridBagLayout());
				pnlAnagrafica.add(getLblCfContribuente(), consGridBagConstraints3);
				pnlAnagrafica.add(getTxtCfContribuente(), consGridBagConstraints4);
				pnlAnagrafica.add(getLblCodiceCarica(), consGridBagConstraints1);
				pnlAnagrafica.add(getCboCodiceCarica(), consGridBagConstraints2);
				pnlAnagrafica.add(getPNL(), consGridBagConstraints5);
				pnlAnagrafica.setOpaque(false);
				
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return pnlAnagrafica;
	}

	/**
	 * This method initializes lblCodiceCarica	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLblCodiceCarica() {
		if (lblCodiceCarica == null) {
			try {
				lblCodiceCarica = new JLabel();
				lblCodiceCarica.setText("Codice carica");
				lblCodiceCarica.setName("lblCodiceCarica");
				lblCodiceCarica.setMaximumSize(new java.awt.Dimension(100, 15));
				lblCodiceCarica.setOpaque(false);
				lblCodiceCarica.setBackground(GUIParms.pnlBackground);
				lblCodiceCarica.setForeground(GUIParms.lblForeground);
				lblCodiceCarica.setFont(GUIParms.lblFont);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return lblCodiceCarica;
	}

	/**
	 * This method initializes cboCodiceCarica	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getCboCodiceCarica() {
		if (cboCodiceCarica == null) {
			try {
				cboCodiceCarica = new JComboBox();
				cboCodiceCarica = new JComboBox();
				cboCodiceCarica.setName("cboCodicecarica");
				cboCodiceCarica.setActionCommand("cboCodicecarica");
				cboCodiceCarica.setForeground(GUIParms.txtForeground);
				cboCodiceCarica.setFont(GUIParms.txtFont);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return cboCodiceCarica;
	}

	/**
	 * This method initializes lblCfContribuente	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getLblCfContribuente() {
		if (lblCfContribuente == null) {
			try {
				lblCfContribuente = new JLabel();
				lblCfContribuente.setText("C.F. Contribuente");
				lblCfContribuente.setName("lblCfContribuente");
				lblCfContribuente.setMaximumSize(new java.awt.Dimension(100, 15));
				lblCfContribuente.setOpaque(false);
				lblCfContribuente.setBackground(GUIParms.pnlBackground);
				lblCfContribuente.setForeground(GUIParms.lblForeground);
				lblCfContribuente.setFont(GUIParms.lblFont);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return lblCfContribuente;
	}

	/**
	 * This method initializes txtCfContribuente	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getTxtCfContribuente() {
		if (txtCfContribuente == null) {
			try {
				txtCfContribuente = new JTextField();
				txtCfContribuente.setName("txtCfContribuente");
				txtCfContribuente.setText("");
				txtCfContribuente.setMaximumSize(new java.awt.Dimension(180, 22));
				txtCfContribuente.setBackground(GUIParms.txtBackground);
				txtCfContribuente.setForeground(GUIParms.txtForeground);
				txtCfContribuente.setFont(GUIParms.txtFont);
				txtCfContribuente.setPreferredSize(new Dimension(180, 22));
				txtCfContribuente.setMinimumSize(new Dimension(180, 22));
				txtCfContribuente.setDocument(modCodFiscPF);
			} catch (java.lang.Throwable t) {
				handleException(t);
			}
		}
		return txtCfContribuente;
	}

	/**
	 * Person editor shown in the lower part of pnlAnagrafica. A new one is set for each editing
	 * session and it is set back to null in chiudi.
	 */
	private PnlAnagPF PNL = null;
	public PnlAnagPF getPNL() {
		return PNL;
	}
	public void setPNL(PnlAnagPF anagPF) {
		PNL = anagPF;
	}

	/**
	 * Controlli di congruenza tra i dati inseriti dall'operatore:
	 * la procedura fornisce la stringa di errore nei casi in cui 
	 * non vengono verificate le condizioni necessarie 
	 * ad autorizzare l'operazione di memorizzazione dei dati.
	 */
	public String controlli(){
		// An empty result means every check passed. Only the first failing check produces a
		// message, and it moves focus to the offending field. The checks run in order: missing
		// code, charge that is null or is the blank first item, then checkPartIVA on the trimmed
		// text when the numeric document is attached, or checkCodFisc otherwise.
		String rc = "";
		if(getTxtCfContribuente().getText().length()==0) {
			rc = "Indicare il Codice Fiscale del contribuente.";
			getTxtCfContribuente().requestFocus();
		}else if(getCboCodiceCarica().getSelectedItem()==null
					||getCboCodiceCarica().getSelectedIndex()==0) {
			rc = "Selezionare il codice carica del versante.";
			getCboCodiceCarica().requestFocus();
		}else if(getTxtCfContribuente().getDocument() instanceof NumericoDoc) {
			if(!Stringhe.checkPartIVA(getTxtCfContribuente().getText().trim())) {
				rc = "Attenzione! Il Codice Fiscale del contribuente è formalmente errato.";
				getTxtCfContribuente().requestFocus();
			}
		}else if(!Stringhe.checkCodFisc(getTxtCfContribuente().getText())) {
			rc = "Attenzione! Il Codice Fiscale del contribuente è formalmente errato.";
			getTxtCfContribuente().requestFocus();
		}
		return rc;
	}

	
} // @jve:decl-index=0:visual-constraint="10,10"
