/*
 * Checks how persianText shapes letters by their place in a word: alone, initial, medial or final.
 * A letter after one that does not join takes its initial form again. Non-letters pass through
 * unchanged and end the word.
 */
package com.example.Hesabras;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PersianTextTest {
	private final PersianText text = new PersianText();

	@Test
	public void lettersTakeIsolatedInitialMedialAndFinalForms() {
		assertEquals("\u0628", text.persianText("\u0628"));
		assertEquals("\ufe91\ufe92\ufe90", text.persianText("\u0628\u0628\u0628"));
	}

	@Test
	public void letterAfterNonJoiningLetterStartsAnew() {
		assertEquals("\ufe8d\ufe91\ufe90", text.persianText("\u0627\u0628\u0628"));
		assertEquals("\ufee3\ufeae\ufe91\ufee2", text.persianText("\u0645\u0631\u0628\u0645"));
	}

	@Test
	public void nonLettersAreLeftAloneAndEndAWord() {
		assertEquals("a \u0628 1", text.persianText("a \u0628 1"));
		// The space between the two pairs ends the first word, so each pair is shaped on its own.
		assertEquals("\ufe91\ufe90 \ufe91\ufe90", text.persianText("\u0628\u0628 \u0628\u0628"));
	}

	@Test
	public void pehTakesItsInitialForm() {
		assertEquals("\ufb58\ufeaa\ufead", text.persianText("\u067e\u062f\u0631"));
		// A pair of these letters gives an initial form followed by a final one.
		assertEquals("\ufb58\ufb57", text.persianText("\u067e\u067e"));
	}
}
