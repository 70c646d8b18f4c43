/*
 * Runs two peers, A and B, on one conference channel, each with its own Conference. A's shouldLink
 * callback is asked about B when B joins, and the isLinked checks then print whether the link came
 * up on both sides. B publishes each remaining argument to the channel, and A's receive callback
 * prints it with the publishing peer. B leaves before A, so the check between the two leaves shows
 * A's side once B is gone.
 */
import java.util.Arrays;

import fm.icelink.Conference;
import fm.icelink.websync.ClientExtensions;
import fm.icelink.websync.JoinConferenceArgs;
import fm.icelink.websync.LeaveConferenceArgs;
import fm.websync.Client;
import fm.websync.PublishArgs;

/**
 * Links two peers of a conference through the in-process pub/sub server, sends them messages and
 * leaves. Arguments: the conference channel (default "/conference"), then the messages to send.
 */
public class ConferenceExample {

	public static void main(String[] args) throws Exception {
		String channel = args.length > 0 ? args[0] : "/conference";
		Client clientA = new Client("http://localhost/websync.ashx");
		Client clientB = new Client("http://localhost/websync.ashx");
		Conference conferenceA = new Conference("A");
		Conference conferenceB = new Conference("B");
		// Links are checked by instance id as a string, the same form that
		// PeerClient.getInstanceId gives.
		String idA = clientA.getInstanceId().toString();
		String idB = clientB.getInstanceId().toString();

		// A joins first; when B joins, A decides whether to link to it.
		JoinConferenceArgs joinA = new JoinConferenceArgs(channel, conferenceA);
		joinA.setOnSuccess(e -> System.out.println("A joined " + e.getConferenceChannel()));
		joinA.setOnComplete(e -> System.out.println("A join complete"));
		joinA.setOnReceive(e -> System.out.println("A received " + e.getDataJson() + " from " + e.getPublishingPeer().getInstanceId()));
		// Returning true lets A link to B; a callback returning false keeps both sides unlinked.
		joinA.setShouldLink(e -> {
			System.out.println("A links to " + e.getJoinedPeer().getInstanceId() + " " + e.getJoinedPeer().getBoundRecords());
			return true;
		});
		ClientExtensions.joinConference(clientA, joinA);

		System.out.println("B is " + idB);
		ClientExtensions.joinConference(clientB, new JoinConferenceArgs(channel, conferenceB));
		System.out.println("A linked to B: " + conferenceA.isLinked(idB));
		System.out.println("B linked to A: " + conferenceB.isLinked(idA));

		// Skips the channel argument: with no arguments this is subList(0, 0), which is empty;
		// with ["/c", "hi", "yo"] it is subList(1, 3), which is "hi" and "yo".
		for (String message : Arrays.asList(args).subList(Math.min(1, args.length), args.length)) {
			// The quotes make the message a JSON string.
			clientB.publish(new PublishArgs(channel, "\"" + message + "\"", null));
		}

		LeaveConferenceArgs leaveB = new LeaveConferenceArgs(channel);
		leaveB.setOnSuccess(e -> System.out.println("B left " + e.getChannel()));
		ClientExtensions.leaveConference(clientB, leaveB);
		System.out.println("A linked to B: " + conferenceA.isLinked(idB));
		LeaveConferenceArgs leaveA = new LeaveConferenceArgs(channel);
		leaveA.setOnSuccess(e -> System.out.println("A left " + e.getChannel()));
		ClientExtensions.leaveConference(clientA, leaveA);

		try {
			// An empty channel is rejected with the message "Conference channel cannot be null."
			ClientExtensions.joinConference(clientA, new JoinConferenceArgs("", conferenceA));
		} catch (Exception ex) {
			System.out.println("Join with an empty channel: " + ex.getMessage());
		}
	}

}
