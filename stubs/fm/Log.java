// Stand-in for the fm library's logger: errors go to stderr.
package fm;

public class Log {
	public static void error(String message) {
		System.err.println("ERROR " + message);
	}
}
