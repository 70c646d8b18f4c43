package fm.icelink.websync;

import fm.websync.BaseSuccessArgs;

public class JoinConferenceSuccessArgs extends BaseSuccessArgs {

	/**
	 * Package-private with no setter, so only code in this package sets the joined channel.
	 */
	String __conferenceChannel;
	public String getConferenceChannel()
	{
		return __conferenceChannel;
	}

	boolean __isRejoin;
    /**
     Whether or not the conference is a rejoin of a previous instance of joining the conference.
     */
	public boolean getIsRejoin()
	{
		return __isRejoin;
	}

}
