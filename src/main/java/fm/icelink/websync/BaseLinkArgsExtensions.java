package fm.icelink.websync;

import java.util.HashMap;

import fm.Global;
import fm.icelink.BaseLinkArgs;
import fm.websync.Record;

/**
 * Contains extension methods for {@link BaseLinkArgs}.
 */
public abstract class BaseLinkArgsExtensions {

	/**
	 * Gets the peer of the link: the peer id is its instance id, and the peer state holds the
	 * bound records that were handed to link or receiveOfferAnswer.
	 */
	@SuppressWarnings("unchecked")
	public static PeerClient getPeerClient(BaseLinkArgs linkArgs)
	{
		// The cast does not check the map's key and value types, which is why the unchecked
		// warning is suppressed.
		return new PeerClient(linkArgs.getPeerId(), (HashMap<String, Record>)Global.tryCast(linkArgs.getPeerState(), HashMap.class));
	}

}
