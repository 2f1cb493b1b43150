package cysanix.processing;

/**
 * Interface for processing strategies that receive strings and return
 * processed strings.
 * 
 */
public interface StringProcessingStrategy {

	/**
	 * Processes the given string in which transformations shall be applied.
	 * 
	 * @param inputString
	 *            The String to process.
	 * @return The processed String.
	 */
	public String process(String inputString);
}
