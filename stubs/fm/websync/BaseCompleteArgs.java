// Stand-in for the fm.websync complete args base.
package fm.websync;

public class BaseCompleteArgs extends BaseOutputArgs {
}
