// Stand-in for the pub/sub server: one in-process server for each request URL. It keeps each
// channel's subscribers and routes joins, publishes and leaves between the clients on it.
package fm.websync;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import fm.SingleAction;
import fm.websync.chat.ChatUser;
import fm.websync.chat.JoinArgs;
import fm.websync.chat.JoinFailureArgs;
import fm.websync.chat.JoinReceiveArgs;
import fm.websync.chat.JoinSuccessArgs;
import fm.websync.chat.LeaveArgs;
import fm.websync.chat.LeaveFailureArgs;
import fm.websync.chat.LeaveSuccessArgs;
import fm.websync.chat.UserJoinArgs;
import fm.websync.chat.UserLeaveArgs;

public class Server {
	private static final HashMap<String, Server> _servers = new HashMap<>();

	/** Each channel's subscribers, with the join args that hold their handlers. */
	private final HashMap<String, LinkedHashMap<Client, JoinArgs>> _channels = new HashMap<>();

	public static synchronized Server get(String requestUrl) {
		return _servers.computeIfAbsent(requestUrl, url -> new Server());
	}

	/**
	 * Subscribes the client to every channel of the request and binds its user, reports success,
	 * then tells the channels' other subscribers that the user joined. A channel that does not
	 * start with "/" is refused.
	 */
	public void join(Client client, JoinArgs args) {
		String invalid;
		while ((invalid = find(args.getChannels(), c -> !c.startsWith("/"))) != null) {
			JoinFailureArgs failure = fill(new JoinFailureArgs(args.getChannels()[0], new Exception("Invalid channel: " + invalid)), client, args);
			raise(args.getOnFailure(), failure);
			if (!failure.getRetry()) {
				return;
			}
		}
		client.getBoundRecords().put(ChatUser.USER_ID, new Record(args.getUserId()));
		client.getBoundRecords().put(ChatUser.USER_NICKNAME, new Record(args.getUserNickname()));
		for (String channel : args.getChannels()) {
			_channels.computeIfAbsent(channel, c -> new LinkedHashMap<>()).put(client, args);
		}
		raise(args.getOnSuccess(), fill(new JoinSuccessArgs(args.getChannels()[0]), client, args));
		for (String channel : args.getChannels()) {
			for (Map.Entry<Client, JoinArgs> s : subscribers(channel)) {
				if (s.getKey() != client) {
					raise(s.getValue().getOnUserJoin(), fill(new UserJoinArgs(channel, client), s.getKey(), s.getValue()));
				}
			}
		}
	}

	/** Hands the message to every subscriber of the channel, the publisher's own client included. */
	public void publish(Client client, PublishArgs args) {
		for (Map.Entry<Client, JoinArgs> s : subscribers(args.getChannel())) {
			raise(s.getValue().getOnReceive(), fill(new JoinReceiveArgs(args.getChannel(), args.getDataJson(), args.getTag(), client), s.getKey(), s.getValue()));
		}
	}

	/**
	 * Unsubscribes the client from every channel of the request, reports success, then tells the
	 * channels' other subscribers that the user left. A channel that the client has not joined on
	 * this server is refused.
	 */
	public void leave(Client client, LeaveArgs args) {
		String missing;
		while ((missing = find(args.getChannels(), c -> !_channels.getOrDefault(c, new LinkedHashMap<>()).containsKey(client))) != null) {
			LeaveFailureArgs failure = fill(new LeaveFailureArgs(args.getChannels()[0], new Exception("Client has not joined channel " + missing + ".")), client, args);
			raise(args.getOnFailure(), failure);
			if (!failure.getRetry()) {
				return;
			}
		}
		for (String channel : args.getChannels()) {
			_channels.get(channel).remove(client);
		}
		raise(args.getOnSuccess(), fill(new LeaveSuccessArgs(args.getChannels()[0]), client, args));
		for (String channel : args.getChannels()) {
			for (Map.Entry<Client, JoinArgs> s : subscribers(channel)) {
				raise(s.getValue().getOnUserLeave(), fill(new UserLeaveArgs(channel, client), s.getKey(), s.getValue()));
			}
		}
	}

	private static String find(String[] channels, Predicate<String> test) {
		for (String channel : channels) {
			if (test.test(channel)) {
				return channel;
			}
		}
		return null;
	}

	/** A copy, so that handlers may join, publish and leave while it is walked. */
	private ArrayList<Map.Entry<Client, JoinArgs>> subscribers(String channel) {
		return new ArrayList<>(_channels.getOrDefault(channel, new LinkedHashMap<>()).entrySet());
	}

	private static <T extends BaseOutputArgs> T fill(T e, Client client, BaseInputArgs args) {
		e.setClient(client);
		e.setTimestamp(new Date());
		e.setDynamicProperties(args.getDynamicProperties());
		return e;
	}

	private static <T> void raise(SingleAction<T> handler, T e) {
		if (handler != null) {
			handler.invoke(e);
		}
	}
}
