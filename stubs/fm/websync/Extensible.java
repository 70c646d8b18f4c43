// Stand-in for the fm.websync args root: dynamic properties plus named extensions that can be
// copied from one args object to another.
package fm.websync;

import java.util.HashMap;

import fm.Dynamic;

public class Extensible extends Dynamic {
	private final HashMap<String, Object> _extensions = new HashMap<>();

	public void copyExtensions(Extensible from) {
		_extensions.putAll(from._extensions);
	}
}
