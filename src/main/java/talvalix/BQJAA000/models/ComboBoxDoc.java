/*
 * A combo box model over a Vector of entries that also remembers an initial value, so isChanged
 * tells whether the current selection differs from it. setValoreIniziale sets both values at once,
 * while setSelectedItem moves only the selection and notifies list listeners. Bulk add and clear
 * also raise a separate repainting property event for registered PropertyChangeListeners.
 */
package talvalix.BQJAA000.models;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * Modello delle combo: elenco di Item con selezione e valore iniziale, per sapere se
 * l'utente ha cambiato la scelta.
 */
public class ComboBoxDoc extends AbstractListModel implements ComboBoxModel {
	private static final long serialVersionUID = 1L;
	private Vector elenco = new Vector();
	private Object selezionato = null;
	private Object iniziale = null;
	private boolean repainting = false;
	private PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	public ComboBoxDoc() {
	}

	public ComboBoxDoc(Vector items) {
		if (items != null)
			elenco.addAll(items);
		if (elenco.size() > 0)
			selezionato = elenco.elementAt(0);
	}

	public Vector getElencoCombo() {
		return elenco;
	}

	public int getSize() {
		return elenco.size();
	}

	public Object getElementAt(int index) {
		if (index < 0 || index >= elenco.size())
			return null;
		return elenco.elementAt(index);
	}

	public Object getSelectedItem() {
		return selezionato;
	}

	public void setSelectedItem(Object item) {
		// The same object or an equal value gives no event. Firing with -1, -1 is how list
		// listeners learn of a new selection.
		if (selezionato == item || (selezionato != null && selezionato.equals(item)))
			return;
		selezionato = item;
		fireContentsChanged(this, -1, -1);
	}

	public void setSelectedIndex(int index) {
		// An index out of range gives null, which clears the selection.
		setSelectedItem(getElementAt(index));
	}

	public void addAllElement(Vector items) {
		if (items == null || items.size() == 0)
			return;
		int primo = elenco.size();
		elenco.addAll(items);
		// Example: 3 entries plus 2 new ones fire an interval of 3 to 4.
		fireIntervalAdded(this, primo, elenco.size() - 1);
		setRepainting(true);
	}

	public void removeAllObjects() {
		int n = elenco.size();
		elenco.removeAllElements();
		selezionato = null;
		if (n > 0)
			fireIntervalRemoved(this, 0, n - 1);
		setRepainting(true);
	}

	public void setValoreIniziale(int index) {
		setValoreIniziale(getElementAt(index));
	}

	public void setValoreIniziale(Object item) {
		iniziale = item;
		selezionato = item;
		fireContentsChanged(this, -1, -1);
	}

	public boolean isChanged() {
		if (selezionato == iniziale)
			return false;
		// A null selection with a non-null initial value counts as changed.
		return selezionato == null || !selezionato.equals(iniziale);
	}

	public Item getItemWithString(String s) {
		if (s == null)
			return null;
		for (int i = 0; i < elenco.size(); i++) {
			Item it = (Item) elenco.elementAt(i);
			// Every element is cast to Item. Matching uses the trimmed text of the hidden value,
			// and the first match wins.
			if (it.getItemHide() != null && it.getItemHide().toString().trim().equals(s.trim()))
				return it;
		}
		return null;
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		pcs.addPropertyChangeListener(l);
	}

	public void setRepainting(boolean b) {
		boolean old = repainting;
		repainting = b;
		// PropertyChangeSupport fires only when the value really changes, so repeated true calls
		// notify once.
		pcs.firePropertyChange("repainting", old, b);
	}
}
