/*
 * Panel whose setEnabled also enables or disables every component nested inside it, at any depth,
 * then repaints. The no-argument constructor gives it absolute positioning and a fixed starting
 * size, and main shows one in a window.
 */
package talvalix.BQJAA000.utility;

import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class Riquadro extends JPanel {
	private static final long serialVersionUID = 3945624919364084585L;

	public Riquadro() {
		super();
		initialize();
	}

	/**
	 * Constructors that take arguments skip initialize, so they keep the given or default layout
	 * and set no name or size.
	 */
	public Riquadro(LayoutManager layout) {
		super(layout);
	}

	public Riquadro(LayoutManager layout, boolean isDoubleBuffered) {
		super(layout, isDoubleBuffered);
	}

	public Riquadro(boolean isDoubleBuffered) {
		super(isDoubleBuffered);
	}

	private void handleException(java.lang.Throwable exception) {
		System.out.println("--------- ECCEZIONE NON TRATTENUTA ---------");
		exception.printStackTrace(System.out);
	}

	private void initialize() {
		try {
			setName("Riquadro");
			// With no layout manager, children appear only where their bounds are set explicitly.
			setLayout(null);
			setSize(225, 175);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	/**
	 * Standalone preview of an empty panel; closing the window ends the JVM.
	 */
	public static void main(java.lang.String[] args) {
		try {
			JFrame frame = new javax.swing.JFrame();
			Riquadro aRiquadro = new Riquadro();
			frame.setContentPane(aRiquadro);
			frame.setSize(aRiquadro.getSize());
			frame.addWindowListener(new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			});
			frame.setVisible(true);
		} catch (Throwable exception) {
			System.err
					.println("Eccezione verificatasi in main() di com.sun.java.swing.JPanel");
			exception.printStackTrace(System.out);
		}
	}

	public void setEnabled(boolean b) {
		super.setEnabled(b);
		setEnabled(b, this);
		repaint();
	}

	/**
	 * Depth-first: the descendants of a child container are set before the child itself, and null
	 * entries are skipped.
	 */
	private void setEnabled(boolean enabled, Container contenitore) {
		for (int i = 0; i < contenitore.getComponentCount(); i++) {
			if (contenitore.getComponent(i) != null) {
				if (contenitore.getComponent(i) instanceof Container) {
					setEnabled(enabled, (Container) contenitore.getComponent(i));
				}
				contenitore.getComponent(i).setEnabled(enabled);
			}
		}
	}
}
