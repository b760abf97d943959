package talvalix.BQJAA000.utility;

import java.awt.Component;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

/**
 * ComboBox che mostra i nodi di un TreeModel come lista indentata.
 */
public class TreeCombo extends JComboBox {
	private static final long serialVersionUID = -5535797174669048179L;
	/**
	 * Left indent in pixels per tree level in the drop-down list. Level 2 gets a 32-pixel inset.
	 */
	static final int OFFSET = 16;
	/**
	 * Modello della lista ottenuto visitando il TreeModel.
	 */
	static class TreeToListModel extends AbstractListModel implements ComboBoxModel, TreeModelListener {
		private static final long serialVersionUID = -2916898965880433424L;
	TreeModel source ;
	boolean invalid ;
	Object currentValue ;
	Vector cache ;
/**
 * The model is a static class, so it reads the choosable flags and creates entries through this
 * combo.
 */
final TreeCombo outer;
		/**
		 * @param aTreeModel javax.swing.tree.TreeModel
		 */
		public TreeToListModel( TreeCombo combo, TreeModel aTreeModel) {
			super();
			
			outer = combo;

			// The list is built lazily on the first getSize call, not here.
			invalid = true;
			cache = new Vector();
			source = aTreeModel;
			// Any tree event only marks the cache stale, and the cache is rebuilt on the next
			// getSize.
			aTreeModel.addTreeModelListener(this);
			combo.setRenderer(new ListEntryRenderer( combo )) ;
		}
/**
 * @param anObject java.lang.Object
 */
public void setSelectedItem(Object anObject) {
	if (anObject != null) {
		Object oldValue = currentValue;
		//  Seleziono un Item del Tree
		if (((ListEntry)anObject).level() == 0) {									//  Seleziono la Root
			if ( outer.fieldChoosableRoot ) {
				currentValue = anObject;
			} else {
				currentValue = oldValue;
			}
		} else if (!outer.fieldChoosableLeaf && !((ListEntry)anObject).isNode) {	//  Seleziono una Leaf, ma non è consentita la selezione di una Leaf
			// The selection moves up to the parent. If that parent is a non-choosable root, the
			// selection is cleared instead.
			ListEntry par = getParent((ListEntry)anObject);							//  determino il nodo "padre" della Leaf
			if ( par.level() == 0 && !outer.fieldChoosableRoot ) {					//  se la Leaf.level() = 1 (ossia è posta direttamente sotto la Root)
				currentValue = null;												//  ed è proibita la selezione della Root
			} else {
				currentValue = par;													//  altrimenti la selezione ricade sul nodo padre
			}
		} else {
			currentValue = anObject;
		}
	} else {
		currentValue = null;
	}
	// The range -1, -1 reports a change of selection rather than of the list contents, as
	// DefaultComboBoxModel does.
	fireContentsChanged(this, -1, -1);
}

	public Object getSelectedItem() {
		return currentValue;
	}
	public int getSize() {
		// Only getSize rebuilds the cache. getElementAt reads it as it is, so indexes must come
		// from a size read after the last tree change.
		validate() ;
		return cache.size() ;
	}
public Object getElementAt(int index) {
	return cache.elementAt(index);
}
public void treeNodesChanged(TreeModelEvent e) {
	invalid = true;
}
public void treeNodesInserted(TreeModelEvent e) {
	invalid = true;
}
public void treeNodesRemoved(TreeModelEvent e) {
	invalid = true;
}
public void treeStructureChanged(TreeModelEvent e) {
	invalid = true;
}
	/**
	 * Ricostruisce la cache della lista se il TreeModel è cambiato.
	 */
	void validate() {
		if (invalid){
			cache = new Vector();
			cacheTree(source.getRoot(),0);
			// A rebuild drops the selection because the old entries are not in the new cache.
			if (cache.size() > 0) currentValue = null;
			invalid = false;
			fireContentsChanged(this,0,0);
		}
	}
	/**
	 * Depth-first preorder, so each parent comes before its children. Example: a root with node A
	 * holding leaf x, plus leaf B, gives root(0), A(1), x(2), B(1).
	 */
	void cacheTree(Object anObject,int level) {
		if (!source.isLeaf(anObject)) {				// anObject è un nodo
			int c = source.getChildCount(anObject);
			addListEntry(anObject, level, true);	// aggiunta al cache del Parent
			level++;
			for (int i=0;i < c;i++) {				// ciclo iterativo su tutti i figli
				Object child = source.getChild(anObject,i);
				cacheTree(child, level); 			//  chiamata ricorsiva della cacheTree
			}
			level--;
			return;
		}
		addListEntry(anObject,level, false);		// anObject è una foglia
	}
void addListEntry(Object anObject, int level, boolean isNode) {
	// ListEntry is an inner class of TreeCombo, so it needs the combo instance to be created.
	cache.addElement(outer.new ListEntry(anObject,level,isNode));
}
/**
 * Relies on that preorder: the parent is the nearest earlier entry with a lower level. In the
 * example, B's parent is root, not A.
 */
public ListEntry getParent(ListEntry object) {
	if ( cache == null || cache.size() == 0 )
		return null ;
	
	if ( object.level() == 0 )		// se sto chiedendo il padre della Root
		return object ;					//  restituisco la Root nuovamente

	// indexOf compares by identity, since ListEntry does not override equals. An entry not taken
	// from this cache gives index -1, and the method returns null.
	for (int i=cache.indexOf(object)-1; i>=0; i--)
	{
		if ( ((ListEntry)cache.elementAt(i)).level() < object.level() )
			return ((ListEntry)cache.elementAt(i)) ;
	}

	return null ;
}
}
/**
 * Elemento della lista: oggetto del Tree con il suo livello.
 */
class ListEntry {
	Object object;
	int level;
	boolean isNode;

	public ListEntry(Object anObject,int aLevel, boolean isNode) {
		super();
		object = anObject;
		level = aLevel;
		this.isNode = isNode;
	}
	public Object object() {
		return object;
	}
	public int level() {
		return level;
	}
public boolean isNode() {
	return isNode;
}
}
/**
 * Renderer che indenta gli elementi secondo il livello nel Tree.
 */
static class ListEntryRenderer extends JLabel implements ListCellRenderer {
	private static final long serialVersionUID = 1588171512787818584L;
	ImageIcon leafIcon, nodeIcon;
final TreeCombo outer;
public ListEntryRenderer( TreeCombo combo ) { 
	super() ;
	
	outer = combo;
	
	// Built from the current icon fields. The three-argument constructor replaces both icons right
	// after.
	leafIcon = new ImageIcon( outer.fieldLeafIcon, "Document");
	nodeIcon = new ImageIcon( outer.fieldNodeIcon, "Folder"  ) ;
	setOpaque(true);
}
public Component getListCellRendererComponent(JList listbox, Object value, int index, boolean isSelected, boolean cellHasFocus) {

	ListEntry listEntry = (ListEntry)value;
	if (listEntry != null ) {
		setText(listEntry.object().toString());
		setIcon( listEntry.isNode() ? nodeIcon : leafIcon );
		Border border ;
		// JComboBox passes index -1 when painting the selected value in the closed box, and that
		// value gets no indent.
		if ( index != -1 )												//  elemento della lista a discesa
			border = new EmptyBorder( 0, OFFSET * listEntry.level(), 0, 0);
		else
			border = outer.emptyBorder ;
			
		//  Codice per la visualizzazione dell'icona selezionata
		if ( UIManager.getLookAndFeel().getName().equals("CDE/Motif") )
		{
			if ( index == -1 )
				setOpaque(false);
			else
				setOpaque(true);
		}
		else
			setOpaque(true);
					
		setBorder( border );

		if ( isSelected )
		{
			setBackground( UIManager.getColor("ComboBox.selectedBackground") ) ;
			setForeground( UIManager.getColor("ComboBox.selectedForeground") ) ;
		}
		else
		{
			setBackground( UIManager.getColor("ComboBox.background") ) ;
			setForeground( UIManager.getColor("ComboBox.foreground") ) ;
		}
	}
	else {
		// A null value, as when nothing is selected, shows blank text.
		setText("");
		setIcon( new ImageIcon("sfondo.gif") );
	}
	return this;
}

public void setLeafIcon( String LeafIcon ) {
	this.leafIcon = new ImageIcon( LeafIcon, LeafIcon) ;
}

public void setNodeIcon( String NodeIcon ) {
	this.nodeIcon = new ImageIcon( NodeIcon, NodeIcon) ;
}
}

javax.swing.border.Border emptyBorder = new EmptyBorder(0, 0, 0, 0) ;	//  @jve:decl-index=0:visual-constraint="371,162"
private java.lang.String fieldLeafIcon = "";
private java.lang.String fieldNodeIcon = "";
private boolean fieldChoosableLeaf = true;
private javax.swing.tree.TreeModel fieldTreeModel = null;
private boolean fieldChoosableRoot = true;
private static final String DEFAULT_LEAF_ICON = "document.gif" ;
private static final String DEFAULT_NODE_ICON = "folder.gif" ;

/**
 * TreeCombo constructor comment.
 */
public TreeCombo() {
	this(new DefaultTreeModel( new DefaultMutableTreeNode() ), DEFAULT_LEAF_ICON, DEFAULT_NODE_ICON ) ;
	
	initialize() ;
}

/**
 * TreeCombo constructor comment.
 * @param aTreeModel javax.swing.tree.TreeModel
 */
public TreeCombo( TreeModel aTreeModel ) {
	this( aTreeModel, DEFAULT_LEAF_ICON, DEFAULT_NODE_ICON ) ;
	
	initialize() ;
}
	
/**
 * @param aTreeModel javax.swing.tree.TreeModel
 */
public TreeCombo( TreeModel aTreeModel, String leafIcon, String nodeIcon ) {
	super();
	
	initialize();

	setModel( new TreeToListModel(this, aTreeModel) ) ;
	this.fieldTreeModel = aTreeModel ;
	// This must come before setLeafIcon and setNodeIcon, which cast the current renderer to
	// ListEntryRenderer.
	setRenderer( new ListEntryRenderer(this) ) ;
	
	//  Set Default Icon
	setLeafIcon(leafIcon) ;
	setNodeIcon(nodeIcon) ;
}
/**
 * Indica se sono consentite le sezioni delle Leaf
 */
public boolean getChoosableLeaf() {
	return this.fieldChoosableLeaf ;
}

public boolean getChoosableRoot() {
	return this.fieldChoosableRoot ;
}

public java.lang.String getLeafIcon() {
	return fieldLeafIcon;
}

public java.lang.String getNodeIcon() {
	return fieldNodeIcon;
}

/**
 * Restituisce il TreeModel associato al ComboBox
 */
public TreeModel getTreeModel() {
	// Set by the constructors and by setTreeModel.
	return this.fieldTreeModel ;
}

/**
 * Gestione delle eccezioni.
 * @param exception java.lang.Throwable
 */
private void handleException(java.lang.Throwable exception) {
	System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
	exception.printStackTrace(System.out);
}

/**
 * Metodo di inizializzazione del costruttore di default.
 */
private void initialize() {
	try {
		setName("TreeCombo");
		setSize(280, 20);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

/**
 * Inizio applicazione.
 * @param args java.lang.String[]
 */
public static void main( java.lang.String[] args ) {
	try {
		JFrame frame = new javax.swing.JFrame() ;
		TreeCombo aTreeCombo = new TreeCombo();
		frame.setContentPane(aTreeCombo);
		frame.setSize(aTreeCombo.getSize());
		frame.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(java.awt.event.WindowEvent e) {
				System.exit(0);
			};
		});
		frame.setVisible(true);
	} catch (java.lang.Throwable exception) {
		System.err.println("Eccezione verificatasi in main() di " + "talvalix.BQJAA000.utility.TreeCombo");
		exception.printStackTrace(System.out);
	}
}

/**
 * Imposta il flag che indica che si consente la scelta di una Leaf.
 * @param newChoosableLeaf boolean
 */
public void setChoosableLeaf(boolean newChoosableLeaf) {
	// Affects only later selections, and the current selection is not checked again.
	this.fieldChoosableLeaf = newChoosableLeaf ;
}

/**
 * Imposta il flag che indica che si consente la scelta della Root.
 */
public void setChoosableRoot(boolean newChoosableRoot) {
	this.fieldChoosableRoot = newChoosableRoot ;
}

public void setLeafIcon(java.lang.String newLeafIcon) {
	this.fieldLeafIcon = newLeafIcon ;
	((ListEntryRenderer)this.getRenderer()).setLeafIcon( this.fieldLeafIcon ) ;
}

public void setNodeIcon(java.lang.String newNodeIcon) {
	this.fieldNodeIcon = newNodeIcon ;
	((ListEntryRenderer)this.getRenderer()).setNodeIcon( this.fieldNodeIcon ) ;
}

/**
 * Imposta l'attributo TreeModel uguale a quello passato come parametro.
 */
public void setTreeModel(TreeModel newVal) {
  // The new renderer takes the current icon paths, so custom icons survive a model change.
  if ( getModel() instanceof TreeToListModel )
    ((TreeToListModel)getModel()).source.removeTreeModelListener( (TreeToListModel)getModel() ) ;
  setModel( new TreeToListModel(this, newVal) ) ;
  setRenderer( new ListEntryRenderer(this) ) ;
  repaint() ;
  this.fieldTreeModel = newVal ;
}
}
