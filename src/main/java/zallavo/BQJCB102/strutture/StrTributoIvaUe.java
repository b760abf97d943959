/*
 * Parses one semicolon-separated record into six tax-code attributes: code, description, type,
 * period type and start and end of validity. Setters are also available. The String constructor
 * reads the fields in that order, each ending at a semicolon, and sets corretto only after the
 * sixth. A record cut short keeps what was read, leaves the rest null and reports false. Setters
 * do not change corretto.
 */
package zallavo.BQJCB102.strutture;

public class StrTributoIvaUe {
	protected boolean corretto = true;
	
	private String fieldCodTributo = null;
	
	private String fieldDescrizTributo = null;
	
	private String fieldTipoTributo = null;
	
	
	private String fieldTipoPeriodo = null;
	
	private String fieldDtIniVal = null;
	
	private String fieldDtFinVal = null;

	
	public StrTributoIvaUe(){
		
	}
	
	public StrTributoIvaUe(String record){
		// Stays false unless every one of the six fields is found.
		this.corretto = false;
		int ind;
		
		// Inputs of four characters or fewer are refused; a complete record needs at least six
		// semicolons.
		if(record == null || record.length() <= 4)
			return;
		
		ind = record.indexOf(";");
		// An index of 0 (empty field) or -1 (no separator) ends parsing; for "X;;..." only the
		// code is set.
		if(ind <= 0){
			return;
		}
		else{
			this.fieldCodTributo = record.substring(0, ind).trim();
		}
		
		record = record.substring(ind + 1);
		ind = record.indexOf(";");
		if(ind <= 0){
			return;
		}
		else{
			this.fieldDescrizTributo = record.substring(0, ind).trim();
		}
		
		record = record.substring(ind + 1);
		ind = record.indexOf(";");
		if(ind <= 0){
			return;
		}
		else{
			// Tipo tributo and tipo periodo keep any surrounding spaces; the other four fields are
			// trimmed.
			this.fieldTipoTributo = record.substring(0, ind);
		}
		
		
		record = record.substring(ind + 1);
		ind = record.indexOf(";");
		if(ind <= 0){
			return;
		}
		else{
			this.fieldTipoPeriodo = record.substring(0, ind);
		}

		record = record.substring(ind + 1);
		ind = record.indexOf(";");
		if(ind <= 0){
			return;
		}
		else{
			this.fieldDtIniVal = record.substring(0, ind).trim();
		}

		
		record = record.substring(ind + 1);
		ind = record.indexOf(";");
		if(ind <= 0){
			return;
		}
		else{
			this.fieldDtFinVal = record.substring(0, ind).trim();
		}
		
		
		record = record.substring(ind + 1);
		
		// For "A;B;C;D;E;F;" all six fields are set and corretto is true. Any text after the sixth
		// semicolon is ignored.
		this.corretto = true;
		
	}
	
	public String getCodTributo(){
		return fieldCodTributo;
	}
	
	public String getDescrizTributo(){
		return fieldDescrizTributo;
	}
	
	public String getDtFinVal(){
		return fieldDtFinVal;
	}
	
	public String getDtIniVal(){
		return fieldDtIniVal;
	}
	
	
	public String getTipoPeriodo(){
		return fieldTipoPeriodo;
	}
	
	public String getTipoTributo(){
		return fieldTipoTributo;
	}
	
	public boolean isCorretto(){
		return corretto;
	}

	public void setCodTributo(String codTributo) {
		this.fieldCodTributo = codTributo;
	}

	public void setDescrizTributo(String descrizTributo) {
		this.fieldDescrizTributo = descrizTributo;
	}

	public void setDtFinVal(String newFieldDtFinVal) {
		this.fieldDtFinVal = newFieldDtFinVal;
	}

	public void setDtIniVal(String newFieldDtIniVal) {
		this.fieldDtIniVal = newFieldDtIniVal;
	}

	

	public void setTipoPeriodo(String tipoPeriodo){
		this.fieldTipoPeriodo = tipoPeriodo;
	}

	public void setTipoTributo(String newTipoTributo){
		this.fieldTipoTributo = newTipoTributo;
	}

	
}
