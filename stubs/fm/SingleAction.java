// Stand-in for the fm library's single-argument callback.
package fm;

public interface SingleAction<T> {
	void invoke(T p);
}
