/*
 * Builds fixed-width 1898-character text records, one RecM record and a list of RecV records, by
 * placing each field described in a Hashtable of StrField entries at its start offset with a
 * default value. The constructors or newRecM/newRecV create the records, and the getters and
 * setters then read or replace them; RecV positions are 1-based throughout.
 */
package talvalix.BQJBA000.home;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import talvalix.BQJAA000.models.StrField;
import talvalix.BQJAA000.models.StruttureF24;

public class InvioF24 {
	private String fieldRecM = new String();
	private Vector fieldAllRecV = new Vector();
public InvioF24() {
}
public InvioF24(int N_RecV, Hashtable strRecM, Hashtable strRecV) {

	newRecM(strRecM);
	newRecV(strRecV, N_RecV);
	
}
public InvioF24(String newRecM, Hashtable strRecV) {
	setRecM(newRecM);
	newRecV(strRecV, 1);
}
public void addRecV(Hashtable strRecV) {
	fieldAllRecV.addElement(newRecV(strRecV));
}
/**
 * A range whose trimmed length is exactly two more than the field length is taken as a delimited
 * default: length 3 with range "'ABC'" yields ABC. Otherwise type NU gets getZeri and any other
 * type getSpazi, both of the field length.
 */
private String getDefault(String tipo, int lunghezza, String range) {
	/* controllo se esiste un valore di default */ 
	if (range.trim().length() == lunghezza + 2) {
		return range.substring(1, range.length()-1);
	}
    /* se non c'è carico il default in base al tipo (NU: numerico) */
	if (tipo.equals("NU")) {
	    return StruttureF24.getZeri(lunghezza);
	}
	/* valore di default */
	return StruttureF24.getSpazi(lunghezza); 
}
public int getNumRecV() {
	return fieldAllRecV.size();
}
public String getRecM() {
	return fieldRecM;
}
public String getRecV(int N_RecV) {
	if(N_RecV<=fieldAllRecV.size()) return (String)fieldAllRecV.elementAt(N_RecV-1);
	return null;
}
public void newRecM(Hashtable strRecM) {	
	fieldRecM = StruttureF24.getSpazi(1898);
	StrField strField = null;
		
	Enumeration e = strRecM.keys();
	while (e.hasMoreElements()) {
		String k = (String) e.nextElement();
		strField = (StrField) strRecM.get(k);		
		// The field is spliced in at getInizio, which keeps the record length only when the
		// default matches the field length. A field running past the end throws, is printed and
		// leaves the initial padding. Hashtable order is unspecified, so overlapping fields have
		// no fixed winner.
		try {
		    fieldRecM = 
		          fieldRecM.substring(0, strField.getInizio()) 
		        + getDefault(strField.getTipologia(), strField.getLunghezza(), strField.getRange()) 
		        + fieldRecM.substring(strField.getInizio() + strField.getLunghezza());
		} catch (Exception ex) {
			System.out.println(ex.toString());
		}
	}

}
private String newRecV(Hashtable strRecV) {	
	String RecV = StruttureF24.getSpazi(1898);
	StrField strField = null;
		
	Enumeration e = strRecV.keys();
	while (e.hasMoreElements()) {
		String k = (String) e.nextElement();
		strField = (StrField) strRecV.get(k);		
		try {
			RecV= RecV.substring(0, strField.getInizio()) 
		        + getDefault(strField.getTipologia(), strField.getLunghezza(), strField.getRange()) 
		        + RecV.substring(strField.getInizio() + strField.getLunghezza());

		} catch (Exception ex) {
			System.out.println(ex.toString());
		}
	}
	return RecV;
}
public void newRecV(Hashtable strRecV, int N_RecV) {	
	// Replaces any existing list: the template is built once and copied N_RecV times.
	fieldAllRecV = new Vector(N_RecV);
	String appo = newRecV(strRecV);
	for (int i=0; i< N_RecV; i++) {
		fieldAllRecV.addElement(new String(appo));
	}
}
public void setRecM(String recM) {
	fieldRecM = recM;
}
/**
 * A position beyond the current count appends instead: with 2 records, Posizione 5 adds a third
 * and returns 3.
 */
public int setRecV(int Posizione, String RecV) {
	if(Posizione<=getNumRecV()) {
		fieldAllRecV.setElementAt(RecV, Posizione-1);
		return Posizione;	
	} else {
		fieldAllRecV.addElement(RecV);
		return fieldAllRecV.size();
	}
}
}
