package cysanix.processing;

/**
 * Implementation of {@link StringProcessingStrategy} that applies a sequence of
 * processing strategies. A composed strategy can result from joining other
 * strategies.
 * 
 */
public class ComposedStringProcessingStrategy implements
		StringProcessingStrategy {
	/**
	 * The processing strategies.
	 */
	private final StringProcessingStrategy[] strategies;

	/**
	 * Creates the strategy.
	 * 
	 * @param strategies
	 *            The list of strategies to apply on string.
	 */
	public ComposedStringProcessingStrategy(
			StringProcessingStrategy... strategies) {
		// The array is kept, not copied.
		this.strategies = strategies;
	}

	@Override
	public final String process(String inputString) {
		String processedString = inputString;
		// Strategies run in the given order, each on the previous output. With none given the
		// input is returned unchanged.
		for (StringProcessingStrategy stringProcessingStrategy : strategies) {
			processedString = stringProcessingStrategy.process(processedString);
		}
		return processedString;
	}

}
