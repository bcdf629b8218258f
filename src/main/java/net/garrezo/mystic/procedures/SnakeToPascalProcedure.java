/*
 * Capitalises the first character and turns every later underscore into a space; null or empty
 * input gives "".
 */
package net.garrezo.mystic.procedures;

public class SnakeToPascalProcedure {
	public static String execute(String instr) {
		if (instr == null)
			return "";
		String input = "";
		String var = "";
		input = instr;
		if (!"".equals(input)) {
			var = input.substring(0, 1).toUpperCase() + input.replace("_", " ").substring(1);
		}
		return var;
	}
}
