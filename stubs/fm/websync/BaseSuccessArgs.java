// Stand-in for the fm.websync success args base.
package fm.websync;

public class BaseSuccessArgs extends BaseOutputArgs {
}
