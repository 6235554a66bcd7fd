// Stand-in for MIDP's javax.microedition.rms.RecordStoreNotFoundException.
package javax.microedition.rms;

/**
 * Lacks MIDP's no-argument constructor.
 */
public class RecordStoreNotFoundException extends RecordStoreException {
	public RecordStoreNotFoundException(String msg) {
		super(msg);
	}
}
