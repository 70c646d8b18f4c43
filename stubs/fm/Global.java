// Stand-in for the fm library's casting helper.
package fm;

public class Global {
	/** Returns the object if it is of the given class, else null. */
	public static <T> T tryCast(Object value, Class<T> type) {
		return type.isInstance(value) ? type.cast(value) : null;
	}
}
