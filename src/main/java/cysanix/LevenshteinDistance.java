package cysanix;

/**
 * Class with utility methods related to the Levenshtein distance, when applied
 * to strings.
 * 
 */
public final class LevenshteinDistance {

	/**
	 * Static class.
	 */
	private LevenshteinDistance() {
	}

	/**
	 * Computes the levenshtein edit distance between two strings. Each
	 * operation (either addition, subtraction or replacement) has the same
	 * weight (1). The first string is the one from which the second string
	 * should be obtained to get 0. For example, if the first string is "bird"
	 * and the second is "bards", the distance would be 2: replace i by a, add
	 * s at the end. Arguments must not be null.
	 * 
	 * @param str1
	 *            The first string.
	 * @param str2
	 *            The second string.
	 * @return The edit distance.
	 */
	public static int getLevenshteinDistance(String str1, String str2) {
		if (str1 == null || str2 == null) {
			throw new IllegalArgumentException("Strings must not be null");
		}
		int str1Len = str1.length();
		int str2Len = str2.length();
		if (str1Len == 0) {
			return str2Len;
		}
		if (str2Len == 0) {
			return str1Len;
		}
		// Only two rows of the distance table are kept, indexed by prefix length of str1, so
		// memory grows with str1 alone.
		int[] previous = new int[str1Len + 1];
		int[] current = new int[str1Len + 1];

		int i, j, cost;

		for (i = 0; i <= str1Len; i++) {
			previous[i] = i;
		}

		char str2Char;

		for (j = 1; j <= str2Len; j++) {
			str2Char = str2.charAt(j - 1);
			current[0] = j;

			for (i = 1; i <= str1Len; i++) {
				cost = (str1.charAt(i - 1) == str2Char) ? 0 : 1;
				int auxMin = Math.min(current[i - 1] + 1, previous[i] + 1);
				current[i] = Math.min(auxMin, previous[i - 1] + cost);
			}
			// Swap rows: the current row becomes the previous one
			int[] auxD = previous;
			previous = current;
			current = auxD;
		}
		// After the final swap the last computed row is in previous.
		return previous[str1Len];
	}

	/**
	 * Parameter used in the similar method.
	 */
	private static final int CUTOFF_PARAM = 31;

	/**
	 * Returns {@code true} if the two passed strings are similar, using the
	 * Levenshtein distance. Arguments must not be null.
	 * 
	 * @param str1
	 *            The first string.
	 * @param str2
	 *            The second string.
	 * @return {@code true} if they are similar, {@code false} otherwise.
	 */
	public static boolean similar(String str1, String str2) {
		if (str1 == null || str2 == null) {
			throw new IllegalArgumentException();
		}

		int aveLen = (str1.length() + str2.length()) / 2;
		// Subtraction binds tighter than the shift, so this is (31 - leading zeros) >> 1, half of
		// floor(log2(aveLen)). For aveLen 100 the cutoff is 3, and below 4 it is 0. For two empty
		// strings it is -1, so such pairs are never similar.
		int cutoff = CUTOFF_PARAM - Integer.numberOfLeadingZeros(aveLen) >> 1;

		return getLevenshteinDistance(str1, str2) < cutoff;
	}

}
