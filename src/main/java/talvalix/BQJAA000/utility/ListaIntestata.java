/*
 * Configures a JTable so that every constructor, whatever data or models it receives, ends by
 * calling one private setup step that locks the header columns, styles the header, hides the grid
 * and limits selection to one row.
 */
package talvalix.BQJAA000.utility;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 *   Lista a intestazioni fisse
 */
public class ListaIntestata extends JTable {

	private static final long serialVersionUID = 6566798449418467563L;

	public ListaIntestata() {
        super();
        impostaLista();
    }

    public ListaIntestata(Object[][] rowData, Object[] columnNames) {
        super(rowData, columnNames);
        impostaLista();
    }

    public ListaIntestata(int numRows, int numColumns) {
        super(numRows, numColumns);
        impostaLista();
    }

    public ListaIntestata(TableModel dm) {
        super(dm);
        impostaLista();
    }

    public ListaIntestata(TableModel dm,
                          TableColumnModel cm) { super(dm,cm);
        impostaLista();
    }

    public ListaIntestata(TableModel dm,
                          TableColumnModel cm,
                          ListSelectionModel sm) { super(dm,cm,sm);
        impostaLista();
    }

    public ListaIntestata(Vector rowData, Vector columnNames) {
        super(rowData, columnNames);
        impostaLista();
    }

    /**
     * Runs after the superclass constructor has created the table header that is read here; once
     * it runs, users can no longer drag header columns to reorder or resize them.
     */
    private void impostaLista() {
        getTableHeader().setReorderingAllowed(false);
        getTableHeader().setResizingAllowed(false);
        getTableHeader().setFont(new Font("dialog",Font.BOLD, 12));
        getTableHeader().setForeground(new Color(103,103,152));
        setShowGrid(false);
        // Choosing a row clears any earlier choice, so at most one row is selected at a time.
        getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
}
