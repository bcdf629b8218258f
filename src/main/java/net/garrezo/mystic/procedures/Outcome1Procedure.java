/*
 * Always returns the same fixed six-character string, taking no input.
 */
package net.garrezo.mystic.procedures;

public class Outcome1Procedure {
	public static String execute() {
		return "\u16a0\u16c7\u16d7\u16e2\u16da\u16d2";
	}
}
