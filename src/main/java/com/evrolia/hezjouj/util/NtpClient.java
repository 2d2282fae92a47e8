/*
 * Queries a time server once over UDP with a 48-byte NTP client packet. It estimates the current
 * network time in Unix milliseconds and stores it with the monotonic clock reading at which it was
 * taken. sync does the exchange and fills the fields. The getters return only what the last
 * successful sync stored, which is zero before any sync.
 */
package com.evrolia.hezjouj.util;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class NtpClient {
	private long networkTime;
	private long syncedAt;
	private long roundTripDelay;

	/**
	 * Reads four bytes as an unsigned big-endian 32-bit value, mapping each signed byte to 0..255
	 * first; byte -1 becomes 0x7F+0x80 = 255. For example, bytes 00 00 01 02 give 258.
	 */
	private long readTimestamp(final byte[] data, final int offset) {
		final int b1 = data[offset];
		int s1;
		final long ret;

		final int b2 = data[offset + 1];
		int s2;

		final int b3 = data[offset + 2];
		int s3;

		final int b4 = data[offset + 3];
		int s4;

		if ((b1 & 0x80) == 0x80)
			s1 = (b1 & 0x7F) + 0x80;
		else
			s1 = b1;

		if ((b2 & 0x80) == 0x80)
			s2 = (b2 & 0x7F) + 0x80;
		else
			s2 = b2;

		if ((b3 & 0x80) == 0x80)
			s3 = (b3 & 0x7F) + 0x80;
		else
			s3 = b3;

		if ((b4 & 0x80) == 0x80)
			s4 = (b4 & 0x7F) + 0x80;
		else
			s4 = b4;

		ret = (((long) s1) << 24) + (((long) s2) << 16) + (((long) s3) << 8)
				+ ((long) s4);

		return (ret);
	}

	/**
	 * Writes Unix milliseconds as NTP seconds plus a 32-bit fraction, big-endian. 1500 ms gives
	 * 2208988801 seconds and a fraction of 500*2^32/1000 = 2147483648. The lowest fraction byte
	 * gets a random value.
	 */
	private void writeTimestamp(final byte[] data, int offset, final long time) {
		final long seconds, fraction;

		// 2208988800 seconds lie between the NTP epoch (1900) and the Unix epoch (1970)
		seconds = time / 1000L + 2208988800L;
		fraction = (time - ((time / 1000L) * 1000L)) * (1L << 32) / 1000L;
		data[offset++] = (byte) (seconds >> 24);
		data[offset++] = (byte) (seconds >> 16);
		data[offset++] = (byte) (seconds >> 8);
		data[offset++] = (byte) (seconds >> 0);
		data[offset++] = (byte) (fraction >> 24);
		data[offset++] = (byte) (fraction >> 16);
		data[offset++] = (byte) (fraction >> 8);
		data[offset++] = (byte) (Math.random() * 255);
	}

	/**
	 * Converts the 8-byte timestamp at offset to Unix milliseconds: the seconds minus the epoch
	 * offset, times 1000, plus the fraction scaled to milliseconds. A fraction of 2147483648 adds
	 * 500 ms.
	 */
	private long readNtpTime(final byte[] data, final int offset) {
		return ((readTimestamp(data, offset) - 2208988800L) * 1000L)
				+ (readTimestamp(data, offset + 4) * 1000L / (1L << 32));
	}

	public long getNetworkTime() {
		return networkTime;
	}

	public boolean sync(final String group, final int timeout) {
		final int portNumber;
		DatagramSocket socket;
		final InetAddress address;
		final DatagramPacket packet;
		final byte[] data;
		final long sendTime, receiveTime, returnTime;
		final long t0, t3;
		final long originateTime, receiveTimestamp, transmitTimestamp;

		socket = null;
		// 123 is the standard NTP port.
		portNumber = 123;

		try {
			socket = new DatagramSocket();
			socket.setSoTimeout(timeout);
			address = InetAddress.getByName(group);

			data = new byte[48];
			// Leap indicator 0, version 3, mode 3 (client)
			data[0] = (0 << 6) | (3 << 3) | (3 << 0);
			packet = new DatagramPacket(data, data.length, address, portNumber);

			// sendTime is wall-clock time, but the round trip is timed with elapsedRealtime, so
			// changes to the wall clock do not distort it.
			sendTime = System.currentTimeMillis();
			returnTime = SystemClock.elapsedRealtime();

			writeTimestamp(data, 40, sendTime);
			socket.send(packet);
			// The reply overwrites the same buffer, so later reads take the server's fields from
			// data. receive blocks for up to timeout milliseconds, and a timeout lands in the
			// catch block and returns false.
			socket.receive(new DatagramPacket(data, data.length));
			receiveTime = SystemClock.elapsedRealtime();

			// t0 is the local wall time at arrival: the send time plus the measured elapsed time.
			t0 = sendTime + (receiveTime - returnTime);

			originateTime = readNtpTime(data, 24);

			receiveTimestamp = readNtpTime(data, 32);
			transmitTimestamp = readNtpTime(data, 40);
			// This adds the estimated clock offset to t0. With originate 1000, receive 1100,
			// transmit 1110 and t0 1020, the offset is ((1110-1020)+(1100-1000))/2 = 95, giving
			// 1115.
			t3 = t0 + ((transmitTimestamp - t0) + (receiveTimestamp - originateTime)) / 2L;
			this.networkTime = t3;
			this.syncedAt = receiveTime;
			// Round-trip delay is the local elapsed time minus the time the server held the
			// request; 40 ms elapsed with 10 ms at the server gives 30.
			this.roundTripDelay = receiveTime - returnTime - (transmitTimestamp - receiveTimestamp);

			return (true);
		} catch (Exception e) {
			e.printStackTrace();
			return (false);
		} finally {
			if (socket != null)
				socket.close();
		}
	}

	public long getSyncedAt() {
		return syncedAt;
	}
}
