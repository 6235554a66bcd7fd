package yc.game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

import yc.resource.ResName;

/**
 * Particle (flyer) tables for XParticle, read once from ResName.FN_FLYDATA (text, '#' comments):
 *   p id anim action damage angle speed endAction ax ay dx dy flags delay special
 *       one particle row of parameter set id (repeat the id for more rows; [0] of a row is unused)
 *   g ids paramIds..   particle group(s) ("n", "n-m", comma list, or "*" for every group not given)
 * particleGroups[group][i][0] = a parameter set id; particleParams[set][row] = the row above.
 */
public class CFlyerData {

	public static short[][][] particleGroups;
	public static short[][][] particleParams;

	static {
		// Set ids must be below 128 and group ids below 96; a larger one throws and the rest of
		// the file is skipped.
		Vector[] params = new Vector[128];
		short[][] groups = new short[96][];
		short[] dflt = null;
		try {
			BufferedReader r = new BufferedReader(new InputStreamReader(Tools.getFileStream(ResName.FN_FLYDATA), "UTF-8"));
			String line;
			while ((line = r.readLine()) != null) {
				int c = line.indexOf('#');
				if (c >= 0) line = line.substring(0, c);
				String[] tk = line.trim().split("\\s+");
				if (tk[0].equals("p")) {
					short[] row = new short[14];
					// Field i comes from token i+1, so [0] stays 0 and fields left off the end
					// stay 0.
					for (int i = 1; i < 14 && i + 1 < tk.length; i++) row[i] = Short.parseShort(tk[i + 1]);
					int id = Integer.parseInt(tk[1]);
					if (params[id] == null) params[id] = new Vector();
					params[id].addElement(row);
				} else if (tk[0].equals("g")) {
					short[] sets = new short[tk.length - 2];
					for (int i = 0; i < sets.length; i++) sets[i] = Short.parseShort(tk[i + 2]);
					if (tk[1].equals("*")) {
						// '*' gives the default for every group never listed, wherever the line
						// stands in the file.
						dflt = sets;
						continue;
					}
					String[] parts = tk[1].split(",");
					for (int i = 0; i < parts.length; i++) {
						int d = parts[i].indexOf('-');
						int a = Integer.parseInt(d < 0 ? parts[i] : parts[i].substring(0, d));
						int b = d < 0 ? a : Integer.parseInt(parts[i].substring(d + 1));
						// Each group of the line holds the same array; a later g line for the id
						// replaces it.
						for (int k = a; k <= b; k++) groups[k] = sets;
					}
				}
			}
			r.close();
		} catch (Exception e) {
			System.out.println("flyer data load failed");
			e.printStackTrace();
		}
		// Built even after a load error, so no slot is null; sets and groups never given are
		// empty.
		particleParams = new short[params.length][][];
		for (int i = 0; i < params.length; i++) {
			particleParams[i] = new short[params[i] == null ? 0 : params[i].size()][];
			if (params[i] != null) params[i].copyInto(particleParams[i]);
		}
		particleGroups = new short[groups.length][][];
		for (int i = 0; i < groups.length; i++) {
			short[] sets = groups[i] != null ? groups[i] : (dflt != null ? dflt : new short[0]);
			particleGroups[i] = new short[sets.length][];
			// One-element rows, read as particleGroups[group][i][0].
			for (int k = 0; k < sets.length; k++) particleGroups[i][k] = new short[] { sets[k] };
		}
	}
}
