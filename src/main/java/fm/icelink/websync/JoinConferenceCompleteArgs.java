package fm.icelink.websync;

import fm.websync.BaseCompleteArgs;

public class JoinConferenceCompleteArgs extends BaseCompleteArgs {

	/**
	 * This is set only by code in this package. There is no setter.
	 */
	boolean __isRejoin;
	/**
	 * Whether or not the conference is a rejoin of a previous instance of joining the conference.
	 */
	public boolean getIsRejoin()
	{
		return __isRejoin;
	}

}
