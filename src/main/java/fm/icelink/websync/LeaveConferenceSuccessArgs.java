/*
 * Success result that exposes a package-set conference channel string through getChannel.
 */
package fm.icelink.websync;

import fm.websync.BaseSuccessArgs;

public class LeaveConferenceSuccessArgs extends BaseSuccessArgs {

	String __conferenceChannel;
	public String getChannel()
	{
		return __conferenceChannel;
	}

}
