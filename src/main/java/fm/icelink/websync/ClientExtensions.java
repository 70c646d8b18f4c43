/*
 * Connects an IceLink conference to WebSync chat channels so that peers can find each other and
 * exchange signalling. joinConference builds one State holding the caller's callbacks and
 * registers it three times: on the client under the conference channel and under the instance
 * channel, and on the conference under the conference key. It then joins both channels with the
 * group name as the nickname. Every WebSync or conference callback finds that State again from the
 * event's channel or from the conference. It then links or unlinks peers, routes tagged
 * offer/answer and candidate messages into the conference, publishes locally generated ones, and
 * forwards results to the caller. The registrations are removed only after a failed join or a
 * successful leave.
 */
package fm.icelink.websync;

import java.util.Objects;

import fm.AsyncException;
import fm.Global;
import fm.Log;
import fm.SingleAction;
import fm.StringExtensions;
import fm.icelink.Candidate;
import fm.icelink.Conference;
import fm.icelink.LinkCandidateArgs;
import fm.icelink.LinkOfferAnswerArgs;
import fm.icelink.OfferAnswer;
import fm.websync.Client;
import fm.websync.chat.JoinArgs;
import fm.websync.chat.JoinFailureArgs;
import fm.websync.chat.JoinReceiveArgs;
import fm.websync.chat.JoinSuccessArgs;
import fm.websync.chat.LeaveArgs;
import fm.websync.chat.LeaveFailureArgs;
import fm.websync.chat.LeaveSuccessArgs;
import fm.websync.chat.UserJoinArgs;
import fm.websync.chat.UserLeaveArgs;

/**
 * Contains extension methods for {@link Client}.
 */
public abstract class ClientExtensions {
    
    /**
     * Checks the channel first and then the conference, and throws a plain Exception for either.
     * It returns the client that the chat join call returns. All State registration happens before
     * the join request, so join callbacks, including synchronous ones, can look the State up.
     */
    public static Client joinConference(Client client, JoinConferenceArgs args) throws Exception {
        
        // Get arguments.
        Conference conference    	  = args.getConference();
        String     conferenceChannel = args.getConferenceChannel();
        
        // Check conference channel.
        if (StringExtensions.isNullOrEmpty(conferenceChannel)) {
            // isNullOrEmpty also rejects an empty channel name, even though the message mentions
            // only null.
            throw new Exception("Conference channel cannot be null.");
        }
        
        // Check conference.
        if (conference == null) {
            throw new Exception("Conference cannot be null.");
        }
        
        // Create state.
        State state = new State();
        state.setClient(client);
        state.setConference(conference);
        state.setConferenceChannel(conferenceChannel);
        state.setOnJoinSuccess(args.getOnSuccess());
        state.setOnJoinFailure(args.getOnFailure());
        state.setOnJoinComplete(args.getOnComplete());
        state.setOnJoinReceive(args.getOnReceive());
        state.setJoinShouldLink(args.getShouldLink());
        
        // Set dynamic values.
        client.setDynamicValue(state.getConferenceChannel(), state);
        client.setDynamicValue(state.getInstanceChannel(), state);
        // This key lets onLinkCandidate and onLinkOfferAnswer, which receive only the conference,
        // find the WebSync side.
        conference.setDynamicValue(State.getConferenceKey(), state);
                
        // Join conference channel.
        JoinArgs innerArgs = new JoinArgs(new String[] { state.getConferenceChannel(), state.getInstanceChannel() }, ICELINK_GROUP);
        // The instance id becomes this client's WebSync user id. Remote peers then pass it as the
        // peer id to link, unlink, receiveOfferAnswer and receiveCandidate.
        innerArgs.setUserId(state.getInstanceId());
        innerArgs.setUserNickname(ICELINK_GROUP);
        innerArgs.setRequestUrl(args.getRequestUrl());
        innerArgs.setSynchronous(args.getSynchronous());
        // Each wrapper hands the WebSync event to a static handler and discards any exception it
        // throws, so handler failures never reach the WebSync client.
        innerArgs.setOnSuccess(new SingleAction<JoinSuccessArgs>() {
            public void invoke(JoinSuccessArgs e) {
                try { onJoinSuccess(e); } catch (Exception ex) { } // ignore errors
            }
        });
        innerArgs.setOnFailure(new SingleAction<JoinFailureArgs>() {
            public void invoke(JoinFailureArgs e) {
                try { onJoinFailure(e); } catch (Exception ex) { } // ignore errors
            }
        });
        innerArgs.setOnReceive(new SingleAction<JoinReceiveArgs>() {
            public void invoke(JoinReceiveArgs e) {
                try { onJoinReceive(e); } catch (Exception ex) { } // ignore errors
            }
        });
        innerArgs.setOnUserJoin(new SingleAction<UserJoinArgs>() {
            public void invoke(UserJoinArgs e) {
                try { onUserJoin(e); } catch (Exception ex) { } // ignore errors
            }
        });
        innerArgs.setOnUserLeave(new SingleAction<UserLeaveArgs>() {
            public void invoke(UserLeaveArgs e) {
                try { onUserLeave(e); } catch (Exception ex) { } // ignore errors
            }
        });
        // The caller's dynamic properties and extensions travel on the inner request, and the
        // result callbacks later copy them back from the WebSync event args.
        innerArgs.setDynamicProperties(args.getDynamicProperties());
        innerArgs.copyExtensions(args);
        return fm.websync.chat.ClientExtensions.join(client, innerArgs);

    }
    
    /**
     * Requires an earlier joinConference whose State is still registered under this channel. This
     * method does not remove the State. That happens in onLeaveSuccess, so after a failed leave
     * the State stays registered and leaveConference can be called again.
     */
    public static Client leaveConference(Client client, LeaveConferenceArgs args) throws Exception {
        
    	// Get conference channel.
        String conferenceChannel = args.getConferenceChannel();
        
        // Check conference channel.
        if (StringExtensions.isNullOrEmpty(conferenceChannel)) {
            throw new Exception("Conference channel cannot be null.");
        }
        
        // Get state.
        State state = Global.tryCast(client.getDynamicValue(conferenceChannel), State.class);
        
        // Ensure state exists.
        if (state == null) {
            // Also reached after a successful leave or a failed join, because both of those remove
            // the registration.
            throw new Exception("Client has not joined this conference.");
        }
        
        // Set up arguments.
        state.setOnLeaveSuccess(args.getOnSuccess());
        state.setOnLeaveFailure(args.getOnFailure());
        state.setOnLeaveComplete(args.getOnComplete());
        
        // Leave conference channels.
        LeaveArgs innerArgs = new LeaveArgs(new String[] { state.getConferenceChannel(), state.getInstanceChannel() }, ICELINK_GROUP);
        innerArgs.setRequestUrl(args.getRequestUrl());
        innerArgs.setSynchronous(args.getSynchronous());
        innerArgs.setOnSuccess(new SingleAction<LeaveSuccessArgs>() {
            public void invoke(LeaveSuccessArgs e) {
                try { onLeaveSuccess(e); } catch (Exception ex) { } // ignore errors
            }
        });
        innerArgs.setOnFailure(new SingleAction<LeaveFailureArgs>() {
            public void invoke(LeaveFailureArgs e) {
                try { onLeaveFailure(e); } catch (Exception ex) { } // ignore errors
            }
        });
        innerArgs.setDynamicProperties(args.getDynamicProperties());
        innerArgs.copyExtensions(args);
        return fm.websync.chat.ClientExtensions.leave(client, innerArgs);
        
    }
    
    /**
     * Removes all three registrations before notifying the caller, so a later joinConference on
     * the same channel starts from a new State. A missing State means no callback can be raised,
     * so only an error is logged.
     */
    private static void onJoinFailure(JoinFailureArgs e) throws Exception {
        
    	// Get state.
        State state = Global.tryCast(e.getClient().getDynamicValue(e.getChannel()), State.class);
        
        // Ensure state exists.
        if (state != null) {
            
        	// Remove dynamic values.
            state.getClient().unsetDynamicValue(state.getConferenceChannel());
            state.getClient().unsetDynamicValue(state.getInstanceChannel());
            state.getConference().unsetDynamicValue(State.getConferenceKey());
            
            // Raise join failure event.
            raiseJoinFailure(state, e);
            
        }
        else {
            
        	// No dynamic state.
            Log.error("WebSync join failed, but WebSync state does not exist!");
            
        }
        
    }
    
    /**
     * Routes incoming messages. Anything on the conference channel goes to the caller. Anything
     * else from a member of the group is treated as signalling: the offer/answer tag is passed to
     * receiveOfferAnswer with the publisher's user id and bound records, and the candidate tag is
     * passed to receiveCandidate with the publisher's user id. Other tags, and senders outside the
     * group, go to the caller. For example, an offer/answer-tagged message from a sender with
     * nickname ICELINK_GROUP on the instance channel is consumed by the conference and never
     * reaches the caller.
     */
    private static void onJoinReceive(JoinReceiveArgs e) throws Exception {
        
    	// Get state.
        State state = Global.tryCast(e.getClient().getDynamicValue(e.getChannel()), State.class);
        
        // Ensure state exists.
        if (state != null) {
            
        	// Ensure the message was received on the conference channel.
            if (Objects.equals(e.getChannel(), state.getConferenceChannel())) {
                
            		// Raise join receive event.
            		raiseJoinReceive(state, e);

            }
            
            // Ensure the message was received from someone in the icelink.websync group.
            else if (Objects.equals(e.getPublishingUser().getUserNickname(), ICELINK_GROUP)) {
                
            	// Offer/answer received.
                if (Objects.equals(e.getTag(), State.getOfferAnswerTag())) {
                    
                	// Receive the offer/answer.
                	state.getConference().receiveOfferAnswer(
                        OfferAnswer.fromJson(e.getDataJson()), e.getPublishingUser().getUserId(), e.getPublishingClient().getBoundRecords());
                
                }
                	
                // ICE candidate received.
                else if (Objects.equals(e.getTag(), State.getCandidateTag())) {
                        
                    // Receive the candidate.
                    state.getConference().receiveCandidate(
                        Candidate.fromJson(e.getDataJson()), e.getPublishingUser().getUserId());
                        
                }
                
                // Unknown message received.
                else
                {

                	// Raise join receive event.
                    raiseJoinReceive(state, e);
                    
                }
                
            }
            else {

            	// Raise join receive event.
                raiseJoinReceive(state, e);

            }
            
        }
        else {
            
        	// No dynamic state.
            Log.error("WebSync message received, but WebSync state does not exist!");
            
        }
        
    }
    
    /**
     * The eventsAttached flag ensures the link handlers are added only once per State, even when
     * success is raised again, as for a rejoin. Without it, each extra success would subscribe the
     * same handlers again and publish each candidate and offer/answer more than once.
     */
    private static void onJoinSuccess(JoinSuccessArgs e) throws Exception {
        
    	// Get state.
        State state = Global.tryCast(e.getClient().getDynamicValue(e.getChannel()), State.class);
        
        // Ensure state exists.
        if (state != null) {
            
        	// Attach events if this is the first successful join.
            if (!state.getEventsAttached()) {
                
            		// Attach events.
            		state.getConference().addOnLinkOfferAnswer(_onLinkOfferAnswerEvent);
                // The same static handler objects are used for every conference. They work out
                // which State to use from the conference passed in each event.
                state.getConference().addOnLinkCandidate(_onLinkCandidateEvent);
                state.setEventsAttached(true);
                
            }
            
            // Raise join success event.
            raiseJoinSuccess(state, e);
            
        }
        else {
            
        	// No dynamic state.
            Log.error("WebSync join succeeded, but WebSync state does not exist!");
            
        }
        
    }
    
    /**
     * Only notifies the caller; the State and the attached handlers are kept, so a retried
     * leaveConference can still find them.
     */
    private static void onLeaveFailure(LeaveFailureArgs e) throws Exception {
        
    	// Get state.
        State state = Global.tryCast(e.getClient().getDynamicValue(e.getChannel()), State.class);
        
        // Ensure state exists.
        if (state != null) {

        	// Raise leave failure event.
        	raiseLeaveFailure(state, e);
            
        }
        else {
            
        	// No dynamic state.
            Log.error("WebSync leave failed, but WebSync state does not exist!");
            
        }
        
    }
    
    /**
     * Handlers are detached before unlinkAll, so offer/answers or candidates produced while
     * unlinking no longer reach the publishing handlers. Registrations are removed before the
     * caller is notified, so a joinConference started from the success callback on the same
     * channel is not overwritten afterwards.
     */
    private static void onLeaveSuccess(LeaveSuccessArgs e) throws Exception {
        
    	// Get state.
        State state = Global.tryCast(e.getClient().getDynamicValue(e.getChannel()), State.class);
        
        // Ensure state exists.
        if (state != null) {
            
        	// Detach events if they were attached.
            if (state.getEventsAttached())
            {
                
            		// Detach events.
            		state.getConference().removeOnLinkCandidate(_onLinkCandidateEvent);
                // Removal works because the same static handler instances that were added in
                // onJoinSuccess are passed here.
                state.getConference().removeOnLinkOfferAnswer(_onLinkOfferAnswerEvent);
                state.setEventsAttached(false);
                
            }
            
            // Remove dynamic values.
            state.getClient().unsetDynamicValue(state.getConferenceChannel());
            state.getClient().unsetDynamicValue(state.getInstanceChannel());
            state.getConference().unsetDynamicValue(State.getConferenceKey());

            // Unlink from remote peers.
            state.getConference().unlinkAll("Local user left.");
            
            // Raise leave success event.
            raiseLeaveSuccess(state, e);
            
        }
        else {
            
        	// No dynamic state.
            Log.error("WebSync leave succeeded, but WebSync state does not exist!");
            
        }
        
    }
    
    /**
     * Raised by the conference when it produces a local ICE candidate for a link. The candidate is
     * published to the remote peer's instance id taken from the link args, and the remote
     * onJoinReceive feeds it into its own conference.
     */
    private static void onLinkCandidate(LinkCandidateArgs e) throws Exception {
        
    	// Get state.
        State state = Global.tryCast(e.getConference().getDynamicValue(State.getConferenceKey()), State.class);
        
        // Ensure state exists.
        if (state != null) {
            
        	// Publish the ICE candidate.
        	state.publishCandidate(BaseLinkArgsExtensions.getPeerClient(e).getInstanceId(), e.getCandidate());
                
        }
        else {
            
        	// No dynamic state.
            Log.error("IceLink candidate generated, but WebSync state does not exist!");
            
        }
        
    }
    
    /**
     * Same path as onLinkCandidate, but for offers and answers. The remote side receives them on a
     * non-conference channel under the offer/answer tag.
     */
    private static void onLinkOfferAnswer(LinkOfferAnswerArgs e) throws Exception {
        
    	// Get state.
        State state = Global.tryCast(e.getConference().getDynamicValue(State.getConferenceKey()), State.class);
        
        // Ensure state exists.
        if (state != null) {
            
        	// Publish the offer/answer.
        	state.publishOfferAnswer(BaseLinkArgsExtensions.getPeerClient(e).getInstanceId(), e.getOfferAnswer());
                
        }
        else {
            
        	// No dynamic state.
            Log.error("IceLink offer/answer generated, but WebSync state does not exist!");
            
        }
        
    }

    /**
     * Joins from users outside the group are ignored for linking. A missing State logs an error
     * and skips linking.
     */
    private static void onUserJoin(UserJoinArgs e) throws Exception {
        
    	// Ensure the user that joined is in the icelink.websync group.
        if (Objects.equals(e.getJoinedUser().getUserNickname(), ICELINK_GROUP)) {
            
        	// Get state.
            State state = Global.tryCast(e.getClient().getDynamicValue(e.getChannel()), State.class);
            
            // Ensure state exists.
            if (state != null) {

            		// Raise should link event.
            		boolean shouldLink = raiseShouldLink(state, e);

                // The joined user's WebSync user id is the remote instance id and becomes the
                // link's peer id. The subscribed client's bound records are passed along with the
                // link request.
                if (shouldLink) {
                    
                	// Link to remote peer.
                	state.getConference().link(e.getJoinedUser().getUserId(), e.getSubscribedClient().getBoundRecords());
                    
                }
                
            }
            else {
                
            	// No dynamic state.
                Log.error("WebSync user joined conference, but WebSync state does not exist!");
                
            }
            
        }
        
    }

    /**
     * Users outside the group are ignored, as in onUserJoin. The left user's id matches the peer
     * id used when linking, so unlink targets that one link.
     */
    private static void onUserLeave(UserLeaveArgs e) throws Exception {
        
    	// Ensure the user that left is in the icelink.websync group.
        if (Objects.equals(e.getLeftUser().getUserNickname(), ICELINK_GROUP)) {
            
        	// Get state.
            State state = Global.tryCast(e.getClient().getDynamicValue(e.getChannel()), State.class);
            
            // Ensure state exists.
            if (state != null) {
                
            	// Unlink from remote peer.
            	state.getConference().unlink(e.getLeftUser().getUserId(), "Remote user left.");
                
            }
            else {
                
            	// No dynamic state.
                Log.error("WebSync user left conference, but WebSync state does not exist!");
                
            }
            
        }
        
    }
    
    /**
     * Raises the caller's failure callback and then the complete callback. An exception from
     * either callback goes to the client's unhandled-exception handler. If that returns false, it
     * is rethrown asynchronously with a label naming where it came from. A throwing failure
     * callback therefore does not stop the complete callback.
     */
    private static void raiseJoinFailure(State state, JoinFailureArgs e) throws Exception {

    	// Handle WebSync join failure.
        SingleAction<JoinConferenceFailureArgs> onFailure = state.getOnJoinFailure();
        if (onFailure != null)
        {
            
        	// Create event arguments.
            JoinConferenceFailureArgs args = new JoinConferenceFailureArgs();
            args.__conferenceChannel = state.getConferenceChannel();
            args.__isRejoin = e.getIsRejoin();
            // The retry value is seeded from WebSync here and copied back onto the WebSync args
            // after the callback. The caller's choice therefore decides whether WebSync retries
            // the join.
            args.setRetry(e.getRetry());
            args.setClient(e.getClient());
            args.setException(e.getException());
            args.setTimestamp(e.getTimestamp());
            args.setDynamicProperties(e.getDynamicProperties());
            args.copyExtensions(e);
            
            // Raise event.
            try {
                onFailure.invoke(args);
            } catch (Exception ex) {
                // raiseUnhandledException returns whether the client dealt with the exception;
                // only when it did not is asyncThrow used.
                if (!e.getClient().raiseUnhandledException(ex)) {
                    AsyncException.asyncThrow(ex, "Client -> Join -> OnFailure");
                }
            }
            
            // Set retry.
            e.setRetry(args.getRetry());
            
        }
        
        // Handle WebSync join complete.
        SingleAction<JoinConferenceCompleteArgs> onComplete = state.getOnJoinComplete();
        if (onComplete != null)
        {
            
        	// Create event arguments.
            JoinConferenceCompleteArgs args = new JoinConferenceCompleteArgs();
            args.__isRejoin = e.getIsRejoin();
            args.setClient(e.getClient());
            args.setTimestamp(e.getTimestamp());
            args.setDynamicProperties(e.getDynamicProperties());
            args.copyExtensions(e);
            
            // Raise event.
            try {
                onComplete.invoke(args);
            } catch (Exception ex) {
                if (!e.getClient().raiseUnhandledException(ex)) {
                    AsyncException.asyncThrow(ex, "Client -> Join -> OnComplete");
                }
            }
            
        }

    }
    
    /**
     * Unlike the other raise methods, there is no try/catch here. An exception from the caller's
     * receive callback propagates to onJoinReceive and is then discarded by the wrapper installed
     * in joinConference.
     */
    private static void raiseJoinReceive(State state, JoinReceiveArgs e) throws Exception {

    	// Get event.
        SingleAction<JoinConferenceReceiveArgs> onReceive = state.getOnJoinReceive();
        
        // Raise event if present.
        if (onReceive != null) {
            
        	// Create event arguments.
            JoinConferenceReceiveArgs args = new JoinConferenceReceiveArgs(e.getChannel(), e.getDataJson(), e.getDataBytes(), e.getConnectionType(), e.getReconnectAfter());
            // The publishing peer pairs the publisher's user id (its instance id) with its bound
            // records, so the caller can identify the remote side.
            args.__publishingPeer = new PeerClient(e.getPublishingUser().getUserId(), e.getPublishingClient().getBoundRecords());
            args.setClient(e.getClient());
            args.setTimestamp(e.getTimestamp());
            args.setDynamicProperties(e.getDynamicProperties());
            args.copyExtensions(e);
            
            // Raise event.
            onReceive.invoke(args);
            
        }

    }
    
    /**
     * Success is raised before complete, and each is guarded separately, so a throwing success
     * callback still lets complete run.
     */
    private static void raiseJoinSuccess(State state, JoinSuccessArgs e) throws Exception {

    	// Get success event.
        SingleAction<JoinConferenceSuccessArgs> onSuccess = state.getOnJoinSuccess();
        
        // Raise success event if present.
        if (onSuccess != null) {

        	// Create event arguments.
            JoinConferenceSuccessArgs args = new JoinConferenceSuccessArgs();
            // The conference channel comes from the State rather than the event, because the event
            // may refer to either of the two joined channels.
            args.__conferenceChannel = state.getConferenceChannel();
            args.__isRejoin = e.getIsRejoin();
            args.setClient(e.getClient());
            args.setTimestamp(e.getTimestamp());
            args.setDynamicProperties(e.getDynamicProperties());
            args.copyExtensions(e);
                
            // Raise event.
            try {
                onSuccess.invoke(args);
            } catch (Exception ex) {
                if (!e.getClient().raiseUnhandledException(ex)) {
                    AsyncException.asyncThrow(ex, "Client -> Join -> OnSuccess");
                }
            }
            
        }

        // Get complete event.
        SingleAction<JoinConferenceCompleteArgs> onComplete = state.getOnJoinComplete();
        
        // Raise complete event if present.
        if (onComplete != null) {

        	// Create event arguments.
            JoinConferenceCompleteArgs args = new JoinConferenceCompleteArgs();
            args.__isRejoin = e.getIsRejoin();
            args.setClient(e.getClient());
            args.setTimestamp(e.getTimestamp());
            args.setDynamicProperties(e.getDynamicProperties());
            args.copyExtensions(e);
            
            // Raise event.
            try {
                onComplete.invoke(args);
            } catch (Exception ex) {
                if (!e.getClient().raiseUnhandledException(ex)) {
                    AsyncException.asyncThrow(ex, "Client -> Join -> OnComplete");
                }
            }
            
        }

    }
    
    /**
     * Same pattern as raiseJoinFailure: failure then complete, the retry value copied back to
     * WebSync, and callback exceptions routed to the client's handler or thrown asynchronously.
     */
    private static void raiseLeaveFailure(State state, LeaveFailureArgs e) throws Exception {

    	// Handle WebSync leave failure.
        SingleAction<LeaveConferenceFailureArgs> onFailure = state.getOnLeaveFailure();
        if (onFailure != null)
        {
            
        	// Create event arguments.
            LeaveConferenceFailureArgs args = new LeaveConferenceFailureArgs();
            args.__conferenceChannel = state.getConferenceChannel();
            args.setRetry(e.getRetry());
            args.setClient(e.getClient());
            args.setException(e.getException());
            args.setTimestamp(e.getTimestamp());
            args.setDynamicProperties(e.getDynamicProperties());
            args.copyExtensions(e);
            
            // Raise event.
            try {
                onFailure.invoke(args);
            } catch (Exception ex) {
                if (!e.getClient().raiseUnhandledException(ex)) {
                    AsyncException.asyncThrow(ex, "Client -> Leave -> OnFailure");
                }
            }
            
            // Set retry.
            e.setRetry(args.getRetry());
            
        }
        
        // Handle WebSync leave complete.
        SingleAction<LeaveConferenceCompleteArgs> onComplete = state.getOnLeaveComplete();
        if (onComplete != null)
        {
            
        	// Create event arguments.
            LeaveConferenceCompleteArgs args = new LeaveConferenceCompleteArgs();
            args.setClient(e.getClient());
            args.setTimestamp(e.getTimestamp());
            args.setDynamicProperties(e.getDynamicProperties());
            args.copyExtensions(e);
            
            // Raise event.
            try {
                onComplete.invoke(args);
            } catch (Exception ex) {
                if (!e.getClient().raiseUnhandledException(ex)) {
                    AsyncException.asyncThrow(ex, "Client -> Leave -> OnComplete");
                }
            }
            
        }

    }
    
    /**
     * Raised after onLeaveSuccess has removed the State's registrations; the State itself is still
     * available here because it is passed in directly.
     */
    private static void raiseLeaveSuccess(State state, LeaveSuccessArgs e) throws Exception {

    	// Get success event.
        SingleAction<LeaveConferenceSuccessArgs> onSuccess = state.getOnLeaveSuccess();
        
        // Raise success event if present.
        if (onSuccess != null) {

        	// Create event arguments.
            LeaveConferenceSuccessArgs args = new LeaveConferenceSuccessArgs();
            args.__conferenceChannel = state.getConferenceChannel();
            args.setClient(e.getClient());
            args.setTimestamp(e.getTimestamp());
            args.setDynamicProperties(e.getDynamicProperties());
            args.copyExtensions(e);
                
            // Raise event.
            try {
                onSuccess.invoke(args);
            } catch (Exception ex) {
                if (!e.getClient().raiseUnhandledException(ex)) {
                    AsyncException.asyncThrow(ex, "Client -> Leave -> OnSuccess");
                }
            }
            
        }

        // Get complete event.
        SingleAction<LeaveConferenceCompleteArgs> onComplete = state.getOnLeaveComplete();
        
        // Raise complete event if present.
        if (onComplete != null) {

        	// Create event arguments.
            LeaveConferenceCompleteArgs args = new LeaveConferenceCompleteArgs();
            args.setClient(e.getClient());
            args.setTimestamp(e.getTimestamp());
            args.setDynamicProperties(e.getDynamicProperties());
            args.copyExtensions(e);
            
            // Raise event.
            try {
                // An exception from the complete callback is labelled under Leave, so asynchronous
                // errors show which operation produced them.
                onComplete.invoke(args);
            } catch (Exception ex) {
                if (!e.getClient().raiseUnhandledException(ex)) {
                    AsyncException.asyncThrow(ex, "Client -> Leave -> OnComplete");
                }
            }
            
        }

    }
    
    /**
     * Returns true when no callback was supplied, so by default every joining group member is
     * linked. An exception from the callback propagates to onUserJoin and is swallowed by the
     * wrapper, which means no link is made for that user.
     */
    private static boolean raiseShouldLink(State state, UserJoinArgs e) throws Exception {

    	// Get should link callback.
    	ShouldLinkCallback shouldLink = state.getJoinShouldLink();

        // Invoke callback if present.
        if (shouldLink != null) {

        	// Create event arguments.
        	ShouldLinkArgs args = new ShouldLinkArgs();
            // The joined peer is built the same way as the values passed to link, so the callback
            // sees the id and records that would be used.
            args.__joinedPeer = new PeerClient(e.getJoinedUser().getUserId(), e.getSubscribedClient().getBoundRecords());
            args.setClient(e.getClient());
            args.setTimestamp(e.getTimestamp());
            args.setDynamicProperties(e.getDynamicProperties());
            args.copyExtensions(e);
                
            // Return callback result.
            return shouldLink.invoke(args);
            
        }
        else {

        	// No callback; link by default.
        	return true;
        	
        }

    }

	/**
	 * A group used to differentiate IceLink conference participants from other users.
	 */
	private static final String ICELINK_GROUP = "fm.icelink.websync";
    
    /**
     * Handle the IceLink candidate.
     */
    private static SingleAction<LinkCandidateArgs> _onLinkCandidateEvent = new SingleAction<LinkCandidateArgs>() {
        // Kept as single static instances so that the object passed to removeOnLinkCandidate in
        // onLeaveSuccess is the same one that was added in onJoinSuccess.
        public void invoke(LinkCandidateArgs e) {
            try { onLinkCandidate(e); } catch (Exception ex) { } // ignore errors
        }
    };
    
    /**
     * Handle the IceLink offer/answer.
     */
    private static SingleAction<LinkOfferAnswerArgs> _onLinkOfferAnswerEvent = new SingleAction<LinkOfferAnswerArgs>() {
        // As with the candidate handler, the identity of this instance is what lets
        // removeOnLinkOfferAnswer detach it.
        public void invoke(LinkOfferAnswerArgs e) {
            try { onLinkOfferAnswer(e); } catch (Exception ex) { } // ignore errors
        }
    };
    
}
