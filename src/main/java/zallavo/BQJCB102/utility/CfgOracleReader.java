package zallavo.BQJCB102.utility;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

/**
 * Supplies configuration content from the d1_f24tabellone table in place of a file. The DataSource
 * is static and shared by all instances; the connection, statement and result set belong to one
 * instance and are released at the end of each call.
 */
public class CfgOracleReader {
	
	/**
	 * Oggetto:  DataSource verso Oracle
	 */
	static DataSource ds = null;
	
	/**
	 * Statement
	 */
	Statement stm = null;

	/**
	 * ResultSet
	 */
	ResultSet rs = null;
	
	
	/**
	 * Connesione a Database
	 */
	Connection connection = null;
	
	
	/**
	 * *********************************************************************
	 *                    Costruttori
	 * *********************************************************************
	 */
	public CfgOracleReader() throws NamingException {
		

		//inizializzo riferime a datasource
		init();
	}
	
	/**
	 * Recupera il DataSource via JNDI, se non ancora presente.
	 * @throws NamingException
	 */
	private synchronized void init() throws NamingException {
		
		// The JNDI lookup runs only while ds is still null; later instances reuse the same
		// DataSource.
		if (ds == null) {
			InitialContext ic = new InitialContext();
			ds = (javax.sql.DataSource) ic.lookup("java:comp/env/jdbc/oracleF24");
		}
	}
	
	/**
	 * Legge da database il contenuto corrispondente al file di configurazione indicato.
	 * @param nomeTabella nome del file di configurazione
	 * @return contenuto letto, oppure null se il nome non e' gestito
	 * @throws Exception
	 */
	public OutputStream leggiConf(String nomeTabella) throws Exception{
		
		ByteArrayOutputStream os = null;
		
		String tipo = "";
		
		// Names are matched ignoring case. Any name not listed returns null, so callers must
		// handle null before using the stream.
		if (nomeTabella.equalsIgnoreCase("tributierario.cfg"))
			tipo = "TRIBERARIO";
		else if (nomeTabella.equalsIgnoreCase("tributientilocali.cfg"))
			tipo = "TRIBENTILO";
		else if (nomeTabella.equalsIgnoreCase("tributiaccise.cfg"))
			tipo = "TRIBACCISE";
		else if (nomeTabella.equalsIgnoreCase("tributiregioni.cfg"))
			tipo = "TRIBREGION";
		else if (nomeTabella.equalsIgnoreCase("uffici.cfg"))
			tipo = "UFFICI";
		else if (nomeTabella.equalsIgnoreCase("causalicontributialtrienti.cfg"))
			tipo = "CAUSALTRI";
		else if (nomeTabella.equalsIgnoreCase("causaliinps.cfg"))
			tipo = "CAUSALINPS";
		else if (nomeTabella.equalsIgnoreCase("enti.cfg"))
			tipo = "ENTI";
		else if (nomeTabella.equalsIgnoreCase("entiaccise.cfg"))
			tipo = "ENTIACCISE";
		else if (nomeTabella.equalsIgnoreCase("entialtri.cfg"))
			tipo = "ENTIALTRI";
		else if (nomeTabella.equalsIgnoreCase("listacodcatasnascita.cfg"))
			tipo = "CATNASCITA";
		else if (nomeTabella.equalsIgnoreCase("listacomuni.cfg"))
			tipo = "COMUNI";
		else if (nomeTabella.equalsIgnoreCase("listaentit3.cfg"))
			tipo = "ENTIT3";
		else if (nomeTabella.equalsIgnoreCase("listaprovince.cfg"))
			tipo = "PROVINCE";
		else if (nomeTabella.equalsIgnoreCase("regioni.cfg"))
			tipo = "REGIONI";
		else if (nomeTabella.equalsIgnoreCase("sedienpals.cfg"))
			tipo = "SEDIENP";
		else if (nomeTabella.equalsIgnoreCase("sediinail.cfg"))
			tipo = "SEDIINAIL";
		else if (nomeTabella.equalsIgnoreCase("sediinps.cfg"))
			tipo = "SEDIINPS";
		else if (nomeTabella.equalsIgnoreCase("tributiivaue.cfg"))
			tipo = "TRIBIVAUE";
		else
			return null;
		
		os = scriviFileConf(tipo);
		
		return os;
	}
	
	/**
	 * Estrae i record del tipo indicato, uno per riga.
	 * @param tipo chiave dei record da estrarre
	 * @throws Exception
	 */
	private ByteArrayOutputStream scriviFileConf(String tipo) throws Exception {
		String query = "";
		if (ds == null) {
			init();
		}
		// The connection is opened when it is null or closed, and is released at the end of each
		// call.
		if (connection == null || connection.isClosed()) {
			connection = ds.getConnection();
		}
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		try {
			stm = connection.createStatement();
			// Rows come sorted by record text, so output order is the lexical order of d1_record, not
			// the stored order.
			query = new StringBuffer("SELECT d1_record from d1_f24tabellone WHERE d1_key_ark = '").append(tipo).append("' order by d1_record asc").toString();
			rs = stm.executeQuery(query);
			String riga = "";
			while (rs.next()) {
				riga = "";
				// Each record ends in CRLF, which getLine strips. A null column is appended as the
				// text "null".
				riga += rs.getString("d1_record");	
				riga += "\r\n";	
				// Bytes use the platform default charset.
				os.write(riga.getBytes());	
			}
		} finally {
			try {
				if (rs != null) rs.close();
				if (stm != null) stm.close();
			} finally {
				rs = null;
				stm = null;
				connection.close();
				connection = null;
			}
		}
		return os;
	}

}
