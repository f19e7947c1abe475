/*
 * Each call builds a new random string, picking characters one at a time from a pool of 62 letters
 * and digits.
 */
package util.random;

import K0.c;

import M0.j_2;

import java.util.NoSuchElementException;

public final class RandomStringGenerator {
    // Builds a 15-character string of random letters and digits
    public static String generate() {
        StringBuilder builder = new StringBuilder();
        int i = 1;
        while (true) {
            // The range is rebuilt on every pass. An IllegalArgumentException from S.a_2.k is
            // rethrown as NoSuchElementException with the same message.
            c range = new c(0, j_2.n("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"), 1);
            int index;
            try {
                index = S.a_2.k(range);
            } catch (IllegalArgumentException e) {
                throw new NoSuchElementException(e.getMessage());
            }
            builder.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".charAt(index));
            // i counts appended characters, so the loop returns right after the fifteenth append.
            if (i == 15) {
                return builder.toString();
            }
            i++;
        }
    }
}
