package talvalix.BQJAA000.utility;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

import talvalix.BQJAA000.models.ComboBoxDoc;

/**
 * Combo box whose focus lives on the arrow button of FocusableComboBoxUI. Focus listeners, focus
 * requests and focus events all go through that button.
 */
public class BaseComboBox	extends	JComboBox
							implements	FocusListener,
										PropertyChangeListener {
	private static final long serialVersionUID = 2034041612897431470L;

	private Vector listeners = new Vector();
/**
 * BaseComboBox constructor comment.
 */
public BaseComboBox() {
	super();
	initialize();
}
/**
 * Registra un listener per il focus del pulsante della combo
 */
public void addBaseComboBoxFocusListener(BaseComboBoxFocusListener l) {
	listeners.addElement(l);
}
/**
 * Il listener viene registrato sul pulsante della combo
 */
public synchronized void addFocusListener(FocusListener l) {
	// With any other UI the listener is silently dropped.
	if (getUI() instanceof FocusableComboBoxUI)
		((FocusableComboBoxUI)getUI()).getComboButton().addFocusListener(l);
}
/**
 * Notifica ai listener registrati l'acquisizione del focus
 */
public void focusGained(FocusEvent e) {
	// Assumes the UI is still a FocusableComboBoxUI; events from any other source are ignored.
	if (e.getSource() == ((FocusableComboBoxUI)getUI()).getComboButton()) {
		BaseComboBoxFocusEvent ee = new BaseComboBoxFocusEvent(this, 1024);
		Vector l;
		// Notification iterates over a copy, so listeners added or removed meanwhile do not
		// disturb this pass.
		l = (Vector)listeners.clone();

		for (int i = 0; i < l.size(); i++) {
			BaseComboBoxFocusListener acc = (BaseComboBoxFocusListener)l.elementAt(i);
			acc.focusGained(ee);
		};
	};
}
/**
 * Notifica ai listener registrati la perdita del focus
 */
public void focusLost(FocusEvent e) {
	if (e.getSource() == ((FocusableComboBoxUI)getUI()).getComboButton()) {
		BaseComboBoxFocusEvent ee = new BaseComboBoxFocusEvent(this, 1025);
		Vector l;
		l = (Vector)listeners.clone();

		for (int i = 0; i < l.size(); i++) {
			BaseComboBoxFocusListener acc = (BaseComboBoxFocusListener)l.elementAt(i);
			acc.focusLost(ee);
		};
	};
}
private void initialize() {
	setName("BaseComboBox");
	setSize(157, 28);

	// This goes through the overridden addFocusListener, so the combo hears its own button's focus
	// changes and relays them.
	addFocusListener(this);
}
/**
 * @param e java.beans.PropertyChangeEvent
 */
public void propertyChange(PropertyChangeEvent e) {
	if (e.getPropertyName().equalsIgnoreCase("repainting") && (getModel() instanceof ComboBoxDoc)) {
		((ComboBoxDoc)getModel()).setRepainting(false);
		repaint();
	};
}
/**
 * Il listener viene rimosso dal pulsante della combo
 */
public synchronized void removeFocusListener(FocusListener l) {
	if (getUI() instanceof FocusableComboBoxUI)
		((FocusableComboBoxUI)getUI()).getComboButton().removeFocusListener(l);
}
/**
 * Il focus viene richiesto per il pulsante della combo
 */
public void requestFocus() {
	if (getUI() instanceof FocusableComboBoxUI)
		((FocusableComboBoxUI)getUI()).getComboButton().requestFocus();
}
/**
 * @param aModel javax.swing.ComboBoxModel
 */
public void setModel(ComboBoxModel aModel) {
	super.setModel(aModel);
	if (aModel instanceof ComboBoxDoc)
		((ComboBoxDoc)getModel()).addPropertyChangeListener(this);
}
/**
 * JComboBox calls updateUI from its constructor and on look-and-feel changes, so the focusable UI
 * is always reinstalled.
 */
public void updateUI() {
	setUI(new FocusableComboBoxUI());
}
}
