package jp.telteza.sdk;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;

import org.robolectric.shadows.ShadowPausedAsyncTask;

import adserver.AdServer;

/** Points the SDK at the ad server stand-in (stubs/ads) and runs AsyncTask work at once. */
public final class TestAdServer {
	private static int port;

	public static void use() throws IOException {
		if (port == 0) {
			port = AdServer.start(0, new File("stubs/ads")).getAddress().getPort();
		}
		System.setProperty("jp.telteza.sdk.server", "http://localhost:" + port);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Points the SDK at a port where nothing listens. */
	public static void useDeadServer() throws IOException {
		use();
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("jp.telteza.sdk.server", "http://localhost:" + socket.getLocalPort());
		}
	}
}
