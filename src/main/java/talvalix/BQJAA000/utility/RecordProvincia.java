/*
 * Holds one province abbreviation string, empty at first, with a getter and a setter.
 */
package talvalix.BQJAA000.utility;

public class RecordProvincia {

	private String fieldSiglaProv = new String();

	public String getSiglaProv() {
		return fieldSiglaProv;
	}

	public void setSiglaProv(String siglaProv) {
		fieldSiglaProv = siglaProv;
	}

}
