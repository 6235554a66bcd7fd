// Stand-in for MIDP's javax.microedition.rms.RecordStore: one file per store in `directory`. Pure java.io.
// File layout (DataOutputStream): record count, then per record id, length, bytes.
package javax.microedition.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class RecordStore {
	// Set by the host to the app's files dir (YiCaiGameActivity.onCreate).
	public static File directory;

	private final File file;
	private final ArrayList<Integer> ids = new ArrayList<Integer>();
	private final ArrayList<byte[]> data = new ArrayList<byte[]>();
	private int nextId = 1;

	private RecordStore(File file) {
		this.file = file;
	}

	private static File fileOf(String name) {
		return new File(directory, "rms_" + name);
	}

	/**
	 * Each call builds a new instance, where MIDP returns the same object for a store that is
	 * already open.
	 */
	public static RecordStore openRecordStore(String name, boolean createIfNecessary) throws RecordStoreException {
		File f = fileOf(name);
		RecordStore rs = new RecordStore(f);
		if (!f.exists()) {
			if (!createIfNecessary)
				throw new RecordStoreNotFoundException(name);
			rs.save();
			return rs;
		}
		try {
			DataInputStream in = new DataInputStream(new FileInputStream(f));
			try {
				int n = in.readInt();
				for (int i = 0; i < n; i++) {
					int id = in.readInt();
					byte[] b = new byte[in.readInt()];
					in.readFully(b);
					rs.ids.add(id);
					rs.data.add(b);
					if (id >= rs.nextId)
						rs.nextId = id + 1;
				}
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
		return rs;
	}

	public static void deleteRecordStore(String name) throws RecordStoreException {
		File f = fileOf(name);
		if (!f.exists())
			throw new RecordStoreNotFoundException(name);
		f.delete();
	}

	private void save() throws RecordStoreException {
		try {
			DataOutputStream out = new DataOutputStream(new FileOutputStream(file));
			try {
				out.writeInt(ids.size());
				for (int i = 0; i < ids.size(); i++) {
					byte[] b = data.get(i);
					out.writeInt(ids.get(i));
					out.writeInt(b.length);
					out.write(b);
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new RecordStoreException(e.toString());
		}
	}

	/**
	 * An empty body: unlike MIDP, closing neither counts opens nor makes later calls fail.
	 */
	public void closeRecordStore() throws RecordStoreException {
	}

	public int getNumRecords() {
		return ids.size();
	}

	public int getNextRecordID() {
		return nextId;
	}

	public int addRecord(byte[] b, int off, int len) throws RecordStoreException {
		byte[] c = new byte[len];
		System.arraycopy(b, off, c, 0, len);
		int id = nextId++;
		ids.add(id);
		data.add(c);
		save();
		return id;
	}

	public void setRecord(int id, byte[] b, int off, int len) throws RecordStoreException {
		int i = ids.indexOf(id);
		if (i < 0)
			throw new InvalidRecordIDException("" + id);
		byte[] c = new byte[len];
		System.arraycopy(b, off, c, 0, len);
		data.set(i, c);
		save();
	}

	/**
	 * A zero-length record gives an empty array here, where MIDP gives null.
	 */
	public byte[] getRecord(int id) throws RecordStoreException {
		int i = ids.indexOf(id);
		if (i < 0)
			throw new InvalidRecordIDException("" + id);
		return data.get(i).clone();
	}
}
