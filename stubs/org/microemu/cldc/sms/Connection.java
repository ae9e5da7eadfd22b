package org.microemu.cldc.sms;

import java.io.IOException;

import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.MessageListener;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

/**
 * Stand-in, not the game's code: the sms:// connection that MicroEmulator opens for SmsSender.
 * The SMS payment is a billing service the emulator cannot reach, so every send is refused with
 * an IOException and the game stays unpaid. It comes before MicroEmulator's own class of this
 * name on the run and test class path, and is left out of the game jar. Only test code sets
 * {@link #paid}.
 */
public class Connection implements MessageConnection, ClosedConnection {

    /**
     * Set by tests alone, to have a send go through.
     */
    public static boolean paid = false;

    private String address;

    public javax.microedition.io.Connection open(String name) {
        address = name;
        return this;
    }

    public Message newMessage(String type) {
        return newMessage(type, address);
    }

    public Message newMessage(String type, String to) {
        if (!TEXT_MESSAGE.equals(type)) {
            throw new IllegalArgumentException(type);
        }
        final Text message = new Text();
        message.setAddress(to);
        return message;
    }

    public int numberOfSegments(Message message) {
        return 1;
    }

    public Message receive() throws IOException {
        throw new IOException("no SMS service here");
    }

    public void send(Message message) throws IOException {
        if (!paid) {
            throw new IOException("no SMS service here: " + message.getAddress() + " not sent");
        }
    }

    public void setMessageListener(MessageListener listener) {
    }

    public void close() {
    }

    static final class Text implements TextMessage {
        private String address;
        private String payload;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public java.util.Date getTimestamp() {
            return null;
        }

        public String getPayloadText() {
            return payload;
        }

        public void setPayloadText(String payload) {
            this.payload = payload;
        }
    }
}
