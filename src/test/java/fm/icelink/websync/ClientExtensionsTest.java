/*
 * Tests conference join and leave through ClientExtensions against the in-process server that
 * every Client here reaches by URL. Most tests record callback events in a list and assert their
 * order, and they check links with Conference.isLinked, keyed by the peer's instance id string.
 * They cover linking on both sides and the shouldLink veto, receive delivery with the publishing
 * peer, unlinking on leave, argument checks, refused joins and leaves, and exceptions thrown from
 * user callbacks.
 */
package fm.icelink.websync;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import fm.icelink.Conference;
import fm.websync.Client;
import fm.websync.PublishArgs;
import fm.websync.chat.JoinArgs;

/**
 * Each test uses channels of its own, since the in-process server outlives a test.
 */
class ClientExtensionsTest {

	/**
	 * Clients built with this URL share one in-process server, unless a request overrides the URL.
	 */
	private static final String URL = "http://localhost/websync.ashx";

	private static String id(Client client) {
		return client.getInstanceId().toString();
	}

	@Test
	void joinRaisesSuccessThenCompleteWithTheConferenceChannel() throws Exception {
		List<String> events = new ArrayList<>();
		JoinConferenceArgs args = new JoinConferenceArgs("/join", new Conference("A"));
		args.setOnSuccess(e -> events.add("success " + e.getConferenceChannel()));
		args.setOnComplete(e -> events.add("complete"));
		ClientExtensions.joinConference(new Client(URL), args);
		// Success comes before complete, and success carries the channel exactly as it was passed.
		assertEquals(List.of("success /join", "complete"), events);
	}

	@Test
	void aPeerThatJoinsIsLinkedOnBothSidesUnlessShouldLinkSaysNo() throws Exception {
		Client a = new Client(URL), b = new Client(URL);
		Conference conferenceA = new Conference("A"), conferenceB = new Conference("B");
		ClientExtensions.joinConference(a, new JoinConferenceArgs("/link", conferenceA));
		ClientExtensions.joinConference(b, new JoinConferenceArgs("/link", conferenceB));
		// These are asserted straight after B's join returns, so both links must be up by then,
		// with no waiting.
		assertTrue(conferenceA.isLinked(id(b)));
		assertTrue(conferenceB.isLinked(id(a)));

		Client c = new Client(URL), d = new Client(URL);
		Conference conferenceC = new Conference("C"), conferenceD = new Conference("D");
		List<String> asked = new ArrayList<>();
		JoinConferenceArgs joinC = new JoinConferenceArgs("/nolink", conferenceC);
		// asked.add returns true, so this records D's id and returns false, which vetoes the link.
		joinC.setShouldLink(e -> !asked.add(e.getJoinedPeer().getInstanceId()));
		ClientExtensions.joinConference(c, joinC);
		ClientExtensions.joinConference(d, new JoinConferenceArgs("/nolink", conferenceD));
		// C is asked exactly once, about D.
		assertEquals(List.of(id(d)), asked);
		assertFalse(conferenceC.isLinked(id(d)));
		// C's veto also keeps D from linking to C.
		assertFalse(conferenceD.isLinked(id(c)));
	}

	@Test
	void aUserOutsideTheGroupJoiningOrLeavingLogsNoError() throws Exception {
		ClientExtensions.joinConference(new Client(URL), new JoinConferenceArgs("/outside", new Conference("A")));
		JoinArgs other = new JoinArgs(new String[] { "/outside" }, null);
		other.setUserId("someone");
		other.setUserNickname("someone");
		Client otherClient = new Client(URL);
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream stderr = System.err;
		// Captures stderr, where the stub Log.error prints, for the two chat calls only; finally
		// restores it even if one of them throws.
		System.setErr(new PrintStream(err));
		try {
			fm.websync.chat.ClientExtensions.join(otherClient, other);
			fm.websync.chat.ClientExtensions.leave(otherClient, new fm.websync.chat.LeaveArgs(new String[] { "/outside" }, null));
		} finally {
			System.setErr(stderr);
		}
		// Empty output means that a chat user outside the conference caused no logged error on
		// either the join or the leave.
		assertEquals("", err.toString());
	}

	@Test
	void messagesOtherThanSignallingReachTheReceiveCallbackWithThePublishingPeer() throws Exception {
		Client a = new Client(URL), b = new Client(URL);
		List<String> received = new ArrayList<>();
		JoinConferenceArgs joinA = new JoinConferenceArgs("/receive", new Conference("A"));
		joinA.setOnReceive(e -> received.add(e.getChannel() + " " + e.getDataJson() + " " + e.getPublishingPeer().getInstanceId()));
		ClientExtensions.joinConference(a, joinA);
		ClientExtensions.joinConference(b, new JoinConferenceArgs("/receive", new Conference("B")));
		// A's instance channel is the fixed prefix, then the conference channel, then A's instance
		// id; the test expects A to receive what is published there.
		String instanceChannelA = "/fm.icelink.websync.instance/receive/" + id(a);
		b.publish(new PublishArgs("/receive", "\"hello\"", null));
		// A tag that is unknown, on the instance channel, still counts as a plain message for the
		// receive callback.
		b.publish(new PublishArgs(instanceChannelA, "\"direct\"", "unknown"));
		// Each entry is the channel, the JSON data and the publishing peer's id, in publish order;
		// both entries name B.
		assertEquals(List.of("/receive \"hello\" " + id(b), instanceChannelA + " \"direct\" " + id(b)), received);
	}

	@Test
	void leaveRaisesSuccessThenCompleteAndUnlinksBothSides() throws Exception {
		Client a = new Client(URL), b = new Client(URL);
		Conference conferenceA = new Conference("A"), conferenceB = new Conference("B");
		ClientExtensions.joinConference(a, new JoinConferenceArgs("/leave", conferenceA));
		ClientExtensions.joinConference(b, new JoinConferenceArgs("/leave", conferenceB));
		List<String> events = new ArrayList<>();
		LeaveConferenceArgs args = new LeaveConferenceArgs("/leave");
		args.setOnSuccess(e -> events.add("success " + e.getChannel()));
		args.setOnComplete(e -> events.add("complete"));
		ClientExtensions.leaveConference(b, args);
		assertEquals(List.of("success /leave", "complete"), events);
		// A single leave by B unlinks both conferences.
		assertFalse(conferenceA.isLinked(id(b)));
		assertFalse(conferenceB.isLinked(id(a)));
		// A second leave of the same channel throws instead of raising failure.
		Exception again = assertThrows(Exception.class, () -> ClientExtensions.leaveConference(b, new LeaveConferenceArgs("/leave")));
		assertEquals("Client has not joined this conference.", again.getMessage());
	}

	@Test
	void anEmptyChannelOrNoConferenceThrowsAndTheClientStillJoinsLater() throws Exception {
		Client a = new Client(URL);
		// An empty channel gives the same message as a null one.
		Exception empty = assertThrows(Exception.class, () -> ClientExtensions.joinConference(a, new JoinConferenceArgs("", new Conference("A"))));
		assertEquals("Conference channel cannot be null.", empty.getMessage());
		Exception none = assertThrows(Exception.class, () -> ClientExtensions.joinConference(a, new JoinConferenceArgs("/later", null)));
		assertEquals("Conference cannot be null.", none.getMessage());
		List<String> events = new ArrayList<>();
		JoinConferenceArgs args = new JoinConferenceArgs("/later", new Conference("A"));
		args.setOnSuccess(e -> events.add("success"));
		// The earlier throws leave no state behind, so the same client can still join and succeed.
		ClientExtensions.joinConference(a, args);
		assertEquals(List.of("success"), events);
	}

	@Test
	void aRefusedJoinRaisesFailureThenCompleteAndLeavesNoState() throws Exception {
		Client a = new Client(URL);
		List<String> events = new ArrayList<>();
		// The in-process server refuses a channel without a leading "/".
		JoinConferenceArgs args = new JoinConferenceArgs("refused", new Conference("A"));
		args.setOnFailure(e -> events.add("failure " + e.getConferenceChannel() + " " + (e.getException() != null)));
		args.setOnComplete(e -> events.add("complete"));
		ClientExtensions.joinConference(a, args);
		// Failure carries the channel and an exception, then complete follows; success is never
		// raised.
		assertEquals(List.of("failure refused true", "complete"), events);
		// The leave throws, which shows the refused join left the client with no joined state.
		assertThrows(Exception.class, () -> ClientExtensions.leaveConference(a, new LeaveConferenceArgs("refused")));
	}

	@Test
	void aRefusedLeaveRaisesFailureThenCompleteAndKeepsTheState() throws Exception {
		Client a = new Client(URL);
		ClientExtensions.joinConference(a, new JoinConferenceArgs("/stay", new Conference("A")));
		List<String> events = new ArrayList<>();
		LeaveConferenceArgs refused = new LeaveConferenceArgs("/stay");
		// Another URL maps to a separate server where this client never joined, so this leave is
		// refused.
		refused.setRequestUrl("http://localhost/other.ashx");
		refused.setOnFailure(e -> events.add("failure " + e.getConferenceChannel() + " " + (e.getException() != null)));
		refused.setOnComplete(e -> events.add("complete"));
		ClientExtensions.leaveConference(a, refused);
		LeaveConferenceArgs plain = new LeaveConferenceArgs("/stay");
		plain.setOnSuccess(e -> events.add("success"));
		ClientExtensions.leaveConference(a, plain);
		// The refused leave kept the join, so the plain leave on the client's own URL still
		// succeeds.
		assertEquals(List.of("failure /stay true", "complete", "success"), events);
	}

	@Test
	void anExceptionFromAUserCallbackReachesTheUnhandledExceptionHandler() throws Exception {
		Client a = new Client(URL);
		List<Exception> unhandled = new ArrayList<>();
		// Exceptions from user callbacks go to this handler rather than out of joinConference,
		// which returns normally here.
		a.setOnUnhandledException(unhandled::add);
		RuntimeException thrown = new RuntimeException("callback failed");
		JoinConferenceArgs args = new JoinConferenceArgs("/unhandled", new Conference("A"));
		args.setOnSuccess(e -> { throw thrown; });
		ClientExtensions.joinConference(a, args);
		// The handler gets the same exception object, and only once.
		assertEquals(List.of(thrown), unhandled);
	}

}
