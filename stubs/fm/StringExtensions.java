// Stand-in for the fm library's string helpers.
package fm;

public class StringExtensions {
	public static boolean isNullOrEmpty(String s) {
		return s == null || s.isEmpty();
	}

	public static String concat(String... parts) {
		return String.join("", parts);
	}
}
