// Stand-in for MIDP's javax.microedition.rms.RecordStoreException.
package javax.microedition.rms;

public class RecordStoreException extends Exception {
	public RecordStoreException() {
	}

	public RecordStoreException(String msg) {
		super(msg);
	}
}
