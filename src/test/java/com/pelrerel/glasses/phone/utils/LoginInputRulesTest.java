/*
 * Checks three input rules with values at their edges: the email shape test, the password rule,
 * and whether a glasses version string is at least a given version.
 */
package com.pelrerel.glasses.phone.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginInputRulesTest {

    @Test
    public void emailMustHaveNameAtDomain() {
        assertTrue(StringUtil.isValidEmail("user.name@example.com"));
        assertFalse(StringUtil.isValidEmail("user.name@"));
        assertFalse(StringUtil.isValidEmail("example.com"));
        assertFalse(StringUtil.isValidEmail(""));
    }

    @Test
    public void passwordNeedsLettersAndDigitsEightToSixteenLong() {
        // Lengths 8 and 16 pass while 7 and 17 fail. "!" passes, so symbols are allowed next to
        // letters and digits.
        assertTrue(RegexUtils.getInstance().validatePassword("abc12345"));
        assertTrue(RegexUtils.getInstance().validatePassword("Abcdefgh1234567!"));
        assertFalse(RegexUtils.getInstance().validatePassword("abc1234"));
        assertFalse(RegexUtils.getInstance().validatePassword("Abcdefgh12345678x"));
        // Letters alone or digits alone fail. A space fails even when both are present. Null gives
        // false rather than throwing.
        assertFalse(RegexUtils.getInstance().validatePassword("abcdefgh"));
        assertFalse(RegexUtils.getInstance().validatePassword("12345678"));
        assertFalse(RegexUtils.getInstance().validatePassword("abcd 1234"));
        assertFalse(RegexUtils.getInstance().validatePassword(null));
    }

    @Test
    public void glassesVersionIsNewFromTheGivenOne() {
        // An equal version counts as new. Parts compare as numbers, so 10 beats 8, which a text
        // comparison would get wrong. A higher minor part wins even with fewer parts.
        assertTrue(StringUtil.isNewVersion("V1.0.8", "V1.0.8"));
        assertTrue(StringUtil.isNewVersion("V1.0.10", "V1.0.8"));
        assertTrue(StringUtil.isNewVersion("V1.1", "V1.0.8"));
        assertFalse(StringUtil.isNewVersion("V1.0.7", "V1.0.8"));
        assertFalse(StringUtil.isNewVersion(null, "V1.0.8"));
    }
}
