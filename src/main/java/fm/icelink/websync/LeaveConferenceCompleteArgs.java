/*
 * Complete args of a conference leave, with nothing beyond the base.
 */
package fm.icelink.websync;

import fm.websync.BaseCompleteArgs;

public class LeaveConferenceCompleteArgs extends BaseCompleteArgs {

}
