/*
 * Keeps one RFCOMM link to the other device using three threads: AcceptThread waits for an
 * incoming socket, ConnectThread dials a chosen device, and ConnectedThread reads and writes once
 * the link is up. The state field, changed under this object's lock, decides what each thread
 * does, and every change is reported to the Handler as MESSAGE_STATE_CHANGE. start and connect
 * cancel the other threads first, and connected cancels all of them before starting
 * ConnectedThread. Incoming text is split at '#' and passed to controller.onMessageSent; a failed
 * or lost link sends MESSAGE_CONNECTION_LOST and returns to listening.
 */
package com.evrolia.hezjouj.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evrolia.game.controller.GameBluetoothController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Sets up and manages the Bluetooth connection with the other device: a thread that
 * listens for incoming connections, a thread that connects to a device, and a thread
 * that carries the messages once connected.
 */
public class BluetoothConnection {
	private static final String TAG = "BluetoothConnection";

	// Name and UUID of the SDP record, the same on both devices
	private static final String NAME = "Hezjouj";
	/**
	 * Both sides must use this same UUID, or the dialing side will not find the listening side's
	 * service record.
	 */
	private static final UUID MY_UUID = UUID.fromString("fa87c0d0-afac-11de-8a39-0800200c9a66");

	// Connection states
	public static final int STATE_NONE = 0;
	public static final int STATE_LISTEN = 1;
	public static final int STATE_CONNECTING = 2;
	public static final int STATE_CONNECTED = 3;

	// Message types sent to the Handler
	public static final int MESSAGE_STATE_CHANGE = 1;
	public static final int MESSAGE_DEVICE_NAME = 4;
	public static final int MESSAGE_CONNECTION_LOST = 5;

	/**
	 * Bundle key for the MESSAGE_DEVICE_NAME payload, which holds the device name and address
	 * joined by a dash.
	 */
	public static final String DEVICE_NAME = "device_name";

	private final BluetoothAdapter adapter;
	private final Handler handler;
	private final GameBluetoothController controller;
	private AcceptThread acceptThread;
	private ConnectThread connectThread;
	private ConnectedThread connectedThread;
	/**
	 * Holds one of the STATE_ constants; it is changed only through setState, so every change
	 * reaches the Handler.
	 */
	private int state;

	public BluetoothConnection(GameBluetoothController controller, Handler handler) {
		this.adapter = BluetoothAdapter.getDefaultAdapter();
		this.state = STATE_NONE;
		this.handler = handler;
		this.controller = controller;
	}

	private synchronized void setState(int state, Object host) {
		this.state = state;
		// arg1 carries the new state and arg2 is -1. obj is the host flag, set only for
		// STATE_CONNECTED: true on the side that dialed and false on the side that accepted.
		handler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1, host).sendToTarget();
	}

	public synchronized int getState() {
		return state;
	}

	/** Listens for an incoming connection. */
	public synchronized void start() {
		// The accept thread is kept running, so calling start again while listening does not open
		// a second server socket.
		cancelThreads(false);
		setState(STATE_LISTEN, null);
		if (acceptThread == null) {
			acceptThread = new AcceptThread();
			acceptThread.start();
		}
	}

	/** Connects to the given device. */
	public synchronized void connect(BluetoothDevice device) {
		// A running accept thread keeps listening during this attempt, so either device can end up
		// as the one that accepts.
		cancelThreads(false);
		connectThread = new ConnectThread(device);
		connectThread.start();
		setState(STATE_CONNECTING, null);
	}

	synchronized void connected(BluetoothSocket socket, BluetoothDevice device, boolean host) {
		// Every thread is cancelled, the listening one included, because only one link is kept.
		cancelThreads(true);

		Message msg = handler.obtainMessage(MESSAGE_DEVICE_NAME);
		Bundle bundle = new Bundle();
		bundle.putString(DEVICE_NAME, device.getName() + "-" + device.getAddress());
		msg.setData(bundle);
		handler.sendMessage(msg);

		// The device name message is queued before the state change, so the Handler receives it
		// first.
		setState(STATE_CONNECTED, host);

		connectedThread = new ConnectedThread(socket);
		connectedThread.start();
	}

	public synchronized void stop() {
		cancelThreads(true);
		setState(STATE_NONE, null);
	}

	// stops the connecting and connected threads, and the listening one when asked
	private void cancelThreads(boolean accept) {
		if (connectThread != null) {
			connectThread.cancel();
			connectThread = null;
		}
		if (connectedThread != null) {
			connectedThread.cancel();
			connectedThread = null;
		}
		if (accept && acceptThread != null) {
			acceptThread.cancel();
			acceptThread = null;
		}
	}

	/** Writes to the connected device; false when it could not write. */
	public boolean write(byte[] out, String identifier) {
		// The thread is read under the lock, but the write runs outside it so that a slow write
		// does not block state changes.
		ConnectedThread r;
		synchronized (this) {
			if (state != STATE_CONNECTED)
				return false;
			r = connectedThread;
		}
		Log.i(TAG, "write " + identifier);
		return r.write(out);
	}

	// the connection failed or was lost: tell the screen and listen again
	private void connectionLost() {
		handler.obtainMessage(MESSAGE_CONNECTION_LOST).sendToTarget();
		// Returns to listening so that the other device can connect again.
		start();
	}

	private class AcceptThread extends Thread {
		private final BluetoothServerSocket serverSocket;

		AcceptThread() {
			BluetoothServerSocket tmp = null;
			try {
				// If listening fails, serverSocket stays null; accept then throws in run, and the
				// catch ends the loop.
				tmp = adapter.listenUsingRfcommWithServiceRecord(NAME, MY_UUID);
			} catch (IOException e) {
				Log.e(TAG, "listen() failed", e);
			}
			serverSocket = tmp;
		}

		public void run() {
			BluetoothSocket socket;
			// Loops until the state is STATE_CONNECTED. cancel closes the server socket, which
			// makes accept throw and ends the thread.
			while (state != STATE_CONNECTED) {
				try {
					socket = serverSocket.accept();
				} catch (Exception e) {
					break;
				}
				if (socket != null) {
					synchronized (BluetoothConnection.this) {
						switch (state) {
						// While listening or connecting, this socket becomes the link, with host
						// false for the accepting side.
						case STATE_LISTEN:
						case STATE_CONNECTING:
							connected(socket, socket.getRemoteDevice(), false);
							break;
						// When idle or already linked, the extra socket is closed.
						case STATE_NONE:
						case STATE_CONNECTED:
							try {
								socket.close();
							} catch (IOException e) {
								Log.e(TAG, "Could not close unwanted socket", e);
							}
							break;
						}
					}
				}
			}
		}

		void cancel() {
			try {
				serverSocket.close();
			} catch (Exception e) {
				Log.e(TAG, "close() of server failed", e);
			}
		}
	}

	private class ConnectThread extends Thread {
		private final BluetoothSocket socket;
		private final BluetoothDevice device;

		ConnectThread(BluetoothDevice device) {
			this.device = device;
			BluetoothSocket tmp = null;
			try {
				tmp = device.createRfcommSocketToServiceRecord(MY_UUID);
			} catch (IOException e) {
				Log.e(TAG, "create() failed", e);
			}
			socket = tmp;
		}

		public void run() {
			// Discovery slows down the connection
			adapter.cancelDiscovery();
			try {
				socket.connect();
			} catch (IOException e) {
				try {
					socket.close();
				} catch (IOException e2) {
					Log.e(TAG, "unable to close() socket during connection failure", e2);
				}
				// If this thread has already been replaced or cancelled, it exits without
				// reporting a lost link.
				synchronized (BluetoothConnection.this) {
					if (connectThread != this)
						return;
				}
				connectionLost();
				return;
			}
			// Cleared under the lock before connected runs, so that connected's cancelThreads does
			// not close the socket just opened.
			synchronized (BluetoothConnection.this) {
				connectThread = null;
			}
			connected(socket, device, true);
		}

		void cancel() {
			try {
				socket.close();
			} catch (IOException e) {
				Log.e(TAG, "close() of connect socket failed", e);
			}
		}
	}

	private class ConnectedThread extends Thread {
		private final BluetoothSocket socket;
		private final InputStream inStream;
		private final OutputStream outStream;

		ConnectedThread(BluetoothSocket socket) {
			this.socket = socket;
			InputStream tmpIn = null;
			OutputStream tmpOut = null;
			try {
				tmpIn = socket.getInputStream();
				tmpOut = socket.getOutputStream();
			} catch (IOException e) {
				Log.e(TAG, "temp sockets not created", e);
			}
			inStream = tmpIn;
			outStream = tmpOut;
		}

		public void run() {
			// Messages can be split across reads or packed several to a read. For example, reads
			// of "SwitchPlayer#End" and then "Turn#" deliver "SwitchPlayer" and then "EndTurn".
			byte[] buffer = new byte[1024];
			// bytes of the message not yet ended by '#'
			ByteArrayOutputStream pending = new ByteArrayOutputStream();
			while (true) {
				try {
					int bytes = inStream.read(buffer);
					// read returns -1 at end of stream, which is handled like an I/O failure.
					if (bytes < 0)
						throw new IOException("end of stream");
					for (int i = 0; i < bytes; i++) {
						if (buffer[i] == '#') {
							// Decoded as UTF-8 and trimmed; an empty message, such as one from
							// "##", is dropped.
							String message = new String(pending.toByteArray(), "UTF-8").trim();
							pending.reset();
							if (message.length() > 0)
								controller.onMessageSent(message);
						} else {
							pending.write(buffer[i]);
						}
					}
				} catch (IOException e) {
					// lost, unless stopped by cancel()
					synchronized (BluetoothConnection.this) {
						// A thread cancelled through cancelThreads is no longer connectedThread,
						// so it ends without reporting a loss.
						if (connectedThread != this)
							break;
					}
					connectionLost();
					break;
				}
			}
		}

		/**
		 * Returns false instead of throwing, and the outer write passes that result to its caller.
		 */
		boolean write(byte[] bytes) {
			try {
				outStream.write(bytes);
				return true;
			} catch (Exception e) {
				Log.e(TAG, "Exception during write", e);
				return false;
			}
		}

		void cancel() {
			try {
				socket.close();
			} catch (IOException e) {
				Log.e(TAG, "close() of connect socket failed", e);
			}
		}
	}
}
