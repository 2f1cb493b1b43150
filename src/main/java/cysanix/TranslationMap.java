package cysanix;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.reb4j.Literal;
import net.sourceforge.reb4j.charclass.CharClass;

/**
 * A map able to translate strings according to specific replacement rules.
 * 
 */
public class TranslationMap {

	/**
	 * Map containing the translation mappings from regular expressions to
	 * replacements.
	 */
	private final Map<Pattern, String> map;

	/**
	 * Initializes the map.
	 */
	public TranslationMap() {
		super();
		map = new HashMap<Pattern, String>();
	}

	/**
	 * Init with a pre-initialized map.
	 * 
	 * @param m
	 *            THe map.
	 */
	public TranslationMap(Map<Pattern, String> m) {
		super();
		// The map is kept, not copied, so the caller and this object share it.
		map = m;
	}

	/**
	 * Adds a translation rule in which the given char is replaced by the given
	 * translation.
	 * 
	 * @param character
	 *            The char.
	 * @param translation
	 *            Its translation.
	 */
	public void addMapping(char character, String translation) {
		Pattern pattern = CharClass.character(character).toPattern();
		// Pattern keeps identity equality, so an earlier rule with the same expression is removed
		// for the new one to replace it.
		map.keySet().removeIf(p -> p.pattern().equals(pattern.pattern()));
		map.put(pattern, translation);
	}

	/**
	 * Adds a translation rule in which the given String is replaced by the
	 * given translation.
	 * 
	 * @param string
	 *            The string. It must be a literal (i.e. one which corresponds
	 *            to a regular expression without symbols), otherwise a
	 *            simplification will occur.
	 * @param translation
	 *            Its translation.
	 */
	public void addMapping(String string, String translation) {
		Pattern pattern = Literal.literal(string).toPattern();
		map.keySet().removeIf(p -> p.pattern().equals(pattern.pattern()));
		map.put(pattern, translation);
	}

	/**
	 * Translates the given string.
	 * 
	 * @param inputString
	 *            The string to translate.
	 * @return The transalted string.
	 */
	public String translate(String inputString) {
		String result = inputString;
		// Rules apply in HashMap order, which is unspecified, each to the output of the previous
		// one, so overlapping rules are order-dependent.
		for (Map.Entry<Pattern, String> entry : map.entrySet()) {
			Pattern pattern = entry.getKey();
			Matcher matcher = pattern.matcher(result);
			// Translations are quoted, so '$' and '\' in them are copied literally.
			result = matcher.replaceAll(Matcher.quoteReplacement(entry.getValue()));
		}
		return result;
	}

}
