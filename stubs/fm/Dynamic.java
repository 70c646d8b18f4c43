// Stand-in for the fm library's dynamic values: named values that code can hang on an object.
package fm;

import java.util.HashMap;

public class Dynamic {
	private HashMap<String, Object> _dynamicProperties = new HashMap<>();

	public HashMap<String, Object> getDynamicProperties() {
		return _dynamicProperties;
	}

	public void setDynamicProperties(HashMap<String, Object> value) {
		_dynamicProperties = value == null ? new HashMap<>() : value;
	}

	public void setDynamicValue(String key, Object value) {
		_dynamicProperties.put(key, value);
	}

	public Object getDynamicValue(String key) {
		return _dynamicProperties.get(key);
	}

	public boolean unsetDynamicValue(String key) {
		return _dynamicProperties.remove(key) != null;
	}
}
