// Stand-in for the fm.websync.chat extension: join and leave go to the client's in-process Server.
package fm.websync.chat;

import fm.websync.Client;

public abstract class ClientExtensions {
	public static Client join(Client client, JoinArgs args) {
		client.getServer(args).join(client, args);
		return client;
	}

	public static Client leave(Client client, LeaveArgs args) {
		client.getServer(args).leave(client, args);
		return client;
	}
}
