package f24;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import talvalix.BQJBQ130.pannelli.FrmMain;

/** Guida il programma come un utente: cerca finestre e componenti visibili, preme bottoni e menu. */
public class Gui {

	/** Avvia il programma dal suo main e chiude lo splash. */
	public static FrmMain avvia() throws Exception {
		pulisci();
		new Thread(() -> FrmMain.main(new String[0])).start();
		FrmMain f = (FrmMain) attendi(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof FrmMain && w.isShowing())
					return w;
			return null;
		});
		chiudi(dialogo(""), "OK");
		return f;
	}

	/** Chiude le finestre lasciate da un lavoro precedente. */
	public static void pulisci() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				w.dispose();
		});
	}

	public interface Condizione {
		Object trova() throws Exception;
	}

	public static Object attendi(Condizione c) throws Exception {
		long fine = System.currentTimeMillis() + 40000;
		while (System.currentTimeMillis() < fine) {
			Object[] r = new Object[1];
			SwingUtilities.invokeAndWait(() -> {
				try {
					r[0] = c.trova();
				} catch (Exception e) {
					r[0] = null;
				}
			});
			if (r[0] != null && !Boolean.FALSE.equals(r[0]))
				return r[0];
			Thread.sleep(100);
		}
		StringBuffer aperte = new StringBuffer();
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing())
				aperte.append(((JDialog) w).getTitle()).append(": ").append(testo(w)).append('\n');
		throw new AssertionError("attesa scaduta; dialoghi aperti:\n" + aperte);
	}

	/** Il dialogo visibile il cui titolo contiene il testo. */
	public static JDialog dialogo(String titolo) throws Exception {
		return (JDialog) attendi(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && String.valueOf(((JDialog) w).getTitle()).contains(titolo))
					return w;
			return null;
		});
	}

	/** Tutti i componenti di una classe dentro il contenitore. */
	public static <T> List<T> tutti(Container c, Class<T> tipo) {
		List<T> l = new ArrayList<T>();
		for (Component x : c.getComponents()) {
			if (tipo.isInstance(x))
				l.add(tipo.cast(x));
			if (x instanceof Container)
				l.addAll(tutti((Container) x, tipo));
		}
		if (c instanceof javax.swing.JMenu)
			for (Component x : ((javax.swing.JMenu) c).getMenuComponents())
				if (tipo.isInstance(x))
					l.add(tipo.cast(x));
		return l;
	}

	/** Preme il bottone abilitato con quel testo, senza attendere quello che apre. */
	public static void premi(Container c, String testo) throws Exception {
		AbstractButton b = (AbstractButton) attendi(() -> {
			for (AbstractButton x : tutti(c, AbstractButton.class))
				if (testo.equals(x.getText()) && x.isEnabled() && x.isShowing())
					return x;
			return null;
		});
		SwingUtilities.invokeLater(b::doClick);
	}

	/** Il componente con quel nome. */
	public static <T extends Component> T campo(Container c, Class<T> tipo, String nome) throws Exception {
		return tipo.cast(attendi(() -> {
			for (T x : tutti(c, tipo))
				if (nome.equals(x.getName()) && x.isShowing())
					return x;
			return null;
		}));
	}

	/** Scrive nel campo di testo con quel nome, come se lo digitasse l'utente. */
	public static void scrivi(Container c, String nome, String testo) throws Exception {
		JTextComponent t = campo(c, JTextComponent.class, nome);
		SwingUtilities.invokeAndWait(() -> t.setText(testo));
	}

	/** Sceglie nella combo con quel nome la voce che comincia con il testo. */
	public static void scegli(Container c, String nome, String testo) throws Exception {
		javax.swing.JComboBox b = campo(c, javax.swing.JComboBox.class, nome);
		attendi(() -> {
			for (int i = 0; i < b.getItemCount(); i++)
				if (String.valueOf(b.getItemAt(i)).startsWith(testo)) {
					b.setSelectedIndex(i);
					return true;
				}
			return null;
		});
	}

	/** Preme il bottone del dialogo e attende che si chiuda. */
	public static void chiudi(JDialog d, String testo) throws Exception {
		premi(d, testo);
		attendi(() -> !d.isShowing());
	}

	/** Scrive nel campo di testo n-esimo del contenitore. */
	public static void scrivi(Container c, int n, String testo) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JTextComponent t = tutti(c, JTextComponent.class).get(n);
			t.setText(testo);
		});
	}

	/** Un clic del mouse sulla cella della griglia. */
	public static void clicCella(javax.swing.JTable t, int riga, int col) throws Exception {
		SwingUtilities.invokeAndWait(() -> t.changeSelection(riga, col, false, false));
		SwingUtilities.invokeLater(() -> {
			java.awt.Rectangle r = t.getCellRect(riga, col, true);
			for (int id : new int[] {java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED, java.awt.event.MouseEvent.MOUSE_CLICKED})
				t.dispatchEvent(new java.awt.event.MouseEvent(t, id, System.currentTimeMillis(), 0, r.x + 2, r.y + 2, 1, false, java.awt.event.MouseEvent.BUTTON1));
		});
	}

	/** Il testo di tutte le etichette e aree di testo del contenitore. */
	public static String testo(Container c) {
		StringBuffer sb = new StringBuffer();
		for (javax.swing.JLabel l : tutti(c, javax.swing.JLabel.class))
			sb.append(l.getText()).append('\n');
		for (JTextComponent t : tutti(c, JTextComponent.class))
			sb.append(t.getText()).append('\n');
		return sb.toString();
	}

	/** La riga della griglia con quel testo nella colonna. */
	public static int riga(javax.swing.JTable t, int col, String testo) throws Exception {
		return (Integer) attendi(() -> {
			for (int r = 0; r < t.getRowCount(); r++)
				if (String.valueOf(t.getValueAt(r, col)).contains(testo))
					return r;
			return null;
		});
	}

	/** Sceglie il file nel selettore di file aperto, come se l'utente confermasse. */
	public static void scegliFile(File dir, String nome) throws Exception {
		java.awt.FileDialog fd = (java.awt.FileDialog) attendi(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof java.awt.FileDialog && w.isShowing())
					return w;
			return null;
		});
		SwingUtilities.invokeLater(() -> {
			fd.setDirectory(dir.getPath() + File.separator);
			fd.setFile(nome);
			fd.setVisible(false);
		});
	}

	/** Un'azione del menu del programma, come la manda la voce di menu. */
	public static void menu(FrmMain f, String comando) {
		SwingUtilities.invokeLater(() -> f.AzioniMenu(new ActionEvent(f, ActionEvent.ACTION_PERFORMED, comando)));
	}
}
