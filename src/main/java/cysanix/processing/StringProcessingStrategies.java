package cysanix.processing;

import cysanix.StringUtils;

/**
 * A set of objects that implement a
 * {@link cysanix.processing.StringProcessingStrategy}.
 * 
 */
public final class StringProcessingStrategies {

	private StringProcessingStrategies() {
		// nothing to do
	}

	/**
	 * This {@link cysanix.processing.StringProcessingStrategy} does
	 * nothing.
	 */
	public static final StringProcessingStrategy NONE = new StringProcessingStrategy() {
		// Returns the input as it is, so null passes through. The other strategies call replaceAll
		// on their input and fail on null.
		@Override
		public String process(String inputString) {
			return inputString;
		}
	};

	/**
	 * This {@link cysanix.processing.StringProcessingStrategy} simply
	 * calls {@link StringUtils#compactBlanks(String)}.
	 */
	public static final StringProcessingStrategy COMPACT_BLANKS = new StringProcessingStrategy() {
		// Keeps newlines, since BLANKS leaves them out. COMPACT_SPACES also turns them into
		// spaces.
		@Override
		public String process(String inputString) {
			return StringUtils.compactBlanks(inputString);
		}
	};

	/**
	 * This {@link cysanix.processing.StringProcessingStrategy} simply
	 * calls {@link StringUtils#compactSpaces(String)}.
	 */
	public static final StringProcessingStrategy COMPACT_SPACES = new StringProcessingStrategy() {
		@Override
		public String process(String inputString) {
			return StringUtils.compactSpaces(inputString);
		}
	};

	/**
	 * This {@link cysanix.processing.StringProcessingStrategy} simply
	 * calls {@link StringUtils#squeezeBlanks(String)}.
	 */
	public static final StringProcessingStrategy SQUEEZE_BLANKS = new StringProcessingStrategy() {
		// Unlike the COMPACT strategies, there is no trimming: a leading or trailing run stays as
		// one space.
		@Override
		public String process(String inputString) {
			return StringUtils.squeezeBlanks(inputString);
		}
	};

	/**
	 * This {@link cysanix.processing.StringProcessingStrategy} simply
	 * calls {@link StringUtils#squeezeSpaces(String)}.
	 */
	public static final StringProcessingStrategy SQUEEZE_SPACES = new StringProcessingStrategy() {
		@Override
		public String process(String inputString) {
			return StringUtils.squeezeSpaces(inputString);
		}
	};

	/**
	 * This {@link cysanix.processing.StringProcessingStrategy} simply
	 * calls {@link StringUtils#removeBlanks(String)}.
	 */
	public static final StringProcessingStrategy REMOVE_BLANKS = new StringProcessingStrategy() {
		// Newlines survive. REMOVE_SPACES uses CommonRegex.AT_LEAST_ONE_SPACE instead of BLANKS.
		@Override
		public String process(String inputString) {
			return StringUtils.removeBlanks(inputString);
		}
	};

	/**
	 * This {@link cysanix.processing.StringProcessingStrategy} simply
	 * calls {@link StringUtils#newlineToSpaces(String)}.
	 */
	public static final StringProcessingStrategy NEWLINE_TO_SPACES = new StringProcessingStrategy() {
		// Only '\n' is replaced, and '\r' is left as is.
		@Override
		public String process(String inputString) {
			return StringUtils.newlineToSpaces(inputString);
		}
	};

	/**
	 * This {@link cysanix.processing.StringProcessingStrategy} simply
	 * calls {@link StringUtils#removeSpaces(String)}.
	 */
	public static final StringProcessingStrategy REMOVE_SPACES = new StringProcessingStrategy() {
		@Override
		public String process(String inputString) {
			return StringUtils.removeSpaces(inputString);
		}
	};

	/**
	 * This {@link cysanix.processing.StringProcessingStrategy} simply
	 * calls {@link StringUtils#trimBorders(String)}.
	 */
	public static final StringProcessingStrategy TRIM_BORDERS = new StringProcessingStrategy() {
		// No-break spaces become regular spaces in the whole string, not only at the borders.
		@Override
		public String process(String inputString) {
			return StringUtils.trimBorders(inputString);
		}
	};
}
