/*
 * Returns a constant six-character string, with no input or state.
 */
package net.garrezo.mystic.procedures;

public class Outcome2Procedure {
	public static String execute() {
		return "\u16cf\u16bb\u16be\u16d6\u16dc\u16c3";
	}
}
