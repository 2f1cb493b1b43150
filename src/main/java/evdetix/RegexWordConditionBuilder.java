package evdetix;

import net.sourceforge.reb4j.Expression;
import net.sourceforge.reb4j.Group;
import net.sourceforge.reb4j.Quantified;
import net.sourceforge.reb4j.Sequence;
import net.sourceforge.reb4j.charclass.CharClass;

/**
 * Implementeaza o colectie de conditii utilizate la asa numita "post procesare"
 * a expresiilor regulate de tipul <pre>&lt;REGEX&gt;.*(?=&lt;WORD_CONDITION&gt;)</pre>
 */
public class RegexWordConditionBuilder {
    
    /**
     * This matches zero or more allowed characters, so the run before each counted character may
     * be empty.
     */
    private Expression wordDefinition;
    
    /**
     * Cele mai obisnuite cuvinte sunt compuse din orice fara spatiu. 
     * Alte cuvinte pot fi definite folosind alte clase de caractere:
     * - doar cifre
     * - doar litere
     * - alfanumerice
     * etc.
     */
    public RegexWordConditionBuilder() {
        // The default word is any run of non-whitespace characters.
        this(CharClass.Posix.SPACE.negated());
    }
    
    /**
     * Personalizare ce cuvinte se definesc
     * @param allowedWordChars 
     */
    public RegexWordConditionBuilder(CharClass allowedWordChars) {
        // oricate caractere permise
        wordDefinition = allowedWordChars.anyTimes();
    }
    
    /**
     * Preia definitia cuvantului asa cum a fost creata la instantiere.
     * @return 
     * @see #RegexWordConditionBuilder() 
     * @see #RegexWordConditionBuilder(net.sourceforge.reb4j.charclass.CharClass) 
     */
    public final Expression getWordDefinition() {
        return wordDefinition;
    }
    
    
    /**
     * Exprima conditia (lookahead pozitiv) ca un cuvant sa contina cel putin
     * count caractere din clasa data.
     * @param count
     * @param chars
     * @return 
     */
    public final Group wordContainsAtLeast(int count, CharClass chars) {
        // Each repetition is a run of word characters followed by one matching character, so count
        // = 2 needs two matches inside the same word. The lookahead consumes no text, so
        // conditions can be stacked at one position.
        Quantified charCounter = getWordCharCounter(chars).repeat(count);
        return Group.positiveLookAhead(charCounter);
    }
    
    /**
     * Exprima conditia (lookahead negativ) ca un cuvant sa contina cel mult
     * count caractere din clasa data.
     * @param count
     * @param chars
     * @return 
     */
    public final Group wordContainsAtMost(int count, CharClass chars) {
        
        // Conditia esueaza daca se gasesc count + 1 caractere
        
        Quantified charCounter = getWordCharCounter(chars).repeat(count + 1);
        // "At most count" is expressed as "not count + 1". At most 2 digits forbids a third, and
        // count 0 forbids any.
        return Group.negativeLookAhead(charCounter);
    }
    
    /**
     * Preia un {@code Group} care contorizeaza numarul de caractere in-cuvant.
     * Cuvantul este cel specificat la instantiere.
     * @param matchingChars
     * @return 
     */
    private Group getWordCharCounter(CharClass matchingChars) {
        // Non-capturing groups keep these conditions from adding capture groups that would shift
        // group numbers in the enclosing expression.
        Sequence wordCounter = Group.nonCapturing(wordDefinition).andThen(matchingChars);
        return Group.nonCapturing(wordCounter);
    }

}
