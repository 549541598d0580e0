package ixrovel;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The French spell checker on the shipped dictionary (the personal dictionary is tested through
 * the rich-text panel's spell-check job, in prirara).
 */
class SpellCheckerTest {

  @BeforeAll
  static void load() {
    SpellChecker.loadDictionary("fr");
  }

  @Test
  void correctTextHasNoMistake() {
    SpellChecker checker = new SpellChecker();
    assertNull(checker.findNextMistake("Le chat mange la souris dans l'\u00e9curie, tr\u00e8s-bien.", 0));
  }

  @Test
  void languageWithoutDictionaryIsCheckedInFrench() {
    try {
      SpellChecker.loadDictionary("English");
      assertNull(new SpellChecker().findNextMistake("Le chat mange la souris.", 0));
    } finally {
      SpellChecker.loadDictionary("fr");
    }
  }

  @Test
  void mistakeIsFoundWithItsPlaceAndSuggestions() {
    SpellChecker checker = new SpellChecker();
    String text = "Le chat mange la Sourri.";
    Fault fault = checker.findNextMistake(text, 0);
    assertEquals("Sourri", fault.getOriginal());
    assertEquals("sourri", fault.getWord());
    assertEquals("Sourri", text.substring(fault.getStartPos(), fault.getEndPos()));
    // Suggestions take the case of the first letter of the mistake.
    assertTrue(checker.getSimWordsVector(fault.getOriginal()).contains("Souris"));
    // Searching on from the end of the mistake finds nothing more.
    assertNull(checker.findNextMistake(text, fault.getEndPos()));
  }

  @Test
  void mistakeInsideAnApostropheWordPointsIntoTheText() {
    SpellChecker checker = new SpellChecker();
    String text = "Voici l'\u00e9currie.";
    Fault fault = checker.findNextMistake(text, 0);
    assertEquals("\u00e9currie", text.substring(fault.getStartPos(), fault.getEndPos()));
  }

  @Test
  void oneLetterWordSharesTheKeyOfALongerWordWithoutConsonants() {
    SpellChecker checker = new SpellChecker();
    assertEquals(checker.getSoundex("ai"), checker.getSoundex("a"));
  }
}
