/*
 * Always yields the same fixed six-character string, independent of input.
 */
package net.garrezo.mystic.procedures;

public class Outcome3Procedure {
	public static String execute() {
		return "\u16dd\u16c2\u16a9\u16be\u16b7\u16c3";
	}
}
