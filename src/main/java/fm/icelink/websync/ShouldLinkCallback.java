package fm.icelink.websync;

/**
 * Decides whether to link to a peer that joined the conference.
 */
public interface ShouldLinkCallback {

	/**
	 * Returns true to link to the joined peer.
	 */
	boolean invoke(ShouldLinkArgs e);

}
