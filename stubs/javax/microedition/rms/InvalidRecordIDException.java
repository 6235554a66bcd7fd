// Stand-in for MIDP's javax.microedition.rms.InvalidRecordIDException.
package javax.microedition.rms;

/**
 * Only the message constructor exists; MIDP also has a no-argument one.
 */
public class InvalidRecordIDException extends RecordStoreException {
	public InvalidRecordIDException(String msg) {
		super(msg);
	}
}
