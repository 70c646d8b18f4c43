// Stand-in for the fm library's asynchronous rethrow: the exception is thrown again on a new thread.
package fm;

public class AsyncException {
	public static void asyncThrow(Exception ex, String source) {
		new Thread(() -> { throw new RuntimeException(source, ex); }).start();
	}
}
