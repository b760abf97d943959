package talvalix.BQJAA000.utility;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.SystemColor;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * JPanel che disegna un'immagine centrata e ridotta alle dimensioni del pannello,
 * con una cornice opzionale.
 */
public class Immagine_Panel extends JPanel {
	private static final long serialVersionUID = -635274088192266104L;

	/** Immagine da disegnare nel pannello. */
    public Image immagine = null;
    /** Percorso da cui caricare l'immagine se non impostata. */
    public String indImmagine = "";
    /**
     * When true, paint draws a raised 3D frame after the image. coloreCornice picks its colour,
     * and null falls back to SystemColor.control.
     */
    public boolean cornice=false;
    public Color coloreCornice=null;

    /**
     * Crea il pannello con GridBagLayout.
     */
    public Immagine_Panel() {
        super();
        // Only this constructor calls initialize, so the other constructors keep JPanel's default
        // opacity, layout and size.
        initialize();
    }

    /**
     * Inizializza il pannello.
     *
     * @param layout java.awt.LayoutManager
     */
    public Immagine_Panel(LayoutManager layout) {
        super(layout);
    }

    /**
     * Inizializza il pannello
     *
     * @param layout java.awt.LayoutManager
     * @param isDoubleBuffered java.lang.Boolean
     */
    public Immagine_Panel(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
    }

    /**
     * Inizializza il pannello.
     *
     * @param isDoubleBuffered java.lang.Boolean
     */
    public Immagine_Panel(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
    }

    /**
     * Initialize the class.
     */
    private void initialize() {
        setName("Immagine_Panel");
        setOpaque(false);
        setLayout(new GridBagLayout());
        setBackground(Color.white);
        setSize(100, 100);
    }

    /**
     * Starts the application.
     *
     * @param args An array of command-line arguments
     */
    public static void main(java.lang.String[] args) {
        try {
            JFrame frame = new JFrame();
            Immagine_Panel aImmagine_Panel = new Immagine_Panel();
            frame.getContentPane().add("Center", aImmagine_Panel);
            frame.setSize(aImmagine_Panel.getSize());
            frame.setVisible(true);
        } catch (Throwable exception) {
            System.err.println("Eccezione occorsa in main() di "
                    +"com.sun.java.swing.JPanel");
            exception.printStackTrace(System.out);
        }
    }

    /**
     * Disegna l'immagine centrata, ridotta mantenendo le proporzioni.
     *
     * @param g java.awt.Graphics
     */
    public void paint(Graphics g) {
        super.paint(g);
        int panelY;
        int panelX;
        int imageY;
        int imageX;

        // The image is loaded lazily from indImmagine on the first paint and then kept. An empty
        // path leaves only the background painted.
        if (immagine == null) {
            if (indImmagine.equals("")) return;
            immagine = Toolkit.getDefaultToolkit().getImage(indImmagine);
        }

        // Both sizes are -1 until the loaded image is known. Passing this as observer makes the
        // panel repaint once the image data arrives.
        imageX = immagine.getWidth(this);
        imageY = immagine.getHeight(this);

        float rappXY=(float)imageX/imageY;
        float rappYX=(float)imageY/imageX;

        panelX = getSize().width;
        panelY = getSize().height;

        // Images are only shrunk, never enlarged, and keep their aspect ratio. Example: a 400x200
        // image in a 200x300 panel becomes 200x100 and is drawn at (0,100).
        if (panelX >= imageX) {
            if (imageY > panelY) {
                // riduci in forze alla Y
                imageY=panelY;
                imageX=(int)(imageY*rappXY);
            }
        } else {
            // riduci in forze alla X
            imageX=panelX;
            imageY=(int)(imageX*rappYX);

            // Forse devi ridurre ancora in forze alla Y
            if (imageY > panelY) {
                // riduci in forze alla Y
                imageY=panelY;
                imageX=(int)(imageY*rappXY);
            }
        }
        g.drawImage(immagine,(panelX - imageX) / 2,
                (panelY - imageY) / 2,
                imageX,
                imageY,
                this);
        if (cornice) {
            // Disegna la "cornice" del pannello
            if (coloreCornice==null)
                g.setColor(SystemColor.control);
            else
                g.setColor(coloreCornice);
            g.draw3DRect(1, 1,
                    getSize().width - 2, getSize().height - 2, true);
        }
    }
}
