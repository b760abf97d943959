package talvalix.BQJAA000.utility;

/**
 * A row/column pair that is never negative. Negative values are ignored, leaving the previous
 * value (0 at creation).
 */
public class FilePosition{
	private int fieldRiga = 0;
	private int fieldColonna = 0;

	public FilePosition() {
		super();
	}
	
	public FilePosition(int riga, int colonna) {
		super();
		
		if (riga >= 0) 		{setRiga(riga);    };
		if (colonna >= 0) 	{setColonna(colonna);};
	}
	
	
	
	
	public int getColonna()
	{return fieldColonna;}
	
	
	
	
	
	public int getRiga()
	{return fieldRiga;}
	
	
	
	
	
	
	public void setColonna(int colonna)
	{	// Verifica se il valore che si vuole impostare è corretto.
		if  (colonna > -1)
		{// Imposta la colonna.
			fieldColonna = colonna;
		}
	}
	
	
	
	
	
	public void setRiga(int riga)
	{	// Verifica se il valore che si vuole impostare è corretto.
		if  (riga > -1)
		{// Imposta la riga.
			fieldRiga = riga;
		}
	}

}
