/*
 * Builds, at class load, a table from ConnectionKind ordinal to case number: MOBILE gets 1, WIFI
 * gets 2, and any other constant keeps 0.
 */
package consumption;

import app.permission.ConnectionKind;

public abstract class NetworkTypeMapping {
	// Maps each ConnectionKind ordinal to its switch case index.
	public static final int[] connectionKindSwitchMap;

	static {
		int[] caseIndexes = new int[ConnectionKind.values().length];
		try {
			caseIndexes[ConnectionKind.MOBILE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			caseIndexes[ConnectionKind.WIFI.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		connectionKindSwitchMap = caseIndexes;
	}
}
